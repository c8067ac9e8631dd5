package esac.archive.epsa.common.umlmodel;

/**
  * This class is a child of PRODUCT.  It represents a Product as resolved by
  * the Huygens archive. 
 */
public class EHuygensProduct extends EProduct {
	/**
	 * Fixed so that serialized forms stay compatible across builds.
	 */
	private static final long serialVersionUID = 5618327354308021908L;

	/**
	 * Adds no attributes of its own; only the model name differs from the parent.
	 */
	private static final EHuygensProduct INSTANCE = 
	  new EHuygensProduct("HUYGENS_PRODUCT");

	private EHuygensProduct(String model) {
		super(model);
	}

	/**
	 * Declared to return EProduct.
	 */
	public static EProduct getInstance() {
		return INSTANCE;
	}
}
