/*
 * Describes the INSTRUMENT entity as one shared object with a numeric key attribute and two string
 * attributes. The key is returned as the primary attribute and NAME as the sort attribute. Callers
 * reach the object through getInstance rather than the protected constructor.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EInstrument extends AbstractEntity {
	
	private static final long serialVersionUID = -3682706469577428277L;
	
	private static final EInstrument INSTANCE = new EInstrument("INSTRUMENT");
	
	/**
	 * Built with the three-argument Attribute overload, unlike NAME and DESCRIPTION, which pass an
	 * extra true flag.
	 */
	public final Attribute INSTRUMENT_OID = new Attribute("INSTRUMENT_OID", this, LiteralType.LONG);
	public final Attribute NAME = new Attribute("NAME", this, LiteralType.STRING, true);
	public final Attribute DESCRIPTION = new Attribute("DESCRIPTION", this, LiteralType.STRING, true);
		
	protected EInstrument(String entityName) {
		super(entityName);
	}
	
    public static EInstrument getInstance() {		
        return INSTANCE;
    }
	
	@Override
	public Attribute getPrimaryAttribute() {
		return INSTRUMENT_OID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		return NAME;
	}

}
