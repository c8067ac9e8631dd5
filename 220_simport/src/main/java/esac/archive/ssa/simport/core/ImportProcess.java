package esac.archive.ssa.simport.core;

import esac.archive.ssa.simport.ImportServer;
import esac.archive.ssa.simport.util.ConfigProperties;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.LogManager;

/**
 * ImportProcess takes pending files discovered at the folder
 * [ARCHIVE_HOME]/product/stage and import them into database
 * and the filesystem (/product/store) according to the 
 * correspondent SohoFile implementation.
 *
 */
public class ImportProcess {
	/** static Log or Common's Logging API */
	private Log log = LogFactory.getLog(ImportProcess.class);

	/** BlockingQueue of files to be imported */
	private final BlockingQueue<File> blockingQueue;

	/** folder containing files waiting import */
	private static final String PRODUCT_STAGE_PATH = ConfigProperties.getProperty("soho.productStage.path");

	/** target folders on the filesystem used for Import instead of default productStagePath */
	private static final String TARGET_FOLDERS = ConfigProperties.getProperty("soho.targetFolders");

	/** timestamp for the information file for newly imported files */
	private String infoFileTimestamp;

	/** import status bean */
	private ImportStatus importStatus;

	/** sleeping interval before executing a new batch of files */
	private static final Long SLEEP_INTERVAL = Long.parseLong(ConfigProperties.getProperty("soho.import.sleepInterval"));

	/** Number of threads to be started per interval */
	private static final int THREADS_STARTED_PER_INTERVAL = Integer.parseInt(ConfigProperties.getProperty("soho.import.threads"));


	/** data file suffix */
	private static final String DATA_SUFFIX = ConfigProperties.getProperty("soho.dataSuffix");

	/** forbidden prefix for the file name */
	private static final String FILE_NAME_FORBIDDEN_PREFIX = ConfigProperties.getProperty("soho.fileNameForbiddenPrefix");

	/** Executor Service for scheduled paralelism */
	private final ExecutorService execSvc;

	/** 
	 * Constructor
	 */
	public ImportProcess() {
		log.info("ImportProcess started...");

		// The Spring context must already exist, because the bean is fetched from the static
		// context that ImportServer fills before it creates this object.
		importStatus = (ImportStatus)ImportServer.getAppContext().getBean("importStatus");
		importStatus.setImportRunning(Boolean.TRUE);

		// creates the new files list to be imported - thread safe for concurrent accesses
		this.blockingQueue = new LinkedBlockingQueue<File>();

		// thread pooling
		execSvc = Executors.newCachedThreadPool();

		// picks current timestamp for information files to be created together
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
		// One timestamp per run with minute precision, e.g. 202401311545, shared by all tasks so
		// their lines go into the same info files.
		infoFileTimestamp = sdf.format(new Date());
		log.debug("Timestamp to be used for into file creation is [" + this.infoFileTimestamp + "]");
	}

	/**
	 * Starts importing SoHO files
	 * 
	 * Thread execution is controlled
	 * 
	 * @throws Exception on any error
	 */
	public final void startImport() throws Exception {
		log.debug("Into ImportProcess.startImport()");

		// fetches the new files to be imported
		Collection<File> filesFiltered = extractTargetFilesFromTargetFolder();

		// set number of files pending import
		importStatus.setNumberOfFilesPendingImport(filesFiltered == null ? 0 : filesFiltered.size());

		try {
			// Exits when the stop flag is set, or when the queue is empty at the start of an
			// active cycle.
			while (!importStatus.getStopApplication()) {
				// import running flag
				if (importStatus.getImportRunning()) {
					// takes the new files if any
					if (filesFiltered != null && filesFiltered.size() >= 0) {
						// adds new files to the blockingQueue
						this.blockingQueue.addAll(filesFiltered);
						// clean filesFiltered
						filesFiltered.clear();
					}
					// check number of files left in the queue
					if (this.blockingQueue.isEmpty()) {
						log.debug("No files waiting in Import Queue...");
						log.info("No more files to process.");
						log.info("Stopping Import as soon as existing tasks are executed...");
						// An empty queue does not mean all files are imported; stopImport waits
						// for the tasks already submitted.
						break;
					}

					// THREADS_STARTED_PER_INTERVAL tasks are submitted every interval; a task that
					// finds no file left ends at once.
					log.debug("Inserting threads into the thread pool...");
					// starts a batch of import threads
					for (int i = 0; i < THREADS_STARTED_PER_INTERVAL; i++) {
						// creates the new thread
						this.execSvc.execute(new ImportFile(blockingQueue, infoFileTimestamp));
					}
				}

				log.debug("Waiting for [" + SLEEP_INTERVAL + "] miliseconds...");
				// set number of files pending import
				importStatus.setNumberOfFilesPendingImport(this.blockingQueue.size());
				log.info("Number of files pending import [" + importStatus.getNumberOfFilesPendingImport() + "]");

				// wait for other threads to process the files
				Thread.sleep(SLEEP_INTERVAL);
			}
		} catch (InterruptedException ie) {
			// handles interruptions to the threads, error
			log.error(ie);
		}

		// Also reached after an interrupt, which skips the remaining cycles.
		stopImport();
	}

	/**
	 * Stops the execution of new threads.
	 * Waits for all pending tasks before shutting down the application with log purging.  
	 * 
	 * @throws Exception on any error shutting down the application
	 */
	private void stopImport() throws Exception {
		// stop pool
		log.info("Stopping Import as soon as submitted tasks are executed.");
		this.execSvc.shutdown();
		while (true) {
			// Terminated once each submitted task has imported its file or found none.
			if (this.execSvc.isTerminated()) {
				log.info("Stopping logging managers");
				log.info("Stopping Import.");
				LogManager.shutdown();
				// Exits the whole JVM; this method never returns normally.
				System.exit(0);
			}
			Thread.sleep(SLEEP_INTERVAL);
		}
	}

	/**
	 * Extracts files from the stage folder according to the target folders configurations
	 * 
	 * @return Collection<File> with import files to be processed
	 */
	private Collection<File> extractTargetFilesFromTargetFolder() {
		File filesFolder = null;
		Collection<File> filesFiltered = null;
		
		// An empty or blank target-folder list falls back to the single stage folder.
		if (TARGET_FOLDERS == null || "".equals(TARGET_FOLDERS.trim())) {
			log.debug("Reading files from [" + PRODUCT_STAGE_PATH + "] to be imported from database...");
			filesFolder = new File(PRODUCT_STAGE_PATH);
			filesFiltered = extractFilesFromFolderTree(filesFolder);
		}
		else {
			log.debug("Reading folders from [" + TARGET_FOLDERS + "]...");
			// splits the names from the configuration
			String[] folderNames = TARGET_FOLDERS.split(":");
			// reads all TARGET_FOLDERS
			for (String folder : folderNames) {				
				log.debug("Reading files from [" + folder + "] to be imported from database...");
				filesFolder = new File(folder);
				// A folder with no entries yields null, which is skipped here.
				Collection<File> filesFilteredFromFolder = extractFilesFromFolderTree(filesFolder);
				// groups fetched files from a list of target folders
				if (filesFiltered != null && filesFiltered.size() != 0) {
					if (filesFilteredFromFolder != null && filesFilteredFromFolder.size() > 0) {
						filesFiltered.addAll(filesFilteredFromFolder);
					}
					else {
						log.debug("No files to be added from [" + folder + "]...");
					}
				}
				else {
					// creates new object
					if (filesFiltered == null)
						filesFiltered = new ArrayList<File>();
					if (filesFilteredFromFolder != null)
						filesFiltered.addAll(filesFilteredFromFolder);
				}
			}			
		}

		// May be null in the stage-folder branch when that folder is empty or unreadable.
		return filesFiltered;
	}

	/**
	 * Extracts files from a folder tree.
	 * 
	 * Important: only files whose parent folder is named as the data suffix are selected.
	 * This means files directly under the stage folder are not picked.
	 * 
	 * @param filesFolder folder where files have to be extracted from
	 * @return Collection<File>, list of files to be processes
	 */
	private Collection<File> extractFilesFromFolderTree(File filesFolder) {
		log.debug("Checking file folder [" + filesFolder.getAbsolutePath() + "]");
		// listFiles returns null for a missing or unreadable folder, which is treated the same as
		// an empty one.
		File[] files = filesFolder.listFiles();
		Collection<File> filesFiltered = new ArrayList<File>();		

		// check if there are files
		if (files != null && files.length != 0) {
			for (File file : files) {
				log.debug("Checking file [" + file.getName() + "]");
				// if it is a folder check for its files
				if (file.isDirectory()) {
					// look under its folder
					Collection<File> collection = extractFilesFromFolderTree(file);
					if (collection != null)
						filesFiltered.addAll(collection);
				} else {
					// get the only data suffix
					if (file.getParentFile().getName().equals(DATA_SUFFIX)) {
						// check if file starts with the "forbidden" prefix
						if (file.getName().startsWith(FILE_NAME_FORBIDDEN_PREFIX)) {
							log.debug("File [" + file.getName() + "] starts with [" + FILE_NAME_FORBIDDEN_PREFIX + "]. Not selected.");
						} else {
							// hold on
							filesFiltered.add(file);
						}
					}
				}
			}
		} else {// no files are available under this folder
			// Returns null, not an empty list, so callers must check for null.
			return null;
		}

		return filesFiltered;
	}
}
