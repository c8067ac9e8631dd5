/*
 * Defines a fixed set of literal kinds as shared constants, each identified by its type name.
 */
package esac.archive.absi.modules.common.querybean;

import java.io.Serializable;

public class LiteralType implements Serializable{

	/** Java UID */
	private static final long serialVersionUID = -8285560347949980975L;
	
	
	public static final LiteralType NUMBER = new LiteralType("Number");
	public static final LiteralType STRING = new LiteralType("String");
	public static final LiteralType DATE = new LiteralType("Date");
	public static final LiteralType BOOLEAN = new LiteralType("Boolean");

	private String type;

	/**
	 * Package-private, so code outside this package can only use the four constants rather than
	 * create new kinds.
	 */
	LiteralType(String type) {
		setType(type);
	}

	public String getType() {
		return type;
	}

	private void setType(String type) {
		this.type = type;
	}

	public String toString() {
		return getType();
	}

	/**
	 * Compares by name so deserialized copies still equal the constants; hashCode matches it.
	 */
	public boolean equals(Object literalItem) {

		if (!(literalItem instanceof LiteralType)) {
			return false;
		}
		return getType().equals(((LiteralType) literalItem).getType());

	}

	public int hashCode() {
		// Hashes the same type name that equals compares, so equal instances give equal hash
		// codes.
		return getType() == null ? 0 : getType().hashCode();
	}

}
