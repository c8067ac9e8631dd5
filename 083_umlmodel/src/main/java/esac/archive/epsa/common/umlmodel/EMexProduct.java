package esac.archive.epsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

/**
 * This class is a child of PRODUCT.  It represents a Product as resolved by
 * the Mars Express archive. 
 */
public class EMexProduct extends EProduct {
	/**
	 * Fixed so that serialized forms stay compatible across builds.
	 */
	private static final long serialVersionUID = 3984824310512995392L;

	/**
	 * Sole instance, created at class initialisation under the model name "MEX_PRODUCT".
	 */
	private static final EMexProduct INSTANCE = 
	  new EMexProduct("MEX_PRODUCT");

	
	/**
	   * The identifier of the detector.
	 */
	public final Attribute DETECTOR_ID = new Attribute(
			"DETECTOR_ID", this, LiteralType.STRING);
	
	/**
	   * The type of event.
	 */
	public final Attribute EVENT_TYPE = new Attribute(
			"EVENT_TYPE", this, LiteralType.STRING);
	
	/**
	   * The identifier of the kernel type.
	 */
	public final Attribute KERNEL_TYPE_ID = new Attribute(
			"KERNEL_TYPE_ID", this, LiteralType.STRING);
	
	/**
	    * The maximum resolution of the product.
	 */
	public final Attribute MAXIMUM_RESOLUTION = new Attribute("MAXIMUM_RESOLUTION", this,
			LiteralType.DOUBLE);
	
	/**
	   * The identifier of the scan mode.
	 */
	public final Attribute MEX_SCAN_MODE_ID = new Attribute(
			"MEX_SCAN_MODE_ID", this, LiteralType.STRING);

	/**
	   * The identifier of the processing level.
	 */
	public final Attribute PROCESSING_LEVEL_ID = new Attribute(
			"PROCESSING_LEVEL_ID", this, LiteralType.STRING);
	
	/**
	   * The identifier of the standard data product.
	 */
	public final Attribute STANDARD_DATA_PRODUCT_ID = new Attribute(
			"STANDARD_DATA_PRODUCT_ID", this, LiteralType.STRING);
	
	/**
	    * The distribution type of PRODUCT.
	 */
	public final Attribute DISTRIBUTION_TYPE = new Attribute(
			"DISTRIBUTION_TYPE", this, LiteralType.STRING);


	/**
	 * Private so that only the static instance exists. The parent constructor runs before the
	 * Attribute fields here are created.
	 */
	private EMexProduct(String model) {
		super(model);
	}

	/**
	 * Declared to return EProduct, so callers must cast to reach DETECTOR_ID, DISTRIBUTION_TYPE
	 * and the other Mars Express fields.
	 */
	public static EProduct getInstance() {
		return INSTANCE;
	}
	
}
