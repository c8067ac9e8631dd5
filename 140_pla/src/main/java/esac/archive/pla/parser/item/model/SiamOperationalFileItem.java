/*
 * Model for Siam operational files. It adds no fields: populate keeps only the version from the
 * first captured group and the upper-cased extension as type. odNumber is left null.
 */
package esac.archive.pla.parser.item.model;

import java.util.List;

/**
 * Model item that carries the information of a Siam
 * Operational File.
 * 
 *
 */
public class SiamOperationalFileItem extends OperationalFileItem {

    private static final long serialVersionUID = -8969803291951679427L;

    /**
     * Constructor 
     * 
     * @param fileName
     */
    public SiamOperationalFileItem(String fileName, List<String> groups) {
        // The superclass constructor triggers the populate override below, so its exceptions
        // surface here.
        super(fileName, groups);
    }

    /*
     * (non-Javadoc)
     * @see esac.archive.pla.parser.item.model.OperationalFileItem#populate(java.util.List)
     */
    public void populate(List<String> groups) {
        
        // Only index 0 is read, so a single group suffices.
        if (groups == null || groups.size() < 1) {
            throw new IllegalArgumentException("Invalid name for Siam Operational File, " +
                    "expected 4 captured groups from parser");
        }

        // Version is kept as the captured string, with no numeric parsing.
        setVersionNumber(groups.get(0));
        setType(this.getFileNameExtension().toUpperCase());
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("-- SiamOperationalFileItem--");
        buffer.append("\ngetVersionNumber(): ").append(this.getVersionNumber());
        buffer.append("\ngetType(): ").append(this.getType());
        buffer.append("\ngetExtension(): ").append(this.getFileNameExtension());
        return buffer.toString();
    }

}
