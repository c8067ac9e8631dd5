/*
 * Defines a small fixed set of named value types, each wrapping one type name string that toString
 * returns. Instances compare and hash by that string alone, so a separately created or
 * deserialized object with the same name is equal to the matching constant.
 */
package esac.archive.absi.interfaces.common.umlmodel;

import java.io.Serializable;

/**
 * Represents the type for an attribute
 * 
 * 
 */
public class LiteralType implements Serializable{

	private static final long serialVersionUID = -8285560347949980975L;
	
	private String type = null;
	public static final LiteralType BOOLEAN = new LiteralType("Boolean");
	public static final LiteralType BIGDECIMAL = new LiteralType("BigDecimal");
	public static final LiteralType DATE = new LiteralType("Date");
	public static final LiteralType DOUBLE = new LiteralType("Double");
	public static final LiteralType FLOAT = new LiteralType("Float");
	public static final LiteralType INTEGER = new LiteralType("Integer");
	public static final LiteralType LONG = new LiteralType("Long");
	public static final LiteralType STRING = new LiteralType("String");

	

	/**
	 * Package-private, so new types can only be made from this package; the public constants cover
	 * eight.
	 */
	LiteralType(String aType) {
		this.setType(aType);
	}

	public String getType() {
		return type;
	}

	private void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return getType();
	}
	
	@Override
	public boolean equals (Object literalItem){
		if (!(literalItem instanceof LiteralType)){
			
			return false;
		}
		
		return this.getType().equals(((LiteralType)literalItem).getType());
	}

	/**
	 * Uses the same string that equals compares, so equal types share a hash; a null name hashes
	 * to 0.
	 */
	@Override
	public int hashCode() {
		return getType() == null ? 0 : getType().hashCode();
	}
}
