/*
 * Base for a point given by a longitude and a latitude, both Angles that keep their own units,
 * while subclasses name the coordinate system. Both values are stored as given, with no range
 * check or unit conversion.
 */
package esac.archive.absi.modules.common.querybean.geometry.coordinatesystems;

import java.io.Serializable;

/**
 * <p>Describes a point()/coordinates elements in different CoordinateSysetm.</p>
 * 
 */
public abstract class Coordinates2D implements Serializable {
    
    /** <p>The class version identification.</p> */
    private static final long serialVersionUID = 5322104536659000797L;
    
    private Angle longitude;
    private Angle latitude;

    public Coordinates2D (Angle lon, Angle lat) {
        
        this.longitude = lon;
        this.latitude = lat;
    }
    
    public Angle getLatitude () { return latitude; }

    public Angle getLongitude () { return longitude; }
    
    
    public void setLatitude (Angle lat) { this.latitude = lat; }
    
    public void setLongitude (Angle lon) { this.longitude = lon; }
}
