/*
 * Model for Ppl operational files. Its populate maps four captured groups to start date, end date,
 * version number and Ppl type, then takes the type from the extension. It fully replaces the
 * parent populate, so the inherited odNumber is never set.
 */
package esac.archive.pla.parser.item.model;

import java.util.List;

/**
 * Model item that carries the information of a 
 * Ppl Operational File.
 * 
 *
 */
public class PplOperationalFileItem extends OperationalFileItem {

    private static final long serialVersionUID = 7420247588555457837L;

    /**
     * Operational file: start date
     */
    private String startDate;

    /**
     * Operational file: end date
     */
    private String endDate;

    /**
     * Operational file: ppl type
     */
    private String pplType;

    /**
     * Constructor 
     * 
     * @param fileName
     */
    public PplOperationalFileItem(String fileName, List<String> groups) {
        // The superclass chain calls the populate below from within construction. The three fields
        // here must therefore keep no initializers.
        super(fileName, groups);
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPplType() {
        return pplType;
    }

    public void setPplType(String pplType) {
        this.pplType = pplType;
    }

    /*
     * (non-Javadoc)
     * @see esac.archive.pla.parser.item.model.OperationalFileItem#populate(java.util.List)
     */
    public void populate(List<String> groups) {
        
        // Four groups are read, at indexes 0 to 3, and any extra ones are ignored.
        if (groups == null || groups.size() < 4) {
            throw new IllegalArgumentException("Invalid name for Ppl Operational File, " +
                    "expected 4 captured groups from parser");
        }


        // The matcher must capture in the order start date, end date, version, Ppl type. Swapping
        // the groups would silently mislabel fields, because all are plain strings.
        setStartDate(groups.get(0));
        setEndDate(groups.get(1));
        setVersionNumber(groups.get(2));
        setPplType(groups.get(3));
        // pplType comes from the name's captured text, while type comes only from the extension,
        // so the two are independent.
        setType(this.getFileNameExtension().toUpperCase());

    }

    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("-- PplOperationalFileItem--");
        buffer.append("\ngetStartDate(): ").append(this.getStartDate());
        buffer.append("\ngetEndDate(): ").append(this.getEndDate());
        buffer.append("\ngetVersionNumber(): ").append(this.getVersionNumber());
        buffer.append("\ngetPplType(): ").append(this.getPplType());
        buffer.append("\ngetType(): ").append(this.getType());
        buffer.append("\ngetExtension(): ").append(this.getFileNameExtension());
        return buffer.toString();
    }
}
