package esac.archive.pla.plimport.file;

import esac.archive.pla.ifsd.model.transferobjects.ImportLogTO;
import esac.archive.pla.plimport.err.ImportException;
import esac.archive.pla.plimport.util.ConfigProperties;

import java.io.File;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implements behaviour for Map files.
 */
public abstract class PlanckMapFile extends PlanckScienceFile
    implements IPlanckFile {


    /** Logger */
    private Log log = LogFactory.getLog(PlanckRealTimeFile.class);

    /** Data type. */
    public static final String DATA_TYPE = "MAP";

    private static final String FREQ_MAP = "FREQUENCY";

    /** Base path where files will be moved. */
    private static final String BASE_DESTINATION_PATH = ConfigProperties.getProperty("destinationFolder.maps");

    /** The file format. */
    private static final String FILE_FORMAT_TYPE = "FITS";

    /** Name of the maps import info file */
    private static final String MAPS_INFO_FILE = ConfigProperties.getProperty("planck.mapsInfoFile");



    /** {@inheritDoc} */
    public final synchronized void storeImportDetails() throws ImportException {
        try {
            // 1. General parameters:
            importLogTO.setFileName(getFilesystemFile().getName());
            // Sizes above Integer.MAX_VALUE bytes wrap when narrowed to int.
            importLogTO.setFileSize(new Long(getFilesystemFile().length()).intValue());
            importLogTO.setPathOld(getPath());
            importLogTO.setDateImported(new Date());
            importLogTO.setFileFormat(FILE_FORMAT_TYPE);
            importLogTO.setDataType(DATA_TYPE);
            importLogTO.setMapType(getTypeOfMap());
            importLogTO.setInstrument(getInstrumentName());

            // 2. Specific parameters
            // Grab the frequency and the nside from the file name if applicable
            String Maptype = importLogTO.getMapType();
            // Only frequency maps have frequency and nside filled from the file name; other map
            // types must have them set elsewhere, or the path build below fails with a
            // NullPointerException.
            if (FREQ_MAP.equals(Maptype)) {
                importLogTO = extractInfoFromFreqMapFileName(
                        this.getFilesystemFile().getName(), importLogTO);
            }


            // The bean is marked pending until storeImportSuccess switches it to IMPORT_DONE.
            importLogTO.setStatus("PENDING_IMPORT");
            // 3. Build the final destination path.
            setFullDestinationPath(
                BASE_DESTINATION_PATH
                + "/"
                + importLogTO.getMapType().toLowerCase()
                + "/"
                + importLogTO.getInstrument().toLowerCase()
                + "/"
                + importLogTO.getFrequency().toLowerCase()
                + "/"
                + importLogTO.getNside().toLowerCase());

            importLogTO.setPathNew(this.getFullDestinationPath());
            log.debug("New path is [" + this.getFullDestinationPath() + "]");

            // Now we are ready to insert one record into the DB
            insertImportLog();

        } catch (Exception e) {
            throw
                new ImportException(
                        "ImportException in MapFile [" + getFilesystemFile() + "]",
                        e);
        }
    }

    /**
     * Method for MapFile
     */
    public abstract String getTypeOfMap();

    public abstract String getInstrumentName();

    /** {@inheritDoc} */
    public final void appendImportDetailsToFile(final String inputTimestamp)
        throws ImportException {
        log.debug(
            "Into MapFile.appendImportDetailsToFile("
            + inputTimestamp
            + ")");

        // Get final filename.
        String fileName =
                MAPS_INFO_FILE + "." + inputTimestamp;

        // Build target folder of the info file.
        String fileFolder = PRODUCT_STAGE_PATH;

        log.debug(
            "Looking for info file ["
            + fileName
            + "] in folder ["
            + fileFolder
            + "]");

        // Unlike science files, map info lines go to one file directly under the product stage
        // path, named <maps info file>.<timestamp>.
        File importInfoFile = new File(fileFolder, fileName);

        writeImportDetailsLine(importInfoFile);
    }

    /**
     * Populate a frequency map product's information model by extracting and
     * parsing it from the filename including the file extension.
     *
     * 1. Checks to see if it conforms to the required namimng convention.
     * 2. Strips of the file extension if it is there.
     * 3. Splits the file name into delimited tokens
     * 4. Grabs the frequency and nside from the tokens.
     *
     * @param fileName - The Frequency map file name to be parsed
     * @param importLogTO - The import log bean to be returned
     * @return the import log bean
     * @throw ImportException - if the file name does not follow the naming convention
     */
    private ImportLogTO extractInfoFromFreqMapFileName(
        final String fileName, final ImportLogTO importLogTO)
        throws Exception {

        String frequency = null;
        String nside = null;
        String fileNameNoExtension = null;
        final String FILENAME_DELIMITER = "_";
        final String FILE_EXTENSION_CHAR = ".";

        if (validFreqMapNamingConvention(fileName)) {
        	// Splits at the first dot, so "LFI_030_1024_20100101.fits.gz" becomes
        	// "LFI_030_1024_20100101".
        	int extensionIndex = fileName.indexOf(FILE_EXTENSION_CHAR);
        	if (extensionIndex != -1) {
        		fileNameNoExtension =
        			fileName.substring(0, extensionIndex);
        	}

        	String[] tokens = fileNameNoExtension.split(FILENAME_DELIMITER);
        	// tokens[0] is the instrument name, which is taken from getInstrumentName() instead
        	frequency = tokens[1];
        	nside = tokens[2];
        	// Writes to the instance bean, not the parameter; callers pass the instance bean, so
        	// both are the same object.
        	this.importLogTO.setFrequency(frequency);
        	this.importLogTO.setNside(nside);

        } else {
            throw
            new ImportException("Non Compliant Frequency Map File Naming convention ["
            		+ fileName + "]"
            		+ "expected <INSTR>_<FREQ>_<NSIDE>_<DATE>.fits.gz");

        }

        return importLogTO;
    }

    private boolean validFreqMapNamingConvention(final String fileName) {
    	// The dots are unescaped and so match any character; the frequency and nside groups may be
    	// empty.
    	return fileName.matches("^((H|L)FI_[0-9]*_[0-9]*_[0-9]{8}.fits.gz)$");
    }
}
