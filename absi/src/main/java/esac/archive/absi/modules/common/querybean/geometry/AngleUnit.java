package esac.archive.absi.modules.common.querybean.geometry;

/**
 * Unit of an {@link Angle}: radians, degrees or hours (1 hour = 15 degrees).
 */
public enum AngleUnit {

	RADIANS("radians", Math.toDegrees(1.)),
	DEGREES("degrees", 1.),
	HOURS("hours", 15.);

	private final String name;

	/** Size of one unit in degrees. */
	private final double degrees;

	private AngleUnit(String name, double degrees) {
		this.name = name;
		this.degrees = degrees;
	}

	public String getName() {
		return name;
	}

	/**
	 * Factor that turns a value in unit {@code from} into unit {@code to}.
	 */
	public static double convert(AngleUnit from, AngleUnit to) {
		// Multiply a value in from by the result. For example, convert(HOURS, DEGREES) is 15 / 1 =
		// 15, so 2 hours is 30 degrees.
		return from.degrees / to.degrees;
	}
}
