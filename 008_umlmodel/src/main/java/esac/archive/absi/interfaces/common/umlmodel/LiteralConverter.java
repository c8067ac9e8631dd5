package esac.archive.absi.interfaces.common.umlmodel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *<p>
 * This Class implements a Converter for conversion between String and a
 * literal type that represents an {@link Attribute} value.
 *</p>
 */
public class LiteralConverter
    implements Serializable {

    /**
     * Only the shared INSTANCE is ever created; deserializing produces a separate copy because no
     * readResolve is defined.
     */
    private static final long serialVersionUID = 0L;

    /**
     * SimpleDateFormat keeps mutable parsing state, and this single instance is shared by every
     * caller through the singleton. Parsing and formatting therefore synchronize on this
     * instance. The pattern uses the JVM default time zone.
     */
    private static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");

    /** The singleton instance. */
    private static LiteralConverter INSTANCE = new LiteralConverter();

    /**
     * LiteralConverter constructor.
     */
    private LiteralConverter() {
        // Private visibility to avoid instantiation.
    }

    /**
     * Get the instance of the <code>LiteralConverter</code>.
     * @return a reference to the <code>LiteralConverter</code> instance.
     */
    public static LiteralConverter getInstance() {
        return INSTANCE;
    }

    /**
     * Convert a String value to its corresponding type Object value
     * depending on the {@link LiteralType}.
     * @param inputLiteralType the LiteralType that defines the Java API Type.
     * @param inputString the String value to convert to the Object typed Value.
     * @return the String value to a typed Object Value depending on the Type.
     * @throws Exception if error
     */
    public Object fromString (final LiteralType inputLiteralType,
                              final String inputString)
        throws Exception {

        // Literal types are compared with LiteralType.equals, so a null inputLiteralType falls
        // through every branch to the final exception.
        if (LiteralType.BOOLEAN.equals (inputLiteralType)) {
            return fromStringToBoolean (inputString);
        } else if (LiteralType.BIGDECIMAL.equals (inputLiteralType)) {
            return fromStringToBigDecimal (inputString);
        } else if (LiteralType.DOUBLE.equals (inputLiteralType)) {
            return fromStringToDouble (inputString);
        } else if (LiteralType.FLOAT.equals (inputLiteralType)) {
            return fromStringToFloat (inputString);
        } else if (LiteralType.INTEGER.equals (inputLiteralType)) {
            return fromStringToInteger (inputString);
        } else if (LiteralType.LONG.equals (inputLiteralType)) {
            return fromStringToLong (inputString);
        } else if (LiteralType.DATE.equals (inputLiteralType)) {
            return fromStringToDate (inputString);
        } else if (LiteralType.STRING.equals (inputLiteralType)) {
            return inputString;
        } else {
            // A null or unknown LiteralType ends here. Each new type must be added to fromString,
            // toString and isValidLiteralObject together, otherwise the three methods disagree.
            throw new Exception ("Unsuppported LiteralType ("
                                 + inputLiteralType + ")");
        }
    }

    /**
     * Convert a typed Object Value to a String value.
     * @param inputLiteralType The LiteralType that defines the Object type.
     *                  This is used to check whether the Object is valid or not.
     * @param inputObject The typed Object Value to convert.
     * @return The given typed Object Value as a String Value.
     * @throws Exception if the Object is not valid for the type, or if error
     */
    public Object toString (final LiteralType inputLiteralType,
                            final Object inputObject)
        throws Exception {

        // Validation runs first so that the casts below cannot fail. A null object is never an
        // instance of any type, so a null input is rejected with "Invalid LiteralType" even when
        // the type itself is supported.
        if (!isValidLiteralObject (inputLiteralType, inputObject)) {
            throw new Exception ("Invalid LiteralType");
        }

        if (LiteralType.BOOLEAN.equals (inputLiteralType)) {
            return fromBooleanToString ((Boolean) inputObject);
        } else if (LiteralType.BIGDECIMAL.equals (inputLiteralType)) {
            return fromBigDecimalToString ((BigDecimal) inputObject);
        } else if (LiteralType.DOUBLE.equals (inputLiteralType)) {
            return fromDoubleToString ((Double) inputObject);
        } else if (LiteralType.FLOAT.equals (inputLiteralType)) {
            return fromFloatToString ((Float) inputObject);
        } else if (LiteralType.INTEGER.equals (inputLiteralType)) {
            return fromIntegerToString ((Integer) inputObject);
        } else if (LiteralType.LONG.equals (inputLiteralType)) {
            return fromLongToString ((Long) inputObject);
        } else if (LiteralType.DATE.equals (inputLiteralType)) {
            return fromDateToString ((Date) inputObject);
        } else if (LiteralType.STRING.equals (inputLiteralType)) {
            // The return type is Object, but every branch yields a String.
            return inputObject;
        } else {
            throw new Exception ("Unsuppported LiteralType ("
                                 + inputLiteralType + ")");
        }
    }

    /**
     * Checks if a Object is valid or not depending on the LiteralType.
     * @param inputLiteralType The LiteralType that defines the Object type.
     * @param inputObject The typed Object Value.
     * @return True if the Object is valid, false otherwise.
     * @throws Exception if error
     */
    public boolean isValidLiteralObject (
            final LiteralType inputLiteralType,
            final Object inputObject)
        throws Exception {

        if (LiteralType.BOOLEAN.equals (inputLiteralType)) {
            return (inputObject instanceof Boolean);
        } else if (LiteralType.BIGDECIMAL.equals (inputLiteralType)) {
            return (inputObject instanceof BigDecimal);
        } else if (LiteralType.DOUBLE.equals (inputLiteralType)) {
            return (inputObject instanceof Double);
        } else if (LiteralType.FLOAT.equals (inputLiteralType)) {
            return (inputObject instanceof Float);
        } else if (LiteralType.INTEGER.equals (inputLiteralType)) {
            return (inputObject instanceof Integer);
        } else if (LiteralType.LONG.equals (inputLiteralType)) {
            return (inputObject instanceof Long);
        } else if (LiteralType.DATE.equals (inputLiteralType)) {
            return (inputObject instanceof Date);
        } else if (LiteralType.STRING.equals (inputLiteralType)) {
            return (inputObject instanceof String);
        } else {
            // This throws rather than returning false, so an unsupported type in toString fails
            // with this message before reaching its own fallback.
            throw new Exception ("Unsuppported LiteralType ("
                                 + inputLiteralType + ")");
        }
    }

    /**
     * Convert a String value to a Boolean value.
     * @param inputString the value to be set.
     * @return the given String value as a Boolean Object.
     */
    protected Boolean fromStringToBoolean (final String inputString) {
        // Boolean parsing never fails: any text other than a case-insensitive "true", null
        // included, becomes false.
        return new Boolean (inputString);
    }

    /**
     * Convert a String value to a BigDecimal value.
     * @param inputString the value to be set.
     * @return the given String value as a BigDecimal Object.
     */
    protected BigDecimal fromStringToBigDecimal (final String inputString) {
        // An empty or malformed string throws NumberFormatException, and a null string fails with
        // an exception as well.
        return new BigDecimal (inputString);
    }

    /**
     * Convert a String value to a Double value.
     * @param inputString the value to be set.
     * @return the given String value as a Double Object.
     */
    protected Double fromStringToDouble (final String inputString) {
        // Double parsing accepts surrounding whitespace and forms such as "NaN" and "1e3". A null
        // string throws NullPointerException.
        return new Double (inputString);
    }

    /**
     * Convert a String value to a Float value.
     * @param inputString the value to be set.
     * @return the given String value as a Float Object.
     */
    protected Float fromStringToFloat (final String inputString) {
        return new Float (inputString);
    }

    /**
     * Convert a String value to a Integer value.
     * @param inputString the value to be set.
     * @return the given String value as an Integer Object.
     */
    protected Integer fromStringToInteger (final String inputString) {
        // Text outside the int range, such as "2147483648", throws NumberFormatException instead
        // of wrapping around.
        return new Integer (inputString);
    }

    /**
     * Convert a String value to a Long value.
     * @param inputString the value to be set.
     * @return the given String value as a Long Object.
     */
    protected Long fromStringToLong (final String inputString) {
        return new Long (inputString);
    }

    /**
     * Convert a String value to a Date value.
     * @param inputString the value to be set.
     * @return the given String value as a Date Object.
     * @throws Exception if error
     */
    protected Date fromStringToDate (final String inputString)
        throws Exception {

        // A string like "2020-01-02 03:04:05" parses in the default time zone. The format is
        // lenient, so out-of-range fields roll over; for example "2020-01-32 00:00:00" becomes
        // February 1.
        synchronized (DEFAULT_DATE_FORMAT) {
            return DEFAULT_DATE_FORMAT.parse (inputString);
        }
    }

    /**
     * Convert a Boolean value to a String value.
     * @param inputLiteral the typed value.
     * @return the given Boolean Value as a String Value.
     */
    protected String fromBooleanToString (final Boolean inputLiteral) {
        return inputLiteral.toString();
    }

    /**
     * Convert a BigDecimal value to a String value.
     * @param inputLiteral the typed value.
     * @return the given BigDecimal Value as a String Value.
     */
    protected String fromBigDecimalToString (final BigDecimal inputLiteral) {
        return inputLiteral.toString();
    }

    /**
     * Convert a Double value to a String value.
     * @param inputLiteral the typed value.
     * @return the given Double Value as a String Value.
     */
    protected String fromDoubleToString (final Double inputLiteral) {
        return inputLiteral.toString();
    }

    /**
     * Convert a Float value to a String value.
     * @param inputLiteral the typed value.
     * @return the given Float Value as a String Value.
     */
    protected String fromFloatToString (final Float inputLiteral) {
        return inputLiteral.toString();
    }

    /**
     * Convert a Integer value to a String value.
     * @param inputLiteral the typed value.
     * @return the given Integer Value as a String Value.
     */
    protected String fromIntegerToString (final Integer inputLiteral) {
        return inputLiteral.toString();
    }

    /**
     * Convert a Long value to a String value.
     * @param inputLiteral the typed value.
     * @return the given Long Value as a String Value.
     */
    protected String fromLongToString (final Long inputLiteral) {
        return inputLiteral.toString();
    }

    /**
     * Convert a Date value to a String value.
     * @param inputLiteral the typed Value.
     * @return the given Date Value as a String Value.
     * @throws Exception if error
     */
    protected String fromDateToString (final Date inputLiteral)
        throws Exception {
        // Milliseconds are dropped, so formatting a date and parsing the result back may not give
        // an equal Date.
        synchronized (DEFAULT_DATE_FORMAT) {
            return DEFAULT_DATE_FORMAT.format (inputLiteral);
        }
    }
}
