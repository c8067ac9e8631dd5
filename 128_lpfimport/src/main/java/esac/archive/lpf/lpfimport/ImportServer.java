package esac.archive.lpf.lpfimport;

import esac.archive.lpf.lpfimport.core.AbstractTypeImporter;
import esac.archive.lpf.lpfimport.core.ImportStatus;
import esac.archive.lpf.lpfimport.importer.AnalysisObjectImporter;
import esac.archive.lpf.lpfimport.importer.AnalysisPackageImporter;
import esac.archive.lpf.lpfimport.importer.DdsImporter;
import esac.archive.lpf.lpfimport.importer.DocumentImporter;
import esac.archive.lpf.lpfimport.importer.PackageDetailsImporter;
import esac.archive.lpf.lpfimport.importer.ServiceDocumentImporter;
import esac.archive.lpf.lpfimport.importer.SimpleDdsImporter;
import esac.archive.lpf.lpfimport.util.LpfImportConstants;
import esac.archive.lpf.lpfimport.util.LpfImportUtils;
import esac.archive.lpf.lpfimport.util.PortBlockerThread;

import java.io.File;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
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

/**
 * The ImportServer itself, containing the rules for file importing, such as
 * directories that are browsed for input files, order in which they are
 * processed, case of failure, etc
 * 
 */
public final class ImportServer {

  private static Log            logger     = LogFactory.getLog(ImportServer.class);
  private static ApplicationContext appContext;

  // executor service
  private ExecutorService executorService;

  private ImportStatus importStatus;

  private final Map<String, Future<String>> filesSubmittedMap = new HashMap<String, Future<String>>();

  /**
   * Startup order matters: the single-instance check runs before the GMT default zone, the Spring
   * context and the worker pool are set up, so a second instance exits without building any of
   * them.
   */
  private ImportServer() {

    logger.info("************************************************");
    logger.info("Starting Import Server...");

    LpfImportUtils.sendEmailToAdmin(LpfImportConstants.IMPORT_STARTED_MSG, null);

    // only one import server can be running in the same machine at the same
    // time!
    logger.info("Checking for additional Import Instances...");

    // If another server already holds the port, this call never returns, because shutdownImport
    // ends the JVM with exit code 0.
    lookForOtherImportServers();
    logger.info("None found.");

    // Set GMT0 as the default time zone
    logger.debug("Defining default time zone [GMT0]...");
    // Changing the JVM default zone affects every later Date and Calendar formatting in the
    // process, not just this class.
    TimeZone tzGMT = TimeZone.getTimeZone("GMT0");
    TimeZone.setDefault(tzGMT);

    try {
      //Only <import-server.xml> is loaded in order to start only the needed beans
      //and avoid loading the entire application beans context.
      appContext = new ClassPathXmlApplicationContext(new String[] {"esac/archive/lpf/lpfimport/import-server.xml" });
    } catch (Exception e) {
      // A context failure is only logged at debug level; importStatus then stays null and start()
      // fails with a NullPointerException on its first check.
      logger.debug("[ImportServer]Exception", e);
    }

    //Creating import directories...
    performBasicChecks();

    //Creation of a job executor running the import tasks
    executorService = Executors.newFixedThreadPool(Integer.valueOf(LpfImportConstants.NUMBER_THREADS));
    // The monitor thread is a non-daemon thread with an endless loop, so the JVM only ends through
    // System.exit.
    startCheckFilesAlreadyProcessedThread();

    if (appContext != null) {
      // All stop decisions in start() and stopImport() read this bean, so it must be non-null
      // before start() runs.
      importStatus = (ImportStatus)appContext.getBean("importStatus");
    }
  }

  /**
   * Starts the import server methods. The import server loops for files to
   * import and take those files to the importing directory, for being parsed
   * immediately later.
   * 
   * @throws Exception
   */

  public void start() throws Exception {
    // Each pass hands at most one stage directory to moveDirToImportingDir. A directory that
    // throws there propagates out of start() and ends the server through main.
    while (true) {//!INFINITE LOOP
      // in the application is marked to stop, don't process more files
      if (importStatus.getStopApplication()) {
        //Launching shutdownImport by stopImport method.
        logger.info("[start] Stop has been requested. Leaving!");
        stopImport();
        return;//To avoid executing the infinite loop
      }

      // get the oldest directory from the stage dir
      // the directory must not be being processed

      logger.debug("Getting the oldest file...");
      // Stage directories come oldest first. Any directory whose absolute path is not a key of
      // filesSubmittedMap counts as not yet submitted.
      File dirToImport = listOldestNonSubmittedDirs();

      if (dirToImport != null) {
        moveDirToImportingDir(dirToImport);

      }
      else {
        // there are no files to import

        // if DAEMON, sleep and check for more files to import
        if (LpfImportConstants.DAEMON_IMPORT) {
          logger.debug("No files pending to import... sleeping ["
              + (LpfImportConstants.SLEEP_READING_INTERVAL.intValue() / 1000) + "] seconds");
          // The sleep is in milliseconds; the log above divides by 1000, so for example 30000 is
          // logged as 30 seconds.
          Thread.sleep(LpfImportConstants.SLEEP_READING_INTERVAL.intValue());
//set stop to the app
          if (importStatus.getStopApplication())
            stopImport();
        } // if not daemon, exit
        else {
          // the app is not a daemon, and no more files to import,
          // exit the application
          stopImport();
          return;
        }
      }
    }

  }

  /**
   * The map key is the absolute path of the working file in the importing dir, not of the stage
   * directory. The monitor thread removes entries once their future is done.
   */
  private void submitImportTask(Callable<String> importer) {

    // This cast assumes every task passed in is an AbstractTypeImporter; any other Callable throws
    // ClassCastException.
    String fileName = ((AbstractTypeImporter) importer).getWorkingFile().getAbsolutePath();

    // verify that the file exists, if it doesn't, it might have been moved

    if (new File(fileName).exists()) {

      logger.debug("\tSubmitting [" + fileName + "]");

      Future<String> fileSubmitted = executorService.submit(importer);

      // The map is shared with the monitor thread and with listOldestNonSubmittedDirs, so every
      // access locks on it.
      synchronized (filesSubmittedMap) {
        filesSubmittedMap.put(fileName, fileSubmitted);
      }

    }

  }

  /**
   * Returns the oldest directory in the stage dir that has not been submitted
   * 
   * @return the oldest non submitted directory, or null if there is none
   */
  private File listOldestNonSubmittedDirs() {

    File oldestDir = null;

    final List<File> listedFiles = LpfImportUtils.getStageFilesByAscDate();
    logger.info("Size list of files:" + listedFiles.size());

    // The lock is held during the scan so the monitor thread cannot remove entries midway through
    // iteration.
    synchronized (filesSubmittedMap) {
      for (File file : listedFiles) {
        // select the first one that has not been submitted already
        if (filesSubmittedMap.get(file.getAbsolutePath()) == null) {
    	  oldestDir = file;
    	  return oldestDir;
        }
      }
    }
    logger.info("Size list of files:" + listedFiles.size());
    return null;

  }

  /**
   * Input must be an existing directory, otherwise it fails fast with IllegalStateException. Any
   * failure while moving is rethrown as IllegalStateException, which also stops start().
   */
  private void moveDirToImportingDir(File inputDir) {

    // sanity checks on file
    if (!inputDir.exists()) {
      throw new IllegalStateException("The input file " + inputDir.getAbsolutePath() + " does not exist, aborting the process.");
    }

    if (!inputDir.isDirectory()) {
      throw new IllegalStateException("The input file " + inputDir.getAbsolutePath() + " is not a directory, aborting the process.");
    }

    // Move the files to a folder in the importing dir named after the input dir
    try {

      logger.info("Before moving files to importing " + inputDir.getAbsolutePath());
      
      File[] fullFileList = inputDir.listFiles();
      List<File> plainFileList = new ArrayList<File>();
      File localWorkingFile;
      // If the folder contains packets, they are searched for by subfolder, the remaining files are deleted or moved to failed
      if (inputDir.getAbsolutePath().contains("packets")) {
        for (File spidDir : fullFileList) {
          logger.info("Spid name is: "+spidDir.getName());
          if (spidDir.isDirectory()) {

            // Create folder inside importing folder, named after the input dir and the subfolder
            localWorkingFile = createFolderAtImporting(inputDir.getName()+"_"+spidDir.getName());

            logger.info("Size de list es: "+spidDir.listFiles().length);
            plainFileList = new ArrayList<File>();
            plainFileList.addAll(Arrays.asList(spidDir.listFiles()));
            List<File> filesToImport = classifyFilesForImporting(plainFileList, localWorkingFile);
            launchImporter(filesToImport);
            logger.info("Deleting... "+spidDir);
            LpfImportUtils.deleteFile(spidDir);
          }
        }
        //Folder processed, EOD.flag deleted, others moved to failed before delete folder
        for (File child : inputDir.listFiles()) {
          if (child.getName().contains("EOD.flag")) {
            logger.info("Deleting... "+child);
            LpfImportUtils.deleteFile(child);
          } else {
            LpfImportUtils.moveFile(child, new File(LpfImportConstants.FAILED_DIR, child.getName()));
            logger.info("File [" + child.getName() + "] moved to failed because it can not be imported");
          }
        }
        // Folder empty, delete
        logger.info("Deleting dir " + inputDir);
        LpfImportUtils.deleteFile(inputDir);
      }
      else {
        // Here all classification and moves happen before the stage dir is deleted. Files left
        // behind, such as orphan .md5 or .manifest files, go to failed first.
        localWorkingFile = createFolderAtImporting(inputDir.getName());
        plainFileList = Arrays.asList(fullFileList);
        List<File> filesToImport = classifyFilesForImporting(plainFileList, localWorkingFile);
        for (File child : inputDir.listFiles()) {		
      	  LpfImportUtils.moveFile(child, new File(LpfImportConstants.FAILED_DIR, child.getName()));
          logger.info("File [" + child.getName() + "] moved to failed because it is a .manifest or .md5 file without partner");
  		}
        logger.info("Deleting dir " + inputDir);
        LpfImportUtils.deleteFile(inputDir);
        // Tasks are submitted only after the stage dir is gone, so the same files cannot be picked
        // up again.
        launchImporter(filesToImport);
      }

    } catch (Exception e) {
      throw new IllegalStateException("Exception moving the original directory " + inputDir.getAbsolutePath() + " to the"
              + " importing dir ", e);
    }

  }


  private File createFolderAtImporting(String localWorkingName) {
    File localWorkingFile = new File(LpfImportConstants.IMPORTING_DIR, localWorkingName);
    if (localWorkingFile != null) {
      if (!localWorkingFile.exists()) {
        boolean statusCreated = localWorkingFile.mkdir();
        logger.info("The status creation folder: " + statusCreated);
      }
    }

    return localWorkingFile;
  }

  /**
   * The datatype is the text before the first "_". The first branch uses contains("AO"), so any
   * token containing AO other than "AOImage" reaches AnalysisObjectImporter. Unknown types go to the
   * failed dir.
   */
  private void launchImporter(List<File> filesToImport) throws Exception {
    for (File item : filesToImport) {
      logger.info("Launch importer for file " + item.getAbsolutePath());
      String[] tokens = item.getName().split("_");
      String datatype = tokens[0];
      if (datatype.contains("AO") && !datatype.equals("AOImage")) {
        AnalysisObjectImporter importerFile = new AnalysisObjectImporter(item);
        submitImportTask(importerFile);
      } else if (datatype.equals("AOImage")) {
        // no importer for this datatype
      } else if (datatype.equals("Doc")) {
        DocumentImporter importerFile = new DocumentImporter(item);
        submitImportTask(importerFile);
      } else if (datatype.equals("ServiceDoc")) {
        ServiceDocumentImporter importerFile = new ServiceDocumentImporter(item);
        submitImportTask(importerFile);
      } else if (datatype.equals("SW")) {
        // no importer for this datatype
      } else if (datatype.equals("AP")) {
        AnalysisPackageImporter importerFile = new AnalysisPackageImporter(item);
        submitImportTask(importerFile);
      } else if (datatype.equals("PD")) {
        PackageDetailsImporter importerFile = new PackageDetailsImporter(item);
        submitImportTask(importerFile);
      } else if (datatype.equals("TM")) {
        DdsImporter importerFile = new DdsImporter(item);
        submitImportTask(importerFile);
      } else if (datatype.equals("DDS")) {
          SimpleDdsImporter importerFile = new SimpleDdsImporter(item);
          submitImportTask(importerFile);
        } else {
        // Other type of files that are not part of trending!! Needs to be moved to failed
        LpfImportUtils.moveFile(item, new File(LpfImportConstants.FAILED_DIR, item.getName()));
        logger.info("File ["+item.getName()+"] moved to failed because it does not belong to a known datatype."); 
      }   
    }
  }


  /**
   * Returns the files copied into localWorkingFile that still need an importer. Every data file
   * needs a sibling "<name>.md5". For the AO, ServiceDoc, Doc and AP types it also needs "<name
   * without last extension>.manifest" and that manifest's ".md5". For example, "AO_x.zip" needs
   * "AO_x.zip.md5", "AO_x.manifest" and "AO_x.manifest.md5". Files missing a partner go to the
   * failed dir. Companion .md5 and .manifest entries are skipped in this loop and moved along with
   * their data file.
   */
  private List<File> classifyFilesForImporting(List<File> plainFileList, File localWorkingFile) throws Exception{
    List<File> filesToImport = new ArrayList<File>();

    for (File child : plainFileList) {
      if(child.getName().contains("EOD.flag") || child.getName().contains(".md5") || child.getName().contains(".manifest")) {
        if(child.getName().contains("EOD.flag")) {
        logger.info("Deleting... "+child);
        LpfImportUtils.deleteFile(child);
        }
      } else {
      // If the file child has a md5 associated then move and launch the importer
      String md5Name = child.getName()+".md5";
      File md5child = new File(child.getParent(), md5Name);
      if(md5child.exists()) {
        // Check if the file is Analysis Object (AO), AP, Doc or ServiceDoc
        // The datatype is the first token of the name separated by "_"
        String[] tokens = child.getName().split("_");
        // The type match here ignores case, unlike the exact matching in launchImporter.
        if(tokens[0].equalsIgnoreCase("AO") || tokens[0].equalsIgnoreCase("ServiceDoc") || 
            tokens[0].equalsIgnoreCase("Doc") || tokens[0].equalsIgnoreCase("AP")) {
            // Look for manifest file
           
            int lastDot = child.getName().lastIndexOf('.');
            String pathToReplace = lastDot < 0 ? child.getName() : child.getName().substring(0, lastDot);
            String manifestName = pathToReplace+".manifest";
            logger.info("Looking for manifest file called: '"+manifestName+"'");
            File manifestChild = new File(child.getParent(), manifestName);
            if(manifestChild.exists()){
              logger.info("Moving "+manifestChild + " to importing " + localWorkingFile);
              File manifestDestFile = new File(localWorkingFile, manifestChild.getName());              
              // The manifest is copied and deleted before its .md5 is checked. If the .md5 is
              // missing, the manifest stays in the importing dir while the data file goes to
              // failed.
              LpfImportUtils.copyFile(manifestChild, manifestDestFile);
              LpfImportUtils.deleteFile(manifestChild);
              
              //In this case, the manifest file requires also its md5
              String md5ManifestName = manifestChild.getName()+".md5";
              File md5ManifestChild = new File(child.getParent(), md5ManifestName);
              if(md5ManifestChild.exists()){
        
                logger.info("Moving "+md5ManifestChild + " to importing " + localWorkingFile);
                File maminfestMd5DestFile = new File(localWorkingFile, md5ManifestChild.getName());              
                LpfImportUtils.copyFile(md5ManifestChild, maminfestMd5DestFile);
                LpfImportUtils.deleteFile(md5ManifestChild);
               
              } else {
                //There .manifest is incomplete, needs the .md5
                
                LpfImportUtils.moveFile(child, new File(LpfImportConstants.FAILED_DIR, child.getName()));
                logger.info("File ["+child.getName()+"] moved to failed because .manifest file does not have .md5 file associated.");
                continue;
              }               
              
            } else {
              LpfImportUtils.moveFile(child, new File(LpfImportConstants.FAILED_DIR, child.getName()));
              logger.info("File ["+child.getName()+"] moved to failed because it does not have .manifest file associated.");
              continue;
            }
            logger.info("Moving "+child + " to importing " + localWorkingFile);
            File destFile = new File(localWorkingFile, child.getName());

            // Each move is a copy followed by a delete of the source, so a failure between the two
            // leaves the file in both places.
            LpfImportUtils.copyFile(child, destFile);
            LpfImportUtils.deleteFile(child);

            logger.info("Moving "+md5child + " to importing " + localWorkingFile);
            File md5DestFile = new File(localWorkingFile, md5child.getName());              
            LpfImportUtils.copyFile(md5child, md5DestFile);
            LpfImportUtils.deleteFile(md5child);

            filesToImport.add(destFile);              
            
        } else{
          logger.info("Moving "+child + " to importing " + localWorkingFile);
          File destFile = new File(localWorkingFile, child.getName());
  
          LpfImportUtils.copyFile(child, destFile);
          LpfImportUtils.deleteFile(child);
  
          logger.info("Moving "+md5child + " to importing " + localWorkingFile);
          File md5DestFile = new File(localWorkingFile, md5child.getName());              
          LpfImportUtils.copyFile(md5child, md5DestFile);
          LpfImportUtils.deleteFile(md5child);
  
          filesToImport.add(destFile);
        }
      } else {
        LpfImportUtils.moveFile(child, new File(LpfImportConstants.FAILED_DIR, child.getName()));
        logger.info("File ["+child.getName()+"] moved to failed because it does not have md5 file associated.");
        continue;
      }
    }
    }
    return filesToImport;
  }

  private void startCheckFilesAlreadyProcessedThread() {

    // Finished futures are cleared at most once a minute, so a directory can stay marked as
    // submitted for up to that long after its job ends.
    final int SUBMITTED_JOBS_CHECK_INTERVAL_IN_MS = 60 * 1000;

    Runnable checkFileAlreadyProcessedThread = new Runnable() {

      @Override
      public void run() {
        try {

          while (true) {

            synchronized (filesSubmittedMap) {

              // keySet is a live view of the map, so the removals are collected first and applied
              // after the loop to avoid ConcurrentModificationException.
              Collection<String> pendingFiles = filesSubmittedMap.keySet();

              if (!pendingFiles.isEmpty()) {
                logger.info("" + pendingFiles.size() + " submitted jobs pending");

                List<String> filesToBeRemovedList = new ArrayList<String>();
                for (String pendingFile : pendingFiles) {
                  Future<String> future = filesSubmittedMap.get(pendingFile);
                  if (future.isDone()) {
                    logger.info("Job " + pendingFile + " is done");
                    filesToBeRemovedList.add(pendingFile);
                  }
                }

                // remove those obsolete Future objects from the filesSubmitted map.

                if (!filesToBeRemovedList.isEmpty()) {
                  for (String fileName : filesToBeRemovedList) {
                    logger.debug("Removing Future " + fileName + " from files submitted list");
                    filesSubmittedMap.remove(fileName);
                  }
                  logger.debug("Submitted jobs pending list size is now " + filesSubmittedMap.size());
                }
              }
              else {
                logger.debug("There are no imports going on (it is safe to stop now the application if needed)");
              }
            }

            // sleep before checking again

            Thread.sleep(SUBMITTED_JOBS_CHECK_INTERVAL_IN_MS);

          }

        } catch (Exception e) {
          // Any exception, including an interrupt, ends the monitor loop for good; after that the
          // map is never pruned again.
          logger.error("[startCheckFilesAlreadyProcessedThread] Exception", e);
        }
      }
    };

    new Thread(checkFileAlreadyProcessedThread).start();

  }


  /**
   * Checks the stage and import root directories.
   */

  private void performBasicChecks() {

    //Check stage dir
    LpfImportUtils.checkDir(new File(LpfImportConstants.STAGE_ROOT));

    //Check import root dir
    LpfImportUtils.checkDir(new File(LpfImportConstants.IMPORT_ROOT_DIR));
  }

  /**
   * @return the appContext
   */
  public static ApplicationContext getAppContext() {
    return appContext;
  }

  /**
   * No more than 1 Import Server can be running at the same time! Try to open
   * a socket to the port being blocked by other Import Server instances, if an
   * exception is raised, no other instance is running
   */

  private void lookForOtherImportServers() {

    try {
      // this will only success if other import server is running
      new Socket("localhost", PortBlockerThread.PORT);
      logger.warn("Import Server already running!!");
      shutdownImport();

    } catch (Exception e) {
      logger
      .debug("No Import Server running, blocking port [" + PortBlockerThread.PORT + "] to prevent multiple instances at the same time.");
      PortBlockerThread portBlockerThread = new PortBlockerThread();
      portBlockerThread.start();
    }
  }

  private void shutdownImport() {
    logger.info("[shutdownImport]Stopping logging managers");
    logger.info("[shutdownImport]Stopping Import.");
    // Logging is shut down before the email is sent and the process exits; exit code 0 is used on
    // both the normal and duplicate-instance paths.
    LogManager.shutdown();
    LpfImportUtils.sendEmailToAdmin(LpfImportConstants.IMPORT_FINISHED_MSG, null);
    System.exit(0);
  }

  /**
   * Waits for all the submitted jobs to be finished, or for the application to be
   * marked as STOP, and then shuts the import down.
   *
   * It uses the executor shutdown, which will not accept more jobs.
   *
   * @throws Exception
   */
  public void stopImport() throws Exception {

    logger.info("Stopping Import as soon as submitted tasks are executed.");

    // After shutdown() the pool refuses new tasks but already submitted ones keep running. This
    // method never returns normally; it ends in System.exit.
    executorService.shutdown();

    while (true) {

      // A stop request exits at once, without waiting for running tasks to finish.
      if (importStatus.getStopApplication() || executorService.isTerminated()) {
        shutdownImport();
      }
      else {
        Thread.sleep(LpfImportConstants.SLEEP_READING_INTERVAL.intValue());
      }
    }
  }

  /**
   * Gives access to the import status bean.
   * @return the import status
   */
  public ImportStatus getImportStatus() {
    return importStatus;
  }
  /**
   * Entry point of the program
   * 
   * @param args
   */
  public static void main(String[] args) {

    try {
      ImportServer importServer = new ImportServer();
      importServer.start();
      logger.info("IMPORT ENDED!!!!");
    } catch (Throwable t) {
      // Any failure, including in the constructor, is logged and the process exits with status 1.
      logger.fatal("[main]Error in ImportServer()", t);
      logger.info("[main]Stopping Import.");
      t.printStackTrace();
      LogManager.shutdown();
      System.exit(1);
    }

  }

}
