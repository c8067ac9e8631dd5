package esac.archive.absi.modules.common.querybean;

import java.io.Serializable;

/**
 * Possible types for supported comparisons in class {@link Comparison}. The
 * constant fields stand for the following comparison operators:
 * 
 * EQ: ("=" operator),
 * 
 * GT: (">" operator),
 * 
 * GE: (">=" operator),
 * 
 * LE: ("<=" operator),
 * 
 * LT: ("<" operator),
 * 
 * NE: ("<>" operator)
 * 
 */
public class ComparisonType implements Serializable{

	private static final long serialVersionUID = -5392140490580376780L;
	
    private String comparisonLiteral;

	/* Creating default type instances*/
    public static final ComparisonType EQ = new ComparisonType("=");
    public static final ComparisonType GT = new ComparisonType(">");
    public static final ComparisonType GE = new ComparisonType(">=");
    public static final ComparisonType LE = new ComparisonType("<=");
    public static final ComparisonType LT = new ComparisonType("<");
    public static final ComparisonType NE = new ComparisonType("<>");


    /**
     * Instantiate a new comparison type
     * 
     * @param comparisonLiteral
     *            literal representation of the relation between 2 items, such
     *            as {=, >, >=, <=, <, <>}
     */
    public ComparisonType(String comparisonLiteral) {
        // The literal is stored as given, and equals compares literals, so a null literal makes
        // equals throw.
        setComparisonLiteral(comparisonLiteral);
    }

    public String getComparisonLiteral() {
        return comparisonLiteral;
    }

    private void setComparisonLiteral(String comparisonLiteral) {
        this.comparisonLiteral = comparisonLiteral;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return getComparisonLiteral();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object comparisonItem) {
        /*
         * if the other object is not a ComparisonType, return false
         */
        if (!(comparisonItem instanceof ComparisonType)) {
            // Equality is by literal string only, so a new ComparisonType(">") equals GT.
            return false;
        }

        /*
         * conversion of the input object to a comparison type
         */
        ComparisonType comparisonToCompareTo = (ComparisonType) comparisonItem;

        /*
         * check comparison literals for equality
         */
        return getComparisonLiteral().equals(comparisonToCompareTo.getComparisonLiteral());
    }

    public int hashCode() {
        return getComparisonLiteral() == null ? 0 : getComparisonLiteral().hashCode();
    }
}
