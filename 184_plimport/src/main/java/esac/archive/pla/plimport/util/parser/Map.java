/*
 * A plain value holder for one map entry: id, name, path, Stokes value and map type, all kept as
 * strings without checking. It is built empty or with all five values, then read through getters;
 * toString gives a one-line summary for logs.
 */
package esac.archive.pla.plimport.util.parser;

/**
 * Planck Map Details.
 */
public class Map {

    private String mapID;
    private String mapName;
    private String mapPath;
    private String stokes;
    private String mapType;

    /**
     * Constructor.
     */
    public Map() {}

    /**
     * Constructor with parameters.
     */
    public Map(String mapID, String mapName, String mapPath, String stokes, String mapType) {
        this.mapID = mapID;
        this.mapName = mapName;
        this.mapPath = mapPath;
        this.stokes = stokes;
        this.mapType = mapType;
    }

    public String getMapID() {
        return mapID;
    }

    public void setMapID(String mapID) {
        this.mapID = mapID;
    }

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public String getMapPath() {
        return mapPath;
    }

    public void setMapPath(String mapPath) {
        this.mapPath = mapPath;
    }

    public String getStokes() {
        return stokes;
    }

    public void setStokes(String stokes) {
        this.stokes = stokes;
    }

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    /**
     * new Map("7","m","p","I","T") prints "Map Details - Id:7, Name:m, Path:p, Stokes:I, Map
     * Type:T."; unset fields print as null.
     */
    @Override
    public String toString(){
        StringBuffer sb = new StringBuffer();
        sb.append("Map Details - ");
        sb.append("Id:"+this.getMapID());
        sb.append(", ");
        sb.append("Name:"+this.getMapName());
        sb.append(", ");
        sb.append("Path:"+this.getMapPath());
        sb.append(", ");
        sb.append("Stokes:"+this.getStokes());
        sb.append(", ");
        sb.append("Map Type:"+this.getMapType());
        sb.append(".");
        return sb.toString();
    }
}
