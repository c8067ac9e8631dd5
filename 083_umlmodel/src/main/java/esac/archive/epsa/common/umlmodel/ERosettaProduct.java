/*
 * Extends the PRODUCT entity as one "ROSETTA_PRODUCT" object. It inherits every EProduct attribute
 * and the PRODUCT_OID key, each built with this object, and adds attributes for detector, kernel
 * type, processing level, data quality and spacecraft geometry.
 */
package esac.archive.epsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

public class ERosettaProduct extends EProduct {


	private static final long serialVersionUID = -4710871775550997216L;
	/**
	 * Constructor
	 */
	private ERosettaProduct(String name) {
		// Initializing this class first initializes EProduct, so EProduct's own INSTANCE exists
		// before this one is built. The inherited attributes are then created again for this
		// object.
		super(name);
	}

	/**
	 * Single instance - singleton
	 */
	private static final ERosettaProduct INSTANCE = new ERosettaProduct("ROSETTA_PRODUCT");
	
	/**
	 * Getter for the single instance
	 */
	public static EProduct getInstance() {
		// The declared type is EProduct, so callers must cast the result to ERosettaProduct to
		// reach the attributes added below.
		return INSTANCE;
	}

	/**
	 * List of attributes
	 */
	public final Attribute DATA_QUALITY_ID = new Attribute("DATA_QUALITY_ID", this, LiteralType.LONG);
	
	public final Attribute DETECTOR_ID = new Attribute("DETECTOR_ID", this, LiteralType.STRING);

	public final Attribute KERNEL_TYPE_ID = new Attribute("KERNEL_TYPE_ID", this, LiteralType.STRING);
	
	public final Attribute PROCESSING_LEVEL_ID = new Attribute("PROCESSING_LEVEL_ID", this, LiteralType.STRING);

	public final Attribute SC_TARGET_POSITION_VECTOR = new Attribute("SC_TARGET_POSITION_VECTOR", this, LiteralType.DOUBLE);

	public final Attribute SPACECRAFT_ALTITUDE = new Attribute("SPACECRAFT_ALTITUDE", this, LiteralType.DOUBLE);
	
	public final Attribute STANDARD_DATA_PRODUCT_ID = new Attribute("STANDARD_DATA_PRODUCT_ID", this, LiteralType.STRING);
	
	public final Attribute SUB_SPACECRAFT_LATITUDE = new Attribute("SUB_SPACECRAFT_LATITUDE", this, LiteralType.DOUBLE);

	public final Attribute SUB_SPACECRAFT_LONGITUDE = new Attribute("SUB_SPACECRAFT_LONGITUDE", this, LiteralType.DOUBLE);

}
