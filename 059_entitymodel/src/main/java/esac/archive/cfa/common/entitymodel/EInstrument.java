/*
 * Describes the instrument entity with a LONG key, a name and a description. It exposes one shared
 * instance whose primary attribute is INSTRUMENT_OID and whose ordering attribute is NAME.
 */
package esac.archive.cfa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EInstrument extends AbstractEntity {

	private static final long serialVersionUID = -7490164750148980775L;
	private static final EInstrument INSTANCE= new EInstrument("INSTRUMENT");
	
	public final Attribute INSTRUMENT_OID = 
			new Attribute("INSTRUMENT_OID", this, LiteralType.LONG,true);
	public final Attribute NAME = 
			new Attribute("NAME", this, LiteralType.STRING,true);
	public final Attribute DESCRIPTION = 
			new Attribute("DESCRIPTION", this, LiteralType.STRING,true);
	
	
	/**
	 * Protected, so the named instance from getInstance is not the only one that can exist;
	 * subclasses or this package may build more.
	 */
	protected EInstrument(String entityName) {
		super(entityName);
	}

	public static EInstrument getInstance() {
		return INSTANCE;
	}
	
	public Attribute getPrimaryAttribute() {
		return INSTRUMENT_OID;
	}
	
	public Attribute getOrderByAttribute() {
		return NAME;
	}
	
}
