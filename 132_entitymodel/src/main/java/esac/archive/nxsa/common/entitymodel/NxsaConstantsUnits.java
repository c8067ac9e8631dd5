/*
 * Holds unit labels as public string constants, so entity metadata can share one spelling for each
 * unit, from angles in decimal degrees or hours to fluxes, count rates and pixel counts.
 */
package esac.archive.nxsa.common.entitymodel;

public class NxsaConstantsUnits {

	public static final String DECIMAL_DEGREE = "decimal degree";

	public static final String DECIMAL_HOURS = "decimal hours";

	public static final String DECIMAL = "decimal";

	public static final String FLUX_UNITS = "erg cm-2 s-1";

	public static final String OM_FLUX_UNITS = "erg cm-2 s-1 A-1";

	public static final String COUNT_RATE_UNITS = "counts/s";

	public static final String COUNTS_UNITS = "counts";

	public static final String PIXEL_UNITS = "pixels";

	public static final String COUNTS_PIXEL_UNITS = "counts/pixel";
}
