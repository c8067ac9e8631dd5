package esac.archive.absi.modules.common.skycoords;

import java.io.Serializable;

/**
 * A position on the sky: a longitude, kept in [0, {@link #getMaxLongitude()}), and a latitude in
 * degrees.
 */
public abstract class Coordinates implements Serializable {

	private static final long serialVersionUID = 1L;

	protected final double longitude;

	protected final double latitude;

	protected Coordinates(double longitude, double latitude) {
		// This runs before the subclass constructor, so getMaxLongitude must return a constant and
		// must not read subclass fields.
		double max = getMaxLongitude();
		// Java's % keeps the sign of the dividend, so -30 % 360 is -30, which the next line moves
		// to 330. 370 gives 10.
		double lon = longitude % max;
		this.longitude = lon < 0 ? lon + max : lon;
		// Latitude is stored as given, never wrapped or checked against getMaxLatitude.
		this.latitude = latitude;
	}

	/** Upper bound (excluded) of the longitude, in the unit the longitude is given in. */
	public abstract double getMaxLongitude();

	/** Upper bound of the latitude, in degrees. */
	public double getMaxLatitude() {
		return 90.;
	}

	/** Longitude in degrees. */
	protected double getLongitudeDegrees() {
		// For example, an RA of 6 hours with a maximum of 24 gives 6 * 360 / 24 = 90 degrees.
		return longitude * 360. / getMaxLongitude();
	}

	/**
	 * Angular distance in degrees between this position and another one of the same system.
	 */
	public double distance(Coordinates other) {
		double lon1 = Math.toRadians(getLongitudeDegrees());
		double lon2 = Math.toRadians(other.getLongitudeDegrees());
		double lat1 = Math.toRadians(latitude);
		double lat2 = Math.toRadians(other.latitude);
		double sinDLat = Math.sin((lat2 - lat1) / 2);
		double sinDLon = Math.sin((lon2 - lon1) / 2);
		double a = sinDLat * sinDLat + Math.cos(lat1) * Math.cos(lat2) * sinDLon * sinDLon;
		// Haversine formula. Rounding can push sqrt(a) just above 1, and asin would then return
		// NaN, hence the min.
		return Math.toDegrees(2 * Math.asin(Math.min(1., Math.sqrt(a))));
	}

	@Override
	public String toString() {
		return "(" + longitude + ", " + latitude + ")";
	}
}
