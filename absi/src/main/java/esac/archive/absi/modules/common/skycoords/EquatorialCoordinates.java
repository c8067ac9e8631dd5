package esac.archive.absi.modules.common.skycoords;

/**
 * Equatorial coordinates: right ascension in hours and declination in degrees.
 * {@link #getRa(int)} and {@link #getDec(int)} precess the position between the two epochs
 * {@link #B1950} and {@link #J2000}: asked for one epoch, the position is taken to be given in the
 * other one.
 */
public class EquatorialCoordinates extends Coordinates {

	private static final long serialVersionUID = 1L;

	public static final int B1950 = 0;

	public static final int J2000 = 1;

	/** Years of the epochs, indexed by {@link #B1950} and {@link #J2000}. */
	private static final double[] EPOCH_YEARS = { 1950., 2000. };

	public EquatorialCoordinates(double raHours, double decDegrees) {
		super(raHours, decDegrees);
	}

	@Override
	public double getMaxLongitude() {
		// RA is wrapped into [0, 24) hours on construction, so 25 hours is stored as 1.
		return 24.;
	}

	/** Right ascension in hours. */
	public double getRa() {
		return longitude;
	}

	/** Declination in degrees. */
	public double getDec() {
		return latitude;
	}

	/** Right ascension in hours in the given epoch, the position being given in the other one. */
	public double getRa(int epoch) {
		return precess(epoch)[0];
	}

	/** Declination in degrees in the given epoch, the position being given in the other one. */
	public double getDec(int epoch) {
		return precess(epoch)[1];
	}

	/**
	 * Precesses the position from the other epoch to {@code epoch} (IAU 1976 angles), going back
	 * to J2000 with the transposed matrix and forward to the target epoch.
	 * 
	 * @return right ascension in hours and declination in degrees
	 */
	private double[] precess(int epoch) {
		// 1 - epoch picks the other epoch, so epoch must be B1950 or J2000. Any other value
		// indexes outside EPOCH_YEARS and throws.
		double[][] from = precessionMatrix(EPOCH_YEARS[1 - epoch]);
		double[][] to = precessionMatrix(EPOCH_YEARS[epoch]);
		double ra = Math.toRadians(getLongitudeDegrees());
		double dec = Math.toRadians(latitude);
		double[] v = { Math.cos(ra) * Math.cos(dec), Math.sin(ra) * Math.cos(dec), Math.sin(dec) };
		double[] w = new double[3];
		double[] u = new double[3];
		// Multiplies by the transpose of from, which undoes its precession, so w is the direction
		// at J2000.
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 3; j++)
				w[i] += from[j][i] * v[j];
		// Applies the target epoch's matrix to the J2000 direction.
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 3; j++)
				u[i] += to[i][j] * w[j];
		// atan2 gives -180..180 degrees, and the 1/15 factor turns that into -12..12 hours. The
		// negative half is then moved up by 24.
		double raHours = Math.toDegrees(Math.atan2(u[1], u[0])) * AngleUnit.convert(AngleUnit.DEGREES, AngleUnit.HOURS);
		if (raHours < 0)
			raHours += getMaxLongitude();
		// u stays a unit vector, so asin gives a declination within -90..90.
		return new double[] { raHours, Math.toDegrees(Math.asin(u[2])) };
	}

	/** Precession matrix from J2000 to the given year. */
	private static double[][] precessionMatrix(double year) {
		// t counts centuries from J2000: 1950 gives -0.5, and 2000 gives 0, which makes the
		// identity matrix.
		double t = (year - 2000.) / 100.;
		// The polynomials give the angles in degrees, hence the conversion to radians.
		double zeta = Math.toRadians(0.6406161 * t + 0.0000839 * t * t + 0.0000050 * t * t * t);
		double z = Math.toRadians(0.6406161 * t + 0.0003041 * t * t + 0.0000051 * t * t * t);
		double theta = Math.toRadians(0.5567530 * t - 0.0001185 * t * t - 0.0000116 * t * t * t);
		double cx = Math.cos(zeta), sx = Math.sin(zeta);
		double cz = Math.cos(z), sz = Math.sin(z);
		double ct = Math.cos(theta), st = Math.sin(theta);
		return new double[][] {
				{ cx * ct * cz - sx * sz, -sx * ct * cz - cx * sz, -st * cz },
				{ cx * ct * sz + sx * cz, -sx * ct * sz + cx * cz, -st * sz },
				{ cx * st, -sx * st, ct } };
	}
}
