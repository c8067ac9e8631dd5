/*
 * Pairs one attribute name with the database column it maps to, as two mutable strings with a
 * readable toString for logging.
 */
package esac.archive.exsa.dl.querybuilder.aux;

/**
 * This object allows to establish the relationship between:
 * 
 *         a UML attribute name and a DB column name
 *  
 */
public class XmlColumnMapping {

    private String umlAttributeName;
    private String dbColumnName;

    /**
     * The first argument becomes the attribute name and the second the column name; neither is
     * checked, so nulls are kept as given.
     */
    public XmlColumnMapping(String columnName, String dbColumnName) {
        this.umlAttributeName = columnName;
        this.dbColumnName = dbColumnName;
    }

    public String getUmlAttributeName() {
        return umlAttributeName;
    }

    public void setUmlAttributeName(String columnName) {
        this.umlAttributeName = columnName;
    }

    public String getDbColumnName() {
        return dbColumnName;
    }

    public void setDbColumnName(String dbColumnName) {
        this.dbColumnName = dbColumnName;
    }

    /**
     * For ("ra", "RA_COL") this yields "XmlColumnMapping: umlAttributeName [ra] <=>
     * dbColumnName[RA_COL]"; a null field prints as null.
     */
    public String toString() {
        StringBuilder outputString = new StringBuilder();
        outputString.append("XmlColumnMapping: ");
        outputString.append(new StringBuffer().append("umlAttributeName [")
                .append(umlAttributeName).append("]").toString());
        outputString.append(" <=> ");
        outputString.append(new StringBuffer().append("dbColumnName[")
                .append(dbColumnName).append("]").toString());
        return outputString.toString();
    }

}
