package esac.archive.absi.modules.common.retrievalbean;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

public class RetrievalElement implements Serializable {
	
	static Logger logger = Logger.getLogger(Logger.class);

	static final long serialVersionUID = -8862088763302009313L;

	public final static String RETRIEVALTYPE = "RetrievalType";

	public final static String PRODUCTTYPE = "ProductType";

	protected Hashtable hashtable = null;

	/**
	 * Constructor. Sets the retrieval type to PRODUCT when it is missing.
	 * 
	 * @param hashtable
	 */
	public RetrievalElement(Hashtable hashtable) {
		this.hashtable = hashtable;
		// The literal key matches RETRIEVALTYPE. A null hashtable makes this line throw
		// NullPointerException. The table passed in is changed in place, so the caller sees the
		// added PRODUCT entry.
		if (this.hashtable.get("RetrievalType") == null) {
			logger.info("retrievaltype was null");
			this.hashtable.put("RetrievalType", "PRODUCT");
		}
		
		logger.info("this is the new version");
	}

	/**
	 * @return Hashtable
	 */
	public Hashtable getHashtable() {
		return this.hashtable;
	}

	/**
	 * Setter.
	 * 
	 * @param retrievalTypeValue
	 */
	public void setRetrievalType(String retrievalTypeValue) {
		this.hashtable.put(RETRIEVALTYPE, retrievalTypeValue);
	}
	
	/**
	 * Setter.
	 * 
	 * @param productTypeValue
	 */
	public void setProductType(String productTypeValue) {
		this.hashtable.put(PRODUCTTYPE, productTypeValue);
	}

	/**
	 * Getter.
	 * 
	 * @return Object
	 */
	public Object getRetrievalType() {
		return this.hashtable.get(RETRIEVALTYPE);
	}
	
	public Object getProductType() {
		return this.hashtable.get(PRODUCTTYPE);
	}
	
	/**
	 * This method returns an object instead of String, which can be an array.
	 * 
	 * @param field
	 * @return
	 */
	public Object getValue(String field) {
		return this.hashtable.get(field);
	}

	/**
	 * Getter.
	 * 
	 * @param field
	 * @return String
	 */
	public String getNotNullValue(String field) {
		// The cast throws ClassCastException when the stored value is an array or another
		// non-String type.
		String returnValue = (String) getValue(field);
		if (returnValue == null) {
			// A missing field is reported as "*".
			return "*";
		}
		return returnValue;
	}

	public String[] getNotNullArray(String field) {
		// The cast throws ClassCastException when the stored value is a single String rather than
		// a String array.
		String[] returnValue = (String[]) getValue(field);
		if (returnValue == null) {
			// A missing field gives a one-element array holding "*".
			returnValue = new String[1];
			returnValue[0] = "*";
		}
		return returnValue;
	}

	/**
	 * Setter.
	 * 
	 * @param param
	 * @param value
	 */
	public void setValue(String param, Object value) {
		this.hashtable.put(param, value);
	}

	/**
	 * @return String
	 */
	public String toString() {
		StringBuffer stringFinal = new StringBuffer();
		Set set = hashtable.keySet();
		Iterator it = set.iterator();

		stringFinal.append("RetrievalElement values: [ ");
		while (it.hasNext()) {
			// Every key must be a String, or this cast throws ClassCastException.
			String temp = (String) it.next();
			Object objs = hashtable.get(temp);
			// Array values print their default Object form, not their contents.
			stringFinal.append("[" + temp + ", " + objs.toString() + "] ");
		}
		stringFinal.append("]");

		return stringFinal.toString();
	}

}
