/*
 * Bean for an instrument name and mode pair that Exposure references; it has no logic.
 */
package esac.archive.exsa.persistence.model;

/**
 * Row of table instrument: an instrument and its mode.
 */
public class Instrument implements java.io.Serializable {

    private Integer instrumentOid;
    /**
     * Name and mode are separate String fields, so each Instrument carries exactly one combination
     * of the two.
     */
    private String instrumentName;
    private String instrumentMode;

    public Instrument() {
    }

    public Integer getInstrumentOid() {
        return this.instrumentOid;
    }

    public void setInstrumentOid(Integer instrumentOid) {
        this.instrumentOid = instrumentOid;
    }

    public String getInstrumentName() {
        return this.instrumentName;
    }

    public void setInstrumentName(String instrumentName) {
        this.instrumentName = instrumentName;
    }

    public String getInstrumentMode() {
        return this.instrumentMode;
    }

    public void setInstrumentMode(String instrumentMode) {
        this.instrumentMode = instrumentMode;
    }

}
