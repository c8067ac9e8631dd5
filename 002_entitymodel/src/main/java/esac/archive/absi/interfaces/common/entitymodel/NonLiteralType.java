package esac.archive.absi.interfaces.common.entitymodel;

/**
 * This class represents the NonLiteralType of the Attribute in an Entity.
 * 
 */
public class NonLiteralType extends ValueExpression {
    private static final long serialVersionUID = 8039072642697970097L;

    /**
     * Constructor with input parameters.
     * 
     * @param inputType
     *            String with the NonLiteralType of the Attribute.
     * 
     */
    public NonLiteralType (String inputType) {
        // These types share the name-based equality of ValueExpression with the literal types, so
        // their names must not clash with a literal type name.
        super(inputType);
    }

    /**
     * Types of NonLiteral for the model.
     */
    public static final NonLiteralType ATTRIBUTE = new NonLiteralType("Attribute");
    /**
     * Types of NonLiteral for the model.
     */
    public static final NonLiteralType ENTITY = new NonLiteralType("Entity");
}
