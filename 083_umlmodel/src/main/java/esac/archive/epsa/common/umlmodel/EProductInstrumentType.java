/*
 * Describes the "PRODUCT_INSTRUMENT_TYPE" entity as one shared object holding a string
 * INSTRUMENT_TYPE attribute and the integer key PRODUCT_INSTRUMENT_TYPE_OID.
 */
package esac.archive.epsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.AbstractEntity;
import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

public class EProductInstrumentType extends AbstractEntity {

	private static final long serialVersionUID = 4156540747306152107L;

	/**
	 * Single instance - singleton
	 */
	private static final EProductInstrumentType INSTANCE = new EProductInstrumentType("PRODUCT_INSTRUMENT_TYPE");

	/**
	 * Constructor
	 */
	protected EProductInstrumentType(String name) {
		super(name);
	}

	/**
	 * The constructor is protected, so code that is neither in this package nor a subclass reaches
	 * the entity only through this method, which returns the object built during class
	 * initialization.
	 */
	public static EProductInstrumentType getInstance() {
		return INSTANCE;
	}

	public final Attribute INSTRUMENT_TYPE = new Attribute("INSTRUMENT_TYPE", this, LiteralType.STRING);

	/**
	 * Attribute key id
	 */
	public final Attribute PRODUCT_INSTRUMENT_TYPE_OID = new Attribute("PRODUCT_INSTRUMENT_TYPE_OID", this,
			LiteralType.INTEGER);

	public Attribute getPrimaryAttribute() {
		return PRODUCT_INSTRUMENT_TYPE_OID;
	}
}
