/*
 * Base model for operational files. It holds the OD number, version number and type shared by its
 * subclasses. Each subclass replaces populate with its own group layout and reuses
 * setVersionNumber and setType. The populate here applies only when this class is built directly:
 * it reads the OD number and version from the first two groups. It then upper-cases the extension
 * as the type.
 */
package esac.archive.pla.parser.item.model;

import java.util.List;

/**
 * Model item that carries the information of an
 * Operational File.
 * 
 *
 */
public class OperationalFileItem extends PlaItem {

    private static final long serialVersionUID = 5695694773181627377L;

    /**
     * Operational file: od number
     */
    private String odNumber;

    /**
     * Operational file: version number
     */
    private String versionNumber;

    /**
     * Operational file: type of file
     */
    private String type;

    /**
     * Constructor 
     * 
     * @param fileName
     */
    public OperationalFileItem(String fileName, List<String> groups) {
        // Passing construction up to PlaItem makes populate run immediately. Subclasses get their
        // own override called, not this one.
        super(fileName, groups);
    }

    public String getOdNumber() {
        return odNumber;
    }

    public void setOdNumber(String odNumber) {
        this.odNumber = odNumber;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /*
     * (non-Javadoc)
     * @see esac.archive.pla.parser.item.model.PlaItem#populate(java.util.List)
     */
    public void populate(List<String> groups) {
        
        // Two groups are needed, at indexes 0 and 1. A null or shorter list throws before any
        // field is written.
        if (groups == null || groups.size() < 2) {
            throw new IllegalArgumentException("Invalid name for Operational File, " +
                    "expected 2 captured groups from parser");
        }
        
        setOdNumber(groups.get(0));
        setVersionNumber(groups.get(1));
        // "ops.xml" gives type "XML". The file name must not be null here, since the extension
        // would be null and toUpperCase would throw.
        setType(this.getFileNameExtension().toUpperCase());
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("-- OperationalFileItem--");
        buffer.append("\ngetOdNumber(): ").append(this.getOdNumber());
        buffer.append("\ngetVersionNumber(): ").append(this.getVersionNumber());
        buffer.append("\ngetType(): ").append(this.getType());
        buffer.append("\ngetExtension(): ").append(this.getFileNameExtension());
        return buffer.toString();
    }
}
