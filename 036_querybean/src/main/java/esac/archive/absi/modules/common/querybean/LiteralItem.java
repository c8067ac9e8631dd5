/*
 * Holds one typed scalar literal for a query and checks it when built. Object inputs must pass the
 * LiteralConverter's validity check, while string inputs are parsed by it. Any failure, including
 * an exception from the converter, ends as InvalidLiteralItemException.
 */
package esac.archive.absi.modules.common.querybean;

import esac.archive.absi.interfaces.common.umlmodel.LiteralConverter;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;

public class LiteralItem implements ScalarItem {
	
	private static final long serialVersionUID = 6812722380305930147L;

	private Object literal;
	
	private LiteralType literalType;
	
	public LiteralItem(Object literal, LiteralType literalType) throws InvalidLiteralItemException {
		this(literal, literalType, LiteralConverter.getInstance());
	}
	
	/**
	 * The check runs before any field is set, so a rejected value never yields an item. A false
	 * result is thrown inside the try and is then caught and wrapped like any converter exception.
	 */
	public LiteralItem(Object literal, LiteralType literalType, LiteralConverter literalConverter) throws InvalidLiteralItemException {
		try {
			if (!literalConverter.isValidLiteralObject(literalType, literal))
				throw new InvalidLiteralItemException();
		} catch (Exception e) {
			throw new InvalidLiteralItemException(e);
		}
		setLiteral(literal);
		setLiteralType(literalType);
	}
	public LiteralItem(String literal, LiteralType literalType) throws InvalidLiteralItemException {
		this(literal, literalType, LiteralConverter.getInstance());
	}
	
	/**
	 * The stored literal is the object fromString returns, not the input string.
	 */
	public LiteralItem(String literal, LiteralType literalType, LiteralConverter literalConverter) throws InvalidLiteralItemException {
		try {
			setLiteral(literalConverter.fromString(literalType, literal));
		} catch (Exception e) {
			throw new InvalidLiteralItemException(e);
		}
		setLiteralType(literalType);
	}

	public Object getLiteral() {
		return literal;
	}

	private void setLiteral(Object literal)  {
		this.literal = literal;
	}

	public LiteralType getLiteralType() {
		return literalType;
	}

	private void setLiteralType(LiteralType literalType) {
		this.literalType = literalType;
	}

	public String toString() {
		// Gives the converted object's own text form, which may differ from the string passed in.
		return getLiteral().toString();
	}
}
