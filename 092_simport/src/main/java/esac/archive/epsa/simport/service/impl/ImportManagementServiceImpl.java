/*
 * Gives remote monitoring and control of the import process. Start, stop and kill only change
 * flags on the shared ImportStatus object, and the running state and pending count are read back
 * from it, so these methods do no import work themselves. setImportStatus must be called before
 * any of them, because importStatus starts out null. The other methods report JVM memory, locate
 * the log file of the FileApp appender, and change the root logger level.
 */
package esac.archive.epsa.simport.service.impl;

import esac.archive.epsa.simport.core.ImportStatus;
import esac.archive.epsa.simport.service.ImportManagementService;

import java.rmi.RemoteException;
import java.text.NumberFormat;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class ImportManagementServiceImpl implements ImportManagementService {

	private Log log = LogFactory.getLog(ImportManagementServiceImpl.class);

	/**
	 * Dividing by this value squared, 1024 * 1024 = 1,048,576, turns bytes into megabytes.
	 */
	private static final int BYTE_TO_MEGABYTE_CONVERTION_NUMBER = 1024;


	/* ImportStatus object. */
	private ImportStatus importStatus;
	
	/**
	 * Sets the importStatus object
	 * 
	 * @param inputImportStatus
	 */
	public final void setImportStatus(final ImportStatus inputImportStatus) {
		importStatus = inputImportStatus;
	}
	
	/**
	 * Constructs a new ImportManagementServiceImpl object.
	 */
	public ImportManagementServiceImpl() {
		log.debug("Into ImportManagementServiceImpl()");
	}
	
	@Override
	public final Boolean isImportProcessRunning() throws RemoteException {
		log.debug("Into ImportManagementServiceImpl.isImportProcessRunning()");
		return importStatus.getImportRunning();
	}

	@Override
	public final void startImportProcess() throws RemoteException {
		log.debug("Into ImportManagementServiceImpl.startImportProcess()");
		log.info("Starting Import Process...");
		importStatus.setImportRunning(Boolean.TRUE);
	}

	@Override
	public final void stopImportProcess() throws RemoteException {
		log.debug("Into ImportManagementServiceImpl.stopImportProcess()");
		log.info("Stopping Import Process...");
		importStatus.setImportRunning(Boolean.FALSE);
	}

	@Override
	public final void killImportProcess() throws RemoteException {
		log.debug("Into ImportManagementServiceImpl.killImportProcess()");
		log.info("Killing Import Process...");
		// Sets applicationStop, not the running flag, which is what separates kill from
		// stopImportProcess.
		importStatus.setApplicationStop(Boolean.TRUE);
	}

	@Override
	public final String getMemoryStatus() {

		final Runtime runtime = Runtime.getRuntime();
		// The default-locale format adds digit grouping, for example 2048 shown as 2,048.
		NumberFormat format = NumberFormat.getInstance();

		StringBuilder sb = new StringBuilder();
		long maxMemory = runtime.maxMemory();
		long allocatedMemory = runtime.totalMemory();
		long freeMemory = runtime.freeMemory();

		sb.append("Allocated mem: [" + format.format(allocatedMemory / (BYTE_TO_MEGABYTE_CONVERTION_NUMBER
				* BYTE_TO_MEGABYTE_CONVERTION_NUMBER)) + " MB] -  ");
		sb.append("Max mem: [" + format.format(maxMemory / (BYTE_TO_MEGABYTE_CONVERTION_NUMBER
				* BYTE_TO_MEGABYTE_CONVERTION_NUMBER)) + " MB] -  ");
		// Counts unused space in the current heap plus the room the heap may still grow into. With
		// max 512 MB, allocated 256 MB and free 56 MB it reports 56 + (512 - 256) = 312. Integer
		// division cuts each figure down to whole megabytes.
		sb.append("Free mem: [" + format
				.format((freeMemory + (maxMemory - allocatedMemory))
						/ (BYTE_TO_MEGABYTE_CONVERTION_NUMBER
						* BYTE_TO_MEGABYTE_CONVERTION_NUMBER)) + "] MB");

		return sb.toString();
	}

	@Override
	public final int getNumRequestPendingImport() {
		return importStatus.getNumberOfFilesPendingImport();
	}

	
	@Override
	public final String getLogFileLocation() {

		Logger logger = Logger.getRootLogger();
		// Expects the root logger to have an appender named FileApp of this type. If it is absent,
		// getFile fails on null; if it is another type, the cast fails.
		DailyRollingFileAppender fileAppender = (DailyRollingFileAppender) logger
				.getAppender("FileApp");
		String file = fileAppender.getFile();
		String userDir = System.getProperty("user.dir");
		String fileSeparator = System.getProperty("file.separator");
		
		// The appender's file name is joined to the working directory, for example /opt/import
		// plus / plus logs/import.log.
		return userDir + fileSeparator + file;

	}

	
	@Override
	public final void doChangeLoggingLevel(final String level) {
		log.info("Into ImportManagementServiceImpl.doChangeLoggingLevelCommand(" + level + ")");

		// Level names match without regard to case, and only these five are accepted. Any other
		// name, including null, throws and leaves the current level unchanged.
		if ("debug".equalsIgnoreCase(level)) {			
			Logger.getRootLogger().setLevel(Level.DEBUG);
		} else if ("info".equalsIgnoreCase(level)) {
			Logger.getRootLogger().setLevel(Level.INFO);
		} else if ("error".equalsIgnoreCase(level)) {
			Logger.getRootLogger().setLevel(Level.ERROR);
		} else if ("fatal".equalsIgnoreCase(level)) {
			Logger.getRootLogger().setLevel(Level.FATAL);
		} else if ("warn".equalsIgnoreCase(level)) {
			Logger.getRootLogger().setLevel(Level.WARN);
		} else {
			throw new IllegalArgumentException("Logging level [" + level + "] not found!");
		}

	}

}
