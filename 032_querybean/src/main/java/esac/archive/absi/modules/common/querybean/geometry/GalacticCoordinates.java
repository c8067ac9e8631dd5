package esac.archive.absi.modules.common.querybean.geometry;

/**
 * Galactic Coordinates is an extension of Coordinates2D class used to define a
 * position on the Galactic plane defined by the Galactic longitude and the
 * Galactic latitude.
 */
public class GalacticCoordinates extends Coordinates2D {
	/**
	 * Constructs an GalacticCoordinates object
	 * 
	 * @param lon
	 *            the galactic longitude [0...2PI)
	 * @param lat
	 *            the galactic latitude [-PI/2...PI/2]
	 */
	public GalacticCoordinates(Angle lon, Angle lat) {
		// The stated ranges are not checked; any Angle is stored as given.
		super(lon, lat);
	}

	/**
	 * @return Returns the galactic latitude
	 */
	public Angle getB() {
		// B maps to latitude and L to longitude, the reverse of the order the constructor takes
		// them.
		return super.getLatitude();
	}

	/**
	 * @return Returns the galactic longitude
	 */
	public Angle getL() {
		return super.getLongitude();
	}

	/**
	 * Sets the galactic latitude
	 * 
	 * @param b
	 *            the galactic latitude
	 */
	public void setB(Angle b) {
		super.setLatitude(b);
	}

	/**
	 * Sets the galactic longitude
	 * 
	 * @param l
	 *            the galactic longitude
	 */
	public void setL(Angle l) {
		super.setLongitude(l);
	}

	/**
	 * Get a string with the properties of the galactic coordinates
	 */
	public String toString() {
		StringBuffer stringFinal = new StringBuffer();
		// Latitude is written before longitude, the reverse of constructor order.
		stringFinal.append("\n      Galactic Latitude: ").append(this.getB());
		stringFinal.append("\n      Galactic Longitud: ")
				.append(this.getL());
		return stringFinal.toString();
	}
}
