package esac.archive.ssa.simport.core;

import esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException;
import esac.archive.ssa.simport.file.SohoFile;
import esac.archive.ssa.simport.file.SohoFileManager;

import java.io.File;
import java.util.concurrent.BlockingQueue;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Imports the files stored in the blocking queue.
 * Files are imported from the filesystem into the /product/store.
 * Data related to the import are stored in the database.
 * 
 * This thread selects the correct SohoFile implementation to import the files. 
 *
 */
public class ImportFile implements Runnable {
	/** static Log or commons logging API */
	private Log log = LogFactory.getLog(ImportFile.class);

	/** BlockingQueue */
	private BlockingQueue<File> blockingQueue;

	/** timestamp of the information file */
	private final String infoFileTimestamp;

	/**
	 * Constructor
	 * 
	 * @param inputFiles BlockingQueue<File>
	 * @param inputTimestamp String
	 */
	public ImportFile(BlockingQueue<File> inputFiles, String inputTimestamp) {
		this.blockingQueue = inputFiles;

		log.debug("Creating ImportFile thread...");

		infoFileTimestamp = inputTimestamp;
	}

	/**
	 * Runs the thread.
	 * 
	 * Imports file into database and appends record into information file 
	 */
	@Override
	public final void run() {
		try {
			log.info("Importing file...");
			// Each task takes at most one file; a task that finds the queue empty ends.
			File file = blockingQueue.poll();
			if (file == null) {
				return;
			}
			log.info("File to be imported [" + file + "]...");

			log.debug("Selecting SohoFile implementation...");
			SohoFile sohoFile = SohoFileManager.getSohoFile(file);

			// A file whose folder matches no configured path is logged as an error and skipped,
			// not requeued.
			if (sohoFile == null) {
				throw new ArchiveNestedException("No SohoFile defined for [" + file + "]");
			}

			log.info("Storing database info...");
			// The IMPORT_LOG record is written before the file is moved, so a failed move leaves
			// that record without the success update.
			sohoFile.storeImportDetails();

			// move the file
			log.info("Importing file [" + sohoFile + "]...");
			sohoFile.importFile();

			log.info("Storing import confirmation...");
			// Success is stored only after importFile returns without throwing.
			sohoFile.storeImportSuccess();

			log.info("Append to file...");
			sohoFile.appendImportDetailsToFile(infoFileTimestamp);

			log.info("File imported.");
		} catch (ArchiveNestedException ie) {
			log.error("ImportException in Thread execution", ie);
		} catch (Exception e) {
			log.error("Exception in Thread execution", e);
		}
	}
}
