package esac.archive.pla.parser.item.model;

import java.util.List;

/**
 * Model item that carries the information of a Frequency Map.
 * 
 *
 */
public class FrequencyMapItem extends PlaItem {

    private static final long serialVersionUID = -6835133000271019673L;

    /**
     * Frequency Map: Instrument to which it is associated
     */
    private String instrument;

    /**
     * Frequency Map: Frequency of the map
     */
    private Integer frequency;

    /**
     * Frequency Map: Bolometer (optional)
     */
    private Integer bolometer;
    
    /**
     * Frequency Map: Nside for the map
     */
    private Integer nside;

    /**
     * Frequency Map: date
     */
    private String date;
    
    /**
     * Frequency Map: map category
     */
    private String category;

    /**
     * Frequency Map: period
     */
    private String periodModifier;

    /**
     * Constructor 
     * 
     * @param fileName
     */
    public FrequencyMapItem(String fileName, List<String> groups) {
        super(fileName, groups);
    }

    public String getInstrument() {
        return instrument;
    }

    public void setInstrument(String instrument) {
        this.instrument = instrument;
    }

    public Integer getFrequency() {
        return frequency;
    }

    public void setFrequency(Integer frequency) {
        this.frequency = frequency;
    }

    public Integer getBolometer() {
        return bolometer;
    }

    public void setBolometer(Integer bolometer) {
        this.bolometer = bolometer;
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
        
        // Seven groups are enough to pass, although the message says eight; indexes 0 to 6 are
        // read.
        if (groups == null || groups.size() < 7) {
            throw new IllegalArgumentException("Invalid name for Frequency Map, " +
                    "expected 8 captured groups from parser");
        }

        setInstrument(groups.get(0));
        // Integer.valueOf reads the value as decimal, so a leading zero is ignored and "030"
        // gives 30; the same holds for Nside below.
        setFrequency(Integer.valueOf(groups.get(1)));
        // The bolometer group is optional: a null leaves the bolometer field null, while an empty
        // string still reaches decode and throws.
        if (groups.get(2) != null) {
            setBolometer(Integer.decode(groups.get(2)));
        }
        setNside(Integer.valueOf(groups.get(3)));
        setDate(groups.get(4));
        setCategory(groups.get(5));
        setPeriodModifier(groups.get(6));
    }

    /**
     * A null bolometer prints as the text "null".
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("-- FrequencyMapItem--");
        buffer.append("\ngetInstrument(): ").append(this.getInstrument());
        buffer.append("\ngetFrequency(): ").append(this.getFrequency());
        buffer.append("\ngetBolometer(): ").append(this.getBolometer());
        buffer.append("\ngetNside(): ").append(this.getNside());
        buffer.append("\ngetDate(): ").append(this.getDate());
        buffer.append("\ngetCategory(): ").append(this.getCategory());
        buffer.append("\ngetPeriodModifier(): ").append(this.getPeriodModifier());
        buffer.append("\ngetExtension(): ").append(this.getFileNameExtension());
        return buffer.toString();
    }

}
