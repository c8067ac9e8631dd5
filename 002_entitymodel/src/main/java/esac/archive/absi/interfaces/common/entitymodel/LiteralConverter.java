package esac.archive.absi.interfaces.common.entitymodel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This class performs conversions between Literal types defined in
 * {@link LiteralType} and Java class types.
 * 
 */
public final class LiteralConverter implements Serializable {

	private static final long serialVersionUID = -8078467823905610438L;

	/**
	 * SimpleDateFormat is not thread-safe, and this shared instance is used by every caller of the
	 * singleton for both parsing and formatting, which therefore synchronize on it.
	 */
	private static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	private static final LiteralConverter INSTANCE = new LiteralConverter();

	private LiteralConverter() {

	}

	public static LiteralConverter getInstance() {
		return INSTANCE;
	}

	/**
	 * This method performs the conversion from a String to a Java object given
	 * an specific Literal type.
	 * 
	 * @param literalType
	 *            Literal type to convert to.
	 * @param literal
	 *            String with the literal value.
	 * @return Java object with the converted Literal.
	 * @throws Exception
	 */
	public Object fromString(LiteralType literalType, String literal)
			throws Exception {

		// Types are matched by their type name, so any LiteralType built with the same name
		// selects the same branch; BLOB and unknown types reach the final exception.
		if (LiteralType.BOOLEAN.equals(literalType)) {

			return fromStringToBoolean(literal);

		} else if (LiteralType.BIGDECIMAL.equals(literalType)) {

			return fromStringToBigDecimal(literal);

		} else if (LiteralType.DOUBLE.equals(literalType)) {

			return fromStringToDouble(literal);

		} else if (LiteralType.FLOAT.equals(literalType)) {

			return fromStringToFloat(literal);

		} else if (LiteralType.INTEGER.equals(literalType)) {

			return fromStringToInteger(literal);

		} else if (LiteralType.LONG.equals(literalType)) {

			return fromStringToLong(literal);

		} else if (LiteralType.DATE.equals(literalType)) {

			return fromStringToDate(literal);

		} else if (LiteralType.STRING.equals(literalType)) {

			// Strings pass through unchanged, including null.
			return literal;

		} else {
			throw new Exception(new StringBuffer()
					.append("Unsuppported LiteralType (").append(literalType)
					.append(")").toString());
		}

	}

	/**
	 * This method performs the conversion from a Java object to a String given
	 * an specific Literal type.
	 * 
	 * @param literalType
	 *            Literal type to convert to.
	 * @param literal
	 *            Object with the literal value.
	 * @return String with the converted Literal.
	 * @throws Exception
	 */
	public Object toString(LiteralType literalType, Object literal)
			throws Exception {

		// The object's class is checked before any cast below, so a mismatched object gives an
		// exception with a fixed message rather than a ClassCastException.
		if (!isValidLiteralObject(literalType, literal)) {
			throw new Exception("Invalid LiteralType");

		} else if (LiteralType.BOOLEAN.equals(literalType)) {

			return fromBooleanToString((Boolean) literal);

		} else if (LiteralType.BIGDECIMAL.equals(literalType)) {

			return fromBigDecimalToString((BigDecimal) literal);

		} else if (LiteralType.DOUBLE.equals(literalType)) {

			return fromDoubleToString((Double) literal);

		} else if (LiteralType.FLOAT.equals(literalType)) {

			return fromFloatToString((Float) literal);

		} else if (LiteralType.INTEGER.equals(literalType)) {

			return fromIntegerToString((Integer) literal);

		} else if (LiteralType.LONG.equals(literalType)) {

			return fromLongToString((Long) literal);

		} else if (LiteralType.DATE.equals(literalType)) {

			return fromDateToString((Date) literal);

		} else if (LiteralType.STRING.equals(literalType)) {

			// Returns the same String object, so the declared return type is Object even though
			// every branch yields a String.
			return literal;

		} else {
			throw new Exception(new StringBuffer()
					.append("Unsuppported LiteralType (").append(literalType)
					.append(")").toString());
		}

	}

	/**
	 * Checks that an Object correspond to a valid Literal type.
	 * 
	 * @param literalType
	 *            Literal type to validates with.
	 * @param literal
	 *            Object with the literal value.
	 * @return boolean true if the literal type is a valid Java object type.
	 *         false otherwise.
	 * @throws Exception
	 */
	public boolean isValidLiteralObject(LiteralType literalType, Object literal)
			throws Exception {

		// A null literal fails every instanceof test and is reported as invalid rather than
		// throwing.
		if (LiteralType.BOOLEAN.equals(literalType)) {

			return (literal instanceof Boolean);

		} else if (LiteralType.BIGDECIMAL.equals(literalType)) {

			return (literal instanceof BigDecimal);

		} else if (LiteralType.DOUBLE.equals(literalType)) {

			return (literal instanceof Double);

		} else if (LiteralType.FLOAT.equals(literalType)) {

			return (literal instanceof Float);

		} else if (LiteralType.INTEGER.equals(literalType)) {

			return (literal instanceof Integer);

		} else if (LiteralType.LONG.equals(literalType)) {

			return (literal instanceof Long);

		} else if (LiteralType.DATE.equals(literalType)) {

			return (literal instanceof Date);

		} else if (LiteralType.STRING.equals(literalType)) {

			return (literal instanceof String);

		} else {
			throw new Exception(new StringBuffer()
					.append("Unsuppported LiteralType (").append(literalType)
					.append(")").toString());
		}

	}

	protected Boolean fromStringToBoolean(String literalText) {

		// Any text other than "true", ignoring case, including null, becomes false without an
		// error.
		return new Boolean(literalText);

	}

	protected BigDecimal fromStringToBigDecimal(String literalText) {

		// Numeric parsers throw NumberFormatException on malformed text, and the Integer, Long,
		// Float and Double ones also on null.
		return new BigDecimal(literalText);

	}

	protected Double fromStringToDouble(String literalText) {

		return new Double(literalText);

	}

	protected Float fromStringToFloat(String literalText) {

		return new Float(literalText);

	}

	protected Integer fromStringToInteger(String literalText) {

		return new Integer(literalText);

	}

	protected Long fromStringToLong(String literalText) {

		return new Long(literalText);

	}

	protected Date fromStringToDate(String literalText) throws Exception {

		// Expects text such as "2000-01-31 13:05:00" in the default time zone; text that does not
		// match throws ParseException.
		synchronized (DEFAULT_DATE_FORMAT) {
			return DEFAULT_DATE_FORMAT.parse(literalText);
		}

	}

	protected String fromBooleanToString(Boolean literal) {

		return literal.toString();

	}

	protected String fromBigDecimalToString(BigDecimal literal) {

		return literal.toString();

	}

	protected String fromDoubleToString(Double literal) {

		return literal.toString();

	}

	protected String fromFloatToString(Float literal) {

		return literal.toString();

	}

	protected String fromIntegerToString(Integer literal) {

		return literal.toString();

	}

	protected String fromLongToString(Long literal) {

		return literal.toString();

	}

	protected String fromDateToString(Date literal) throws Exception {

		synchronized (DEFAULT_DATE_FORMAT) {
			return DEFAULT_DATE_FORMAT.format(literal);
		}

	}

}
