package esac.archive.absi.modules.common.querybean.geometry;

import java.io.Serializable;

/**
 * Coordinate2D is a base class used to define a position on the "celestial
 * sphere" using two angular axes, i.e. are assumed Angle objects
 * in spherical coordinates.
 */
public abstract class Coordinates2D implements Serializable {
	
	/**
	 * Both angles stay null after the default constructor; subclasses only rename these two
	 * fields.
	 */
	private Angle longitude;
	private Angle latitude;

	/**
	 * Default constructor
	 */
	public Coordinates2D() {

	}

	/**
	 * Constructs a Coordinates2D object
	 * 
	 * @param lon
	 *            the longitude
	 * @param lat
	 *            the latitude
	 */
	public Coordinates2D(Angle lon, Angle lat) {
		// The angles are stored by reference, not copied.
		longitude = lon;
		latitude = lat;
	}

	/**
	 * @return Returns the latitude.
	 */
	public Angle getLatitude() {
		return latitude;
	}

	/**
	 * @return Returns the longitude.
	 */	
	public Angle getLongitude() {
		return longitude;
	}

	/**
	 * Sets the latitude coordinate
	 * 
	 * @param lat
	 *            the latitude coordinate
	 */
	public void setLatitude(Angle lat) {
		latitude = lat;
	}

	/**
	 * Sets the longitude coordinate
	 * 
	 * @param lon
	 *            the longitude coordinate
	 */
	public void setLongitude(Angle lon) {
		longitude = lon;
	}

}
