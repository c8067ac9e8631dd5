/*
 * A plain value holder for a release: id, release date and instrument, built empty or with all
 * three values.
 */
package esac.archive.pla.plimport.util.parser;

/**
 * Planck Release Details.
 */
public class Release {

    private String releaseID;
    /**
     * The date is stored as a string exactly as given, never parsed or checked for format.
     */
    private String releaseDate;
    private String instrument;

    /**
     * Constructor.
     */
    public Release() {}

    /**
     * Constructor with parameters.
     */
    public Release(String releaseID, String releaseDate, String instrument) {
        this.releaseID = releaseID;
        this.releaseDate = releaseDate;
        this.instrument = instrument;
    }

    public String getReleaseID() {
        return releaseID;
    }

    public void setReleaseID(String releaseID) {
        this.releaseID = releaseID;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getInstrument() {
        return instrument;
    }

    public void setInstrument(String instrument) {
        this.instrument = instrument;
    }

    /**
     * new Release("R1","D","HFI") prints "Release Details - Id:R1, Date:D, Instrument:HFI."; unset
     * fields print as null.
     */
    @Override
    public String toString(){
        StringBuffer sb = new StringBuffer();
        sb.append("Release Details - ");
        sb.append("Id:"+this.getReleaseID());
        sb.append(", ");
        sb.append("Date:"+this.getReleaseDate());
        sb.append(", ");
        sb.append("Instrument:"+this.getInstrument());
        sb.append(".");
        return sb.toString();
    }
}
