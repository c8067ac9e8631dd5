package esac.archive.absi.interfaces.common.entitymodel;

/**
 * This class represents the LiteralType of the Attribute in an Entity.
 * 
 */
public class LiteralType extends NonLiteralType {
    private static final long serialVersionUID = 2677467882610952971L;

    /**
     * Constructor with input parameters.
     * 
     * @param inputType
     *            String with the LiteralType of the Attribute.
     * 
     */
    public LiteralType (String inputType) {
        // Equality and hashing come from the type name in ValueExpression, so a new instance with
        // a name below compares equal to the constant.
        super(inputType);
    }

    /**
     * Types of Literals for the model.
     */
    public static final LiteralType BOOLEAN = new LiteralType("Boolean");
    /**
     * Types of Literals for the model.
     */
    public static final LiteralType BIGDECIMAL = new LiteralType("BigDecimal");
    /**
     * Types of Literals for the model.
     */
    public static final LiteralType DATE = new LiteralType("Date");
    /**
     * Types of Literals for the model.
     */
    public static final LiteralType DOUBLE = new LiteralType("Double");
    /**
     * Types of Literals for the model.
     */
    public static final LiteralType FLOAT = new LiteralType("Float");
    /**
     * Types of Literals for the model.
     */
    public static final LiteralType INTEGER = new LiteralType("Integer");
    /**
     * Types of Literals for the model.
     */
    public static final LiteralType LONG = new LiteralType("Long");
    /**
     * Types of Literals for the model.
     */
    public static final LiteralType STRING = new LiteralType("String");
    
    /**
     * Types of Literals for the model.
     */
    public static final LiteralType BLOB = new LiteralType("Blob");
    
}
