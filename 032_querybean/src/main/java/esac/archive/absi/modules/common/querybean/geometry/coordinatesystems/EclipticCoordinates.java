/*
 * A Coordinates2D point in the ecliptic system. Its short-named accessors read and write the
 * inherited longitude and latitude, so setLat and setLatitude change the same value. toString
 * prints both angles.
 */
package esac.archive.absi.modules.common.querybean.geometry.coordinatesystems;

/**
 * <p>Represents a point/coordinates elements described in the Ecliptic coordinate system.</p>
 * 
 */
public class EclipticCoordinates extends Coordinates2D {
    
    /** <p>The class version identification.</p> */
    private static final long serialVersionUID = 8417246866146887465L;
    
    public EclipticCoordinates (Angle lon, Angle lat) {
        
        super (lon, lat);
    }

    public Angle getLat () {
        
        return super.getLatitude  ();
    }

    public Angle getLon () {
        
        return super.getLongitude  ();
    }
    
    public void setLat (Angle lat) {
        
        super.setLatitude (lat);
    }
    
    public void setLon (Angle lon) {
        
        super.setLongitude (lon);
    }
    
    
    /**
     * Returns a string representation of this object. 
     */    
    @Override
    public String toString () {
        
        StringBuffer stringFinal = new StringBuffer ();         
        
        // Latitude is printed before longitude, each through Angle.toString, such as
        // "23.4000[degrees]". A null angle prints as "null".
        stringFinal.append ("\n      Ecliptic Latitude: ");
        stringFinal.append (this.getLat ());
        stringFinal.append ("\n      Ecliptic Longitud: ");
        stringFinal.append (this.getLon ());
        
        return stringFinal.toString ();
   }
}
