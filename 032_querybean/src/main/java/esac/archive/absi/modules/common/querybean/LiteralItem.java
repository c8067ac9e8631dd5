package esac.archive.absi.modules.common.querybean;

import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A LiteralItem is a simple value to be inside a query. The following Java data
 * types are allowed as a LiteralItem:
 * <ul>
 * <li>{@link String STRING (java.lang.String)}
 * <li>{@link Integer INTEGER (java.lang.Integer)}
 * <li>{@link Long LONG (java.lang.Long)}
 * <li>{@link Float FLOAT (java.lang.Float)}
 * <li>{@link Double DOUBLE (java.lang.Double)}
 * <li>{@link BigDecimal BIGDECIMAL (java.math.BigDecimal)}
 * <li>{@link Boolean BOOLEAN (java.lang.Boolean)}
 * <li>{@link Date DATE (java.util.Date)}
 * </ul>
 * 
 * Type parsing to and from <code>String</code> representation is dealt by the
 * use of <code>LiteralType</code> enumerator.
 */
public class LiteralItem implements ScalarItem {

	private static final long serialVersionUID = -1527793638756686315L;
	/**
	 * SimpleDateFormat is not thread-safe, and this one instance is shared by every LiteralItem
	 * for both parsing and formatting, which therefore synchronize on it.
	 */
	private static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Java value of this particular <code>LiteralItem</code>.
	 */
	private Object value;

	/**
	 * Java data type of the <code>value</code> literal. Types allowed are
	 * <code>String</code>, <code>Integer</code>, <code>Long</code>,
	 * <code>Float</code>, <code>Double</code>, <code>BigDecimal</code>,
	 * <code>Boolean</code> and <code>Date</code>.
	 */
	private LiteralType type;

	/**
	 * Initializes a new instance of the class setting the <code>value</code>
	 * and the parsing <code>type</code> of the literal.
	 * 
	 * @param valueString String representation of the literal's value
	 * @param literalType LiteralType of the value
	 * @throws InvalidLiteralItemException Value and Type not accepted
	 * @throws ParseException If the string value representation cannot be parsed
	 *             to the desire literal type.
	 */
	public LiteralItem(String valueString, LiteralType literalType)
			throws InvalidLiteralItemException, ParseException {
		// The parse happens before the type is set, so a bad string leaves no half-built instance.
		// For example, "abc" as INTEGER throws NumberFormatException, which is not declared.
		value = castStringToObject(literalType, valueString);
		type = literalType;
	}

	/**
	 * Initializes a new instance of the class with a Java value representing the
	 * literal and the <code>LiteralType</code> for this class.
	 * 
	 * @param inputValue Java value of the literal
	 * @param literalType LiteralType of the value
	 * @throws InvalidLiteralItemException Value and Type not accepted
	 */
	public LiteralItem(Object inputValue, LiteralType literalType)
			throws InvalidLiteralItemException {
		// A null inputValue fails every instanceof check, so no LiteralItem can hold null through
		// this constructor.
		if (!isObjectAndTypeCoherent(inputValue, literalType)) {
			throw new InvalidLiteralItemException("Incoherent Object with LiteralType (" + literalType + " " + inputValue + ")");
		}
		value = inputValue;
		type = literalType;
	}

	/**
	 * Gets the Java representation of the LiteralItem value. A string
	 * representation can be obtained with {@link #getValueAsString()}. The
	 * exact Java types used fo underlying data types can seen in the
	 * description of this class.
	 * 
	 * @return java representation of a LiteralItem value.
	 */
	public final Object getValue(){
		return value;
	}

	/**
	 * Gets a string representation of a LiteralItem.
	 * 
	 * @return string representation of a LiteralItem.
	 */
	public final String getValueAsString() {
		try {
			return castObjectToString(type, value);
		} catch (InvalidLiteralItemException e) {
			// The checked exception is turned into an unchecked one, so callers of the getter need
			// not declare it.
			throw new IllegalArgumentException(
					"LiteralItem illegaly initialized " + value);
		}
	}

	/**
	 * Older name of {@link #getValueAsString()}, read by the query translators.
	 * 
	 * @return string representation of a LiteralItem.
	 */
	public final String getLiteral() {
		return getValueAsString();
	}

	/**
	 * Gets the literl type value of the LiteralItem.
	 * 
	 * @return literal type value of the LiteralItem.
	 */
	public final LiteralType getLiteralType(){
		return type;
	}

	/**
	 * Method that casts a string representation of any element to the proper
	 * Java type representing a value.
	 * 
	 * @param literalType desired of the object value to be cast
	 * @param literal string representation of the literal
	 * @return Java Object representing a literal
	 * @throws InvalidLiteralItemException Value and Type not accepted
	 * @throws ParseException If the string value representation cannot be parsed to the desire literal type.
	 */
	private static Object castStringToObject(LiteralType literalType,
			String literal) throws InvalidLiteralItemException, ParseException {
		switch (literalType){
		case BOOLEAN:
			// Any text other than "true", in any letter case, becomes false here rather than
			// causing an error.
			return new Boolean(literal);
		case BIGDECIMAL:
			return new BigDecimal(literal);
		case DOUBLE:
			return new Double(literal);
		case FLOAT:
			return new Float(literal);
		case INTEGER:
			return new Integer(literal);
		case LONG:
			return new Long(literal);
		case DATE:
			// Dates must match "yyyy-MM-dd HH:mm:ss", for example "2000-01-31 12:00:00". With
			// lenient parsing, out-of-range fields roll over instead of failing.
			synchronized (DEFAULT_DATE_FORMAT) {
				return DEFAULT_DATE_FORMAT.parse(literal);
			}
		case STRING:
			return literal;
		default:
			throw new InvalidLiteralItemException("Unsuppported LiteralType (" + literalType + ")");
		}
	}

	/**
	 * Method that casts a Java object representition of a LiteralType to its
	 * String representation.
	 * 
	 * @param literalType desired of the object value to be cast
	 * @param literal Java Object representing a literal
	 * @return string representation of a literal
	 * @throws InvalidLiteralItemException Value and Type not accepted
	 */
	private static String castObjectToString(LiteralType literalType,
			Object literal) throws InvalidLiteralItemException {
		switch (literalType){
		case BOOLEAN:
			return literal.toString();
		case BIGDECIMAL:
			return literal.toString();
		case DOUBLE:
			return literal.toString();
		case FLOAT:
			return literal.toString();
		case INTEGER:
			return literal.toString();
		case LONG:
			return literal.toString();
		case DATE:
			synchronized (DEFAULT_DATE_FORMAT) {
				return DEFAULT_DATE_FORMAT.format(literal);
			}
		case STRING:
			return literal.toString();
		default:
			throw new InvalidLiteralItemException("Unsuppported LiteralType (" + literalType + ")");
		}
	}

	/**
	 * A null literalType throws NullPointerException at the switch before the default branch can
	 * run.
	 */
	private static boolean isObjectAndTypeCoherent(Object value, LiteralType literalType) throws InvalidLiteralItemException {
		switch (literalType){
		case BOOLEAN:
			return value instanceof Boolean;
		case BIGDECIMAL:
			return value instanceof BigDecimal;
		case DOUBLE:
			return value instanceof Double;
		case FLOAT:
			return value instanceof Float;
		case INTEGER:
			return value instanceof Integer;
		case LONG:
			return value instanceof Long;
		case DATE:
			return value instanceof Date;
		case STRING:
			return value instanceof String;
		default:
			throw new InvalidLiteralItemException("Unsuppported LiteralType (" + literalType + ")");
		}
	}



	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		result = prime * result + ((value == null) ? 0 : value.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Because of the exact class check, an instance of a subclass is never equal to a plain
		// LiteralItem.
		if (getClass() != obj.getClass())
			return false;
		LiteralItem other = (LiteralItem) obj;
		if (type == null) {
			if (other.type != null)
				return false;
		} else if (!type.equals(other.type))
			return false;
		if (value == null) {
			if (other.value != null)
				return false;
		} else if (!value.equals(other.value))
			return false;
		return true;
	}

	@Override
	public String toString() {
		if (value != null) {
			// This debugging text is not SQL, so conditions built with it, such as Like and
			// Inclusion, contain this text rather than bare values.
			return "LiteralItem [type=" + type + ", value=" + value + "]";
		} else {
			return "LiteralItem [type=" + type + ", value=null]";
		}
	}
}
