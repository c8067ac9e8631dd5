package esac.archive.epsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

/**
  * This class is a child of PRODUCT.  It represents a Product not from space but from
  * ground-based instruments.
  * 
 */
public class EGroundBasedProduct extends EProduct {
	/**
	 * Fixed so that serialized forms stay compatible across builds.
	 */
	private static final long serialVersionUID = 5892065956616163579L;

	/**
	 * Sole instance, created at class initialisation under its own model name.
	 */
	private static final EGroundBasedProduct INSTANCE = 
	  new EGroundBasedProduct("GROUND_BASED_PRODUCT");

	
	/**
	    * Airmass of the object.
	 */
	public final Attribute AIRMASS = new Attribute("AIRMASS", this,
			LiteralType.DOUBLE);
	
	/**
	    * Duration of the exposure
	 */
	public final Attribute EXPOSURE_DURATION = new Attribute(
			"EXPOSURE_DURATION", this, LiteralType.DOUBLE);
	
	/**
	    * The name of the filter used during the observation
	 */
	public final Attribute FILTER_NAME = new Attribute(
			"FILTER_NAME", this, LiteralType.STRING);
	
	/**
	    * Full name of the observer
	 */
	public final Attribute OBSERVER_FULL_NAME = new Attribute(
			"OBSERVER_FULL_NAME", this, LiteralType.STRING);
	
	/**
	    * Telescope id used for the observation
	 */
	public final Attribute TELESCOPE_ID = new Attribute(
			"TELESCOPE_ID", this, LiteralType.STRING);

	/**
	 * Private so that only the static instance exists. The parent constructor runs before these
	 * Attribute fields are created.
	 */
	private EGroundBasedProduct(String model) {
		super(model);
	}

	/**
	 * Declared to return EProduct, so callers must cast to reach AIRMASS and the other
	 * ground-based fields.
	 */
	public static EProduct getInstance() {
		return INSTANCE;
	}
	
}
