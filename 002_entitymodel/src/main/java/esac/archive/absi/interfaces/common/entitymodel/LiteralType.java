package esac.archive.absi.interfaces.common.entitymodel;

/**
 * This enumeration represents the LiteralType of the Attribute in an Entity.
 * 
 */
public enum LiteralType implements ValueExpression {

    /**
     * Types of Literals for the model.
     */
    BOOLEAN("Boolean"),
    /**
     * Types of Literals for the model.
     */
    BIGDECIMAL("BigDecimal"),
    /**
     * Types of Literals for the model.
     */
    DATE("Date"),
    /**
     * Types of Literals for the model.
     */
    DOUBLE("Double"),
    /**
     * Types of Literals for the model.
     */
    FLOAT("Float"),
    /**
     * Types of Literals for the model.
     */
    INTEGER("Integer"),
    /**
     * Types of Literals for the model.
     */
    LONG("Long"),
    /**
     * Types of Literals for the model.
     */
    STRING("String"),
    
    /**
     * Types of Literals for the model.
     */
    BLOB("Blob");

    /**
     * String with the LiteralType of the Attribute.
     */
    private final String type;

    /**
     * Constructor with input parameters.
     * 
     * @param inputType
     *            String with the LiteralType of the Attribute.
     * 
     */
    LiteralType (String inputType) {
        this.type = inputType;
    }

    public final String getType () {
        return type;
    }

    /**
     * This method returns a textual representation.
     * 
     * @return String with a textual representation.
     */
    public final String toString () {
        return getType();
    }
}
