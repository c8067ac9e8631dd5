package esac.archive.absi.modules.common.querybean.geometry;

/**
 * Ecliptic Coordinates is an extension of Coordinates2D class used to define a
 * position on the ecliptic defined by the ecliptic longitude and the ecliptic
 * latitude.
 */
public class EclipticCoordinates extends Coordinates2D {

	/**
	 * Constructs an EclipticCoordinates object
	 * 
	 * @param lon
	 *            the ecliptic longitude [0...2PI)
	 * @param lat
	 *            the ecliptic latitude [-PI/2...PI/2]
	 */
	public EclipticCoordinates(Angle lon, Angle lat) {
		// The stated ranges are not checked; any Angle is stored as given.
		super(lon, lat);
	}
	
	/**
	 * @return Returns the ecliptic latitude
	 */
	public Angle getLat() {
		// The latitude alias reads the same field as getLatitude, so either accessor sees changes
		// made through the other.
		return super.getLatitude();
	}

	/**
	 * @return Returns the ecliptic longitude
	 */
	public Angle getLon() {
		return super.getLongitude();
	}

	/**
	 * Sets the ecliptic latitude
	 * 
	 * @param lat
	 *            the ecliptic latitude
	 */
	public void setLat(Angle lat) {
		super.setLatitude(lat);
	}

	/**
	 * Sets the ecliptic longitude
	 * 
	 * @param lon
	 *            the ecliptic longitude
	 */
	public void setLon(Angle lon) {
		super.setLongitude(lon);
	}

	/**
	 * Get a string with the properties of the ecliptic coordinates
	 */
	public String toString() {
		StringBuffer stringFinal = new StringBuffer();
		stringFinal.append("\n      Ecliptic Latitude: ").append(this.getLat());
		stringFinal.append("\n      Ecliptic Longitud: ")
				.append(this.getLon());
		return stringFinal.toString();
	}
}
