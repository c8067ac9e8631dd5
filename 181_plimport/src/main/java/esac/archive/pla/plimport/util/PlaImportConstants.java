package esac.archive.pla.plimport.util;

import java.net.URL;

/**
 * Most of these constants read ConfigProperties while the class initialises. A missing key or a
 * bad value therefore fails the first time this class is touched, not when the constant is used.
 */
public class PlaImportConstants {
    /**
     * When importing the system looks for a spring XML file to get all the
     * beans needed to prepare the service.
     */
    public static final String RMI_SERVER_CONFIG_FILE_NAME = "esac/archive/pla/plimport/import-server.xml";

    /**
     * Path to the Schema against which the Release Note is parsed.
     */
    public static URL RELEASE_NOTE_XSD = PlaImportConstants.class
        .getResource("/esac/archive/pla/plimport/ReleaseNote.xsd");

    /**
     * Import priorities to file types, according to Relevance.
     */
    public static final Integer HIGH_PRIORITY = 1;
    /**
     * A lower number means a higher import priority, with 1 as the highest.
     */
    public static final Integer MEDIUM_PRIORITY = 2;
    public static final Integer LOW_PRIORITY = 3;

    /**
     * Sleeping interval between readings.
     */
    public static final Integer SLEEP_READING_INTERVAL = Integer.decode(ConfigProperties
        .getProperty("planck.sleeping.reading.interval"));

    /**
     * Overwrite existing data.
     */
    public static final Boolean OVERWRITE_DATA = ConfigProperties.getProperty("planck.overwriteFiles").trim()
        .toUpperCase().equals("TRUE");

    /**
     * Simulate import, do everything the same except for the actual import.
     */
    public static final Boolean NO_IMPORT = ConfigProperties.getProperty("planck.noImport").trim().toUpperCase()
        .equals("TRUE");

    /**
     * Create report with import details.
     */
    public static final Boolean CREATE_REPORT = ConfigProperties.getProperty("planck.createReport").trim()
        .toUpperCase().equals("TRUE");

    /**
     * Import into catalogue the system monitors a set of locations looking for new files. This daemon_import parameters
     * indicates that this monitoring has to be done.
     */
    public static final Boolean DAEMON_IMPORT = ConfigProperties.getProperty("planck.import.daemon").trim()
        .toUpperCase().equals("TRUE");

    /**
     * Move files to the imported directory.
     */
    public static final Boolean MOVE_FILES = Boolean.parseBoolean(ConfigProperties.getProperty("planck.moveFiles"));

    /**
     * Character used to separate local storage root from the rest of the paths.
     */
    public static final String SEP = "/";

    /**
     * Separator used in the import details file.
     */
    public static final String SEP_IMPORT_DETAILS = "\";\"";

    /**
     * Descriptor file extension.
     */
    public static String DESCRIPTOR_EXT = ".descriptor";

    /**
     * Tar file extension.
     */
    public static String TAR_EXT = ".tar";

    /**
     * Default file type for generic files.
     */
    public static String DEF_GENERIC_FILE_TYPE = "sup_data";

    /**
     * Prefix which many of the products defined in the Release Note start with.
     */
    public static String PREFIX_GENERIC_FILE = "generic_files.";

    /**
     * The string "POSH_CATALOG" as it appears in the release note.
     */
    public static String POSH_CAT_TYPE = "POSH_CATALOG";

    /**
     * These six names have no comments. Each holds a literal field or key name exactly as written.
     */
    public static String AUTH_GROUP_LEVEL = "authGroupLevel";

    public static String FILE_TYPE = "fileType";

    public static String RELEASE_DATE = "releaseDate";

    public static String NOTES_DATE = "notesDate";

    public static String SUP_DATA_DATE = "supDataDate";

    public static String PROVENANCE = "provenance";

    /**
     * Pattern used to match Release Note file names.
     */
    public static final String RELEASE_NOTE_PATTERN = "^(lfi|hfi|pso)ReleaseNote(\\d{8})(\\_.+)?.(xml|txt)$";

    /**
     * The following pattern is used to parse the staging directories written in the release notes. These look like
     * LFI/R2.00/DMCv2/part1_lfi.
     */
    public static final String STAGE_DIR_PATTERN = "((?:[^\\/|\\#]+)(?:\\/([^\\/]+)(?:\\/(.*))?)?)";

    /**
     * The following pattern is used to parse the staging directories written in the release notes. It allows for spaces
     * before the #. These look like # LFI/R2.00/DMCv2/part1_lfi.
     */
    public static final String RELEASE_NOTE_DIR_PATTERN = "^\\s*\\#\\s*((?:[^\\/|\\#]+)(?:\\/([^\\/]+)(?:\\/(.*))?)?)$";

    /**
     * The following pattern is used to parse the contains metadatada written in the release notes. These look like
     * extraSTAGING/rl46_0dx11d_FGASYSIM_Planck_FFP6Sky_FGASYS_20121210_v7.fits ## size=14129280 md5=
     * d13ab007858e7eb8a033657416c87baf
     */
    public static final String CONTAINS_METADATA_PATTERN = "([^\\#|\\s]*)\\s*\\#\\s*\\#\\s*(.*)";

    /**
     * The following pattern is used to parse the metadatada lines written in the release notes. These look like
     * extraSTAGING/HFI_SkyMap_353_2048_R2.02_full.fits ## size=9960229440 md5= da2633223f3263ac0465f4c9faf1f4c7
     */
    public static final String METADATA_PATTERN = "^([^\\#|\\s]*)\\s*\\#\\s*\\#\\s*(.*)$";

    /**
     * The following pattern is used to parse the metadatada written in the release notes. These look like < dup_label =
     * value >
     */
    public static final String METADATA_DUPLA_PATTERN = "^\\s*([^\\=]+)\\s*\\=\\s*\"?([^\"]*)\"?$";

    /**
     * Pattern found in the Import properties to identify the version.
     */
    public static final String VERSION_PATTERN_IN_PROPS = "[version]";

    /**
     * Pattern found in the Import properties to identify the release.
     */
    public static final String RELEASE_PATTERN_IN_PROPS = "[release]";

    /**
     * Pattern found in the Import properties to identify the rep.
     */
    public static final String REP_PATTERN_IN_PROPS = "[rep]";

    /**
     * Staging root directory.
     */
    public static final String STAGE_ROOT = ConfigProperties.getProperty("pla.stage.root");

    /**
     * Repository root directory.
     */
    public static final String REPOSITORY_ROOT = ConfigProperties.getProperty("pla.repository.root");

    /**
     * Distribution root directory (where the data will be located initially).
     */
    public static final String DISTRIBUTION_ROOT = ConfigProperties.getProperty("pla.distribution.root");

    /**
     * Path with the zipped map files to be located (under the Repository root).
     */
    public static final String MAPS_BASE_DIR = ConfigProperties.getProperty("maps.base.dir");

    /**
     * Path with the unzipped map files to be located (under the Repository root).
     */
    public static final String UNZIPPED_MAPS_BASE_DIR = ConfigProperties.getProperty("unzippedmaps.base.dir");

    /**
     * Local storage directory for package with the files to be imported.
     */
    public static final String IMPORT_DIR = ConfigProperties.getProperty("pla.import.dir");

    /**
     * Local storage directory for the import package being processed.
     */
    public static final String RUNNING_DIR = ConfigProperties.getProperty("pla.running.dir");

    /**
     * Local storage directory for the imported files.
     */
    public static final String IMPORTED_DIR = ConfigProperties.getProperty("pla.imported.dir");

    /**
     * Local storage directory for failed packages.
     */
    public static final String FAILED_DIR = ConfigProperties.getProperty("pla.failed.dir");

    /**
     * Prefix used to identify data type path properties in the configuration file.
     */
    public static final String PATH_PREFIX_PROP = "dataTypePath.";

    /**
     * Prefix used to identify do import properties in the configuration file.
     */
    public static final String IMPORT_PREFIX_PROP = "doImport.";

    /**
     * Data type full name. The first part indicates the type and the second specifies the detailed category.
     */
    public static String MAP_DATA_TYPE_PATTERN = "^map\\..*Map$";
    public static String MAP_DOC_DATA_TYPE = "map.document";
    public static String MAP_POSTCARD_DATA_TYPE = "map.postcard";
    public static String MAP_ANC_MAP_DATA_TYPE = "map.ancillaryMap";
    public static String MAP_COMP_MAP_DATA_TYPE = "map.componentMap";
    public static String MAP_FREQ_MAP_DATA_TYPE = "map.frequencyMap";
    public static String UNZIPPED_MAP_DATA_TYPE = "unzipped.map";
    public static String CAT_DOC_DATA_TYPE = "catalog.document";
    public static String CAT_NOTE_DATA_TYPE = "catalog.note";
    public static String CAT_SRC_POSTCARD_DATA_TYPE = "catalog.source.postcard";
    public static String CAT_POSTCARDS_DATA_TYPE = "catalog.postcards";
    public static String CAT_SOURCE_LIST_DATA_TYPE = "catalog.source_list";
    public static String GEN_FILE_DATA_TYPE = "generic_files";
    public static String POSH_DESCRIPTOR_DATA_TYPE = "posh.descriptor";
    public static String POSH_DOC_DATA_TYPE = "posh.document";
    public static String POSH_TABLE_DATA_TYPE = "posh.table";
    public static String OP_FILE_AHF_DATA_TYPE = "operational_file.AHF";
    public static String OP_FILE_APS_DATA_TYPE = "operational_file.APS";
    public static String OP_FILE_DHF_DATA_TYPE = "operational_file.DHF";
    public static String OP_FILE_DQRH_DATA_TYPE = "operational_file.DQRH";
    public static String OP_FILE_DQRL_DATA_TYPE = "operational_file.DQRL";
    public static String OP_FILE_FAHF_DATA_TYPE = "operational_file.FAHF";
    public static String OP_FILE_GHF_DATA_TYPE = "operational_file.GHF";
    public static String OP_FILE_LEV_DATA_TYPE = "operational_file.LEV";
    public static String OP_FILE_ORB_DATA_TYPE = "operational_file.ORB";
    public static String OP_FILE_PPL_DATA_TYPE = "operational_file.PPL";
    public static String OP_FILE_SIAM_DATA_TYPE = "operational_file.SIAM";
    public static String OP_FILE_WHRH_DATA_TYPE = "operational_file.WHRH";
    public static String OP_FILE_WHRL_DATA_TYPE = "operational_file.WHRL";
    public static String ANC_DATA_SREM_DATA_TYPE = "ancillary_data.SREM";
    public static String ANC_DATA_FOG_DATA_TYPE = "ancillary_data.FOG";
    public static String COSMOLOGY_DOC_DATA_TYPE = "cosmology.document";
    public static String COSMOLOGY_POSTCARD_DATA_TYPE = "cosmology.postcard";
    public static String COSMOLOGY_ANGULAR_POWER_SPECTRA_DATA_TYPE = "cosmology.cmb_angular_power_spectra";
    public static String COSMOLOGY_SKY_POWER_SPECTRA_AND_COV_DATA_TYPE = "cosmology.sky_power_spectra_and_cov_mat";
    public static String COSMOLOGY_COSM_PARAMS_DATA_TYPE = "cosmology.cosmological_parameters";
    public static String COSMOLOGY_LIKELIHOOD_DATA_TYPE = "cosmology.likelihood";
    public static String SOFTWARE_DATA_TYPE = "software";

}
