package esac.archive.absi.interfaces.common.entitymodel;

import java.io.Serializable;

public class ValueExpression implements Serializable {
    private static final long serialVersionUID = -1305891308734400308L;

    /**
     * type of ValueExpression.
     */
    private String type;

    /**
     * Package-private, so only types in this package can create value expressions directly.
     */
    ValueExpression (String inputType) {
        setType(inputType);
    }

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
        // Equality is by type name only, across all subclasses; a null type throws
        // NullPointerException here and in hashCode.
        return getType().equals(((ValueExpression) valueExpression).getType());
    }

    
    /**
     * Hashes the type name, matching equals.
     */
    public int hashCode() {
		return getType().hashCode();
	}
    
}
