/*
 * Describes the entity named "PRODUCT" as one shared EProduct object whose public final Attribute
 * fields each pair a column name with a LiteralType. Every Attribute is built with this, so the
 * attributes are created while the constructor runs and belong to whichever object is being built,
 * including subclass objects. getPrimaryAttribute reports PRODUCT_OID as the key.
 */
package esac.archive.epsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.AbstractEntity;
import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

public class EProduct extends AbstractEntity {

	private static final long serialVersionUID = 7399678065961465308L;

	/**
	 * Constructor
	 */
	protected EProduct(String name) {
		// Subclasses chain through here, so each subclass object gets its own new copy of every
		// attribute below, built with that subclass object.
		super(name);
	}

	/**
	 * Single instance - singleton
	 */
	private static final EProduct INSTANCE = new EProduct("PRODUCT");

	/**
	 * Static, so subclasses that declare their own getInstance hide this one rather than override
	 * it, and EProduct.getInstance() always returns the PRODUCT object.
	 */
	public static EProduct getInstance() {
		return INSTANCE;
	}

	public final Attribute ID = new Attribute("ID", this, LiteralType.STRING);

	public final Attribute ORBIT_NUMBER = new Attribute("ORBIT_NUMBER", this,
			LiteralType.LONG);

	public final Attribute PRODUCT_OID = new Attribute("PRODUCT_OID", this,
			LiteralType.INTEGER);

	public final Attribute RELEASE = new Attribute("RELEASE", this,
			LiteralType.INTEGER);

	public final Attribute REVISION = new Attribute("REVISION", this,
			LiteralType.INTEGER);

	public final Attribute SPACECRAFT_CLOCK_START_COUNT = new Attribute(
			"SPACECRAFT_CLOCK_START_COUNT", this, LiteralType.DOUBLE);

	public final Attribute SPACECRAFT_CLOCK_STOP_COUNT = new Attribute(
			"SPACECRAFT_CLOCK_STOP_COUNT", this, LiteralType.DOUBLE);

	public final Attribute SPACECRAFT_CLOCK_RESET_START = new Attribute(
			"SPACECRAFT_CLOCK_RESET_START", this, LiteralType.LONG);

	public final Attribute SPACECRAFT_CLOCK_RESET_STOP = new Attribute(
			"SPACECRAFT_CLOCK_RESET_STOP", this, LiteralType.LONG);

	public final Attribute START_TIME = new Attribute("START_TIME", this,
			LiteralType.DATE);

	public final Attribute STOP_TIME = new Attribute("STOP_TIME", this,
			LiteralType.DATE);

	public final Attribute SUBPHASE_NAME = new Attribute("SUBPHASE_NAME", this,
			LiteralType.STRING);

	public final Attribute TARGET_NAME = new Attribute("TARGET_NAME", this,
			LiteralType.STRING);

	public final Attribute TARGET_TYPE = new Attribute("TARGET_TYPE", this,
			LiteralType.STRING);
	
	public final Attribute PRODUCT_TYPE = new Attribute("PRODUCT_TYPE", this,
			LiteralType.STRING);
	
	public final Attribute INSTRUMENT_MODE_ID = new Attribute("INSTRUMENT_MODE_ID", this,
			LiteralType.STRING);

	/**
	 * The product subclasses inherit this unchanged, so their key is their own PRODUCT_OID.
	 */
	public Attribute getPrimaryAttribute() {
		return PRODUCT_OID;
	}
	

}
