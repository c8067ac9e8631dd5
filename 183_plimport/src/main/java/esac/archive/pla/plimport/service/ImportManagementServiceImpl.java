package esac.archive.pla.plimport.service;

import esac.archive.pla.common.model.transferobjects.MapTO;
import esac.archive.pla.common.model.transferobjects.ProvenanceTO;
import esac.archive.pla.parser.filename.PlaFileNameParser;
import esac.archive.pla.parser.filename.model.PlaItem;
import esac.archive.pla.plimport.core.ImportStatus;
import esac.archive.pla.plimport.core.ImporterFile;
import esac.archive.pla.plimport.helper.ServiceHelper;
import esac.archive.pla.plimport.util.PlaImportConstants;
import esac.archive.pla.plimport.util.PlaImportUtils;

import java.io.File;
import java.rmi.RemoteException;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class represents the implementation of the ImportManagementService
 * interface. It defines the behavior of the methods defined in th interface:
 * - Return if the import process is running.
 * - Start the import process.
 * - Stop the import process.
 * - Setup the process to kill it in the next queue object.
 * - Import all the black box files in the white hole.
 */
public class ImportManagementServiceImpl implements ImportManagementService {

    /**
     * The log for catching all the error messages of this class.
     */
    private Log log = LogFactory.getLog(ImportManagementServiceImpl.class);

    /**
     * The application setting object.
     */
    private ImportStatus importStatus;

    /**
     * Set the application setting object.
     * 
     * @param inputImportStatus
     *            the application setting object.
     */
    public final void setImportStatus(final ImportStatus inputImportStatus) {
        this.importStatus = inputImportStatus;
    }

    /**
     * Default constructor. Do not do any logic.
     */
    public ImportManagementServiceImpl() {
        this.log.debug("Into ImportManagementServiceImpl()");
    }

    /**
     * Returns true if the process is running, but false, if it's not.
     * 
     * @return true if the process is running, but false, if it's not.
     * @throws RemoteException
     *             when a remote error exception is thrown.
     */
    public final Boolean isImportProcessRunning() throws RemoteException {
        this.log
                .debug("Into ImportManagementServiceImpl.isImportProcessRunning()");
        // Requires setImportStatus to have been called first; otherwise the status object is null.
        return this.importStatus.getImportRunning();
    }

    /**
     * Starts the import process.
     * 
     * @throws RemoteException
     *             when a remote error exception is thrown.
     */
    public final void startImportProcess() throws RemoteException {
        this.log.debug("Into ImportManagementServiceImpl.startImportProcess()");

        this.log.info("Starting Import Process...");

        // Starting and stopping only toggle the running flag in the shared status object; the
        // import loop that reads it decides when the change takes effect.
        this.importStatus.setImportRunning(Boolean.TRUE);
    }

    /**
     * Stops the import process.
     * 
     * @throws RemoteException
     *             when a remote error exception is thrown.
     */
    public final void stopImportProcess() throws RemoteException {
        this.log.debug("Into ImportManagementServiceImpl.stopImportProcess()");

        this.log.info("Stopping Import Process...");

        this.importStatus.setImportRunning(Boolean.FALSE);
    }

    /**
     * Stops the whole application.
     * 
     * @throws RemoteException
     *             when a remote error exception is thrown.
     */
    public final void killImportProcess() throws RemoteException {
        this.log.debug("Into ImportManagementServiceImpl.killImportProcess()");

        this.log.info("Killing Import Process...");

        // This only sets the stop flag on the shared status object; the running import has to read
        // that flag to end.
        this.importStatus.setApplicationStop(Boolean.TRUE);
    }

    /**
     * Sets an existing product as additional.
     * 
     * @param descriptorFilePath
     *            Absolute path of a file that contains a list with the file
     *            names of the maps to set Additional, one per line.
     * 
     * @throws RemoteException
     *             when a remote error exception is thrown
     */
    public void setAsAdditionalMaps(final String descriptorFilePath)
            throws RemoteException {
        this.log.debug("Into ImportManagementServiceImpl.setAsAdditionalMaps()");
        // A blank or whitespace-only path is rejected before any file access.
        if (descriptorFilePath == null || descriptorFilePath.trim().isEmpty()) {
            throw new IllegalStateException("Input descriptor file is null"); 
        }
        try {
            File inputFile = new File(descriptorFilePath);
            List<String> mapIds = PlaImportUtils.getFileLines(inputFile);
            // A descriptor file with no lines is treated as an error, not as a run with nothing to
            // do.
            if (mapIds.isEmpty()) {
                throw new IllegalStateException("Input descriptor file is empty"); 
            }
            // Each line is treated as a path, but only its last name component is parsed and
            // looked up, so the directory part of the line has no effect on which map is found.
            for (String file : mapIds) {
                File fileToUpdate = new File(file);
                PlaItem plaItem = PlaFileNameParser.doParseFileName(fileToUpdate
                        .getName());
                // Check if the data type is a map.
                if (!plaItem.getDataType().getDataType()
                        .matches(PlaImportConstants.MAP_DATA_TYPE_PATTERN)) {
                    // One non-map line aborts the whole run rather than being skipped.
                    throw new IllegalStateException(
                            "Data type "
                                    + plaItem.getDataType().getDataType()
                                    + " for "
                                    + descriptorFilePath
                                    + " is not a map. Aborting the process!");
                }

                // Check if the map exists in the data base.
                MapTO map = PlaImportUtils.getMap(fileToUpdate.getName(),
                        PlaImportUtils.getCompleteReleaseNumberLabel(
                                plaItem.getReleaseNumber(), false));
                // The lookup uses the file name and the release label derived from the parsed
                // release number; a map missing for that release aborts the run.
                if (map == null) {
                    throw new IllegalStateException("The map "
                            + descriptorFilePath + " does not exist "
                            + "in the data base. Aborting the process!");
                }
                // The map already carries the Additional provenance, so it is skipped and no
                // update is sent; rerunning the same descriptor file is therefore harmless for
                // maps already converted. A map without provenance is not one.
                if (PlaImportConstants.ADDITIONAL_LABEL.equals(map.getProvenance())) {
                    this.log.info("[setAsAdditionalMaps]The map " + file
                            + " is already an additional product, let's go on");
                    continue;
                }
                // A fresh provenance object holding only the name is attached, replacing whatever
                // provenance the map had before the update.
                ProvenanceTO prov = new ProvenanceTO();
                prov.setName(PlaImportConstants.ADDITIONAL_LABEL);
                map.setProvenance(prov);
                // Set the provenance as Additional map and update the record in
                // the database
                ServiceHelper.getQueryManagerService().doUpdateMap(map);
                this.log.info("[setAsAdditionalMaps]The map " + file
                        + " has been set as additional");
            }
        } catch (Exception e) {
            // Every failure inside the loop, including the validation exceptions thrown above, is
            // rewrapped here, so the caller always sees this message with the real cause attached.
            // Maps updated before the failing line stay updated; nothing is rolled back.
            throw new IllegalStateException(
                    "[setAsAdditionalMaps] Fatal exception ", e);
        }
        this.log.info("[setAsAdditionalMaps] Action finished!");
    }

    /**
     * Import all the black box files placed in the black box stage.
     * 
     * @throws RemoteException
     *             when a remote error exception is thrown
     */
    public void doImportBlackBoxFiles() throws RemoteException {
        this.log.debug("Into ImportManagementServiceImpl.doImportBlackBoxFiles()");
        try {
            // Files are processed oldest first, one after another on the calling thread, so a
            // later file is only imported once the previous import has returned.
            List<File> files = PlaImportUtils.getBbStageFilesByAscDate();
            if (files.isEmpty()) {
                this.log.info("Black Box stage area [" + PlaImportConstants.BB_STAGE_ROOT
                        + "] is empty.");
                return;
            }

            for (File file : files) {
                // The first file whose import throws stops the loop; the remaining files are left
                // in the stage area.
                new ImporterFile(file, true).call();

                this.log.info(file + "imported!");
            }
        } catch (Exception e) {
            throw new IllegalStateException(
                    "[doImportBlackBoxFiles] Fatal exception ", e);
        }
    }
}
