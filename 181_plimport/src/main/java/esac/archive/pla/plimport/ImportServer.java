package esac.archive.pla.plimport;

import esac.archive.pla.plimport.core.ImportRequest;
import esac.archive.pla.plimport.core.ImportStatus;
import esac.archive.pla.plimport.util.PlaImportConstants;
import esac.archive.pla.plimport.util.PlaImportUtils;
import esac.archive.pla.plimport.util.PortBlockerThread;

import java.io.File;
import java.net.Socket;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.LogManager;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * <p>Main class to load Entries in PL.</p>
 * <p>It takes each entry from the import directory: ready_to_import</p>
 * <p>Release Note files must not have any extension.</p>
 * <p>Each Release Note contains all items: observations,
 * auxiliary data and products ready to be ingested
 * </p>
 */
public final class ImportServer {

  /**
   * Logger for this class
   */
  private static Log log = LogFactory.getLog(ImportServer.class);


  /**
   * Checking the Import Status
   */
  private ImportStatus importStatus;


  /**
   * Single-threaded executor running the release note imports.
   */
  private final ExecutorService execSvc;

  /**
   * Spring application context loaded from the classpath.
   */
  private static ApplicationContext appContext;


  /**
   * <p>Default constructor performs:</p>
   * <ul>
   *  <li>Looks for other Import Servers</li>
   *  <li>Sets the default time zone to GMT</li>
   *  <li>Loads the Spring application context</li>
   * </ul>
   */
  private ImportServer() {

    log.debug("Starting Import Server...");

    //Look if there are other upload servers running
    log.info("Checking for additional Import Instances...");
    // The probe connects to the local port held by PortBlockerThread; it must run before the
    // context loads so a second instance exits without touching the database or the import
    // folders.
    lookForOtherImportServers();

    log.debug("Defining default time zone [GMT0]...");
    // Set timezone to GMT
    final TimeZone tzGMT = TimeZone.getTimeZone("GMT0");
    // The default zone is process-wide, so dates written to import logs and details files by every
    // later thread use GMT.
    TimeZone.setDefault(tzGMT);

    // Get application context from classpath
    try {
      appContext = new ClassPathXmlApplicationContext(
        new String[]{
          "esac/archive/pla/plimport/import-server.xml"
        }
      );
    } catch (Exception e) {
      // A failed context load is only logged at debug level; the getBean call below then fails,
      // and main logs that failure and exits.
      log.debug("[ImportServer]Exception", e);
    }

    // Reading the bean here means the stop flag is checked on the same instance that ImportRequest
    // reads through getImportStatus.
    importStatus = (ImportStatus) getAppContext().getBean("importStatus");
    // One worker thread makes release notes import one at a time in the order they were submitted,
    // so two notes never move files into the running directory at once.
    execSvc = Executors.newFixedThreadPool(1);
  }


  /**
   * Polls the import directory and submits each found release note for import.
   *
   * @throws Exception
   */
  public void start() throws Exception {
    final File IMPORT_FOLDER = new File(PlaImportConstants.IMPORT_DIR);

    // Perform basic checks
    performBasicChecks();

    // List all release note files to import
    while (true) {

      // Each pass can list a note that is still queued from the previous pass, because a note
      // leaves this folder only when its task runs and moves it to the running directory.
      File[] files = PlaImportUtils.getReleaseNotesBySortedDate(IMPORT_FOLDER);
      log.info("Number of found release notes in ready_to_import dir --> "
        + (files != null ? files.length : "0"));
      if (files != null && files.length > 0) {

        FutureTask<Integer> taskReleaseNoteImport = null;
        for (File file : files) {
          // The stop flag is checked before each submission, so notes already handed to the
          // executor still run while stopImport waits for them.
          if (importStatus.getStopApplication()) {
            log.info("[start] Stop has been requested. Leaving!");
            stopImport();
            return;
          } else {
            taskReleaseNoteImport = new FutureTask<Integer>(new ImportRequest(file,this));
            execSvc.execute(taskReleaseNoteImport);
          }
        }

      }

      // Without daemon mode the loop runs one pass, then waits for the queued notes and exits.
      if (!PlaImportConstants.DAEMON_IMPORT) {
        stopImport();
        return;
      }
      Thread.sleep(PlaImportConstants.SLEEP_READING_INTERVAL.intValue());

      if (importStatus.getStopApplication()) {
        // stopImport never returns normally, since it ends in System.exit, so the loop does not
        // continue after this call.
        stopImport();
      }
    }

  }


  /**
   * Checks the import directories.
   *
   * @throws Exception
   */
  private void performBasicChecks() throws Exception {

    log.debug("[performBasicChecks] Checking import dirs...");
    // All four folders are checked before polling starts, so a missing folder stops the server at
    // once rather than failing on the first note.
    PlaImportUtils.checkDir(new File(PlaImportConstants.IMPORT_DIR));
    PlaImportUtils.checkDir(new File(PlaImportConstants.RUNNING_DIR));
    PlaImportUtils.checkDir(new File(PlaImportConstants.IMPORTED_DIR));
    PlaImportUtils.checkDir(new File(PlaImportConstants.FAILED_DIR));
  }


  /**
   * <p>Gets the Spring application context defined for this Importer.</p>
   * @return ApplicationContext
   */
  public static ApplicationContext getAppContext() {
    return appContext;
  }


  /**
   * Checks for other running Import Servers. If one is running this
   * instance shuts down, otherwise the port is blocked.
   */
  private void lookForOtherImportServers() {
    try {
      // A successful connection means another process already holds the port; the socket is never
      // used further.
      new Socket("localhost", PortBlockerThread.PORT);
      log.warn("Import Server already running!!");
      // Exits the JVM before the time zone or context is set up.
      shutdownImport();

    } catch (Exception e) {
      log.debug("No Import Server running, blocking port ["
        + PortBlockerThread.PORT + "] to prevent multiple instances at the same time.");
      PortBlockerThread portBlockerThread = new PortBlockerThread();
      portBlockerThread.start();
    }

  }


  /**
   * <p>Shuts down the executor and waits until the submitted tasks
   * are finished or a stop is requested, then shuts down the import.</p>
   *
   */
  public void stopImport() throws Exception {

    log.info("Stopping Import as soon as submitted tasks are executed.");
    // shutdown accepts no new tasks but lets queued ones finish, so this waits for those notes
    // unless a stop is requested.
    execSvc.shutdown();
    while (true) {
      // A stop request ends the wait at once, even while a note is still importing, because
      // System.exit ends the JVM.
      if (importStatus.getStopApplication() || execSvc.isTerminated()) {
        shutdownImport();
        break;
      } else {
        Thread.sleep(PlaImportConstants.SLEEP_READING_INTERVAL.intValue());
      }
    }

  }


  /**
   * Shutting down import server.
   */
  private void shutdownImport() {
    log.info("[shutdownImport]Stopping logging managers");
    log.info("[shutdownImport]Stopping Import.");
    // Logging is shut down before exit so buffered appenders are flushed.
    LogManager.shutdown();
    System.exit(0);
  }


  /**
   * Get import status.
   * @return Import status.
   */
  public ImportStatus getImportStatus() {
    return importStatus;
  }


  /**
   * Main method used to start Import Server application.
   * @param args Arguments from command line
   */
  public static void main(String[] args) {

    log.info("Starting Import Application...");
    try {
      ImportServer importServer = new ImportServer();
      importServer.start();
      log.info("IMPORT ENDED!!!!");
    } catch (Throwable t) {
      log.fatal("[main]Error in ImportServer()", t);
      log.info("[main]Stopping Import.");
      LogManager.shutdown();
      System.exit(0);
    }
  }


}
