package esac.archive.pla.common.model.transferobjects.controls;

import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds the list of retrieved products (file name and product type) to the base retrieval log entry.
 */
public class PlaDataRetrievalLogTO extends DataRetrievalLogTO {

	private static final long serialVersionUID = 3148025419870641123L;

	/**
	 * Stays null until a product is added or a list is set.
	 */
	private List<PlaProductRetrieved> products;

	public List<PlaProductRetrieved> getProducts() {
		return products;
	}

	/**
	 * The list is kept as passed, not copied, so addProduct appends to the caller's list and fails
	 * if that list cannot grow.
	 */
	public void setProducts(List<PlaProductRetrieved> products) {
		this.products = products;
	}

	/**
	 * Creates the list on first use.
	 */
	public void addProduct(String fileName, String productType) {
		if (products == null) {
			products = new ArrayList<PlaProductRetrieved>();
		}
		// Null file names and product types are accepted; nothing here checks them.
		products.add(new PlaProductRetrieved(fileName, productType));
	}

	/**
	 * One retrieved product: its file name and product type name.
	 */
	public static class PlaProductRetrieved implements Serializable {
		private static final long serialVersionUID = -5520346214785519932L;
		private String fileName;
		private String productType;

		public PlaProductRetrieved(String fileName, String productType) {
			this.fileName = fileName;
			this.productType = productType;
		}

		public String getFileName() {
			return fileName;
		}

		public String getProductType() {
			return productType;
		}
	}
}
