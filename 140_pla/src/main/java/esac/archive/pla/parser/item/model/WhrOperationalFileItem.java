/*
 * Model for whrh or whrl operational files. populate stores the week number and version from the
 * first two captured groups, then sets the type from the upper-cased extension. It replaces the
 * parent populate, so odNumber stays null.
 */
package esac.archive.pla.parser.item.model;

import java.util.List;

/**
 * Model item that carries the information of a 
 * whrh or whrl Operational File.
 * 
 *
 */
public class WhrOperationalFileItem extends OperationalFileItem {

    private static final long serialVersionUID = -2807982292887795608L;

    /**
     * Operational file: week number
     */
    private String weekNumber;

    /**
     * Constructor 
     * 
     * @param fileName
     */
    public WhrOperationalFileItem(String fileName, List<String> groups) {
        // populate runs inside the superclass constructor. The weekNumber field must therefore
        // carry no initializer, or the parsed value would be lost.
        super(fileName, groups);
    }

    public String getWeekNumber() {
        return weekNumber;
    }

    public void setWeekNumber(String weekNumber) {
        this.weekNumber = weekNumber;
    }

    /*
     * (non-Javadoc)
     * @see esac.archive.pla.parser.item.model.OperationalFileItem#populate(java.util.List)
     */
    public void populate(List<String> groups) {
        
        // Requires two groups, at indexes 0 and 1. A null list is refused too.
        if (groups == null || groups.size() < 2) {
            throw new IllegalArgumentException("Invalid name for whrh/whrl Operational File, " +
                    "expected 2 captured groups from parser");
        }
                        
        // The order is week number first, then version.
        setWeekNumber(groups.get(0));
        setVersionNumber(groups.get(1));
        // "w.dat" gives "DAT", and a name without a dot uses the whole name upper-cased.
        setType(this.getFileNameExtension().toUpperCase());
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("-- LevOperationalFileItem--");
        buffer.append("\ngetWeekNumber(): ").append(this.getWeekNumber());
        buffer.append("\ngetVersionNumber(): ").append(this.getVersionNumber());
        buffer.append("\ngetType(): ").append(this.getType());
        buffer.append("\ngetExtension(): ").append(this.getFileNameExtension());
        return buffer.toString();
    }
}
