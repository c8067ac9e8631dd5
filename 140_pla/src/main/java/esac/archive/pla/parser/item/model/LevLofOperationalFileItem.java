/*
 * Reads the date and version number captured from a Lev or Lof operational file name, plus the
 * type taken from its extension. Its populate replaces the parent one outright without calling
 * super, so the inherited odNumber is never set and stays null.
 */
package esac.archive.pla.parser.item.model;

import java.util.List;

/**
 * Model item that carries the information of a 
 * Lev or Lof Operational File.
 * 
 *
 */
public class LevLofOperationalFileItem extends OperationalFileItem {

    private static final long serialVersionUID = 5695694773181627377L;

    /**
     * Operational file: date
     */
    private String date;

    /**
     * Constructor 
     * 
     * @param fileName
     */
    public LevLofOperationalFileItem(String fileName, List<String> groups) {
        // The parent chain calls this class's populate during construction, before any field
        // initializers here would run.
        super(fileName, groups);
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /*
     * (non-Javadoc)
     * @see esac.archive.pla.parser.item.model.OperationalFileItem#populate(java.util.List)
     */
    public void populate(List<String> groups) {
        
        // Two groups are read, at indexes 0 and 1. Fewer, or a null list, stops construction with
        // IllegalArgumentException.
        if (groups == null || groups.size() < 2) {
            throw new IllegalArgumentException("Invalid name for Lev Operational File, " +
                    "expected 3 captured groups from parser");
        }
        
        // The group order must be date first, then version.
        setDate(groups.get(0));
        setVersionNumber(groups.get(1));
        setType(this.getFileNameExtension().toUpperCase());
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("-- LevOperationalFileItem--");
        buffer.append("\ngetDate(): ").append(this.getDate());
        buffer.append("\ngetVersionNumber(): ").append(this.getVersionNumber());
        buffer.append("\ngetType(): ").append(this.getType());
        buffer.append("\ngetExtension(): ").append(this.getFileNameExtension());
        return buffer.toString();
    }
}
