package esac.archive.nxsa.common.constants;

/**
 * Constants shared by the NXSA modules.
 */
public class NxsaGeneralConstants {

	/**
	 * Proprietary end date an observation carries until its real one is calculated
	 * (CalculatePropEndDates selects the observations still on it). Written in the
	 * LiteralItem date format.
	 */
	public static final String DEFAULT_PROPRIETARY_END_DATE = "2099-12-31 00:00:00";

	/**
	 * Protected but throwing: a subclass can be declared to reach the constants, yet no instance
	 * can be made.
	 */
	protected NxsaGeneralConstants() {
		throw new UnsupportedOperationException();
	}
}
