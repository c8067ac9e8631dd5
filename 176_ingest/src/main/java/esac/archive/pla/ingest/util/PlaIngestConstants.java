/*
 * Holds the constants shared by the ingestion utilities: date layouts, catalog and document type
 * names, configuration keys, POSH event field names and regexes, and tables from data types to
 * stored names. Initialising the class reads DAEMON_INGEST, OVERWRITE_DATA and the thumbnail size
 * from ConfigProperties, so it also triggers loading that configuration. A missing key, or a
 * non-numeric thumbnail size, makes initialisation throw. The nested SourceType enum sorts a
 * parsed catalog item by its catalog type and channel into a model entity and a source data type
 * key.
 */
package esac.archive.pla.ingest.util;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.parser.item.model.CatalogItem;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class PlaIngestConstants {

	/**
	 * Singleton model whose entities the SourceType constants store as their results.
	 */
	public static final PLAModel PLAMODEL = PLAModel.getInstance();

	/**
	 * Layout used by PlaIngestUtils.parseCatalogDate.
	 */
	public static final String CATALOG_DATE_FORMAT = "yyyy-MM-dd";
	/**
	 * Layout used by PlaIngestUtils.parsePoshEventDate.
	 */
	public static final String DEF_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	
	public static final String ERCSC_CATALOG = "ERCSC";
	public static final String PCCS_CATALOG = "PCCS";
	
	/**
	 * Surrounding spaces are trimmed and case is ignored, so " True " gives true and any other
	 * value gives false; a missing key throws on trim.
	 */
	public static final Boolean DAEMON_INGEST = ConfigProperties.getProperty("planck.ingest.daemon").trim().toUpperCase().equals("TRUE");
	public static final Boolean OVERWRITE_DATA = ConfigProperties.getProperty("planck.overwriteData").trim().equalsIgnoreCase("TRUE");
	
	public static String PREFIX_GENERIC_FILE = "generic_files.";

	/**
	 * Type of a generic file whose data type names none (as the import's type of the files without
	 * a FILE_TYPE, 181's DEF_GENERIC_FILE_TYPE).
	 */
	public static String DEF_GENERIC_FILE_TYPE = "sup_data";
	
	/**
	 * Configuration keys stored as the source data type of the matching SourceType constant.
	 */
	public static String ERCSC_HIGH_FREQ_SRC_PROP = "catalog.ercsc_high_freq_source";
	public static String ERCSC_SRC_PROP = "catalog.ercsc_source";
	public static String ECC_SRC_PROP = "catalog.ecc_source";
	public static String ESZ_SRC_PROP = "catalog.esz_source";
	public static String LEGACY_HIGH_FREQ_SRC_PROP = "catalog.legacy_high_freq_source";
	public static String LEGACY_SZ_SRC_PROP = "catalog.legacy_sz_source";
	public static String LEGACY_SRC_PROP = "catalog.legacy_source";
	
	/**
	 * Integer.valueOf throws NumberFormatException if the key is missing or not a whole number.
	 */
	public static Integer THUMBNAILS_WIDTH = Integer.valueOf(ConfigProperties.getProperty("thumbnails.width"));
	public static Integer THUMBNAILS_HEIGHT = Integer.valueOf(ConfigProperties.getProperty("thumbnails.height"));
	
	public static String DOC_NOTES_TYPE = "NOTES";
	public static String DOC_GENERAL_TYPE = "GENERAL";
	public static String DOC_POSTCARDS_TYPE = "POSTCARDS";
	
	public static String FITS_EXT = ".fits";
	/**
	 * PlaIngestUtils.isDescriptorFile checks names against this suffix, case-sensitively.
	 */
	public static String DESCRIPTOR_EXT = ".descriptor";
	
	/* File data types */
	public static String MAP_DOC_DATA_TYPE = "map.document";
	public static String MAP_POSTCARD_DATA_TYPE = "map.postcard";
	public static String CAT_DOC_DATA_TYPE = "catalog.document";
	public static String CAT_SRC_POSTCARD_DATA_TYPE = "catalog.source.postcard";
	public static String POSH_DOC_DATA_TYPE = "posh.document";
	public static String POSH_TABLE_DATA_TYPE = "posh.table";
	
	/**
	 * A key such as doIngest.X set to false makes PlaIngestUtils.getExcludedDataTypes report X as
	 * excluded.
	 */
	public static String INGEST_PREFIX_PROP = "doIngest.";

	/** Frequency map periods: coverages starting with SURVEY are kept, any other is NOMINAL */
	public static final String SURVEY_MAP_PERIOD = "SURVEY";
	public static final String NOMINAL_MAP_PERIOD = "NOMINAL";

	/**
	 * Maps cosmology product data types to the cosmology type names stored for them.
	 */
	public static Map<String, String> COSMOLOGY_TYPES = new HashMap<String, String>();
	static {
		// Keys are data type names and values are the cosmology type names stored for them.
		COSMOLOGY_TYPES.put("cosmology.cmb_angular_power_spectra", "CMB_ANGULAR_POWER_SPECTRA");
		COSMOLOGY_TYPES.put("cosmology.cosmological_parameters", "COSMOLOGICAL_PARAMETERS");
		COSMOLOGY_TYPES.put("cosmology.sky_power_spectra_and_cov_mat", "SKY_POWER_SPECTRA_AND_COV_MAT");
		COSMOLOGY_TYPES.put("cosmology.likelihood", "LIKELIHOOD");
	}
	
	/**
	 * Maps the two POSH data type constants above to the names stored for them.
	 */
	public static Map<String, String> poshDataType = null;
	static {
		poshDataType = new HashMap<String, String>();
		poshDataType.put(POSH_TABLE_DATA_TYPE, "POSH_CATALOG");
		poshDataType.put(POSH_DOC_DATA_TYPE, "POSH_DOCUMENTATION");
	}
	
		
	/**
	 * Names and values used in POSH events files
	 */	
	public static final String EVENTS_EXT_NAME = "Events";
	public static final String EVENTS_IDS_EXT_NAME = "EventIDs";
	public static final String HK_IDS_EXT_NAME = "HouseKeeping";
	
	public static final String EVENT_TYPE_NAME  = "Event_Type_Name";
	public static final String EVENT_ID  = "Event_ID";
	public static final String EVENT_TITLE  = "Title";
	public static final String EVENT_START_TIME = "Start_Time";
	public static final String EVENT_END_TIME  = "End_Time";
	public static final String EVENT_START_TIME_UTC = "Start_Time_UTC";
	public static final String EVENT_END_TIME_UTC = "End_Time_UTC";
	
	public static final String EVENT_TYPE = "EventType";
	public static final String EVENT_SUBTYPE = "SubType";
	public static final String EVENT_TYPE_IDS = "Event_Type_IDs";
	
	/**
	 * Case-insensitive "s" followed by exactly eight 0 or 1 digits, for example "S01100101"; seven
	 * or nine digits do not match.
	 */
	public static final String EVENT_FLAG_NAME_PATTERN = "^(?i)s(0|1){8}$";
	public static final String RING_PREF = "PREF";
	public static final String OD = "OD";
	/**
	 * "B" followed by a single digit from 1 to 8, so "B3" matches and "B9" or "B12" do not.
	 */
	public static final String EVENT_ATTR_PATTERN = "^B[1-8]{1}$";

	public static final String EVENT_TYPE_OD_BOUNDARIES = "od_boundaries";
	public static final String EVENT_TYPE_MISSION_EVENT = "mission_event";
	/**
	 * Group 1 holds the digits after "OD-", so "OD-120" gives "120"; because of \d*, "OD-" alone
	 * also matches and gives an empty group.
	 */
	public static final String OD_BOUND_PATTERN ="^OD\\-(\\d*)$";
	/**
	 * Ignoring case, "Start of Survey #3 ..." gives group 1 = "3"; the "#" and the spaces around
	 * it are optional.
	 */
	public static final String SURVEY_START_BOUND_PATTERN ="(?i)start\\s+of\\s+Survey\\s*#?\\s*(\\d+).*";
	/**
	 * Same shape as the start pattern but opens with "end" or "completion", so "Completion of
	 * survey 2" gives "2".
	 */
	public static final String SURVEY_END_BOUND_PATTERN ="(?i)(?:end|completion)\\s+of\\s+Survey\\s*#?\\s*(\\d+).*";
	/**
	 * Uses the {0} placeholder syntax of java.text.MessageFormat.
	 */
	public static final String SURVEY_DESCRIPTION ="Survey #{0}";
	
	/**
	 * Written in DEF_DATE_FORMAT layout, so parsePoshEventDate can parse it.
	 */
	public static final String LAUNCH_TIME = "2009-05-14 13:12:00"; 
	
	
	/**
	 * POSH Descriptor file xsd
	 */
	public static URL POSH_DESCRIPTOR_XSD = PlaIngestConstants.class.getResource("/"+"esac/archive/pla/ingest/PoshDescriptor.xsd");	
	
	public static Integer DEF_AUTH_LEVEL = 0;
	
	
	/**
	 * 
	 * Source type of a catalog item, chosen from its catalog type
	 * (ERCSC or PCCS) and its channel
	 *
	 */

	public static enum SourceType{
		/**
		 * The first two result functions below scan the constants in declaration order and return
		 * the first match. The tests are mutually exclusive within each catalog type, so order
		 * does not change the result. For example, an ERCSC item on channel "030" reaches
		 * ERCSC_SOURCE, and a PCCS item on "SZ" reaches LEGACY_SZ_SOURCE.
		 */
		ERCSC_HIGH_FREQ_SOURCE (PLAMODEL.ERCSC_HIGH_FREQ_SOURCE, ERCSC_HIGH_FREQ_SRC_PROP){
			boolean match(CatalogItem catItem){
				return (catItem.getCatalogType().equals(ERCSC_CATALOG) &&
						catItem.getChannel().equals("857"));
			}
		},
		ERCSC_SOURCE (PLAMODEL.ERCSC_SOURCE, ERCSC_SRC_PROP){
			boolean match(CatalogItem catItem){
				return (catItem.getCatalogType().equals(ERCSC_CATALOG) &&
						!catItem.getChannel().equals("857") &&
						!catItem.getChannel().equals("ECC") &&
						!catItem.getChannel().equals("ESZ") );
			}
		},
		ECC_SOURCE (PLAMODEL.ECC_SOURCE, ECC_SRC_PROP){
			boolean match(CatalogItem catItem){
				return (catItem.getCatalogType().equals(ERCSC_CATALOG) &&
						catItem.getChannel().equals("ECC"));
			}
		},
		ESZ_SOURCE (PLAMODEL.ESZ_SOURCE, ESZ_SRC_PROP){
			boolean match(CatalogItem catItem){
				return (catItem.getCatalogType().equals(ERCSC_CATALOG) &&
						catItem.getChannel().equals("ESZ"));
			}
		},
		LEGACY_HIGH_FREQ_SOURCE (PLAMODEL.LEGACY_HIGH_FREQ_SOURCE, LEGACY_HIGH_FREQ_SRC_PROP){
			boolean match(CatalogItem catItem){
				return (catItem.getCatalogType().equals(PCCS_CATALOG) &&
						catItem.getChannel().equals("857"));
			}
		},
		LEGACY_SZ_SOURCE (PLAMODEL.LEGACY_SZ_SOURCE, LEGACY_SZ_SRC_PROP){
			boolean match(CatalogItem catItem){
				return (catItem.getCatalogType().equals(PCCS_CATALOG) &&
						catItem.getChannel().equals("SZ"));
			}
		},
		LEGACY_SOURCE (PLAMODEL.LEGACY_SOURCE, LEGACY_SRC_PROP){
			boolean match(CatalogItem catItem){
				return (catItem.getCatalogType().equals(PCCS_CATALOG) &&
						!catItem.getChannel().equals("857") &&
						!catItem.getChannel().equals("SZ"));
			}
		};
		
		/**
		 * Returns null when the catalog type is neither ERCSC nor PCCS, since no constant then
		 * matches.
		 */
		public static IEntity getSourceEntity(CatalogItem catItem) {
			for (SourceType c : SourceType.values()) {
				if (c.match(catItem)) {
					return c.getEntity();
				}
			}
			return null;
		}
		
		/**
		 * Same scan as getSourceEntity, but returns the constant's configuration key; null when
		 * nothing matches.
		 */
		public static String getSourceDataType(CatalogItem catItem) {
			for (SourceType c : SourceType.values()) {
				if (c.match(catItem)) {
					return c.getSrcDataType();
				}
			}
			return null;
		}
		
		IEntity entity;
		String srcDataType;
		
		SourceType(IEntity entity, String srcDataType){
			this.entity=entity;
			this.srcDataType=srcDataType;
		}
		
		/**
		 * Each constant supplies its own test on catalog type and channel; the comparisons are
		 * exact and case-sensitive.
		 */
		abstract boolean match(CatalogItem catItem);
		
		public IEntity getEntity(){
			return entity;
		}
		
		public String getSrcDataType(){
			return srcDataType;
		}
}
	
	
}
