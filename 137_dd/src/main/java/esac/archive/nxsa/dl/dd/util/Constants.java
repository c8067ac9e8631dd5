package esac.archive.nxsa.dl.dd.util;

/**
 * Class for all the constants used in the DD module
 *
 */
public class Constants {

	// Deny the construction of an object, even inner subclasses
	protected Constants() {
		// The exception also stops subclasses from being instantiated, since their constructors
		// must call this one.
		throw new UnsupportedOperationException();
	}

	// The directories are read from the configuration properties
	public static final String ODF_DIR = ConfigProperties
			.getProperty("odf.dir");
	public static final String SDF_DIR = ConfigProperties
			.getProperty("sdf.dir");
	public static final String PPS_DIR = ConfigProperties
			.getProperty("pps.dir");
	public static final String MT_PPS_DIR = ConfigProperties
			.getProperty("mtpps.dir");
	public static final String SLEW_PPS_DIR = ConfigProperties
			.getProperty("slewpps.dir");
	public static final String SLEW_CAT_DIR = ConfigProperties
			.getProperty("slewcat.dir");
	public static final String RADMON_DIR = ConfigProperties
			.getProperty("radmon.dir");

	/**
	 * Instrument types
	 *
	 */
	public enum Instrument {
		M1, M2, PN, OM, R1, R2
	}

	/**
	 * The allowed exposure flags
	 *
	 */
	public enum ExposureFlag {
		S, U, X
	}

	/**
	 * Names of the levels at which observation data can be downloaded; code that maps them to
	 * names is affected by renaming.
	 */
	public enum DownloadLevel {
		ODF, PPS, MT_PPS, ODF_PPS, PPS_SRC, SDF, SLEW_PPS, SDF_SLEW_PPS
	}

	/**
	 * Retrieval file types
	 */
	public enum FileType {
		POSTCARD, FITS
	}

	/**
	 * The observation image types
	 */
	public enum ObsImageType {
		EPIC,
		RGS_FLUXED, RGS_FLUXED_2, RGS_FLUXED_3,
		EPIC_MT,
		RGS_FLUXED_MT,
		OM_V, OM_B, OM_L, OM_U, OM_M, OM_S, OM_W, EPIC_BK_PN, EPIC_BK_M1, EPIC_BK_M2;
	}

	/**
	 * The exposure image types
	 */
	public enum ExpImageType {
		IMG, BKGD, EVENT

	}

	// The property name used to read and write the distribution path
	public static final String PROPERTY_NAME_DISTRIBUTION_PATH = "distribution_path";

}
