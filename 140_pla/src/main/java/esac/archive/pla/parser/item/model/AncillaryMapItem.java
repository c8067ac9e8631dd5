/*
 * Turns the groups captured from an ancillary map file name into instrument, Nside, date, category
 * and period fields. The PlaItem constructor fills them by calling populate during construction.
 * Groups are read by position, so the order of capture groups in the matcher must stay instrument,
 * Nside, date, category, period. Only Nside is converted from text; the rest are stored as
 * captured.
 */
package esac.archive.pla.parser.item.model;

import java.util.List;

/**
 * Model item that carries the information of an Ancillary Map.
 * 
 *
 */
public class AncillaryMapItem extends PlaItem {

    private static final long serialVersionUID = 6597230561828830337L;

    /**
     * Ancillary Map: Instrument to which it is associated
     */
    private String instrument;

    /**
     * Ancillary Map: Nside for the map
     */
    private Integer nside;

    /**
     * Ancillary Map: date
     */
    private String date;
    
    /**
     * Ancillary Map: map category
     */
    private String category;

    /**
     * Ancillary Map: period
     */
    private String periodModifier;

    /**
     * Constructor 
     * 
     * @param fileName
     */
    public AncillaryMapItem(String fileName, List<String> groups) {
        // The superclass constructor calls populate before returning. The fields below must
        // therefore carry no initializers, or those would reset the parsed values once this
        // constructor continues.
        super(fileName, groups);
    }

    public String getInstrument() {
        return instrument;
    }

    public void setInstrument(String instrument) {
        this.instrument = instrument;
    }

    public Integer getNside() {
        return nside;
    }

    public void setNside(Integer nside) {
        this.nside = nside;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPeriodModifier() {
        return periodModifier;
    }

    public void setPeriodModifier(String periodModifier) {
        this.periodModifier = periodModifier;
    }

    /*
     * (non-Javadoc)
     * @see esac.archive.pla.parser.item.model.PlaItem#populate(java.util.List)
     */
    public void populate(List<String> groups) {
        
        // At least five groups are needed because indexes 0 to 4 are read. Any extra groups are
        // ignored.
        if (groups == null || groups.size() < 5) {
            throw new IllegalArgumentException("Invalid name for Ancillary Map, " +
                    "expected 6 captured groups from parser");
        }

        setInstrument(groups.get(0));
        // Integer.valueOf parses the group as decimal, so "2048" gives 2048 and "0256" gives 256.
        // Non-digit text or a null group throws NumberFormatException, which escapes the
        // constructor.
        setNside(Integer.valueOf(groups.get(1)));
        setDate(groups.get(2));
        setCategory(groups.get(3));
        setPeriodModifier(groups.get(4));
    }

    /**
     * Builds a multi-line dump with one "getter(): value" line per field. Unset fields print as
     * "null".
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("-- AncillaryMapItem--");
        buffer.append("\ngetInstrument(): ").append(this.getInstrument());
        buffer.append("\ngetNside(): ").append(this.getNside());
        buffer.append("\ngetDate(): ").append(this.getDate());
        buffer.append("\ngetCategory(): ").append(this.getCategory());
        buffer.append("\ngetPeriodModifier(): ").append(this.getPeriodModifier());
        buffer.append("\ngetExtension(): ").append(this.getFileNameExtension());
        return buffer.toString();
    }

}
