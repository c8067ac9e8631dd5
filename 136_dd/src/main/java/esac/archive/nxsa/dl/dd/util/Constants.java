/*
 * Application-wide constants: directory paths read from the configuration resource when the class
 * initialises, plus enums for instruments, exposure flags, download levels, file types and
 * observation image types.
 */
package esac.archive.nxsa.dl.dd.util;

public class Constants {
	/**
	 * Always throws, so the class serves only as a holder of static members.
	 */
	protected Constants() {
		throw new UnsupportedOperationException();
	}

	/**
	 * The first read of any field here triggers ConfigProperties' static load. A key missing from
	 * the resource leaves its field null for the life of the JVM.
	 */
	public static final String ODF_DIR = ConfigProperties.getProperty("odf.dir");
	public static final String SDF_DIR = ConfigProperties.getProperty("sdf.dir");
	public static final String PPS_DIR = ConfigProperties.getProperty("pps.dir");
	public static final String MT_PPS_DIR = ConfigProperties.getProperty("mtpps.dir");
	public static final String SLEW_PPS_DIR = ConfigProperties.getProperty("slewpps.dir");
	public static final String SLEW_CAT_DIR = ConfigProperties.getProperty("slewcat.dir");
	public static final String RADMON_DIR = ConfigProperties.getProperty("radmon.dir");

	/**
	 * This is a key name used as is, not a value read from configuration.
	 */
	public static final String PROPERTY_NAME_DISTRIBUTION_PATH = "distribution_path";

	public enum Instrument {
		M1, M2, PN, OM, R1, R2
	}

	public enum ExposureFlag {
		S, U, X
	}

	public enum DownloadLevel {
		ODF, PPS, ODF_PPS, PPS_SRC, SDF, SLEW_PPS, SDF_SLEW_PPS
	}

	public enum FileType {
		POSTCARD, FITS
	}

	public enum ObsImageType {
		EPIC, RGS_FLUXED, 
		EPIC_MT, RGS_FLUXED_MT, 
		OM_V, OM_B, OM_L, OM_U, OM_M, OM_S, OM_W, 
		EPIC_BK_PN, EPIC_BK_M1, EPIC_BK_M2
	}
}
