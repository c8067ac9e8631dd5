/*
 * A fixed set of named scalar kinds: number, string, date, boolean and empty. The constructor is
 * package-private, so other code in this package can create more instances.
 */
package esac.archive.absi.modules.common.resultbean;

import java.io.Serializable;

public class ScalarType implements Serializable {

    private String type;

    public static final ScalarType NUMBER = new ScalarType("Number");

    public static final ScalarType STRING = new ScalarType("String");

    public static final ScalarType DATE = new ScalarType("Date");

    public static final ScalarType BOOLEAN = new ScalarType("Boolean");

    public static final ScalarType EMPTY = new ScalarType("Empty");

    ScalarType(String type) {
        this.setType(type);
    }

    public String getType() {
        return this.type;
    }

    private void setType(String type) {
        this.type = type;
    }

    public String toString() {
        return this.getType();
    }

    /**
     * Equality goes by the type name, so a separately built ScalarType("Date") equals DATE. A null
     * name here throws NullPointerException.
     */
    public boolean equals(final Object literalItem) {
        if (!(literalItem instanceof ScalarType)) {
            return false;
        }
        return (this.getType().equals(((ScalarType) literalItem).getType()));
    }
}
