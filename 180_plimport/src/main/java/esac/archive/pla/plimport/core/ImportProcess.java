package esac.archive.pla.plimport.core;

import esac.archive.pla.plimport.ImportServer;
import esac.archive.pla.plimport.util.ConfigProperties;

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

/**
 * Implements the process reading files from the file system in order to import them.
 * Manages the file queue where elements are added from the file system (products stage)
 * and hands them to import threads.
 */
public class ImportProcess {

    /** Logger */
	private Log log = LogFactory.getLog(ImportProcess.class);

	/** The actual queue where files to be imported are added. */
	private final BlockingQueue<File> blockingQueue;

	/** Path to be used to read products from. */
	private static final String PRODUCT_STAGE_PATH = ConfigProperties.getProperty("planck.productStage.path");

	/** Target folders to be used to read products from. */
    private static final String TARGET_FOLDERS = ConfigProperties.getProperty("planck.targetFolders");

	/** Timestamp appended to form the import tracking filename. */
	private String infoFileTimestamp;

	/** Contains information about the running application. */
	private ImportStatus importStatus;

	/** The amount of miliseconds slept in between calls */
    private static final Long SLEEP_INTERVAL =
    	Long.parseLong(ConfigProperties.getProperty("planck.import.sleepInterval"));

    /** Number of threads started per sleep interval - decides how fast
     * import should be. */
    private static final int THREADS_STARTED_PER_INTERVAL =
        Integer.parseInt(ConfigProperties.getProperty("planck.import.threads"));

    /** The planck data file extension. */
    private static final String DATA_SUFFIX = ConfigProperties.getProperty("planck.dataSuffix");

    /** The prefixes which the planck data files should not have. */
    private static final String FILE_NAME_FORBIDDEN_PREFIX =
    	ConfigProperties.getProperty("planck.fileNameForbiddenPrefix");

    /** Thread pool. */
    private final ExecutorService execSvc;

    /**
     * Constructor - initialises an import process
     *      - creates a queue for files to be imported
     *      - creates a thread pool.
     */
    public ImportProcess() {
    	log.info("ImportProcess started...");
    	importStatus = (ImportStatus) ImportServer.getAppContext().getBean("importStatus");
    	importStatus.setImportRunning(Boolean.TRUE);
        blockingQueue = new LinkedBlockingQueue<File>();
        execSvc = Executors.newCachedThreadPool();

        // This timestamp will be used throughout the ImportProcess
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
        infoFileTimestamp = sdf.format(new Date());
        log.debug("Timestamp to be used for info file creation is [" + infoFileTimestamp + "]");
    }



    /**
     * This method is used to invoke transferring files to the final destination.
     * <p>
     * The files found in the configured folders are read once and added to the
     * internal blocking queue; while the import is running, a predefined number
     * of threads is started per interval to import them.
     * <p>
     * When the queue is empty or the application has been requested to stop,
     * no more threads are started but the threads that are in execution
     * will be left to complete.
     * <p>
     * When closing the thread pool the method will sleep until the thread pool
     * has been correctly shut down.
     * <p>
     * @throws Exception
     */
    public final void startImport() throws Exception {
        log.debug("Into ImportProcess.startImport()");

        // The folders are scanned once; files that arrive after this point are not picked up in
        // this run.
        Collection<File> filesFiltered = extractTargetFilesFromTargetFolder();
        // Files queued that no submitted task has been started for yet.
        int filesNotAssigned = 0;

        try {
            while (!importStatus.getStopApplication()) {
                if (importStatus.getImportRunning()) {


                    // Make sure productStage folder is not empty. Add
                    // files into BlockingQueue.
                    if ((filesFiltered != null) && (filesFiltered.size() >= 0)) {
                        blockingQueue.addAll(filesFiltered);
                        filesNotAssigned += filesFiltered.size();
                        // Remove files from the local list as they are already into the Queue.
                        filesFiltered.clear();
                    }

                    // Check if there are any files left in the queue
                    if (blockingQueue.isEmpty()) {
                        log.debug("No files waiting in Import Queue...");
                        log.info("No more files to process.");
                        log.info("Stopping Import as soon as existing tasks are executed...");
                        break;
                    }

                    // Otherwise, start some threads that will import the file.
                    log.debug("Inserting threads into the thread pool...");
                    // Each pass submits up to THREADS_STARTED_PER_INTERVAL tasks, never more
                    // than the files not yet assigned to a task.
                    for (int i = 0; i < THREADS_STARTED_PER_INTERVAL && filesNotAssigned > 0; i++) {
                        execSvc.execute(new ImportFile(blockingQueue, infoFileTimestamp));
                        filesNotAssigned--;
                    }
                }

                log.debug("Waiting for [" + SLEEP_INTERVAL + "] miliseconds...");
                // While importing is paused (getImportRunning false) the loop only sleeps, until a
                // stop is requested.
                Thread.sleep(SLEEP_INTERVAL);
            }
        } catch (InterruptedException e) {
            log.error(e);
        }

        stopImport();
    }


    /**
     * This method is used to stop the import daemon.
     * <p>
     * The aim is to execute submitted tasks (import files) and then
     * shut down.
     * @throws Exception
     */
    private void stopImport() throws Exception {
        log.info("Stopping Import as soon as submitted tasks are executed.");
        // shutdown() lets submitted tasks finish but accepts no new ones.
        execSvc.shutdown();

        // Check if the execution service has shut down
        while (true) {
            if (execSvc.isTerminated()) {
                log.info("Stopping Import.");
                break;
            }
            Thread.sleep(SLEEP_INTERVAL);
        }

        // Ends the whole JVM, not just this process.
        System.exit(0);

    }

    /**
     * A wrap-method, with checks if the properties are set, that
     * calls the method that actually extracts files from the Target Folders
     * set up in the properties file.
     *
     * @return the files found, or null if none were found
     */
    private Collection<File> extractTargetFilesFromTargetFolder() {

        File filesFolder = null;
        Collection<File> filesFiltered = null;
        if ((TARGET_FOLDERS != null) && (!"".equals(TARGET_FOLDERS.trim()))) {
            log.debug("Reading from folders [" + TARGET_FOLDERS + "]...");
            // Folder names are colon-separated, for example "a:b" gives the two folders "a" and
            // "b".
            String[] folderNames = TARGET_FOLDERS.split(":");
            for (String folder: folderNames) {
                log.debug("Reading files from [" + folder + "] to be imported...");
                filesFolder = new File(folder);
                Collection<File> filesFilteredFromFolder = extractFilesFromFolderTree(filesFolder);
                // Covers both the first folder and any earlier folders that yielded nothing, so
                // the result is a (possibly empty) list rather than null once any target folder is
                // scanned.
                if ((filesFiltered == null) || (filesFiltered.size() == 0)) {
                    // First folder
                    if (filesFiltered == null) {
                        filesFiltered = new ArrayList<File>();
                    }
                    if (filesFilteredFromFolder != null) {
                        filesFiltered.addAll(filesFilteredFromFolder);
                    }
                } else {
                    // Additional folder
                    if ((filesFilteredFromFolder == null) || (filesFilteredFromFolder.size() <= 0)) {
                        log.debug("No files to be added from [" + folder + "]...");
                    } else {
                        filesFiltered.addAll(filesFilteredFromFolder);
                    }
                }
            }
        } else {
            // No target folders configured
            log.debug("Reading files from [" + PRODUCT_STAGE_PATH + "] to be imported...");
            // Without target folders the product stage path is scanned; the result here can be
            // null.
            filesFolder = new File(PRODUCT_STAGE_PATH);
            filesFiltered = extractFilesFromFolderTree(filesFolder);
            return filesFiltered;
        }

        return filesFiltered;

    }


    /**
     * Reads all the files in the given folder and its subfolders recursively
     * and returns them in a collection so the main thread can add them to the
     * blocking queue.
     *
     * @param filesFolder The folder in question.
     * @return the files found, or null if the folder is empty or cannot be listed
     */
    private Collection<File> extractFilesFromFolderTree(final File filesFolder) {
        log.debug("Checking file folder [" + filesFolder.getAbsolutePath() + "]");
        File[] files = filesFolder.listFiles();

        Collection<File> filesFiltered = new ArrayList<File>();
        // A missing, unreadable or empty folder returns null rather than an empty list; callers
        // must check for null.
        if ((files == null) || (files.length == 0)) {
            return null;
        }
        for (File file : files) {
            log.debug("Checking file [" + file.getName() + "]");
            // Recurses into subfolders, so only regular entries (not directories) end up in the
            // result.
            if (file.isDirectory()) {
                Collection<File> collection = extractFilesFromFolderTree(file);
                if (collection != null) {
                    filesFiltered.addAll(collection);
                }
            } else {
                filesFiltered.add(file);
            }
        }
        return filesFiltered;
    }



}
