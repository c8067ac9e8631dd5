/*
 * Describes the PRODUCT_INSTRUMENT_TYPE entity as one eagerly created shared instance holding a
 * STRING INSTRUMENT_TYPE and an INTEGER PRODUCT_INSTRUMENT_TYPE_OID.
 */
package esac.archive.epsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EProductInstrumentType extends AbstractEntity {

	private static final long serialVersionUID = 4156540747306152107L;
	
	private static final EProductInstrumentType INSTANCE = new EProductInstrumentType("PRODUCT_INSTRUMENT_TYPE");
	
	public final Attribute INSTRUMENT_TYPE = new Attribute("INSTRUMENT_TYPE", this, LiteralType.STRING, "", true);
	public final Attribute PRODUCT_INSTRUMENT_TYPE_OID = new Attribute("PRODUCT_INSTRUMENT_TYPE_OID", this, LiteralType.INTEGER, "", true);

	/**
	 * The constructor is protected, so subclasses can create separate instances, each with its own
	 * pair of attributes.
	 */
	protected EProductInstrumentType(String entityName) {
		super(entityName);
	}

	public static EProductInstrumentType getInstance() {
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return PRODUCT_INSTRUMENT_TYPE_OID;
	}

	/**
	 * Ordering uses the STRING INSTRUMENT_TYPE, while the INTEGER OID above stays the primary
	 * attribute, so the two roles fall on different attributes.
	 */
	@Override
	public Attribute getOrderByAttribute() {
		return INSTRUMENT_TYPE;
	}

}
