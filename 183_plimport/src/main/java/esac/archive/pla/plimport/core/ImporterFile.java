package esac.archive.pla.plimport.core;

import esac.archive.pla.common.model.transferobjects.ingestion.ImportLogTO;
import esac.archive.pla.parser.filename.PlaFileNameParser;
import esac.archive.pla.parser.filename.model.DocumentSourceListItem;
import esac.archive.pla.parser.filename.model.GenericFileItem;
import esac.archive.pla.parser.filename.model.PlaItem;
import esac.archive.pla.parser.filename.model.PostcardSourceItem;
import esac.archive.pla.parser.filename.model.SimulatedMapItem;
import esac.archive.pla.parser.filename.model.SourceListItem;
import esac.archive.pla.parser.filename.model.TOIFileItem;
import esac.archive.pla.parser.filename.model.TOIOffFileItem;
import esac.archive.pla.parser.util.PlaIngestionConstants;
import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;
import esac.archive.pla.plimport.helper.ServiceHelper;
import esac.archive.pla.plimport.util.ConfigProperties;
import esac.archive.pla.plimport.util.PlaImportConstants;
import esac.archive.pla.plimport.util.PlaImportUtils;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * Imports a pla file for ingestion
 *
 */
public class ImporterFile implements Callable<String> {

    /**
     * Shared by all instances, since each import runs as its own Callable.
     */
    private static Log log = LogFactory.getLog(ImporterFile.class);

    /**
     * Filled in by MessageFormat with the working file's absolute path and matched against the
     * whole fitsverify output. For example, the output "verification OK: /importing/a.fits"
     * matches for /importing/a.fits, with any whitespace around it.
     */
    private static String FITS_VERIFIER_RESULT_PATTERN = "\\s*verification\\s*OK\\s*\\:\\s*{0}\\s*";

    private File inputFile;
    private File workingFile;

    /**
     * When true, the file name is not parsed and the file is imported as a generic file.
     */
    private Boolean blackBoxFile = false;

    private PlaItem plaItem;

    /**
     * Repository file returned by the last doImportItem. For a compressed map, this is the
     * unzipped copy.
     */
    private File importedFilePath;

    /**
     * When set, the repository, reports, imported and failed paths are prefixed with it, and no
     * import log is written to the database.
     */
    private File temporaryDir;


    /**
     * The file is moved into the importing dir right here, so building an instance already changes
     * the file system. It throws IllegalStateException if the file is missing or the move fails.
     * After this, inputFile still holds the original path, and only its name is used to find
     * files.
     */
    public ImporterFile(final File inputFile, Boolean blackBoxFile) {
        this.inputFile = inputFile;
        this.blackBoxFile = blackBoxFile;
        this.moveFileToImportingDir();
    }

    public ImporterFile(final File inputFile) {
        this(inputFile,false);
    }

    /**
     * Moves the file to work on to a temporal working space (i.e. importing dir)
     */
    private void moveFileToImportingDir() {
        if (!getInputFile().exists()) {
            throw new IllegalStateException("The input file " +
                    getInputFile().getAbsolutePath() + " does not exist, aborting the process.");
        }

        try {
            // Only the name is kept, so two inputs with the same name from different dirs land on
            // the same working file.
            File localWorkingFile = new File(PlaImportConstants.IMPORTING_DIR, getInputFile().getName());
            PlaImportUtils.moveFile(this.getInputFile(), localWorkingFile);
            workingFile = localWorkingFile;
        } catch (Exception e) {
            throw new IllegalStateException("Exception moving the original file " +
                    getInputFile().getAbsolutePath() + " to the" + " importing dir ", e);
        }
    }

    /**
     * Imports a file
     * @return String A nullable string. If import is done, that it has been imported file path is returned, otherwise null returned
     */
    @Override
    public String call() throws Exception {

        // Imports one file. Returns the repository path on success, the input path when its data
        // type is disabled, and null on failure. Failures are caught and reported rather than
        // thrown.
        log.info("------>Importing file " + this.inputFile.getAbsolutePath() +
                (this.blackBoxFile ? " as Black Box data" : ""));
        // Created before parsing, so the catch block below always has a bean to mark as failed.
        ImportLogBean item = new ImportLogBean(getFileName(), getWorkingFile().getParent(), this.getInputFile());

        String error_import = null;
        try {
            if (this.blackBoxFile) {
                this.setPlaItem(new GenericFileItem(getFileName(), PlaIngestDataType.GENERIC_FILES, null));
            }
            else {
                PlaItem parsedItem = PlaFileNameParser.doParseFileName(getFileName());
                //generic files are only imported as black box data
                if (PlaIngestDataType.GENERIC_FILES.equals(parsedItem.getDataType())) {
                    throw new IllegalArgumentException("Invalid sintax for " + getFileName());
                }
                this.setPlaItem(parsedItem);
            }

            //Not import file if data type is disabled to be imported
            if (!PlaImportUtils.importDataType(getDataType())) {
                log.info("Data type " + getDataType() + " is not currently being imported!");
                return getInputFile().getAbsolutePath();
            }

            verifyFits();

            // Needs the pla item set above, because repository path, priority, data type and
            // release all come from it.
            item = populateImportLog(item);
			
			/*
			 * Special treatment whether the map is compressed.
			 * If this case, the file is imported in two data instances: 
			 *    1. The compressed file as it comes
			 *    2. The unzipped file. Repository and stage path are gathered 
			 *       from the compressed file, but its dataType is modified as
			 *       well as its fileSize.  
			 */
            ImportLogBean uncompressedMap = null;
            // MAP_DATES_OBS_MAP maps are never uncompressed, and they also skip FITS verification.
            // Uncompression runs before anything is ingested, so if unzipping fails, neither
            // instance is logged.
            if (!(PlaIngestionConstants.PlaIngestDataType.MAP_DATES_OBS_MAP.getDataType().equals(item.getDataType())) && PlaImportUtils.isCompressedMap(item)) {
                uncompressedMap = this.doMapUncompression(item);
            }

            //Imports as it is (possibly compressed map)
            this.doImportItem(item);

            //Importing the uncompressed map
            if (uncompressedMap != null) {
                this.doImportItem(uncompressedMap);
            }
        } catch (Exception e) {
            try {
                // If updating the failed log throws, that error is only logged at debug level.
                // This keeps the original error as the one reported.
                this.doUpdateImportLog(item.populatesFailedImportLog());
            } catch (Exception e1) {
                log.debug("Exception updating the failed ImportLogTO:", e1);
            }
            log.error("Exception importing file!!", e);

            // Falls back to the class name so that an exception without a message still counts as
            // an error.
            error_import = (e.getMessage() == null) ? e.getClass().getName() : e.getMessage();
        }

        // Runs for both outcomes, before the working file is moved.
        updateImportReportFile(item, error_import);

        // The working file is gone when MOVE_DATA moved it into the repository.
        if (getWorkingFile().exists()) {
            PlaImportUtils.moveFile(getWorkingFile(), new File((error_import == null ?
                    getImportedFilesPath() : getFailedFilesPath()), getFileName()));
            log.debug("File moved?? " +
                    new File(((error_import == null) ? getImportedFilesPath() :
                            getFailedFilesPath()), getFileName()).exists());
        }
        else if (!getWorkingFile().exists() && getRepositoryFile(item).exists() && error_import != null) {
            // just in case the file was copied before an exception being thrown
            // the file is moved to the imported (failed) folder
            PlaImportUtils.moveFile(getRepositoryFile(item),
                    new File(this.getFailedFilesPath(), getFileName()));
        }

        // A blank error message leads to no email and a non-null return.
        if (error_import != null && error_import.trim().length() > 0) {
            PlaImportUtils.sendEmailToAdmin(MessageFormat.format(PlaImportConstants.ERROR_IMPORT_SUBJECT_MSG_PATTERN, this.getFileName()), error_import);
            log.info("<>------File " + this.inputFile.getAbsolutePath() + " NOT IMPORTED!! (" + error_import + ")");
            return null;
        }

        log.info("<------Imported file " + this.inputFile.getAbsolutePath() + "[" + this.getDataType() + "]");

        return getImportedFilePath().getAbsolutePath();
    }

    /**
     * If the configuration property VERIFY_FITS is enabled a verification of the fits format is
     * performed.  If the fits format is conformant according to the heasarc tool 'fitsverify' the ingestion will continue, otherwise
     * an exception is thrown breaking the import.
     */
    private void verifyFits() {
        // Verification is skipped when disabled, for non-FITS files, and for MAP_DATES_OBS_MAP.
        if (!PlaImportConstants.VERIFY_FITS || !PlaImportUtils.isFitsFile(getWorkingFile()) ||
                this.getDataType().equals(PlaIngestDataType.MAP_DATES_OBS_MAP.getDataType())) {
            return;
        }

        log.info("About to verify fits format of " + getWorkingFile().getAbsolutePath());
        // A missing verifier script does not fail the import; it only logs a warning.
        if (!new File(PlaImportConstants.FITS_VERIFIER_PATH).exists()) {
            log.warn("[verifyFits] The script " + PlaImportConstants.FITS_VERIFIER_PATH +
                " does not exist, skiping the verification");
            return;
        }

        // The exception is built in both branches and thrown once, so a mismatch is not rewrapped
        // by the catch.
        IllegalStateException exception = null;
        try {
            String resultVerification =
                    PlaImportUtils.doExecuteNativeCommand(this.getFitsVerifyCmdList(false));
            // matches() needs the entire output to fit the pattern. Any extra line, such as
            // warnings, fails verification.
            if (!resultVerification.matches(MessageFormat.format(FITS_VERIFIER_RESULT_PATTERN, getWorkingFile().getAbsolutePath()))) {
                exception = new IllegalStateException("[verifyFits] The file " +
                        getWorkingFile().getAbsolutePath() + "  does not" + " conform the FITS format accoding to the Heasarc tool FitsVerify: ");
            }
        } catch (Exception e) {
            exception = new IllegalStateException("[verifyFits] Unexpected exception invoking the fitsverify script", e);
        }

        if (exception != null) {
            throw exception;
        }
        log.info("Fits format of " + getWorkingFile().getAbsolutePath() + " validated!");
    }

    /**
     * Returns the command list for the FitsVerifier script
     * @return List<String> String list with the fitsverifier scrips and args
     */
    private List<String> getFitsVerifyCmdList(Boolean verbose) {
        // Produces, for example, [script, -e, -q, /importing/a.fits]. The call in verifyFits
        // always passes false, so -q is always added.
        List<String> cmdList = new ArrayList<String>();
        cmdList.add(PlaImportConstants.FITS_VERIFIER_PATH);
        cmdList.add("-e");
        if (!verbose) {
            cmdList.add("-q");
        }
        cmdList.add(getWorkingFile().getAbsolutePath());

        return cmdList;
    }

    /**
     * It uncompress a map.
     * @param item {@link ImportLogBean}
     * @return ImportLogBean the ImportLogBean for the unzipped map
     */
    private ImportLogBean doMapUncompression(ImportLogBean item) throws Exception {
        // The clone keeps the compressed item's values, then changes the priority, paths, size,
        // name and data type.
        ImportLogBean unzippedMapItem = item.createClone();
        // the uncompressed map is always imported with medium priority
        unzippedMapItem.setPriority(PlaImportConstants.MEDIUM_PRIORITY);


        // Only the MAPS_BASE_DIR part of the repository path is replaced. The stage path is set
        // equal to it, so the file is unzipped straight into its final place.
        unzippedMapItem.setRepositoryPath(item.getRepositoryPath().replace(PlaImportConstants.MAPS_BASE_DIR,
                PlaImportConstants.UNZIPPED_MAPS_BASE_DIR));
        unzippedMapItem.setstagePath(unzippedMapItem.getRepositoryPath());
        File unzippedFilePath = new File(unzippedMapItem.getStagePath(),
                PlaImportUtils.getUnzippedNameFile(unzippedMapItem.getFileName()));
        PlaImportUtils.unZipFile(this.getWorkingFile(), unzippedFilePath);
        // Read after unZipFile, so it is the size of the uncompressed file.
        unzippedMapItem.setFileSize(new Long(unzippedFilePath.length()));
        unzippedMapItem.setFileName(unzippedFilePath.getName());
        unzippedMapItem.setDataType(PlaImportConstants.UNZIPPED_MAP_DATA_TYPE);
        unzippedMapItem.setOriginalFile(item.getOriginalFile());

        return unzippedMapItem;
    }

    /**
     * Ingest a pla item and imports the corresponding file to the repository
     * 
     * @param item
     *            the {@link ImportLogBean} to be imported and ingested
     */
    private void doImportItem(ImportLogBean item) throws Exception {
        // The initial log must exist before the success update. A failure in importFile leaves it
        // to be marked as failed by call().
        this.doIngestImportLog(item.populatesInitialImportLog());

        this.setImportedFilePath(this.importFile(item));

        this.doUpdateImportLog(item.populatesSucessImportLog());
    }

    /**
     * Populates the {@link ImportLogBean} item with the metadata related to the file
     *
     * @param item ImportLogBean
     * @return ImportLogBean Same {@link ImportLogBean} populated with properties
     */
    public ImportLogBean populateImportLog(ImportLogBean item) throws Exception {

        // Each getter below reads plaItem, so setPlaItem must have run first.
        item.setRepositoryPath(this.getRepositoryPath());
        item.setDistributionPath(this.getDistributionPath());
        item.setPriority(this.getPriority());
        item.setDataType(this.getDataType());
        item.setReleaseName(this.getReleaseName());

        // Runs after the bean is filled, so an invalid item still has its paths set when it is
        // logged as failed.
        this.validateItem();
        return item;
    }

    /**
     * Validates the {@link ImportLogBean} item to be ingested
     *
     * @throws Exception exception thrown if some of the components of the data to
     *         ingested are missing or abnormal.
     */
    private void validateItem() throws Exception {
        if (!this.getWorkingFile().exists()) {
            throw new IllegalStateException("The file to import, " +
                this.getWorkingFile().getAbsolutePath() + " does not exist.");
        }

        // throws exception if the file already exists, unless overwriting
        // is enabled or the item has a descriptor
        if (new File(this.getRepositoryPath(), this.getFileName()).exists()
                && !PlaImportConstants.OVERWRITE_DATA && this.getPlaItem().getDescriptor() == null) {
            throw new Exception("The file [" +
                new File(this.getRepositoryPath(), this.getFileName()).getAbsolutePath() +
                "] already exists. Aborting process.");
        }
    }

    /**
     * Gets the input file
     *
     * @return inputFile
     */
    public File getInputFile() {
        return this.inputFile;
    }

    /**
     * Gets the file name
     *
     * @return fileName
     */
    private String getFileName() {
        return this.getInputFile().getName();
    }

    /**
     * Sets the pla item
     *
     * @param plaItem PlaItem pla item
     */
    public void setPlaItem(PlaItem plaItem) {
        this.plaItem = plaItem;
    }

    /**
     * Gets the working file (located on the importing dir)
     *
     * @return workingFile File the file to do the ingestion
     */
    public File getWorkingFile() {
        return this.workingFile;
    }

    /**
     * Ingest the IMPORT_LOG_TO Transfer Object
     *
     * @param importLogTO
     *            ImportLogTO
     */
    private final void doIngestImportLog(ImportLogTO importLogTO)
            throws Exception {
        // No ingest importlogs when working on a temporary dir
        if (this.getTemporaryDir() == null) {
            // The true flag is passed through unchanged to the query manager service.
            ServiceHelper.getQueryManagerService().doIngestImportLog(
                    importLogTO, true);
        }
    }

    /**
     * Updates the IMPORT_LOG_TO Transfer Object
     *
     * @param importLogTO
     *            ImportLogTO
     */
    private final void doUpdateImportLog(ImportLogTO importLogTO)
            throws Exception {
        // No update importlogs when working on a temporary dir
        if (this.getTemporaryDir() == null) {
            ServiceHelper.getQueryManagerService().doUpdateImportLog(
                    importLogTO);
        }
    }

    /**
     * Gets the repository file for the {@link ImportLogBean} item given.
     *
     * @param item
     *            {@link ImportLogBean} item to build the repository file
     * @return File the repository file
     * @throws Exception repository path is not defined
     */
    private File getRepositoryFile(ImportLogBean item) throws Exception {
        // Only the name of the bean's file is used; its directory is ignored.
        File originalFile = item.getFile();
        String repositoryPath = item.getRepositoryPath();

        if (repositoryPath == null) {
            throw new Exception("Repository path is not defined for [" + originalFile + "]");
        }

        return new File(repositoryPath, originalFile.getName());
    }

    /**
     * Imports the {@link ImportLogBean} item. Import it into the PLA
     * architecture. That is, it copies or moves the file into the
     * repository and checks that the copy has been succeeded.
     *
     * @param item
     *            {@link ImportLogBean}
     * @return File the repository file
     * @throws Exception exception when copying the file, file already
     *         exists or the checksum is wrong.
     */
    private File importFile(ImportLogBean item) throws Exception {
        File originalFile = item.getFile();
        File repositoryFile = this.getRepositoryFile(item);
        String repositoryPath = item.getRepositoryPath();

        // Stage and repository dirs are the same
        if (originalFile.getAbsolutePath().equals(repositoryFile.getAbsolutePath())) {
            return originalFile;
        }

        // copy is NOT performed but the ingestion is done
        if (PlaImportConstants.NO_IMPORT) {
            log.info("[importFile] NoImport=true... file is not copied to the repository. Ingestion tables are properly updated.");
            // the file is expected to already exist in the repository
            File existingFile = new File(repositoryPath, originalFile.getName());
            if (!existingFile.exists()) {
                throw (new Exception("No_Import=true. Expected file does not exist: " + existingFile.getAbsolutePath()));
            }
            return existingFile;
        }

        // throws exception if the file already exists, unless overwriting
        // is enabled or the item has a descriptor
        if (repositoryFile.exists() && !PlaImportConstants.OVERWRITE_DATA && this.getPlaItem().getDescriptor() == null) {
            throw new Exception("File [" + repositoryFile + "] already exists!");
        }
        if (repositoryFile.exists() && PlaImportConstants.OVERWRITE_DATA) {
            log.warn("File [" + repositoryFile + "] already exists, overwriting.");
        }

        // checksum of the source file
        String md5SrcFile = null;
        String md5DstFile = null;
        // The source checksum is taken before the copy or move, because moving removes the source.
        if (PlaImportConstants.DO_CHECK_SUM) {
            md5SrcFile = PlaImportUtils.createChecksum(originalFile);
        }

        // copying file
        if (PlaImportConstants.MOVE_DATA) {
            log.info("Moving file...");
            PlaImportUtils.moveFile(originalFile, repositoryFile);
        }
        else {
            PlaImportUtils.copyFile(originalFile, repositoryFile);
        }

        if (PlaImportConstants.DO_CHECK_SUM) {
            md5DstFile = PlaImportUtils.createChecksum(repositoryFile);
            // md5SrcFile is only set when DO_CHECK_SUM is on, which is the same condition that
            // guards this block.
            if (!md5SrcFile.equals(md5DstFile)) {
                throw new IllegalStateException("[importFile] The md5 from src and dst are different!");
            }
        }

        return repositoryFile;
    }

    /**
     * Updates the import report file depending on the result of the file import
     *
     * @param item ImportLogBean
     * @param error_import String
     */
    private synchronized void updateImportReportFile(ImportLogBean item,
        String error_import) {
        try {
            // Only a non-blank error counts as a failure here, matching the email check in call().
            boolean error = !(error_import == null) &&
                    error_import.trim().length() > 0 ? true : false;

            String importFileLine = !error ?
                    MessageFormat.format("\n{0}", item.getFileName()) :
                    MessageFormat.format("\n{0}; Error: {1}", item.getFileName(), error_import);

            // removing has been processed
            PlaImportUtils.removeLineFromFile(
                this.getErrorImportReportFileName(item), item.getFileName());
            PlaImportUtils.removeLineFromFile(
                    this.getOkImportReportFileName(item), item.getFileName());

            PlaImportUtils.writeIntoFile((error ? this.getErrorImportReportFileName(item) :
                    this.getOkImportReportFileName(item)), importFileLine);
        } catch (Exception e) {
            throw new IllegalStateException(
                "[updateImportReportFile] Exception ", e);
        }
    }

    /**
     * Gets the release name for the plaItem.
     *
     * @return String the release name
     */
    protected String getReleaseName() {

        // Generic files and PIXEL_TO_ODS have no release. For any other type, a missing release
        // number throws.
        if (this.getDataType().equals(PlaIngestDataType.GENERIC_FILES.getDataType()) || this.getDataType().equals(PlaIngestDataType.PIXEL_TO_ODS.getDataType())) {
            return null;
        }

        if (this.getPlaItem() != null && this.getPlaItem().getReleaseNumber() != null) {
            final String release = PlaImportUtils.getCompleteReleaseNumberLabel(
                    this.getPlaItem().getReleaseNumber(), PlaImportUtils.isToiType(this.getDataType()));

            return release;
        }

        throw new IllegalStateException("[getReleaseName] Unexpected error;the file name " +
            this.getFileName() + " appears to no contain the release number");
    }

    /**
     * Gets the data type of the file
     *
     * @return String the dataType
     */
    public String getDataType() {
        // Returns null while no pla item is set, or when the item has no data type.
        return (this.getPlaItem() != null && this.getPlaItem().getDataType() != null) ?
                this.getPlaItem().getDataType().getDataType() :
                null;
    }

    /**
     * Gets the "base directory" to be appended to the repositoryPath. E.g.:
     * <p/>
     * /maps/release_1 /maps/rimo
     *
     * @return String the base directory
     */
    protected String getBaseDirectory() {

        // The value is read from the dataTypePath.<dataType> property, and its placeholders are
        // replaced below. For example, "/toi/@od_number@/" with OD "0123" becomes "/toi/0123".
        String directory = ConfigProperties.getProperty("dataTypePath." +
            this.getDataType());

        if (directory == null) {
            throw new IllegalStateException(
                    "[getDirectory] Base directory not found in properties file for data type [" +
                            this.getDataType() + "]");
        }

        // For types without a release, @release@ becomes an empty string.
        directory = directory.replace("@release@",
            this.getReleaseName() == null ? "" : this.getReleaseName());

        if (directory.indexOf("@source_list@") > -1) {
            // @source_list@ is only valid for source postcards; any other type throws.
            if (!(this.getPlaItem().getDataType().equals(PlaIngestDataType.SOURCE_POSTCARD)) ||
                    !(this.getPlaItem() instanceof PostcardSourceItem)) {
                throw new IllegalStateException(
                    "[getDirectory] Unexpected error. @source_list@ should correspond to a source postcard, but the data type is " +
                        this.getDataType());
            }
            directory = directory.replace("@source_list@", ((PostcardSourceItem) this.getPlaItem()).getSourceListAssociated());
        }
        if (directory.indexOf("@catalogue_name@") > -1) {
            String catalogue = null;
            switch (this.getPlaItem().getDataType()) {
            case SOURCE_LIST:
                catalogue = ((SourceListItem) this.getPlaItem()).getParentCatalogue();
                break;
            case SOURCE_LIST_DOC:
                catalogue = ((DocumentSourceListItem) this.getPlaItem()).getParentCatalogue();
                break;
            case SOURCE_POSTCARD:
                catalogue = ((PostcardSourceItem) this.getPlaItem()).getParentCatalogue();
                break;
            default:
                throw new IllegalStateException(
                    "[getDirectory] Unexpected error:@catalogue_name@ only must refer to a catalogue-related product, and the" +
                        "type is " + this.getDataType());
            }
            directory = directory.replace("@catalogue_name@", catalogue);
        }
        if (directory.indexOf("@posh_version@") > -1) {
            String poshVersion = null;
            switch (this.getPlaItem().getDataType()) {
            case POSH_CAT:
            case POSH_DOC:
            case POSH_DESC:
                poshVersion = MessageFormat.format("POSH_v{0}", this.getPlaItem().getVersionNumber());
                directory = directory.replace("@posh_version@", poshVersion);
                break;
            default:
                throw new IllegalStateException(
                    "[getDirectory] Unexpected error:@posh_version@ only must refer to a posh-related product, and the" +
                        "type is " + this.getDataType());
            }
        }
        if (directory.indexOf("@od_number@") > -1) {
            String odNumber = null;
            switch (this.getPlaItem().getDataType()) {
            case TOI_OFF:
                TOIOffFileItem toi = (TOIOffFileItem) this.getPlaItem();
                // HFI timeline TOI_OFF files get an empty OD number, so they are not placed in an
                // OD subdirectory.
                odNumber = toi.isOffHFITimeline() ? "" : toi.getOdNumber();
                break;
            case TOI_SCI:
            case TOI_PTG:
            case TOI_HK:
            case TOI_TAI:
                odNumber = ((TOIFileItem) this.getPlaItem()).getOdNumber();
                break;
            default:
                throw new IllegalStateException(
                    "[getDirectory] Unexpected error:@od_number@ only must refer to a toi-related product, and the " +
                        "type is " + this.getDataType());
            }
            directory = directory.replace("@od_number@", odNumber);
        }

        if (directory.indexOf("@sim_map_type@") > -1 ||
            directory.indexOf("@sim_map_freq@") > -1) {
            if (!(this.getPlaItem() instanceof SimulatedMapItem) ||
                    !this.getPlaItem().getDataType().equals(PlaIngestDataType.SIMULATED_MAP)) {
                throw new IllegalStateException(
                    "[getDirectory] Unexpected error:@sim_map_type@/@sim_map_freq@ only must refer to a simulated maps, and " +
                        "the " + "type is " + this.getDataType());
            }
            SimulatedMapItem castedItem =
                (SimulatedMapItem) this.getPlaItem();
            if (directory.indexOf("@sim_map_type@") > -1) {
                directory =
                        directory.replace("@sim_map_type@",
                                castedItem.getSimMapType().toString().toLowerCase());
            }
            if (directory.indexOf("@sim_map_freq@") > -1) {
                directory =
                        directory.replace("@sim_map_freq@",
                                castedItem.getFrequency() == null ? "" : castedItem.getFrequency());

            }
        }
        // Only one trailing slash is removed, so that roots joined in front produce paths without
        // a final "/".
        if (directory.substring(directory.length() - 1).equals("/")) {
            directory = directory.substring(0, directory.length() - 1);
        }

        return directory;
    }

    /**
     * Gets the repository path (provided the repository root and the base
     * directory). E.g.:
     * <p/>
     * /repository/maps/release_10.00, /repository/hfi/rimo
     *
     * @return String the repository path
     */
    private String getRepositoryPath() {
        // This is string concatenation, not File resolution. For example, tmp dir "/tmp/t" with
        // root "/repository" and base "/maps/R" gives "/tmp/t/repository/maps/R".
        return ((this.getTemporaryDir() == null) ? "" : this.getTemporaryDir()) +
                PlaImportConstants.REPOSITORY_ROOT + this.getBaseDirectory();
    }

    /**
     * Gets the distribution path (provided the distribution root and the base
     * directory). E.g.:
     * <p/>
     * /distribution/maps/release_10.00, /distribution/hfi/rimo
     *
     * @return String the distribution path
     */
    private String getDistributionPath() {
        // Unlike the other paths, this one is never prefixed by the temporary dir.
        return PlaImportConstants.DISTRIBUTION_ROOT + this.getBaseDirectory();
    }

    /**
     * Gets the reports path, prefixed by the temporary dir if any
     *
     * @return String the reports path
     */
    private String getReportsPath() {
        return ((this.getTemporaryDir() == null) ? "" : this.getTemporaryDir()) +
                PlaImportConstants.REPORTS_DIR;
    }

    /**
     * Gets the imported files path, prefixed by the temporary dir if any
     *
     * @return String the imported files path
     */
    private String getImportedFilesPath() {
        return ((this.getTemporaryDir() == null) ? "" : this.getTemporaryDir()) +
                PlaImportConstants.IMPORTED_DIR;
    }

    /**
     * Gets the failed files path, prefixed by the temporary dir if any
     *
     * @return String the failed files path
     */
    private String getFailedFilesPath() {
        return ((this.getTemporaryDir() == null) ? "" : this.getTemporaryDir()) +
                PlaImportConstants.FAILED_DIR;
    }

    /**
     * Gets the report file for successful imports
     *
     * @param item ImportLogBean
     * @return File the report file
     */
    private File getOkImportReportFileName(ImportLogBean item) {
        // Reports are grouped by origin and by the formatted import start date. Both report names
        // must be derived the same way, or the line removal in updateImportReportFile would miss
        // entries.
        String reportFileName = MessageFormat.format("{0}.ImportReport.Ok.{1}",
            item.getOrigin(), PlaImportConstants.IMPORT_REPORT_DATE_FORMAT.format(
                item.getImportLog().getDateImportStarted()));

        return new File(this.getReportsPath(), reportFileName);
    }


    /**
     * Gets the report file for failed imports
     *
     * @param item ImportLogBean
     * @return File the report file
     */
    private File getErrorImportReportFileName(ImportLogBean item) {
        String reportFileName = MessageFormat.format("{0}.ImportReport.Failed.{1}",
            item.getOrigin(), PlaImportConstants.IMPORT_REPORT_DATE_FORMAT.format(
                item.getImportLog().getDateImportStarted()));

        return new File(this.getReportsPath(), reportFileName);
    }

    /**
     * Gets the importedFilePath
     *
     * @return File importedFilePath
     */
    public File getImportedFilePath() {
        return importedFilePath;
    }

    /**
     * Sets the importedFilePath value
     *
     *@param importedFilePath File
     */
    public void setImportedFilePath(File importedFilePath) {
        this.importedFilePath = importedFilePath;
    }

    /**
     * Gets the temporaryDir
     *
     * @return File temporaryDir
     */
    public File getTemporaryDir() {
        return temporaryDir;
    }

    /**
     * Sets the temporaryDir value
     *
     * @param temporaryDir File to set temporaryDir
     */
    public void setTemporaryDir(File temporaryDir) {
        this.temporaryDir = temporaryDir;
    }

    /**
     * Gets the priority of the item being imported
     *
     * @return Integer the priority
     */
    protected Integer getPriority() {
        // The four document-like types are medium priority without a descriptor and low priority
        // with one. The listed postcard and pointing types are always medium, and every other type
        // is high.
        switch (getPlaItem().getDataType()) {
        case SOURCE_LIST_DOC:
        case MAP_DOC:
        case COSMO_DOC:
        case RIMO:
            return getPlaItem().getDescriptor() == null ?
                    PlaImportConstants.MEDIUM_PRIORITY :
                    PlaImportConstants.LOW_PRIORITY;
        case SOURCE_POSTCARD:
        case POSH_DESC:
        case TOI_PTG:
        case MAP_POSTCARD:
        case COSMO_POSTCARD:
            return PlaImportConstants.MEDIUM_PRIORITY;
        }

        return PlaImportConstants.HIGH_PRIORITY;
    }

    /**
     * Gets the plaItem
     *
     * @return PlaItem plaItem
     */
    public PlaItem getPlaItem() {
        return plaItem;
    }

}
