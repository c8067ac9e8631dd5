package esac.archive.absi.modules.common.skycoords;

/**
 * Galactic coordinates: longitude l and latitude b, both in degrees.
 */
public class GalacticCoordinates extends Coordinates {

	private static final long serialVersionUID = 1L;

	public GalacticCoordinates(double l, double b) {
		super(l, b);
	}

	@Override
	public double getMaxLongitude() {
		// l is wrapped into [0, 360) on construction, and b is stored as given.
		return 360.;
	}

	public double getL() {
		return longitude;
	}

	public double getB() {
		return latitude;
	}
}
