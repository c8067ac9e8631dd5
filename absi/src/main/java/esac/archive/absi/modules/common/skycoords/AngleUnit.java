package esac.archive.absi.modules.common.skycoords;

/**
 * Angle units used by the sky coordinates: radians, degrees or hours (1 hour = 15 degrees).
 */
public enum AngleUnit {

	RADIANS(Math.toDegrees(1.)),
	DEGREES(1.),
	HOURS(15.);

	/** Size of one unit in degrees. */
	private final double degrees;

	private AngleUnit(double degrees) {
		this.degrees = degrees;
	}

	/**
	 * Factor that turns a value in unit {@code from} into unit {@code to}.
	 */
	public static double convert(AngleUnit from, AngleUnit to) {
		// For example, convert(DEGREES, HOURS) is 1 / 15, so 30 degrees times it gives 2 hours.
		return from.degrees / to.degrees;
	}
}
