/*
 * Serves remote control calls on the running import application. Start, stop and kill do not act
 * directly; they only set flags on a shared ImportStatus, which other code reads. The pending-file
 * count is also read from that object. Memory figures come from the JVM runtime, the log path
 * comes from the root log4j file appender, and the level change acts on the root logger.
 * setImportStatus must be called before the methods that use importStatus; until then they throw a
 * NullPointerException.
 */
package esac.archive.ssa.simport.service.impl;

import esac.archive.ssa.simport.core.ImportStatus;
import esac.archive.ssa.simport.service.ImportManagementService;

import java.rmi.RemoteException;
import java.text.NumberFormat;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.Logger;

/**
 * Import Management Service implementation.
 *
 * <b>File:</b> ImportManagementServiceImpl.java
 */
public class ImportManagementServiceImpl implements
    ImportManagementService {

    /** Log file. */
    private Log log = LogFactory.getLog(
            ImportManagementServiceImpl.class);

    /**Byte to megabyte convertion number**/
    private static final int BYTE_TO_MEGABYTE_CONVERTION_NUMBER = 1024;

    /** Import status. */
    private ImportStatus importStatus;

    /**
     * Set the import status.
     * @param inputImportStatus the import status
     */
    public final void setImportStatus(
            final ImportStatus inputImportStatus) {
        // Injection point for the shared status object that the start, stop, kill, running and
        // pending-count methods read or change.
        this.importStatus = inputImportStatus;
    }

    /**
     * Default class constructor.
     */
    public ImportManagementServiceImpl() {
        this.log.debug("Into ImportManagementServiceImpl()");
    }

    /* (non-Javadoc)
     * @see esac.archive.ssa.simport.service.ImportManagementService#
     * isImportProcessRunning()
     */
    @Override
    public final Boolean isImportProcessRunning() throws RemoteException {
        this.log.debug(
                "Into ImportManagementServiceImpl.isImportProcessRunning()");
        return this.importStatus.getImportRunning();
    }

    @Override
    public final void startImportProcess() throws RemoteException {
        this.log.debug("Into ImportManagementServiceImpl.startImportProcess()");

        this.log.info("Starting Import Process...");

        // Start and stop only flip the running flag; the shared status must be read elsewhere for
        // this to have any effect.
        this.importStatus.setImportRunning(Boolean.TRUE);
    }

    @Override
    public final void stopImportProcess() throws RemoteException {
        this.log.debug("Into ImportManagementServiceImpl.stopImportProcess()");

        this.log.info("Stopping Import Process...");

        this.importStatus.setImportRunning(Boolean.FALSE);
    }

    @Override
    public final void killImportProcess() throws RemoteException {
        this.log.debug("Into ImportManagementServiceImpl.killImportProcess()");

        this.log.info("Killing Import Process...");

        // Kill sets the separate application-stop flag and leaves the running flag alone, so stop
        // and kill are independent signals.
        this.importStatus.setApplicationStop(Boolean.TRUE);
    }

    @Override
    public final String getMemoryStatus() {
        Runtime runtime = Runtime.getRuntime();
        NumberFormat format = NumberFormat.getInstance();
        StringBuilder sb = new StringBuilder();
        // maxMemory is the heap ceiling, totalMemory is the part the JVM has reserved so far, and
        // freeMemory is the unused part of that reserve.
        long maxMemory = runtime.maxMemory();
        long allocatedMemory = runtime.totalMemory();
        long freeMemory = runtime.freeMemory();

        // Dividing by 1024 * 1024 = 1048576 in long arithmetic truncates, so 200,000,000 bytes is
        // shown as 190 MB.
        sb.append("Allocated mem: [" + format.format(allocatedMemory /
            (BYTE_TO_MEGABYTE_CONVERTION_NUMBER
                * BYTE_TO_MEGABYTE_CONVERTION_NUMBER))
            + " MB] -  ");
        sb.append("Max mem: [" + format.format(maxMemory /
            (BYTE_TO_MEGABYTE_CONVERTION_NUMBER
                * BYTE_TO_MEGABYTE_CONVERTION_NUMBER))
            + " MB] -  ");
        // Free memory counts both the unused reserve and the heap not yet reserved: with 1024 MB
        // max, 256 MB allocated and 56 MB free it reports 56 + 768 = 824.
        sb.append("Free mem: [" + format.format((freeMemory
            +  (maxMemory - allocatedMemory)) / (BYTE_TO_MEGABYTE_CONVERTION_NUMBER
                * BYTE_TO_MEGABYTE_CONVERTION_NUMBER)) + "] MB");

        return sb.toString();
    }

    /* (non-Javadoc)
     * @see esac.archive.ssa.simport.service.ImportManagementService
     * #getNumRequestPendingImport()
     */
    @Override
    public final int getNumRequestPendingImport() {
        return this.importStatus.getNumberOfFilesPendingImport();
    }

    /* (non-Javadoc)
     * @see esac.archive.ssa.simport.service.ImportManagementService
     * #getLogFileLocation()
     */
    @Override
    public final String getLogFileLocation() {

        // This lookup needs the root logger to have an appender named "FileApp" of type
        // DailyRollingFileAppender; if there is none, fileAppender is null and getFile throws a
        // NullPointerException, and an appender of another type throws a ClassCastException.
        Logger logger = Logger.getRootLogger();

        DailyRollingFileAppender fileAppender =
            (DailyRollingFileAppender) logger.getAppender("FileApp");
        String file = fileAppender.getFile();;
        String userDir = System.getProperty("user.dir");
        String fileSeparator = System.getProperty("file.separator");
        // The appender's file name is always prefixed with the working directory, so
        // "logs/import.log" run from "/opt/simport" becomes "/opt/simport/logs/import.log".
        String logFilePath = userDir + fileSeparator + file;

        return logFilePath;

    }

    /* (non-Javadoc)
     * @see esac.archive.ssa.simport.service.ImportManagementService
     * #doChangeLoggingLevel()
     */
    @Override
    public final void doChangeLoggingLevel(String level)
    throws RemoteException {
        this.log.info("Into ImportManagementServiceImpl."
                +"doChangeLoggingLevelCommand(" + level + ")");

        // Level names match case-insensitively. Any name not listed below, including null, leaves
        // the current level unchanged and throws an IllegalArgumentException.
        if ("debug".equalsIgnoreCase(level)) {
            Logger.getRootLogger()
                .setLevel(org.apache.log4j.Level.DEBUG);
        } else if ("info".equalsIgnoreCase(level)) {
            Logger.getRootLogger()
                .setLevel(org.apache.log4j.Level.INFO);
        } else if ("error".equalsIgnoreCase(level)) {
            Logger.getRootLogger()
                .setLevel(org.apache.log4j.Level.ERROR);
        } else if ("fatal".equalsIgnoreCase(level)) {
            Logger.getRootLogger()
                .setLevel(org.apache.log4j.Level.FATAL);
        } else if ("warn".equalsIgnoreCase(level)) {
            Logger.getRootLogger()
                .setLevel(org.apache.log4j.Level.WARN);
        } else {
            throw new IllegalArgumentException(
                    "Logging level [" + level + "] not found!");
        }
    }
}
