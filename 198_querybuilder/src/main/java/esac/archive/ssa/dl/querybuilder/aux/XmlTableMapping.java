/*
 * Describes how one UML class maps to a database table and a persistent class, together with a map
 * holding its column mappings. The bean has no behaviour beyond accessors and a multi-line
 * toString that prints the table line followed by one line per map entry.
 */
package esac.archive.ssa.dl.querybuilder.aux;

import java.util.HashMap;
import java.util.Iterator;

public class XmlTableMapping {

    String umlClassName;

    String dbTableName;

    String persistentClassName;

    /**
     * Raw map; toString casts every key to String, so any non-String key makes toString throw
     * ClassCastException.
     */
    HashMap columnMappings;

    @Override
    public String toString() {
        StringBuilder outputString = new StringBuilder();
        outputString.append("\nXmlTableMapping: ");
        outputString.append("umlClassName [" + umlClassName + "]");
        outputString.append(" <=> ");
        outputString.append("dbTableName[" + dbTableName + "]");
        outputString.append(" <=> ");
        outputString.append("persistentClassName[" + persistentClassName + "]");
        outputString.append("\n");
        // A null or empty map prints only the header line, ending in a newline.
        if (columnMappings != null && columnMappings.size() > 0) {
            Iterator it = columnMappings.keySet().iterator();
            String key;
            while (it.hasNext()) {
                key = (String) it.next();
                // Entries print in the HashMap's iteration order, which is unspecified, each using
                // its value's own toString.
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
     * The argument named cdTableName is what fills dbTableName, both here and in the constructor.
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

    public XmlTableMapping(String umlClassName, String cdTableName,
            String persistentClassName, HashMap columnMappings) {
        super();
        this.umlClassName = umlClassName;
        this.dbTableName = cdTableName;
        this.persistentClassName = persistentClassName;
        // The map reference is stored as given, so later changes the caller makes to that map show
        // up in this mapping.
        this.columnMappings = columnMappings;
    }

    public HashMap getColumnMappings() {
        return columnMappings;
    }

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
