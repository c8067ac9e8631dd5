/*
 * Runs a polling importer that moves each stage-area directory's data files, with their checksum
 * and manifest companions, into an importing area and hands one importer task per file to a fixed
 * thread pool. The constructor refuses to start if something already listens on the blocker port,
 * then sets GMT as the default zone, loads the Spring context, checks the root directories,
 * creates the pool and starts a thread that prunes finished tasks. start() repeatedly picks the
 * oldest stage entry not yet in filesSubmittedMap and passes it to moveDirToImportingDir, which
 * validates, moves and submits. filesSubmittedMap is shared by the main loop and the pruning
 * thread, and every access synchronizes on the map itself. Stopping goes through stopImport, which
 * waits for the pool and then ends the process in shutdownImport.
 */
package esac.archive.lpf.lpfimport;

import esac.archive.lpf.lpfimport.core.AbstractTypeImporter;
import esac.archive.lpf.lpfimport.core.ImportStatus;
import esac.archive.lpf.lpfimport.importer.AnalysisObjectImporter;
import esac.archive.lpf.lpfimport.importer.AnalysisPackageImporter;
import esac.archive.lpf.lpfimport.importer.DocumentImporter;
import esac.archive.lpf.lpfimport.importer.ServiceDocumentImporter;
import esac.archive.lpf.lpfimport.util.LpfImportConstants;
import esac.archive.lpf.lpfimport.util.LpfImportUtils;
import esac.archive.lpf.lpfimport.util.PortBlockerThread;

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
    /**
     * Set once by the constructor and left null if Spring fails to load; getAppContext exposes it
     * statically.
     */
    private static ApplicationContext appContext;
    private ExecutorService executorService;
    private ImportStatus importStatus;
    /**
     * Maps the absolute path of an importer's working file to its Future; filled by
     * submitImportTask, read by listOldestNonSubmittedDirs and emptied of finished entries by the
     * pruning thread, always under the map's own lock.
     */
    private final Map<String, Future<String>> filesSubmittedMap = new HashMap<String, Future<String>>();
     /**
     * Constructor. Checks for other running Import Servers, initializes Spring, the thread pool
     * and the background checker of submitted jobs.
     */
    private ImportServer() {
        logger.info("************************************************");
        logger.info("Starting Import Server...");
        LpfImportUtils.sendEmailToAdmin(LpfImportConstants.IMPORT_STARTED_MSG, null);

        logger.info("Checking for additional Import Instances...");
        // If another instance answers on the port this call exits the JVM, so the next log line is
        // reached only when none was found.
        lookForOtherImportServers();
        logger.info("None found.");

        logger.debug("Defining default time zone [GMT0]...");
        // Set before Spring is loaded so that beans created by the context already see GMT as the
        // default zone.
        TimeZone tzGMT = TimeZone.getTimeZone("GMT0");
        TimeZone.setDefault(tzGMT);

        try {
            // Spring initialization
            appContext = new ClassPathXmlApplicationContext(
                    new String[]{"esac/archive/lpf/lpfimport/import-server.xml"});
        } catch (Exception e) {
            // The failure is only logged at debug level; appContext then stays null and the
            // importStatus lookup below is skipped.
            logger.debug("[ImportServer]Exception", e);
        }

        performBasicChecks();
        // The fixed pool bounds how many imports run at once; further submitted tasks wait in the
        // executor's queue.
        executorService = Executors.newFixedThreadPool(Integer
                .valueOf(LpfImportConstants.NUMBER_THREADS));

        // A background file checker process that to check which files are beeing work int and which no.
        startCheckFilesAlreadyProcessedThread();

        if (appContext != null) {
            importStatus = (ImportStatus) appContext.getBean(
                    "importStatus");
        }
    }


    /**
     * Takes the oldest non-submitted directory of the stage area and moves its files to the importing dir,
     * launching the corresponding importers. Keeps polling when running as daemon, otherwise stops.
     */
    public void start() throws Exception {
        // Each pass handles at most one stage entry, and the stop flag is checked before any new
        // entry is taken.
        while (true) {
            if (importStatus.getStopApplication()) {
                logger.info("[start] Stop has been requested. Leaving!");
                stopImport();
                break;
            }

            logger.debug("Getting the oldest file...");
            final File dirToImport = listOldestNonSubmittedDirs();
            if (dirToImport != null) {
                moveDirToImportingDir(dirToImport);
            } else {
                // In daemon mode an empty stage area means sleep and poll again; otherwise one
                // empty scan ends the run.
                if (LpfImportConstants.DAEMON_IMPORT) {
                    logger.debug("No files pending to import... sleeping ["
                            + (LpfImportConstants.SLEEP_READING_INTERVAL / 1000)
                            + "] seconds");
                    Thread.sleep(LpfImportConstants.SLEEP_READING_INTERVAL);
                    if (importStatus.getStopApplication()) {
                        stopImport();
                        break;
                    }
                } else {
                    stopImport();
                    break;
                }
            }
        }

    }


    /**
     * Submits the given importer to the executor if its working file exists, keeping its Future
     * for later checking.
     */
    private void submitImportTask(final Callable<String> importer) {
        // The cast requires every Callable passed here to be an AbstractTypeImporter, as all
        // callers in this class supply.
        String fileName = ((AbstractTypeImporter) importer).getWorkingFile()
                .getAbsolutePath();

        // A working file that no longer exists is skipped without a Future, so it is never tracked
        // or reported.
        if (new File(fileName).exists()) {
            logger.debug("\tSubmitting [" + fileName + "]");
            // submit also for futurer checking
            Future<String> fileSubmitted = executorService.submit(importer);
            // Locked because the pruning thread iterates this map concurrently.
            synchronized (filesSubmittedMap) {
                filesSubmittedMap.put(fileName, fileSubmitted);
            }
        }
    }


    /**
     * Gets the oldest file of the stage area that has not been submitted yet,
     * if exists otherwise null.
     *
     * @return the File or null
     */
    private File listOldestNonSubmittedDirs() {

        // The list comes back oldest first, so the first entry whose path is not a key in the map
        // is the oldest one not yet taken.
        List<File> listedFiles = LpfImportUtils.getStageFilesByAscDate();
        logger.info("Size list of files:" + listedFiles.size());

        synchronized (filesSubmittedMap) {
            for (File file : listedFiles) {

                if (filesSubmittedMap.get(file.getAbsolutePath()) != null) {
                    continue;
                }
                return file;
            }
        }

        logger.info("Size list of files:" + listedFiles.size());

        return null;

    }


    /**
     * Moves a stage directory's files into a same-named directory under the importing dir, sends
     * unpaired files to the failed dir, deletes the emptied stage directory and then submits one
     * importer per accepted data file. A missing path or a non-directory throws before the try
     * block, so those messages are not wrapped; every later exception is wrapped with the
     * directory path, and both reach main, which exits with status 1.
     */
    private void moveDirToImportingDir(File inputDir) {
        if (!inputDir.exists()) {
            throw new IllegalStateException("The input file " + inputDir.getAbsolutePath() + " does not exist, aborting"
                    + " the process.");
        }

        if (!inputDir.isDirectory()) {
            throw new IllegalStateException("The input file " + inputDir.getAbsolutePath() + " is not a directory,"
                    + " aborting the process.");
        }


        try {
            logger.info("Before moving files to importing "+inputDir.getAbsolutePath());

            // If mkdir fails only its result is logged; the copies below then fail and are
            // reported through the catch block.
            File localWorkingFile = new File(LpfImportConstants.IMPORTING_DIR, inputDir.getName());

            if ((localWorkingFile != null) && !localWorkingFile.exists()) {

                boolean statusCreated = localWorkingFile.mkdir();

                logger.info("The status creation folder: " + statusCreated);
            }

            List<File> filesToImport = new ArrayList<File>();

//       every data file needs its .md5 file; AO, ServiceDoc, Doc and AP files
//       also need a .manifest file with its own .md5 file

            for (File child : inputDir.listFiles()) {

                // A substring test, so any name containing EOD.flag is deleted and never imported.
                if (child.getName().contains("EOD.flag")) {
                    logger.info("Deleting... " + child);
                    LpfImportUtils.deleteFile(child);
                    continue;
                }
                // Only data files drive this loop; .md5 and .manifest files are moved together
                // with their data file, and any left over are handled by the second loop.
                if (!child.getName().contains("EOD.flag") && !child.getName().contains(".md5") && !child.getName().contains(".manifest")) {
                    String md5Name = child.getName() + ".md5";
                    File md5child = new File(child.getParent(), md5Name);

                    if (md5child.exists()) {
                        // The datatype is the text before the first underscore; a name without
                        // underscores yields the whole name, which matches none of the four
                        // prefixes.
                        String[] tokens = child.getName().split("_");
                        if (tokens[0].equalsIgnoreCase("AO") || tokens[0].equalsIgnoreCase("ServiceDoc") || tokens[0].equalsIgnoreCase("Doc") || tokens[0].equalsIgnoreCase("AP")) {
                            // The manifest name replaces the last extension, e.g. AO_abc.zip gives
                            // AO_abc.manifest and then AO_abc.manifest.md5; a prefixed name with
                            // no dot makes substring throw, which the catch turns into
                            // IllegalStateException.
                            String pathToReplace = child.getName().substring(0, child.getName().lastIndexOf('.'));
                            String manifestName = pathToReplace + ".manifest";
                            logger.info("Looking for manifest file called: '" + manifestName + "'");
                            File manifestChild = new File(child.getParent(), manifestName);

                            if (manifestChild.exists()) {
                                logger.info("Moving " + manifestChild + " to importing " + localWorkingFile);
                                File manifestDestFile = new File(localWorkingFile, manifestChild.getName());
                                LpfImportUtils.copyFile(manifestChild, manifestDestFile);
                                LpfImportUtils.deleteFile(manifestChild);

                                String md5ManifestName = manifestChild.getName()+".md5";

                                File md5ManifestChild = new File(child.getParent(), md5ManifestName);

                                if(md5ManifestChild.exists()){
                                    logger.info("Moving " + md5ManifestChild + " to importing " + localWorkingFile);
                                    File maminfestMd5DestFile = new File(localWorkingFile, md5ManifestChild.getName());
                                    LpfImportUtils.copyFile(md5ManifestChild, maminfestMd5DestFile);
                                    LpfImportUtils.deleteFile(md5ManifestChild);


                                    // The data file and its .md5 are moved only after both
                                    // manifest files have been found, and only the copy's
                                    // destination path is queued for import.
                                    logger.info("Moving " + child + " to importing " + localWorkingFile);
                                    File destFile = new File(localWorkingFile, child.getName());
                                    LpfImportUtils.copyFile(child, destFile);
                                    LpfImportUtils.deleteFile(child);

                                    logger.info("Moving " + md5child + " to importing " + localWorkingFile);
                                    File md5DestFile = new File(localWorkingFile, md5child.getName());
                                    LpfImportUtils.copyFile(md5child, md5DestFile);
                                    LpfImportUtils.deleteFile(md5child);
                                    filesToImport.add(destFile);

                                }else{
                                    // Only the data file goes to failed here; its .md5 stays in
                                    // the stage directory and is swept to failed by the second
                                    // loop.
                                    LpfImportUtils.moveFile(child, new File(LpfImportConstants.FAILED_DIR, child.getName()));
                                    logger.info("File [" + child.getName() + "] moved to failed because .manifest file does not have .md5 file associated.");
                                }




                            }else {
                                LpfImportUtils.moveFile(child, new File(LpfImportConstants.FAILED_DIR, child.getName()));
                                logger.info("File [" + child.getName() + "] moved to failed because it does not have .manifest file associated.");

                            }

                        }else {

                            // Datatypes without a manifest requirement need only the .md5
                            // companion to be accepted.
                            logger.info("Moving " + child + " to importing " + localWorkingFile);
                            File destFile = new File(localWorkingFile, child.getName());
                            LpfImportUtils.copyFile(child, destFile);
                            LpfImportUtils.deleteFile(child);

                            logger.info("Moving " + md5child + " to importing " + localWorkingFile);
                            File md5DestFile = new File(localWorkingFile, md5child.getName());
                            LpfImportUtils.copyFile(md5child, md5DestFile);
                            LpfImportUtils.deleteFile(md5child);
                            filesToImport.add(destFile);
                        }

                    } else {
                        LpfImportUtils.moveFile(child, new File(LpfImportConstants.FAILED_DIR, child.getName()));
                        logger.info("File [" + child.getName() + "] moved to failed because it does not have md5 file associated.");
                    }

                }
            }


//          the remaining .manifest and md5
            for (File child : inputDir.listFiles()) {
                LpfImportUtils.moveFile(child, new File(LpfImportConstants.FAILED_DIR,child.getName()));
                logger.info("File [" + child.getName() + "] moved to failed because it is a .manifest or .md5 file without partner");

            }
                logger.info("Deleting dir " + inputDir);
                // Removing the stage directory keeps later scans from listing it again.
                LpfImportUtils.deleteFile(inputDir);

            for (File item : filesToImport) {
                logger.info("Launch importer for file " + item.getAbsolutePath());

                // Datatype is read again from the copied file's name in the importing dir, using
                // the same first-underscore rule.
                String[] tokens = item.getName().split("_");
                String datatype = tokens[0];

                // This is a substring test, so it matches any prefix containing "AO" except
                // "AOImage", which is handled by its own branch below.
                if (datatype.contains("AO") && !datatype.equals("AOImage")) {
                    AnalysisObjectImporter importerFile = new AnalysisObjectImporter(item);
                    submitImportTask(importerFile);
                } else if (datatype.equals("AOImage")) {
                    // no importer for images
                } else if (datatype.equals("Doc")) {
                    DocumentImporter importerFile = new DocumentImporter(item);
                    submitImportTask(importerFile);
                } else if (datatype.equals("ServiceDoc")) {
                    ServiceDocumentImporter importerFile = new ServiceDocumentImporter(item);
                    submitImportTask(importerFile);
                } else if (datatype.equals("SW")) {
                    // no importer for software sets
                } else if (datatype.equals("AP")) {
                    AnalysisPackageImporter importerFile = new AnalysisPackageImporter(item);
                    submitImportTask(importerFile);

                } else {
                    // Only the data file is moved to failed here; its .md5 copy remains in the
                    // importing dir.
                    LpfImportUtils.moveFile(item, new File(LpfImportConstants.FAILED_DIR, item.getName()));
                    logger.info("File [" + item.getName() + "] moved to failed because it does not belong to a known datatype.");

                }

            }

        } catch (Exception e) {
            // Wrapping keeps the stage directory path with the cause; the exception leaves start()
            // and main ends the process with status 1.
            throw new IllegalStateException(
                    "Exception moving the original directory "
                            + inputDir.getAbsolutePath() + " to the"
                            + " importing dir ", e);
        }
    }



    /**
     * Start a thread that checks for files that are already submitted or
     * processed according to Futures. When the Future of a file is done, it is removed from the
     * submitted files map.
     */
    private void startCheckFilesAlreadyProcessedThread() {
        // Finished jobs are pruned at most once per minute, so a completed file can stay in the
        // map for up to that long.
        final int SUBMITTED_JOBS_CHECK_INTERVAL_IN_MS = 60000;
        Runnable checkFileAlreadyProcessedThread = new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        synchronized (filesSubmittedMap) {
                            // keySet is a live view, so finished keys are collected first and
                            // removed after the loop; removing inside the loop would break the
                            // iteration.
                            Collection<String> pendingFiles = filesSubmittedMap.keySet();
                            if (!pendingFiles.isEmpty()) {
                                logger.info(pendingFiles.size()
                                        + " submitted jobs pending");

                                List<String> filesToBeRemovedList = new ArrayList<String>();
                                for (String pendingFile : pendingFiles) {
                                    Future<String> future = filesSubmittedMap.get(pendingFile);
                                    if (future.isDone()) {
                                        logger.info("Job " + pendingFile + " is done");
                                        filesToBeRemovedList.add(pendingFile);
                                    }
                                }

                                if (!filesToBeRemovedList.isEmpty()) {
                                    for (String fileName : filesToBeRemovedList) {
                                        logger.debug("Removing Future " + fileName
                                                + " from files submitted list");
                                        filesSubmittedMap.remove(fileName);
                                    }
                                    logger.debug("Submitted jobs pending list size is now "
                                            + filesSubmittedMap.size());

                                }
                            } else {
                                    logger
                                            .debug("There are no imports going on (it is safe to stop now the application if needed)");
                            }
                        }
                        // sleep a while to check pending jobs every 60 seconds
                        Thread.sleep(SUBMITTED_JOBS_CHECK_INTERVAL_IN_MS);
                    }
                } catch (Exception e) {
                    logger.error(
                            "[startCheckFilesAlreadyProcessedThread] Exception",
                            e);
                }
            }
        };
        // Created from the constructor's thread, this thread is not a daemon, so the process ends
        // through System.exit rather than on its own.
        Thread t = new Thread(checkFileAlreadyProcessedThread);
        t.start();
    }

    private void performBasicChecks() {
        // Both roots are checked before the pool exists and before any stage listing.
        LpfImportUtils.checkDir(new File(LpfImportConstants.STAGE_ROOT));
        LpfImportUtils.checkDir(new File(LpfImportConstants.IMPORT_ROOT_DIR));
    }


    /**
     * Gets spring application context
     *
     * @return ApplicationContext
     */
    public static ApplicationContext getAppContext() {
        // Returns null if the Spring context failed to load or no ImportServer has been
        // constructed yet.
        return appContext;
    }

    /**
     * Looks for other Import Servers.
     */
    private void lookForOtherImportServers() {
        try {
            // A successful connection means something already listens on the port, which is taken
            // as another running instance and ends this process.
            new Socket("localhost", PortBlockerThread.PORT);
            logger.warn("Import Server already running!!");
            shutdownImport();

        } catch (Exception e) {
            // it is ok, port is available...
            logger.debug("No Import Server running, blocking port ["
                    + PortBlockerThread.PORT
                    + "] to prevent multiple instances at the same time.");
            // A refused connection lands here, and the blocker thread takes the port so that later
            // instances find it in use.
            PortBlockerThread portBlockerThread = new PortBlockerThread();
            portBlockerThread.start();
        }
    }

    /**
     * Shuts down logging, notifies the admin and exits the application.
     */
    private void shutdownImport() {
        logger.info("[shutdownImport]Stopping logging managers");
        logger.info("[shutdownImport]Stopping Import.");

        // Logging is shut down before the email is sent and the JVM exits with status 0.
        LogManager.shutdown();

        LpfImportUtils.sendEmailToAdmin(
                LpfImportConstants.IMPORT_FINISHED_MSG, null);

        System.exit(0);
    }

    /**
     * Stops new submissions while queued tasks still run, then polls every SLEEP_READING_INTERVAL
     * until the stop flag is set or the pool has terminated. It does not return normally: the loop
     * only ends by shutdownImport exiting the process.
     */
    public void stopImport() throws Exception {
        logger.info("Stopping Import as soon as submitted tasks are executed.");
        executorService.shutdown();
        while (true) {
            if (importStatus.getStopApplication()
                    || executorService.isTerminated()) {
                shutdownImport();
            } else {
                Thread.sleep(LpfImportConstants.SLEEP_READING_INTERVAL);
            }
        }

    }


    public ImportStatus getImportStatus() {
        return importStatus;
    }


    /**
     * ImportServer program
     *
     * @param args command line arguments (not used)
     */
    public static void main(String[] args) {
        // Any Throwable from construction or from the import loop, including wrapped move
        // failures, is logged as fatal and ends the process with status 1.
        try {
            ImportServer importServer = new ImportServer();
            importServer.start();
            logger.info("IMPORT ENDED!!!!");
        } catch (Throwable t) {
            logger.fatal("[main]Error in ImportServer()", t);
            logger.info("[main]Stopping Import.");
            t.printStackTrace();
            LogManager.shutdown();
            // A fatal error exits with a non-zero status.
            System.exit(1);
        }
    }
}
