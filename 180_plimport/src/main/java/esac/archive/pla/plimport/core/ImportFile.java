package esac.archive.pla.plimport.core;

import esac.archive.pla.plimport.err.ImportException;
import esac.archive.pla.plimport.file.IPlanckFile;
import esac.archive.pla.plimport.file.PlanckFileManager;

import java.io.File;
import java.util.concurrent.BlockingQueue;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implements a thread to import a new file from filesystem into DB
 *
 */
public class ImportFile implements Runnable {
    /** Logger */
    private Log log = LogFactory.getLog(ImportFile.class);

    /** Queue of files to be imported; each thread takes just one. */
    private BlockingQueue<File> blockingQueue;

    /** File creation time. */
    private final String infoFileTimestamp;

    /**
     * Constructor - stores parameters for consumer thread.
     * @param inputFiles
     * @param inputTimestamp
     */
    public ImportFile(final BlockingQueue<File> inputFiles, final String inputTimestamp) {
        blockingQueue = inputFiles;
        log.debug("Creating ImportFile thread...");
        infoFileTimestamp = inputTimestamp;
    }

    /**
     * This method is invoked when the submitted task is executed.
     */
    public final void run() {
        try {
            log.info("Importing file...");
            // Get a file from import queue.
            File file = blockingQueue.take();

            log.info("File to be imported [" + file + "]...");

            // Select correct implementation type according to the file's folder
            log.debug("Selecting PlanckFile implementation...");
            // The implementation is chosen from the file's parent folder path; null means no
            // configured folder key matched.
            IPlanckFile planckFile = PlanckFileManager.getPlanckFile(file);
            if (planckFile == null) {
                // No PlanckFile defined for this folder in the file types properties
                throw new ImportException("No PlanckFile defined for [" + file + "]");
            }

            log.info("Storing database info...");
            // Insert task into database
            planckFile.storeImportDetails();

            log.info("Importing file [" + planckFile + "]...");
            // Move file to final destination.
            planckFile.importFile();

            log.info("Storing import confirmation...");
            // Mark task as done
            planckFile.storeImportSuccess();


            log.info("Append to file...");
            // Append import confirmation to file
            planckFile.appendImportDetailsToFile(infoFileTimestamp);

            log.info("File imported.");

        } catch (ImportException ie) {
            // Any failure stops this file only; the file is neither requeued nor retried, and
            // later steps for it are skipped.
            log.error("ImportException in Thread execution", ie);
        } catch (InterruptedException e) {
            log.error("InterruptedException in Thread execution", e);
        } catch (Exception e) {
            log.error("Exception in Thread execution", e);
        }
    }

}
