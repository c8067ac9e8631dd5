package esac.archive.absi.interfaces.common.entitymodel;

/**
 * This class represents the NonLiteralType of the Attribute in an Entity.
 * 
 */
public class NonLiteralType implements ValueExpression {
    private static final long serialVersionUID = 8039072642697970097L;

    /**
     * type of ValueExpression.
     */
    private String type;

    /**
     * Constructor with input parameters.
     * 
     * @param inputType
     *            String with the NonLiteralType of the Attribute.
     * 
     */
    public NonLiteralType (String inputType) {
        setType(inputType);
    }

    /**
     * Types of NonLiteral for the model.
     */
    public static final NonLiteralType ATTRIBUTE = new NonLiteralType("Attribute");
    /**
     * Types of NonLiteral for the model.
     */
    public static final NonLiteralType ENTITY = new NonLiteralType("Entity");

    public final String getType () {
        return type;
    }

    private void setType (String type) {
        this.type = type;
    }

    /**
     * This method returns a textual representation.
     * 
     * @return String with a textual representation.
     */
    public final String toString () {
        return getType();
    }

    /** Overlaps the equals method
     * @param valueExpression ValueExpression to compare
     * @return true if it is the same type. false otherwise.
     *  */
    public final boolean equals (Object valueExpression) {
        if (!(valueExpression instanceof ValueExpression)) {
            return false;
        }
        // Equality is by type name; a null type throws NullPointerException here and in hashCode.
        return getType().equals(((ValueExpression) valueExpression).getType());
    }

    
    /**
     * Hashes the type name, matching equals.
     */
    public int hashCode() {
		return getType().hashCode();
	}
    
}
