/*
 * Describes the INSTRUMENT entity as one shared instance with a numeric key and two text
 * attributes; rows sort by NAME rather than by the key.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity class
 */
public class EInstrument extends AbstractEntity {

	private static final long serialVersionUID = -3682706469577428277L;
	private static final EInstrument INSTANCE = new EInstrument(
			"INSTRUMENT");

	protected EInstrument(String name) {
		super(name);
	}

	public static EInstrument getInstance() {
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return INSTRUMENT_OID;
	}

	public final Attribute INSTRUMENT_OID = new Attribute("INSTRUMENT_OID",
			this, LiteralType.LONG, "", true);

	public final Attribute NAME = new Attribute("NAME",
			this, LiteralType.STRING, "", true);
	
	public final Attribute DESCRIPTION = new Attribute("DESCRIPTION",
			this, LiteralType.STRING, "", true);
	
	/**
	 * Ordering follows the text NAME, while identity still rests with INSTRUMENT_OID from
	 * getPrimaryAttribute().
	 */
	@Override
	public Attribute getOrderByAttribute() {
		return NAME;
	}

}
