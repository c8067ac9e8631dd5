package esac.archive.epsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

/**
 * This class is a child of PRODUCT.  It represents a Product as resolved by
 * the Giotto archive. 
 *
 * 
 */
public class EGiottoProduct extends EProduct {
	/**
	 * Fixed so that serialized forms stay compatible across builds.
	 */
	private static final long serialVersionUID = -7647990903956697477L;

	/**
	 * Sole instance, created at class initialisation. The model name "GIOTTO_PRODUCT" differs from
	 * the parent product entity.
	 */
	private static final EGiottoProduct INSTANCE = 
	  new EGiottoProduct("GIOTTO_PRODUCT");

	
	/**
	   * The detector that collected the data.
	 */
	public final Attribute DETECTOR = new Attribute("DETECTOR", this,
			LiteralType.STRING);

	/**
	   * The encounter target-spacecraft distance
	 */
	public final Attribute DISTANCE = new Attribute("DISTANCE", this,
			LiteralType.BIGDECIMAL);
	
	/**
	   * The filter number or string for the filter
	 */
	public final Attribute FILTER = new Attribute("FILTER", this,
			LiteralType.STRING);
	
	/**
	   * The mode under which the data were collected
	 */
	public final Attribute MODE = new Attribute("MODE", this,
			LiteralType.STRING);
	
	/**
	   *  The super-pixel under which the data were collected
	 */
	public final Attribute SUPER_PIXEL = new Attribute("SUPER_PIXEL", this,
			LiteralType.STRING);

	/**
	   * The time of the product, as a decimal number.
	 */
	public final Attribute TIME = new Attribute("TIME", this,
			LiteralType.BIGDECIMAL);
	

	/**
	 * Private so that only the static instance exists. The parent constructor runs before the
	 * Attribute fields here are created.
	 */
	private EGiottoProduct(String model) {
		super(model);
	}

	/**
	 * Declared to return EProduct, so callers must cast to reach DETECTOR, DISTANCE and the other
	 * Giotto fields.
	 */
	public static EProduct getInstance() {
		return INSTANCE;
	}
	
}
