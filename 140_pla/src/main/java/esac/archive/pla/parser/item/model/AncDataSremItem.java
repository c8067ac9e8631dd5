/*
 * Holds what a file-name matcher captured for a Srem ancillary data file. The PlaItem constructor
 * calls populate, which stores the first captured group as the date. It also sets the inherited
 * type to the upper-cased extension. Any groups after index 0 are ignored.
 */
package esac.archive.pla.parser.item.model;

import java.util.List;

/**
 * Model item that carries the information of a Srem Ancillary
 * Data file.
 * 
 *
 */
public class AncDataSremItem extends OperationalFileItem {

    private static final long serialVersionUID = 2049862773425237924L;

    /**
     * Ancillary data: date
     */
    private String date;

    /**
     * Constructor 
     * 
     * @param fileName
     */
    public AncDataSremItem(String fileName, List<String> groups) {
        // The superclass constructor runs the populate override below before this body runs. A bad
        // groups list therefore throws out of this constructor. The date field must keep no
        // initializer, or that initializer would run afterwards and wipe the value populate set.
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
        
        // Null or empty groups are refused before any field is written, so a partly filled item is
        // never built.
        if (groups == null || groups.size() < 1) {
            throw new IllegalArgumentException("Invalid name for Srem Ancillary Data, " +
                    "expected 1 captured groups from parser");
        }

        setDate(groups.get(0));
        // The extension is the text after the last dot, so "x.dat" gives "DAT". A name without a
        // dot gives the whole name, and a null file name would make toUpperCase throw.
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
