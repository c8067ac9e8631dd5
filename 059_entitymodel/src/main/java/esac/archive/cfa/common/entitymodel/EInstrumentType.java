/*
 * Describes instrument types with just two attributes: a LONG key and a TYPE string, which also
 * serves as the ordering attribute.
 */
package esac.archive.cfa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EInstrumentType extends AbstractEntity{

	private static final long serialVersionUID = 826163111031111079L;
	/**
	 * Created eagerly at class initialisation; the model class reads it through getInstance into
	 * its INSTRUMENT_TYPE field.
	 */
	private static final EInstrumentType INSTANCE= new EInstrumentType("INSTRUMENT_TYPE");
	
	public final Attribute INSTRUMENT_TYPE_OID = 
			new Attribute("INSTRUMENT_TYPE_OID", this, LiteralType.LONG,true);
	
	public final Attribute TYPE = 
			new Attribute("TYPE", this, LiteralType.STRING,true);
	
	protected EInstrumentType(String entityName) {
		super(entityName);
	}
	
	
	public static EInstrumentType getInstance() {
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return INSTRUMENT_TYPE_OID;
	}
	
	public Attribute getOrderByAttribute() {
		return TYPE;
	}
}
