/*
 * Wraps a caller-supplied Hashtable of string-keyed retrieval parameters and reads and writes that
 * same table. The constructor ensures a retrieval type exists, defaulting to the product type.
 * Typed accessors cover retrieval and product type, while getValue and setValue reach any key. The
 * not-null readers give a "*" wildcard for absent entries.
 */
package esac.archive.absi.modules.common.retrievalbean;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

public class RetrievalElement implements Serializable  {
	static final long serialVersionUID = -8862088763302009313L;
	
	public final static String RETRIEVALTYPE = "RetrievalType";
	public final static String PRODUCTTYPE   = "ProductType";

	public final static String PRODUCT_RETRIEVALTYPE  = "PRODUCT";
	public final static String POSTCARD_RETRIEVALTYPE = "POSTCARD";

	public final static String DEFAULT_RETRIEVALTYPE  = PRODUCT_RETRIEVALTYPE;

	protected Hashtable hashtable;
	
	/**
	 * Adds the default into the caller's own table, so the caller sees the change too; a null
	 * table throws NullPointerException.
	 */
	public RetrievalElement(Hashtable hashtable) {
		this.hashtable = hashtable;
		Object obj = this.hashtable.get(RETRIEVALTYPE);
		if(obj == null) {
			logger.debug("RetrievalElement." + RETRIEVALTYPE + " is null, set to [" + DEFAULT_RETRIEVALTYPE + "]");
			this.hashtable.put(RETRIEVALTYPE, DEFAULT_RETRIEVALTYPE);
		}
	}
	
	public Hashtable getHashtable() {
		return hashtable;
	}
	
	public void setRetrievalType(String retrievalTypeValue) {
		hashtable.put(RETRIEVALTYPE, retrievalTypeValue);
	}

	public void setProductType(String productTypeValue) {
		hashtable.put(PRODUCTTYPE, productTypeValue);
	}

	public Object getRetrievalType() {
		return hashtable.get(RETRIEVALTYPE);
	}

	public Object getProductType() {
		return hashtable.get(PRODUCTTYPE);
	}
	
	public Object getValue(String key) {
		return hashtable.get(key);
	}

	/**
	 * The cast is unchecked, so a non-String value under the key throws ClassCastException.
	 */
	public String getNotNullValue(String key) {
		String value = (String)getValue(key);
		if(value == null)
			value = "*";
		return value;
	}

	/**
	 * An absent key yields the one-element array {"*"}.
	 */
	public String[] getNotNullArray(String key) {
		String[] value = (String[])getValue(key);
		if(value == null) {
			value = new String[1];
			value[0] = "*";
		}
		return value;
	}

	/**
	 * Hashtable rejects null keys and values with NullPointerException.
	 */
	public void setValue(String key, Object value) {
		hashtable.put(key, value);
	}

	/**
	 * With only the default set this gives "RetrievalElement values: [ [RetrievalType, PRODUCT]
	 * ]"; entry order follows Hashtable key iteration.
	 */
	public String toString() {
		StringBuffer stringFinal = new StringBuffer();
		Set set = hashtable.keySet();
		Iterator it = set.iterator();
		stringFinal.append("RetrievalElement values: [ ");
		while(it.hasNext()) {
			Object obj = it.next();
			String key = (String)obj;
			Object keyValue = hashtable.get(key);
			stringFinal.append("[" + key + ", " + keyValue.toString() + "] ");
		}
		stringFinal.append("]");
		return stringFinal.toString();
	}

	static Logger logger = Logger.getLogger(RetrievalElement.class);
}
