package esac.archive.exsa.dl.querybuilder.aux;

import java.util.HashMap;
import java.util.Iterator;

/**
 * This object allows to establish the relationship between:
 * 
 *         an UML class name to a corresponding DB Table
 * 
 *         and the column name of taht table, against the UML attribute mapped
 *         to that column
 * 
 */
public class XmlTableMapping {

    /**
     * Holds one UML class name mapped to a table, a persistent class name and the per-attribute
     * column mappings.
     */
    String umlClassName;
    String dbTableName;
    String persistentClassName;

    /**
     * Values are printed by toString and are expected to be XmlColumnMapping objects; keys are
     * cast to String there.
     */
    HashMap columnMappings;

    public String toString() {
        StringBuilder outputString = new StringBuilder();

        /* print out the classname */
        outputString.append("\nXmlTableMapping: ");
        outputString.append(new StringBuffer()
                .append("umlClassName [")
                .append(umlClassName)
                .append("]").toString());
        outputString.append(" <=> ");
        outputString.append(new StringBuffer().append("dbTableName[")
        .append(dbTableName).append("]").toString());
        outputString.append(" <=> ");
        outputString.append(new StringBuffer()
                .append("persistentClassName[")
                .append(persistentClassName).append("]").toString());
        outputString.append("\n");

        /* print out the attributes mapped to the columns */
        if (columnMappings != null && columnMappings.size() > 0) {
            // HashMap iteration order is unspecified, so the order of the column lines can vary
            // between runs.
            Iterator it = columnMappings.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                // Each value is printed through its own toString, one mapping per line.
                outputString.append(columnMappings.get(key));
                outputString.append("\n");
            }
        }
        return outputString.toString();
    }

    public String getDbTableName() {
        return dbTableName;
    }

    /**
     * The parameter is stored as the DB table name.
     */
    public void setDbTableName(String cdTableName) {
        this.dbTableName = cdTableName;
    }

    public String getUmlClassName() {
        return umlClassName;
    }

    public void setUmlClassName(String umlClassName) {
        this.umlClassName = umlClassName;
    }

    /**
     * Constructor
     * 
     * @param umlClassName
     * @param cdTableName
     * @param persistentClassName
     * @param columnMappings
     */
    public XmlTableMapping(String umlClassName, String cdTableName,
            String persistentClassName, HashMap columnMappings) {
        // The given map is stored by reference, not copied, so later changes by the caller show up
        // here.
        this.umlClassName = umlClassName;
        this.dbTableName = cdTableName;
        this.persistentClassName = persistentClassName;
        this.columnMappings = columnMappings;
    }

    /**
     * Gets the column mappings.
     * 
     * @return the column mappings
     */
    public HashMap getColumnMappings() {
        // Returns the stored map itself; changes made through it alter this mapping.
        return columnMappings;
    }

    /**
     * Sets value of the column mappings.
     * 
     * @param columnMappings
     *            column mappings
     */
    public void setColumnMappings(HashMap columnMappings) {
        this.columnMappings = columnMappings;
    }


    public String getPersistentClassName() {
        return persistentClassName;
    }


    public void setPersistentClassName(String javaClassName) {
        this.persistentClassName = javaClassName;
    }

}
