/*
 * Extends the shared data-retrieval log bean with a location (city, longitude, latitude) and a
 * list of retrieved products. The location values live in the inherited attribute store under
 * Attribute keys taken from the LPF entity model. Products sit in a plain field outside that
 * store, filled one pair of file name and product type at a time by addProduct or replaced whole
 * by setProducts.
 */
package esac.archive.lpf.common.model.transferobjects.controls;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.lpf.common.entitymodel.ELpfDataRetrievalLog;
import esac.archive.lpf.common.entitymodel.LPFModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LpfDataRetrievalLogTO extends DataRetrievalLogTO {
	
	private static final long serialVersionUID = -6047846031830871395L;

	/**
	 * Class ELpfDataRetrievalLog (to get the attributes name). 
	 */
	private ELpfDataRetrievalLog dataRetrievalLog = LPFModel.getInstance().LPF_DATA_RETRIEVAL_LOG;

	/** constant with the reference to the field in declared the entity model. */
	private final Attribute LON = dataRetrievalLog.LON;
	/**
	 * Field initializers run in declaration order, so dataRetrievalLog must stay above these
	 * Attribute fields or reading them would throw a NullPointerException.
	 */
	private final Attribute LAT = dataRetrievalLog.LAT;
	private final Attribute CITY = dataRetrievalLog.CITY;
	
	/**
	 * Not part of the attribute store; stays null until the first addProduct or setProducts call,
	 * so getProducts can return null.
	 */
	private List<LpfProductRetrieved> products;
	
	public String getCity() {
		return (String)super.getAttribute(CITY);
	}
	public void setCity(String city) {
		setAttribute(CITY, city);
	}
	
	/**
	 * Returns null when unset; a non-Float value stored under LON would throw ClassCastException
	 * here.
	 */
	public Float getLon() {
		return (Float)super.getAttribute(LON);
	}
	public void setLon(Float lon) {
		setAttribute(LON, lon);
	}
	
	public Float getLat() {
		return (Float)super.getAttribute(LAT);
	}
	public void setLat(Float lat) {
		setAttribute(LAT, lat);
	}
	
	public List<LpfProductRetrieved> getProducts() {
		return products;
	}
	/**
	 * Keeps the given list itself, so later addProduct calls append to the caller's list; passing
	 * null returns to the lazy state.
	 */
	public void setProducts(List<LpfProductRetrieved> products) {
		this.products = products;
	}
	/**
	 * Creates the list on first use; duplicates are kept, so two calls with the same file name
	 * yield two entries.
	 */
	public void addProduct(String fileName, String productType) {
		if (products == null) {
			products = new ArrayList<LpfProductRetrieved>();
		}
		products.add(new LpfProductRetrieved(fileName, productType));
	}
	
	/**
	 * Overrides the toString method.
	 */
	public String toString() {
		StringBuilder aux = new StringBuilder();
		aux
			.append(super.toString());
		StringBuilder buffer = new StringBuilder();
		if (products != null) {
			for (LpfProductRetrieved product:products) {
				buffer.append((buffer.length() > 0)? ";":"").append(product.getFileName() + ";" + product.getProductType());
			}
		}
		return aux.toString();
	}
	
	/**
	 * Being a non-static inner class, each instance holds a reference to its enclosing log and is
	 * normally created through addProduct.
	 */
	public class LpfProductRetrieved implements Serializable {
		private static final long serialVersionUID = 2096917060811938164L;
		String fileName;
		String productType;
		
		public LpfProductRetrieved(String fileName, String productType) {
			this.fileName = fileName;
			this.productType = productType;
		}
		
		public String getFileName() {
			return fileName;
		}
		public void setFileName(String fileName) {
			this.fileName = fileName;
		}
		
		public String getProductType() {
			return productType;
		}
		public void setProductType(String productType) {
			this.productType = productType;
		}
		
	}
}
