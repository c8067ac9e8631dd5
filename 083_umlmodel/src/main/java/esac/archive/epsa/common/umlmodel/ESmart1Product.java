package esac.archive.epsa.common.umlmodel;

/**
 * Describes the SMART1_PRODUCT entity, which adds no attributes to PRODUCT and keeps PRODUCT_OID
 * as its key.
 */
public class ESmart1Product extends EProduct {

	private static final long serialVersionUID = 5618327354308021908L;

	/**
	 * Constructor
	 */
	private ESmart1Product(String name) {
		super(name);
	}

	/**
	 * Single instance - singleton
	 */
	private static final ESmart1Product INSTANCE = new ESmart1Product("SMART1_PRODUCT");
	
	/**
	 * Getter for the single instance
	 */
	public static EProduct getInstance() {
		// Returns EProduct, hiding EProduct.getInstance with this entity's instance.
		return INSTANCE;
	}


}
