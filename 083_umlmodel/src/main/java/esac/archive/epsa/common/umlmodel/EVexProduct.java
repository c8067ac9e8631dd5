/*
 * Extends the PRODUCT entity as one "VEX_PRODUCT" object. It keeps every EProduct attribute and
 * the PRODUCT_OID key, and adds string, double and long attributes for detector, compression,
 * resolution, pointing mode, geometry, and the channel, scan mode and science case identifiers.
 */
package esac.archive.epsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

public class EVexProduct extends EProduct {

	private static final long serialVersionUID = -1661669213589534679L;

	/**
	 * Constructor
	 */
	private EVexProduct(String name) {
		// Runs EProduct's field initializers first, so the inherited attributes exist on this
		// object before the ones declared here are created.
		super(name);
	}

	/**
	 * Single instance - singleton
	 */
	private static final EVexProduct INSTANCE = new EVexProduct("VEX_PRODUCT");

	/**
	 * Getter for the single instance
	 */
	public static EProduct getInstance() {
		// The result is typed EProduct, so a cast to EVexProduct is needed to read fields such as
		// VEX_CHANNEL_ID.
		return INSTANCE;
	}

	/**
	 * List of attributes
	 */
	public final Attribute DETECTOR_ID = new Attribute("DETECTOR_ID", this, LiteralType.STRING);

	public final Attribute FRAME_PARAMETER = new Attribute("FRAME_PARAMETER", this, LiteralType.STRING);

	public final Attribute INST_CMPRS_NAME = new Attribute("INST_CMPRS_NAME", this, LiteralType.STRING);

	/**
	 * KERNEL_TYPE_ID, DETECTOR_ID and the spacecraft geometry attributes repeat names used in
	 * ERosettaProduct, but each class builds its own Attribute objects with its own instance.
	 */
	public final Attribute KERNEL_TYPE_ID = new Attribute("KERNEL_TYPE_ID", this, LiteralType.STRING);

	public final Attribute MAXIMUM_RESOLUTION = new Attribute("MAXIMUM_RESOLUTION", this, LiteralType.DOUBLE);

	public final Attribute OBSERVATION_TYPE = new Attribute("OBSERVATION_TYPE", this, LiteralType.STRING);

	public final Attribute RECORD_TYPE = new Attribute("RECORD_TYPE", this, LiteralType.STRING);

	public final Attribute SPACECRAFT_ALTITUDE = new Attribute("SPACECRAFT_ALTITUDE", this, LiteralType.DOUBLE);

	public final Attribute SPACECRAFT_POINTING_MODE = new Attribute("SPACECRAFT_POINTING_MODE", this, LiteralType.STRING);

	public final Attribute STANDARD_DATA_PRODUCT_ID = new Attribute("STANDARD_DATA_PRODUCT_ID", this, LiteralType.STRING);

	public final Attribute SUB_SPACECRAFT_LATITUDE = new Attribute("SUB_SPACECRAFT_LATITUDE", this, LiteralType.DOUBLE);
	
	public final Attribute SUB_SPACECRAFT_LONGITUDE = new Attribute("SUB_SPACECRAFT_LONGITUDE", this, LiteralType.DOUBLE);

	public final Attribute VEX_CHANNEL_ID = new Attribute("VEX_CHANNEL_ID", this, LiteralType.STRING);

	public final Attribute VEX_SCAN_MODE_ID = new Attribute("VEX_SCAN_MODE_ID", this, LiteralType.STRING);

	public final Attribute VEX_SCIENCE_CASE_ID = new Attribute("VEX_SCIENCE_CASE_ID", this, LiteralType.LONG);

}
