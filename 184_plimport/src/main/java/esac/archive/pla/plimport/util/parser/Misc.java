/*
 * A plain value holder for a misc entry: a name and a path, both kept as strings without checking.
 */
package esac.archive.pla.plimport.util.parser;

/**
 * Planck Misc Details.
 */
public class Misc {

    private String miscName;
    private String miscPath;

    /**
     * Constructor.
     */
    public Misc() {}

    /**
     * Constructor with parameters.
     */
    public Misc(String miscName, String miscPath) {
        this.miscName = miscName;
        this.miscPath = miscPath;
    }

    public String getMiscName() {
        return miscName;
    }

    public void setMiscName(String miscName) {
        this.miscName = miscName;
    }

    public String getMiscPath() {
        return miscPath;
    }

    public void setMiscPath(String miscPath) {
        this.miscPath = miscPath;
    }

    /**
     * The name is printed under the "Id:" label: new Misc("a","b") gives "Misc Details - Id:a,
     * Path:b.".
     */
    @Override
    public String toString(){
        StringBuffer sb = new StringBuffer();
        sb.append("Misc Details - ");
        sb.append("Id:"+this.getMiscName());
        sb.append(", ");
        sb.append("Path:"+this.getMiscPath());
        sb.append(".");
        return sb.toString();
    }
}
