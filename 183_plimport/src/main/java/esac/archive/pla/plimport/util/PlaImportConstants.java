package esac.archive.pla.plimport.util;

import java.io.File;
import java.text.SimpleDateFormat;

/**
 * This class contains all the constants. They are often read from configuration
 * files, delimiting symbols, or any other information like this.
 * They are a congregation of predefined values and includes paths, version numbers and 
 * patterns, among others. <br><br>
 * A constant has often more than one reference in the source code and their values will
 * need to be modified from time to time depending on the surrounding environment.
 * These modifications can be done via configuration files or directly here, in this class.
 */
public class PlaImportConstants {

    /**
     * Name of the PLA import process configuration file.
     */
    public static final String RMI_SERVER_CONFIG_FILE_NAME =
        "esac/archive/pla/plimport/import-server.xml";

    /**
     * Name of the PLA import process reference configuration file.
     */
    public static final String RMI_CLIENT_CONFIG_FILE_NAME =
        "esac/archive/pla/plimport/service/client/service-client-config.xml";

    /** 
     * Pattern for proving a valid MIT release
     */
    public static final String RELEASE_NAME_PATTERN =
        ConfigProperties.getProperty("pla.release.format");
    /**
     * Pattern for proving a valid TOIS release
     */
    public static final String TOIS_RELEASE_NAME_PATTERN =
        ConfigProperties.getProperty("pla.tois.release.format");
    
    /**
     * Pattern for POSH version
     */
    public static final String POSH_VERSION_PATTERN = "POSH_v{0}";

    /**
     * Priority for the HIGH priority.
     */
    public static final Integer HIGH_PRIORITY = 1;
    
    /**
     * Priority for the MEDIUM priority.
     */
    public static final Integer MEDIUM_PRIORITY = 2;
    
    /**
     * Priority for the LOW priority.
     */
    public static final Integer LOW_PRIORITY = 3;

    /**
     * Indicates if the import process has to overwrite files in the import
     * database or not.
     */
    public static final Boolean OVERWRITE_DATA =
        ConfigProperties.getProperty("planck.overwriteFiles").trim()
                .toUpperCase().equals("TRUE");

    /**
     * Indicates if the import process has to import the data into the database
     * or not.
     */
    public static final Boolean NO_IMPORT =
        ConfigProperties.getProperty("planck.noImport").trim().toUpperCase()
                .equals("TRUE");

    /**
     * Indicates the planck environment to import the data.
     */
    public static final String ENVIRONMENT =
        ConfigProperties.getProperty("planck.environment").trim().toUpperCase();

    /**
     * Sleep time during the import process.
     */
    public static final Integer SLEEP_READING_INTERVAL =
        Integer.decode(ConfigProperties
                .getProperty("planck.sleeping.reading.interval"));

    /**
     * Indicates if the import process has to be executed as daemon or not.
     */
    public static final Boolean DAEMON_IMPORT =
        ConfigProperties.getProperty("planck.import.daemon").trim()
                .toUpperCase().equals("TRUE");

    /**
     * Indicates if the import process has to move the imported data to the
     * destination folder.
     */
    public static final Boolean MOVE_DATA =
        ConfigProperties.getProperty("planck.moveData").trim().toUpperCase()
                .equals("TRUE");

    /**
     * Indicates if the import process has to make the checksum.
     */
    public static final Boolean DO_CHECK_SUM =
        ConfigProperties.getProperty("planck.doCheckSum").trim().toUpperCase()
                .equals("TRUE");

    /**
     * Indicates if the import process has to send the reports via email or
     * not.
     */
    public static final Boolean NO_EMAILS =
            ConfigProperties.getProperty("planck.noEmails").trim().toUpperCase()
                    .equals("TRUE");

    /**
     * Indicates if the imported fits are verifying after the import process or not.
     */
    public static final Boolean VERIFY_FITS =
        ConfigProperties.getProperty("planck.verifyFits").trim().toUpperCase()
                .equals("TRUE");

    /**
     * String with the format of an Import report line with information of a
     * file that was correctly imported.
     */
    public static final String IMPORT_REPORT_IMPORTED_LINE_FORMAT = 
        "\n{0}";

    /**
     * String with the format of an Import report line with information of a
     * file that has to be imported manually.
     */
    public static final String IMPORT_REPORT_FAILED_LINE_FORMAT = 
        "\n{0}; Error: {1}";

    /**
     * String with the pattern for a report from a succeeded import task file
     * name.
     */
    public static final String IMPORT_REPORT_IMPORTED_NAME =
        "{0}.ImportReport.Ok.{1}";

    /**
     * String with the pattern for a report from a failed file file name.
     */
    public static final String IMPORT_REPORT_FAILED_NAME =
        "{0}.ImportReport.Failed.{1}";

    /**
     * Date format for the dates included in the import report names.
     */
    public static final SimpleDateFormat IMPORT_REPORT_DATE_FORMAT =
        new SimpleDateFormat("yyyyMMdd");

    /**
     * Pattern for the release in the doImport properties file.
     */
    public static final String RELEASE_PATTERN_IN_PROPS = "@release@";

    /**
     * Pattern for the source list in the doImport properties file.
     */
    public static final String SOURCE_LIST_PATTERN_IN_PROPS = "@source_list@";

    /**
     * Pattern for the catalogue name in the doImport properties file.
     */
    public static final String CAT_NAME_PATTERN_IN_PROPS = "@catalogue_name@";
    
    /**
     * Pattern for the posh version in the doImport properties file.
     */
    public static final String POSH_VERSION_PATTERN_IN_PROPS = "@posh_version@";

    /**
     * Pattern for the OD number in the doImport properties file.
     */
    public static final String OD_NUMBER_PATTERN_IN_PROPS = "@od_number@";
    
    /**
     * Pattern for the sim map type in the doImport properties file.
     */
    public static final String SIM_MAP_TYPE_PATTERN_IN_PROPS = "@sim_map_type@";
    
    /**
     * Pattern for the sim map frequency in the doImport properties file.
     */
    public static final String SIM_MAP_FREQ_PATTERN_IN_PROPS = "@sim_map_freq@";
    
    /**
     * Root of the stage area.
     */
    public static final String STAGE_ROOT = ConfigProperties.getProperty("pla.stage.root");

    /**
     * Root of the black box stage area. A relative root is taken from the folder the import runs
     * in, so that a file's absolute path starts with it (PlaImportUtils.isBlackBoxFile).
     */
    public static final String BB_STAGE_ROOT = new File(ConfigProperties.getProperty("pla.bb.stage.root")).getAbsolutePath();

    /**
     * Allowed directories of the stage area.
     */
    public static final String ALLOWED_STAGE_DIRS = ConfigProperties.getProperty("pla.allowed.stage.dirs");

    /**
     * Root of the repository area where the files are going to be temporarily
     * stored during the import process. A relative root is taken from the folder the import runs
     * in, so that the import log records where each file is, as the ingest and the data
     * distribution (which looks for the files from /) find it.
     */
    public static final String REPOSITORY_ROOT = new File(ConfigProperties.getProperty("pla.repository.root")).getAbsolutePath();

    /**
     * Root of the PLA destination area. ALL files for all releases distributed
     * to the PLA User Interface must reside in this directory.
     */
    public static final String DISTRIBUTION_ROOT = ConfigProperties.getProperty("pla.distribution.root");
    
    /**
     * Maps base directory
     */
    public static final String MAPS_BASE_DIR = ConfigProperties.getProperty("maps.base.dir");
    
    /**
     * Unzipped maps base directory
     */
    public static final String UNZIPPED_MAPS_BASE_DIR = ConfigProperties.getProperty("unzippedmaps.base.dir");
    
    /**
     * Email 'From' if notifications are configured to not reply.
     */
    public static final String EMAIL_NOT_FROM = ConfigProperties.getProperty("email.notif.default.from");

    /**
     * Sciops admin address, where notifications are to be sent.
     */
    public static final String EMAIL_ADMIN_ADDRESS = ConfigProperties.getProperty("email.notif.pla.admin.address");

    /**
     * SMTP server host
     */
    public static final String EMAIL_SMTP_SERVER = ConfigProperties.getProperty("email.smtp.server");
    
    /**
     * Number of import threads.
     */
    public static final String NUMBER_THREADS = ConfigProperties.getProperty("num.import.threads");
    
    /**
     * Import Root Dir
     */
    public static final String IMPORT_ROOT_DIR= ConfigProperties.getProperty("pla.import.root");
    
    /**
     * Imported Files Dir
     */
    public static final String IMPORTED_DIR= ConfigProperties.getProperty("pla.imported.dir");

    /**
     * Failed to Import Files Dir
     */
    public static final String FAILED_DIR= ConfigProperties.getProperty("pla.failed.dir");
    
    /**
     * Reports files Dir
     */
    public static final String REPORTS_DIR= ConfigProperties.getProperty("pla.reports.dir");
    
    /**
     * File being currently processed
     */
    public static final String IMPORTING_DIR= ConfigProperties.getProperty("pla.importing.dir");

    /**
     * Prefix of the data type path properties in the doImport properties file.
     */
    public static final String PATH_PREFIX_PROP = "dataTypePath.";

    /**
     * Prefix of the import flag properties in the doImport properties file.
     */
    public static final String IMPORT_PREFIX_PROP = "doImport.";

    /**
     * Pattern used to detect what files are allowed to be imported only as a
     * map and not as a partial map
     */
    public static String MAP_DATA_TYPE_PATTERN = "^map\\..*Map$";

    /**
     * Pattern to find the maps that are unzipped
     */
    public static String UNZIPPED_MAP_DATA_TYPE = "unzipped.map";

    /**
     * String used in the "Provenance" field to set a map as Additional
     */
    public static String ADDITIONAL_LABEL = "Additional";

    
    /**
     * Pattern used to detect ToIs products
     */
    public static String TOI_DATA_TYPE_PATTERN = "^toi\\..*$";

    /**
     * Pattern of the import mail subject
     */
    public static String IMPORT_SUBJECT_MSG_PATTERN = "[PLA "+ENVIRONMENT+" Import] {0}";

    /**
     * Subject of the import mail to inform that the import starts
     */
    public static String IMPORT_STARTED_MSG = "Import Started";

    /**
     * Subject of the import mail to inform that the import finishes
     */
    public static String IMPORT_FINISHED_MSG = "Import Finished";

    /**
     * Pattern of the import mail subject in case of error importing a file
     */
    public static String ERROR_IMPORT_SUBJECT_MSG_PATTERN = "Error importing file {0}";
        
    /**
     * Origin of the product. It can be getting via calibrator (HFI or LFI) or 
     * satellite (SAT) or ground segment (PSO).
     *  
     */
    public static String PRODUCT_ORIGIN_PATTERN = ".*\\/(HFI|LFI|PSO|SAT)\\/.*";

    
    /**
     * FITS Verifier path
     */
    public static final String FITS_VERIFIER_PATH = ConfigProperties.getProperty("fits_verifier.path");

    /**
     * Data types of the release-note converter (moved from 181's copy): the first part is the
     * type, the second the detailed category.
     */
    public static String MAP_DOC_DATA_TYPE = "map.document";
    public static String MAP_POSTCARD_DATA_TYPE = "map.postcard";
    public static String MAP_ANC_MAP_DATA_TYPE = "map.ancillaryMap";
    public static String MAP_COMP_MAP_DATA_TYPE = "map.componentMap";
    public static String MAP_FREQ_MAP_DATA_TYPE = "map.frequencyMap";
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
