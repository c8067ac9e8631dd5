/*
 * Ecliptic position whose longitude the base constructor wraps into [0, 360), so -10 becomes 350;
 * latitude is kept as given.
 */
package esac.archive.absi.modules.common.skycoords;

/**
 * Ecliptic coordinates: longitude and latitude, both in degrees.
 */
public class EclipticCoordinates extends Coordinates {

	private static final long serialVersionUID = 1L;

	public EclipticCoordinates(double lon, double lat) {
		super(lon, lat);
	}

	@Override
	public double getMaxLongitude() {
		return 360.;
	}

	public double getLon() {
		return longitude;
	}

	public double getLat() {
		return latitude;
	}
}
