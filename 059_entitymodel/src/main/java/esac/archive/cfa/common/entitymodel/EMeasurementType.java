/*
 * Describes measurement types with the same two-attribute shape as the instrument type entity: a
 * LONG key and a TYPE string used for ordering.
 */
package esac.archive.cfa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EMeasurementType extends AbstractEntity{

	private static final long serialVersionUID = -6856877183928413978L;
	private static final EMeasurementType INSTANCE= new EMeasurementType("MEASUREMENT_TYPE");
	
	public final Attribute MEASUREMENT_TYPE_OID = new Attribute("MEASUREMENT_TYPE_OID", this, LiteralType.LONG,true);
	
	public final Attribute TYPE = new Attribute("TYPE", this, LiteralType.STRING,true);
	
	protected EMeasurementType(String entityName) {
		super(entityName);
	}
	
	
	public static EMeasurementType getInstance() {
		return INSTANCE;
	}

	/**
	 * Returns the numeric key, while getOrderByAttribute returns TYPE, so one attribute identifies
	 * a row and another sorts rows.
	 */
	public Attribute getPrimaryAttribute() {
		return MEASUREMENT_TYPE_OID;
	}
	
	public Attribute getOrderByAttribute() {
		return TYPE;
	}
}
