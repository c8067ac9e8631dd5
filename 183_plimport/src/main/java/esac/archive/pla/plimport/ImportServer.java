/*
 * Runs an import loop that repeatedly picks the oldest pending stage file, hands it to a fixed
 * thread pool as an ImporterFile task, and ends the process once a stop is requested or, outside
 * daemon mode, once no work is left. The constructor does startup in a fixed order: it notifies
 * the administrator, checks that only one instance runs, sets the default time zone, loads the
 * Spring context, checks directories, creates the pool, starts a watcher thread and reads the
 * ImportStatus bean. The main loop and the watcher share filesSubmittedMap, and both lock on the
 * map itself. A path stays in the map until the watcher sees its task is done, so the same path is
 * never submitted twice while it is queued or running.
 */
package esac.archive.pla.plimport;

import esac.archive.pla.plimport.core.ImportStatus;
import esac.archive.pla.plimport.core.ImporterFile;
import esac.archive.pla.plimport.util.PlaImportConstants;
import esac.archive.pla.plimport.util.PlaImportUtils;
import esac.archive.pla.plimport.util.PortBlockerThread;

import java.io.File;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.LogManager;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public final class ImportServer {

	private static Log logger = LogFactory.getLog(ImportServer.class);

	private static ApplicationContext appContext;

	private ExecutorService executorService;

	private ImportStatus importStatus;

	/**
	 * Keyed by absolute path. Entries are added by submitImportTask and removed by the watcher
	 * thread, and every access holds this map's lock.
	 */
	private final Map<String, Future<String>> filesSubmittedMap = new HashMap<String, Future<String>>();

	private ImportServer() {
		logger.info("************************************************");
		logger.info("Starting Import Server...");
		// sends email notification to the administrator
		PlaImportUtils.sendEmailToAdmin(
				PlaImportConstants.IMPORT_STARTED_MSG, null);

		logger.info("Checking for additional Import Instances...");
		// If another instance answers on the port, this call exits the JVM, so the next log line
		// is reached only by the instance that owns the port.
		lookForOtherImportServers();
		logger.info("None found.");
		// defining the default time zone (GMT0)
		logger.debug("Defining default time zone [GMT0]...");
		TimeZone tzGMT = TimeZone.getTimeZone("GMT0");
		// Changes the default for the whole JVM, so every later default-zone date handling uses
		// GMT0.
		TimeZone.setDefault(tzGMT);

		// GETTING APP CONTEXT
		try {
			// A failure to build the Spring context is logged and rethrown, so the server does
			// not start without its configuration.
			appContext = new ClassPathXmlApplicationContext(
					new String[] { "esac/archive/pla/plimport/import-server.xml" });

		} catch (Exception e) {
			logger.error("[ImportServer]Exception", e);
			throw new IllegalStateException("Could not load the application context", e);
		}

		performBasicChecks();

		// Tasks beyond the pool size wait in the executor's queue rather than being refused.
		executorService = Executors.newFixedThreadPool(Integer
				.valueOf(PlaImportConstants.NUMBER_THREADS));

		startCheckFilesAlreadyProcessedThread();

		if (appContext != null) {
			// The shared ImportStatus is the stop flag polled by start and stopImport.
			importStatus = (ImportStatus) appContext.getBean("importStatus");
		}

	}

	public void start() throws Exception {
		
		while (true) {
			// Checked at the top of every pass, so a stop request is seen before the next file is
			// submitted.
			if (importStatus.getStopApplication()) {
				logger.info("[start] Stop has been requested. Leaving!");
				stopImport();
				return;
			}
			File fileToImport = null;
			logger.debug("Getting the oldest file...");
			fileToImport = listOldestNonSubmittedFile();
			if (fileToImport != null) {
				ImporterFile importerFile = new ImporterFile(fileToImport,
						PlaImportUtils.isBlackBoxFile(fileToImport));
				submitImportTask(importerFile);
			} else if (!PlaImportConstants.DAEMON_IMPORT) {
				stopImport();
				return;
			} else {
				logger.debug("No files pending to import... sleeping ["
						+ PlaImportConstants.SLEEP_READING_INTERVAL / 1000
						+ "] seconds");
				Thread.sleep(PlaImportConstants.SLEEP_READING_INTERVAL);
				if (importStatus.getStopApplication()) {
					stopImport();
				}
			}
		}
	}

	/**
	 * Only ImporterFile callables are accepted, because the cast is needed to read the working
	 * file path.
	 */
	private void submitImportTask(Callable<String> importer) {
		String fileName = ((ImporterFile) importer).getWorkingFile()
				.getAbsolutePath();
		// A file removed from stage after it was listed is skipped without being recorded.
		if (new File(fileName).exists()) {
			logger.debug("\tSubmitting [" + fileName + "]");

			Future<String> fileSubmitted = executorService.submit(importer);
			// Recording the future under the lock is what makes listOldestNonSubmittedFile skip
			// this path from now on.
			synchronized (filesSubmittedMap) {
				filesSubmittedMap.put(fileName, fileSubmitted);
			}
		}
	}

	/**
	 * Returns null only when neither listing holds a path absent from the map. For example, if
	 * stage holds a.fits (submitted) and b.fits (not), b.fits is returned and the black box
	 * listing is never read.
	 */
	private File listOldestNonSubmittedFile() {
		// files are listed by ascending date so the oldest product is
		// imported first; black box files are only taken when no
		// regular stage file is pending
		List<File> listedFiles = PlaImportUtils.getStageFilesByAscDate();
		synchronized (filesSubmittedMap) {
			for (File file : listedFiles) {
				if (filesSubmittedMap.get(file.getAbsolutePath()) == null) {
					return file;
				}
			}
		}
		listedFiles = PlaImportUtils.getBbStageFilesByAscDate();
		synchronized (filesSubmittedMap) {
			for (File file : listedFiles) {
				if (filesSubmittedMap.get(file.getAbsolutePath()) == null) {
					return file;
				}
			}
		}

		return null;
	}

	private void startCheckFilesAlreadyProcessedThread() {
		// A finished task's entry can stay in the map for up to about a minute before it is swept.
		final int SUBMITTED_JOBS_CHECK_INTERVAL_IN_MS = 60000;
		// This thread checks periodically for finished jobs (submitted to the
		// java ThreadPool)
		// in order to be able to know when the application can be stopped and
		// to remove those
		// files from the submitted list.
		Runnable checkFileAlreadyProcessedThread = new Runnable() {
			@Override
			public void run() {
				try {
					while (true) {
						synchronized (filesSubmittedMap) {
							Collection<String> pendingFiles = filesSubmittedMap
									.keySet();
							if (pendingFiles.isEmpty() == false) {
								logger.info(pendingFiles.size()
										+ " submitted jobs pending");
								// checks the submitted jobs completion
								List<String> filesToBeRemovedList = new ArrayList<String>();
								for (String pendingFile : pendingFiles) {
									Future<String> future = filesSubmittedMap
											.get(pendingFile);
									if (future.isDone()) {
										logger.info("Job " + pendingFile
												+ " is done");
										filesToBeRemovedList.add(pendingFile);
									}
								}
								// Names are collected first and removed afterwards, because
								// removing keys while iterating the live keySet would throw
								// ConcurrentModificationException.
								if (filesToBeRemovedList.isEmpty() == false) {
									// some jobs were finished, so they need to
									// be removed from the filesSubmittedMap
									for (String fileName : filesToBeRemovedList) {
										logger.debug("Removing Future "
												+ fileName
												+ " from files submitted list");
										filesSubmittedMap.remove(fileName);
									}
									logger.debug("Submitted jobs pending list size is now "
											+ filesSubmittedMap.size());
								}
							} else {
								logger.debug("There are no imports going on (it is safe to stop now the application if needed)");
							}
						}
						Thread.sleep(SUBMITTED_JOBS_CHECK_INTERVAL_IN_MS);
					}
				} catch (Exception e) {
					logger.error(
							"[startCheckFilesAlreadyProcessedThread] Exception",
							e);
				}
			}
		};

		new Thread(checkFileAlreadyProcessedThread).start();

	}

	private void performBasicChecks() {

		// Verifies the configuration and directories needed to execute the
		// import process
		PlaImportUtils.checkDir(new File(PlaImportConstants.STAGE_ROOT));
		PlaImportUtils
				.checkDir(new File(PlaImportConstants.IMPORT_ROOT_DIR));
	}

	public static ApplicationContext getAppContext() {
		return appContext;
	}

	private void lookForOtherImportServers() {

		try {
			// A successful connection means another process is listening on the port. A refused
			// connection throws, and the catch then starts this instance's own PortBlockerThread.
			new Socket("localhost", PortBlockerThread.PORT);
			// a socket connection implies that the import application is already
			// running
			logger.warn("Import Server already running!!");
			shutdownImport();
		} catch (Exception e) {
			logger.debug("No Import Server running, blocking port ["
					+ PortBlockerThread.PORT
					+ "] to prevent multiple instances at the same time.");
			PortBlockerThread portBlockerThread = new PortBlockerThread();
			portBlockerThread.start();
		}
	}

	private void shutdownImport() {
		// shutdown application
		logger.info("[shutdownImport]Stopping logging managers");
		logger.info("[shutdownImport]Stopping Import.");
		// Logging is shut down before the email is sent and the JVM exits with code 0.
		LogManager.shutdown();
		// sends email notification to the administrator
		PlaImportUtils.sendEmailToAdmin(
				PlaImportConstants.IMPORT_FINISHED_MSG, null);
		System.exit(0);
	}

	public void stopImport() throws Exception {
		logger.info("Stopping Import as soon as submitted tasks are executed.");
		// shutdown refuses new tasks but lets queued and running ones complete.
		executorService.shutdown();
		while (true) {

			// Polled every SLEEP_READING_INTERVAL. The JVM exits once the pool has terminated, or
			// as soon as the stop flag is set even if tasks are still running.
			if (importStatus.getStopApplication() ||
					executorService.isTerminated()) {
				shutdownImport();
			}
			Thread.sleep(PlaImportConstants.SLEEP_READING_INTERVAL);
		}
	}

	public ImportStatus getImportStatus() {
		return importStatus;
	}

	public static void main(String args[]) {
		// Any Throwable from construction or the loop is logged, logging is shut down, and the
		// process exits with code 0.
		try {
			ImportServer importServer = new ImportServer();
			importServer.start();
			logger.info("IMPORT ENDED!!!!");
		} catch (Throwable t) {
			logger.fatal("[main]Error in ImportServer()", t);
			logger.info("[main]Stopping Import.");
			t.printStackTrace();
			LogManager.shutdown();
			System.exit(0);
		}
	}

}
