/*
 * Holds one pairing of a UML attribute name with a database column name, as a plain mutable bean
 * whose two fields can be replaced through setters after construction.
 */
package esac.archive.ssa.dl.querybuilder.aux;

public class XmlColumnMapping {

    private String umlAttributeName;

    private String dbColumnName;

    /**
     * The first argument becomes the UML attribute name and the second the database column name,
     * with no checks, so either may be null.
     */
    public XmlColumnMapping(String columnName, String dbColumnName) {
        super();
        this.umlAttributeName = columnName;
        this.dbColumnName = dbColumnName;
    }

    public String getUmlAttributeName() {
        return this.umlAttributeName;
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

    @Override
    public String toString() {
        // Nulls print as the text "null" inside the brackets.
        StringBuilder outputString = new StringBuilder();
        outputString.append("XmlColumnMapping: ");
        outputString.append("umlAttributeName [" + umlAttributeName + "]");
        outputString.append(" <=> ");
        outputString.append("dbColumnName[" + dbColumnName + "]");
        return outputString.toString();
    }
}
