package esac.archive.ehst.common.constants.client;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * This class contains the common constants
 *
 */
public final class EhstGeneralConstants {

	// This class is not intended to be instantiated
	private EhstGeneralConstants() {
	}
	
	/**
	 * Must start with a letter and end with a word character; inner characters may be letters,
	 * digits, underscore, '-', '+', space or '.'. The pattern has no anchors, so use it with
	 * String.matches (whole input) rather than find. For example "M 31" matches, while "M31-" and
	 * "3C273" do not. A single-character name also fails, because at least two characters are
	 * required.
	 */
	public static final String TARGET_NAME_VALID_PATTERN =
			"[a-zA-Z][-+ .\\w]*[\\w]";
	
	
	/**
	 * The length the observation id should consist of, i.e. the valid observation id must have at
	 * least this number of characters.
	 */
	public static final int OBSERVATION_ID_LENGTH = 9;

	/** 
	 * Default right ascension, declination and FOV values, used when entity does not have position.
	 * Used mainly by python clients to save on storage space - use with caution and do not send
	 * to client! On the client, use NaN value.
	 */ 
	public static final Double UNKNOWN_POSITION = -999.;
	/**
	 * Sentinel value only. Compare it with equals, because a separate boxed Double with the same
	 * value is a different object under ==.
	 */
	public static final Double UNKNOWN_FOV = new Double(666.0D);

	
	/* VO-related constants */
	public static final String COORDINATE_SYSTEM_ICRS = "ICRS";
	/**
	 * These strings name coordinate frames and are passed as literal text, so keep their spelling
	 * and case.
	 */
	public static final String COORDINATE_SYSTEM_FK5 = "FK5";       // FK5 with J2000 equinox in principle
	public static final String COORDINATE_SYSTEM_FK4 = "FK4";       // FK4 with J1950 equinox in principle
	public static final String COORDINATE_SYSTEM_GALACTIC = "GALACTIC";
	public static final String COORDINATE_SYSTEM_ECLIPTIC = "ECLIPTIC";

	
	// ENUMS
	
	/**
	 * This enumeration contains the possible instrument names, associated with HST observation.
	 * These are actually not enumerated in the database (istr_id_seq' table), but rather in the 
	 * instrument-configuration-project metadata library. However saving into archive, must only
	 * be possible with instruments that are listed in the DB.
	 *
	 */
	public static enum InstrumentEnum {
		
		/**
		 * The display value equals the constant name here, so get and valueOf accept the same
		 * strings, but get returns null where valueOf throws.
		 */
		HRS("HRS"),
		STIS("STIS"),
		WFC3("WFC3"),
		FOS("FOS"),
		NICMOS("NICMOS"),
		WFPC2("WFPC2"),
		FOC("FOC"),
		ACS("ACS"),
		COS("COS"),
		WFPC("WFPC");

		private final String displayValue;

		private static final Map<String, InstrumentEnum> instrumentMap;

		/*
		 * The static block below fills the map instrumentMap.
		 */
		static {
			// Every map is filled in a static block after the constants are built; lookups are
			// exact-match and case-sensitive.
			instrumentMap = new HashMap<String, InstrumentEnum>();
			for (final InstrumentEnum instrument : EnumSet.allOf(InstrumentEnum.class)) {
				instrumentMap.put(instrument.displayValue, instrument);
			}
		}

		InstrumentEnum(final String displayValue) {
			this.displayValue = displayValue;
		}

		public String getDisplayValue() {
			return this.displayValue;
		}

		/**
		 * Returns null for an instrument name not listed here or for null input; callers must
		 * handle null.
		 */
		public static InstrumentEnum get(final String displayValue) {
			return instrumentMap.get(displayValue);
		}

		@Override
		public String toString() {
			return this.getDisplayValue();
		}
	}
	
	
	/**
	 * This enum contains possible levels of calibration, associated with given HST observation.
	 *
	 */
	public static enum CalibrationLevelEnum {
		
		//Values are taken from obscore specification.
		RAW("RAW"),
		/**
		 * Display values are upper case and equal to the constant names.
		 */
		CALIBRATED("CALIBRATED"),
		PRODUCT("PRODUCT"),
		// The 'AUXILIARY' is not part of the obscore standard
		AUXILIARY("AUXILIARY");
		private final String displayValue;

		private static final Map<String, CalibrationLevelEnum> calibrationLevelMap;

		/*
		 * The static block below fills the map calibrationLevelMap.
		 */
		static {
			// A display value that repeats would overwrite the earlier entry, so keep display
			// values unique.
			calibrationLevelMap = new HashMap<String, CalibrationLevelEnum>();
			for (final CalibrationLevelEnum calibrationLevel : EnumSet.allOf(CalibrationLevelEnum.class)) {
				calibrationLevelMap.put(calibrationLevel.displayValue, calibrationLevel);
			}
		}

		CalibrationLevelEnum(final String displayValue) {
			this.displayValue = displayValue;
		}

		public String getDisplayValue() {
			return this.displayValue;
		}

		/**
		 * Case-sensitive, so "raw" gives null.
		 */
		public static CalibrationLevelEnum get(final String displayValue) {
			return calibrationLevelMap.get(displayValue);
		}

		@Override
		public String toString() {
			return this.getDisplayValue();
		}
	}
	
	
	/**
	 * This identifies whether metadata of given artifact is associated with particular archive or
	 * directly with the measurement (FITS file).
	 */
	public static enum MetadataProvenanceEnum {
		
		/**
		 * The display values are lower case and include a slash, so they differ from the constant
		 * names; use get, not valueOf, for stored text.
		 */
		DADS("dads"),                /*metadata in the archive but not in the measurement (FITS file) */
		CACHE_META("cache/meta");    /*metadata already in the measurement (FITS file) */
		
		private final String displayValue;

		private static final Map<String, MetadataProvenanceEnum> metadataProvenanceMap;

		/*
		 * The static block below fills the map metadataProvenanceMap.
		 */
		static {
			// The map keys are "dads" and "cache/meta".
			metadataProvenanceMap = new HashMap<String, MetadataProvenanceEnum>();
			for (final MetadataProvenanceEnum metadataProvenance : EnumSet.allOf(MetadataProvenanceEnum.class)) {
				metadataProvenanceMap.put(metadataProvenance.displayValue, metadataProvenance);
			}
		}

		MetadataProvenanceEnum(final String displayValue) {
			this.displayValue = displayValue;
		}

		public String getDisplayValue() {
			return this.displayValue;
		}

		/**
		 * Returns null for any other text, including "DADS".
		 */
		public static MetadataProvenanceEnum get(final String displayValue) {
			return metadataProvenanceMap.get(displayValue);
		}

		@Override
		public String toString() {
			return this.getDisplayValue();
		}
	}
	
	
	/**
	 * This enum contains all known values of the 'DATA_PRODUCT_TYPE' field to appear in
	 * 'hstdb.EHST_OBSERVATION_ID_SEQ' table.
	 * Enum value 'UNKNOWN' is intended to cope with new value being added to the db, to prevent
	 * processing exception.
	 */
	public static enum DataProductTypeEnum {
		
		/**
		 * Display values must match the stored column text exactly, including spaces and case.
		 */
		TIME_RESOLVED_SPECTROSCOPY_1D("1D time resolved spectroscopy"),
		SPECTROPOLARIMETRY_1D("1D spectropolarimetry"),
		SPECTROSCOPY_1D("1D spectroscopy"),
		SLIT_SPECTROSCOPY_2D("2D slit spectroscopy"),
		SLITLESS_SPECTROSCOPY_2D("2D slitless spectroscopy"),
		IMAGING_CORONOGRAPHIC("Imaging coronagraphic"),
		IMAGING_POLARIMETRY("Imaging polarimetry"),
		IMAGING("Imaging"),
		/**
		 * UNKNOWN is only returned for the literal "Unknown"; get still returns null for unlisted
		 * text, so callers map null to UNKNOWN themselves.
		 */
		UNKNOWN("Unknown");

		private final String displayValue;

		private static final Map<String, DataProductTypeEnum> dataProductTypeMap;

		// The static block below fills the map dataProductTypeMap.
		static {
			// The map is keyed by the descriptive text, not by the constant names.
			dataProductTypeMap = new HashMap<String, DataProductTypeEnum>();
			for (final DataProductTypeEnum dataProductType : EnumSet.allOf(DataProductTypeEnum.class)) {
				dataProductTypeMap.put(dataProductType.displayValue, dataProductType);
			}
		}

		DataProductTypeEnum(final String displayValue) {
			this.displayValue = displayValue;
		}

		public String getDisplayValue() {
			return this.displayValue;
		}

		/**
		 * Returns null when the text is not listed here.
		 */
		public static DataProductTypeEnum get(final String displayValue) {
			return dataProductTypeMap.get(displayValue);
		}

		@Override
		public String toString() {
			return this.getDisplayValue();
		}
	}
	
	
	/**
	 * This enum contains all known values of the 'dataproduct_type' field of the obscore schema
	 * view.
	 */
	public static enum ObsCoreDataProductTypeEnum {
		
		/**
		 * The display values are lower case to match the obscore vocabulary.
		 */
		SPECTRUM("spectrum"),
		IMAGE("image");

		private final String displayValue;

		private static final Map<String, ObsCoreDataProductTypeEnum> enumMap;

		// The static block below fills the map enumMap.
		static {
			// Two entries only; any other text maps to null.
			enumMap = new HashMap<String, ObsCoreDataProductTypeEnum>();
			for (final ObsCoreDataProductTypeEnum obsCoreDataProductType : EnumSet.allOf(ObsCoreDataProductTypeEnum.class)) {
				enumMap.put(obsCoreDataProductType.displayValue, obsCoreDataProductType);
			}
		}

		ObsCoreDataProductTypeEnum(final String displayValue) {
			this.displayValue = displayValue;
		}

		public String getDisplayValue() {
			return this.displayValue;
		}

		/**
		 * Case-sensitive, so "Image" gives null.
		 */
		public static ObsCoreDataProductTypeEnum get(final String displayValue) {
			return enumMap.get(displayValue);
		}

		@Override
		public String toString() {
			return this.getDisplayValue();
		}
	}
	
	
	/**
	 * This enum contains possible types of intents for which the HST observation could have been
	 * taken, such as science or calibration.
	 * Enum values must stay consistent with that ones used in {@code EHST_OBSERVATIONS.OBSINTENT_TYPE_ID}
	 * field.
	 *
	 */
	public static enum ObservationIntentTypeEnum {
		
		/**
		 * The display strings must match the stored intent text exactly.
		 */
		SCIENCE("Science"),
		CALIBRATION("Calibration");
		private final String displayValue;

		private static final Map<String, ObservationIntentTypeEnum> observationIntentTypeMap;

		// The static block below fills the map observationIntentTypeMap.
		static {
			// Keys are "Science" and "Calibration".
			observationIntentTypeMap = new HashMap<String, ObservationIntentTypeEnum>();
			for (final ObservationIntentTypeEnum observationIntentType : EnumSet.allOf(ObservationIntentTypeEnum.class)) {
				observationIntentTypeMap.put(observationIntentType.displayValue, observationIntentType);
			}
		}

		ObservationIntentTypeEnum(final String displayValue) {
			this.displayValue = displayValue;
		}

		public String getDisplayValue() {
			return this.displayValue;
		}

		/**
		 * Returns null for unknown or null input.
		 */
		public static ObservationIntentTypeEnum get(final String displayValue) {
			return observationIntentTypeMap.get(displayValue);
		}

		@Override
		public String toString() {
			return this.getDisplayValue();
		}
	}
	
	
	/**
	 *  This enum represents ingestion statuses of observations or other entities.
	 */
	public static enum IngestionStatusEnum {

		/**
		 * Here the display values equal the constant names.
		 */
		OK("OK"),

		FAILED("FAILED");

		private final String displayValue;

		private static final Map<String, IngestionStatusEnum> ingestionStatusMap;

		// The static block below fills the map ingestionStatusMap.
		static {
			// Keys are "OK" and "FAILED".
			ingestionStatusMap = new HashMap<String, IngestionStatusEnum>();
			for (final IngestionStatusEnum ingestionStatus : EnumSet.allOf(IngestionStatusEnum.class)) {
				ingestionStatusMap.put(ingestionStatus.displayValue, ingestionStatus);
			}
		}

		IngestionStatusEnum(final String displayValue) {
			this.displayValue = displayValue;
		}

		public String getDisplayValue() {
			return this.displayValue;
		}

		/**
		 * Returns null for unlisted status text.
		 */
		public static IngestionStatusEnum get(final String displayValue) {
			return ingestionStatusMap.get(displayValue);
		}

		@Override
		public String toString() {
			return this.getDisplayValue();
		}
	}
	
	
	/**
	 * This enum represents types of ingestions (like observations, publications,...) that are provided
	 * to the ingestion process via {@code EHST_INGESTION_ID_SEQ} table.
	 */
	public static enum IngestionTypeEnum {

		/**
		 * The display value contains spaces, so valueOf cannot parse it; use get.
		 */
		HST_COMPOSITE_OBSERVATION("HST Composite Observation"),
		PUBLICATION("Publication");

		private final String displayValue;

		private static final Map<String, IngestionTypeEnum> ingestionTypeMap;

		// The static block below fills the map ingestionTypeMap.
		static {
			// Keys are the descriptive strings shown in the constants above.
			ingestionTypeMap = new HashMap<String, IngestionTypeEnum>();
			for (final IngestionTypeEnum ingestionType : EnumSet.allOf(IngestionTypeEnum.class)) {
				ingestionTypeMap.put(ingestionType.displayValue, ingestionType);
			}
		}

		IngestionTypeEnum(final String displayValue) {
			this.displayValue = displayValue;
		}

		public String getDisplayValue() {
			return this.displayValue;
		}

		/**
		 * Returns null for unlisted text.
		 */
		public static IngestionTypeEnum get(final String displayValue) {
			return ingestionTypeMap.get(displayValue);
		}

		@Override
		public String toString() {
			return this.getDisplayValue();
		}
	}
	
	
	/**
	 * This enum contains possible types of optical elements that were used for a HST observation.
	 *
	 */
	public static enum OpticalElementTypeEnum {

		/**
		 * Display values are capitalised words; "Neutral density" contains a space.
		 */
		GRISM("Grism"),
		GRATING("Grating"),
		ECHELLE("Echelle"),
		PRISM("Prism"),
		NARROWBAND("Narrowband"),
		MEDIUMBAND("Mediumband"),
		BROADBAND("Broadband"),
		NEUTRALDENSITY("Neutral density"),
		/**
		 * Like the other enums, UNKNOWN is only returned by get for the exact text "Unknown".
		 */
		UNKNOWN("Unknown");

		private final String displayValue;

		private static final Map<String, OpticalElementTypeEnum> opticalElementTypeMap;

		/*
		 * The static block below fills the map opticalElementTypeMap.
		 */
		static {
			// Filled once when the enum class is initialised.
			opticalElementTypeMap = new HashMap<String, OpticalElementTypeEnum>();
			for	(final OpticalElementTypeEnum opticalElementType : EnumSet.allOf(OpticalElementTypeEnum.class)) {
				opticalElementTypeMap.put(opticalElementType.displayValue, opticalElementType);
			}
		}

		OpticalElementTypeEnum(final String displayValue) {
			this.displayValue = displayValue;
		}

		public String getDisplayValue() {
			return this.displayValue;
		}

		/**
		 * Returns null for unlisted or null text.
		 */
		public static OpticalElementTypeEnum get(final String displayValue) {
			return opticalElementTypeMap.get(displayValue);
		}

		@Override
		public String toString() {
			return this.getDisplayValue();
		}
	}
	
	
	/**
	 * Band names with their central wavelength and full width at half maximum.
	 * No 'get' method, as the access is direct.
	 *
	 */
	public static enum BandEnum {
      
	   /**
	    * Arguments are the name, the central wavelength and the full width at half maximum, all in
	    * the same units across entries.
	    */
	   HALPHA("Halpha", 656.2, 2.85),
	   U("U",365.0,68.0),
	   B("B",440.0,98.0),
	   V("V",550.0,89.0),
	   R("R",700.0,220.0),
	   I("I",900.0,240.0),
	   J("J",1250.0,300.0),
	   JBROAD("JBroad",1250.0,400.0),
	   H("H",1650.0,400.0),
	   K("K",2200.0,600.0),
	   L("L",3600.0,1200.0),
	   M("M",4800.0,800.0),
	   HEI("HeI", 1080.8, 10.1),
	   HEI_C("HeI-C", 1129.1, 11.4),
	   FEII("FeII",1646.0,17.3),
	   FEII_C("FeII-C",1659.5,17.0),
	   PASCHEN_ALPHA("Paschen-Alpha",1874.5,19.5),
	   PASCHEN_ALPHA_C("Paschen-Alpha-C",1899.8,17.9),
	   /**
	    * The broad regions use much larger values than the named filters; for example, Millimeter
	    * has a centre of 5.05E6 and a width of 9.9E6.
	    */
	   MILLIMETER("Millimeter",5.05E6,9.9E6),
	   INFRARED("Infrared",50500,99000),
	   OPTICAL("Optical",650,700),
	   ULTRAVIOLET(  "Ultraviolet",155,290);
	   
	   /**
	    * The band name is read through bandname(); there is no lookup map from name to constant.
	    */
	   private final String bandname;
	   private final double wavelength;
	   private final double wavefwhm;
	   /**
	    * Int literals such as 50500 are widened to double here.
	    */
	   private BandEnum(final String name, final double wavelength, final double wavefwhm ) {
		   bandname = name;
		   this.wavelength = wavelength;
		   this.wavefwhm = wavefwhm;
	   }  
		
	   public String bandname() {
			return bandname;
		}

		public double wavelength() {
			return wavelength;
		}
		
		public double wavefwhm() {
			return wavefwhm;
		}
	}  
	
}
