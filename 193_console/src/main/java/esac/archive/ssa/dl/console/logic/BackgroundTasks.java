/*
 * Drives a console GUI's import and ingest panels from two remote management services. The
 * constructor blocks, retrying at a configured interval, until ServiceHelper returns both
 * services. Only then does it start two endless polling threads, one per process, that refresh the
 * status, pending-request count, memory text and log tail. The public resume, stop and kill
 * methods forward to the matching service call and then refresh the status at once instead of
 * waiting for the next poll. Intervals come from ConfigProperties when the class is loaded.
 */
package esac.archive.ssa.dl.console.logic;

import esac.archive.ssa.dl.console.frame.JLogTailerPanel;
import esac.archive.ssa.dl.console.helper.ServiceHelper;
import esac.archive.ssa.dl.console.ui.ConsoleGUI;
import esac.archive.ssa.dl.console.util.ConfigProperties;
import esac.archive.ssa.ingest.service.IngestManagementService;
import esac.archive.ssa.simport.service.ImportManagementService;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

public class BackgroundTasks {
	
	/**
	 * These are parsed once at class load. A non-numeric property value makes parseInt throw, and
	 * class initialization then fails.
	 */
	private static final Integer REFRESH_RATE_IMPORT_MS = Integer.parseInt(ConfigProperties.getProperty("ssa.dl.console.refreshRateImportMs"));
	private static final Integer REFRESH_RATE_INGEST_MS = Integer.parseInt(ConfigProperties.getProperty("ssa.dl.console.refreshRateIngestMs"));		
	private static final Integer RETRY_INTERVAL_ON_FAILURE_MS =  Integer.parseInt(ConfigProperties.getProperty("ssa.dl.console.retryIntervalOnFailureMs"));
	
	private static final Logger logger = Logger.getLogger(BackgroundTasks.class.getName());

	/**
	 * Produces wall-clock text such as "14:05:09", which is appended to the "Running - " status.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");

	private ConsoleGUI consoleGUI;

	private ImportManagementService importManagementService;
	private IngestManagementService ingestManagementService;

	public BackgroundTasks(ConsoleGUI consoleGUI) {
		this.consoleGUI = consoleGUI;
		// The retry loop runs on the calling thread, so the constructor does not return until both
		// services have been obtained.
		startRemoteServicesConnectionThread();		
	}

	private void startRemoteServicesConnectionThread() {

		boolean connected = false;

		// Both lookups must succeed in the same pass. If import succeeds but ingest fails, both
		// panels are shown as disconnected and both are requested again, and ServiceHelper returns
		// its cached import instance.
		while (!connected) {	
			
			try {
				this.importManagementService = ServiceHelper.getImportManagementService();
				this.ingestManagementService = ServiceHelper.getIngestManagementService();
				connected = true;
			} catch (Exception e) {				
				consoleGUI.showCouldNotConnectImport();
				consoleGUI.showCouldNotConnectIngest();		
				logger.warn("Could not initialize remote services. Retrying in " + RETRY_INTERVAL_ON_FAILURE_MS + " ms ...");
				try {
					Thread.sleep(RETRY_INTERVAL_ON_FAILURE_MS);
				} catch (InterruptedException e1) {
					logger.error("Error in Thread.sleep()", e1);
				}			
			}
		}
			
		// The pollers start only after both service fields are set, so their updater methods never
		// see a null service.
		startImportPanelUpdaterThread();
		startIngestPanelUpdaterThread();
	}

	/****************************************************
	 *** IMPORT PROCESSS - CALLED PROGRAMMATICALLY
	 ****************************************************/

	public void resumeImport() {
		try {
			// A RemoteException from the command or from the follow-up refresh is logged, and the
			// GUI keeps whatever it showed before.
			importManagementService.startImportProcess();
			updateImportStatus();			
		} catch (RemoteException e) {
			logger.error("RemoteException while calling BackgroundTasks.resumeImport", e);
		}
	}

	public void stopImport() {
		try {
			importManagementService.stopImportProcess();
			updateImportStatus();
		} catch (RemoteException e) {
			logger.error("RemoteException while calling BackgroundTasks.stopImport", e);
		}
	}
	
	public void killImport() {
		try {
			importManagementService.killImportProcess();
			updateImportStatus();
		} catch (RemoteException e) {
			logger.error("RemoteException while calling BackgroundTasks.killImport", e);
		}
	}

	private void startImportPanelUpdaterThread() {

		Thread importStatusThread = new Thread(new Runnable() {

			@Override
			public void run() {
				// The loop never exits. An exception in any step skips the remaining steps of that
				// round, marks import as disconnected, and waits the retry interval instead of the
				// refresh rate before trying again.
				while (true) {
					try {
						updateImportStatus();
						updateNumPendingRequestsToImport();
						updateImportMemoryStatus();
						showImportLogging();

						try {
							Thread.sleep(REFRESH_RATE_IMPORT_MS);
						} catch (InterruptedException e) {
							logger.error("Error in Thread.sleep()", e);
						}
						
					} catch (Exception e) {		
						logger.error("Could not update Import status. Make sure daemon is running!");
						consoleGUI.showCouldNotConnectImport();						
						try {
							Thread.sleep(RETRY_INTERVAL_ON_FAILURE_MS);
						} catch (InterruptedException e1) {
							logger.error("Error in Thread.sleep()", e1);
						}		
					}
				}
			}
		});
		importStatusThread.start();
	}

	/**
	 * Running enables pause and kill; stopped enables resume and kill. The start button is
	 * disabled in both branches.
	 */
	private void updateImportStatus() throws RemoteException {	

		String time = dateFormat.format(new Date(System.currentTimeMillis()));

		if (importManagementService.isImportProcessRunning()) {		
			consoleGUI.getImportStatustextField().setText("Running - " + time);
			consoleGUI.getImportStatustextField().setBackground(Color.GREEN);

			consoleGUI.getImportStartButton().setEnabled(false);
			consoleGUI.getImportPauseButton().setEnabled(true);
			consoleGUI.getImportResumeButton().setEnabled(false);
			consoleGUI.getImportKillButton().setEnabled(true);

		} else {
			consoleGUI.getImportStatustextField().setText("Stopped");
			consoleGUI.getImportStatustextField().setBackground(Color.ORANGE);

			consoleGUI.getImportStartButton().setEnabled(false);
			consoleGUI.getImportPauseButton().setEnabled(false);
			consoleGUI.getImportResumeButton().setEnabled(true);
			consoleGUI.getImportKillButton().setEnabled(true);
		}
	}

	private void updateNumPendingRequestsToImport() throws RemoteException {

		int numPendingRequests = importManagementService.getNumRequestPendingImport();
		consoleGUI.getImportPendingRequestTextField().setText(String.valueOf(numPendingRequests));

		// A count such as 3 turns the field yellow, while 0 or a negative value turns it light
		// gray.
		if (numPendingRequests > 0) {
			consoleGUI.getImportPendingRequestTextField().setBackground(Color.YELLOW);
		} else {
			consoleGUI.getImportPendingRequestTextField().setBackground(Color.LIGHT_GRAY);
		}
	}

	private void updateImportMemoryStatus() throws RemoteException {
		consoleGUI.getImportMemoryConsuptionTextField().setText(importManagementService.getMemoryStatus());
	}

	private void showImportLogging() throws RemoteException {

		// RemoteException is a subclass of IOException, so a failed getLogFileLocation call is
		// caught here and logged. It therefore never reaches the polling loop's disconnect
		// handling.
		try {
			String fileLocation = importManagementService.getLogFileLocation();
			File importLoggingFile = new File(fileLocation);
			JLogTailerPanel logTailerPanel = consoleGUI.getImportLogPanel();	
			// On every poll the panel is pointed at the log file again, and a new thread running
			// the panel is started.
			logTailerPanel.setLogFile(importLoggingFile);

			Thread t = new Thread(logTailerPanel);
			t.start();	
			
		} catch (IOException ioe) {	
			logger.error("IOException while calling BackgroundTasks.showImportLogging", ioe);
		}	
	}

	/****************************************************
	 *** INGEST PROCESSS - CALLED PROGRAMMATICALLY
	 ****************************************************/

	public void resumeIngest() {
		try {
			// This follows the same pattern as resumeImport: send the remote command, refresh the
			// ingest status, and only log a RemoteException.
			ingestManagementService.startIngestProcess();
			updateIngestStatus();
		} catch (RemoteException e) {
			logger.error("RemoteException while calling BackgroundTasks.resumeIngest", e);
		}
	}

	public void stopIngest() {		
		try {
			ingestManagementService.stopIngestProcess();
			updateIngestStatus();
		} catch (RemoteException e) {
			logger.error("RemoteException while calling BackgroundTasks.stopIngest", e);
		}
	}
	
	public void killIngest() {		
		try {
			ingestManagementService.killIngestProcess();
			updateIngestStatus();
		} catch (RemoteException e) {
			logger.error("RemoteException while calling BackgroundTasks.killIngest", e);
		}
	}

	private void startIngestPanelUpdaterThread() {

		Thread ingestStatusThread = new Thread(new Runnable() {

			@Override
			public void run() {

				// This mirrors the import poller, using the ingest refresh rate. A failure in any
				// step marks only the ingest panel as disconnected and sleeps the retry interval.
				while (true) {
					try {
						updateIngestStatus();
						updateNumPendingRequestsToIngest();
						updateIngestMemoryStatus();
						showIngestLogging();

						try {
							Thread.sleep(REFRESH_RATE_INGEST_MS);
						} catch (InterruptedException e) {
							logger.error("Error in Thread.sleep()", e);
						}

					} catch (Exception e) {
						logger.error("Could not update Ingest status. Make sure deamon is running!");
						consoleGUI.showCouldNotConnectIngest();		

						try {
							Thread.sleep(RETRY_INTERVAL_ON_FAILURE_MS);
						} catch (InterruptedException e1) {
							logger.error("Error in Thread.sleep()", e1);
						}		
					}
				}
			}		
		});
		ingestStatusThread.start();
	}

	/**
	 * Button states follow the same rules as the import panel: start is always disabled, and pause
	 * and resume are swapped depending on whether the process is running.
	 */
	private void updateIngestStatus() throws RemoteException {

		String time = dateFormat.format(new Date(System.currentTimeMillis()));

		if (ingestManagementService.isIngestProcessRunning()) {
			consoleGUI.getIngestStatustextField().setText("Running - " + time);
			consoleGUI.getIngestStatustextField().setBackground(Color.GREEN);

			consoleGUI.getIngestStartButton().setEnabled(false);
			consoleGUI.getIngestPauseButton().setEnabled(true);
			consoleGUI.getIngestResumeButton().setEnabled(false);
			consoleGUI.getIngestKillButton().setEnabled(true);

		} else {
			consoleGUI.getIngestStatustextField().setText("Stopped");
			consoleGUI.getIngestStatustextField().setBackground(Color.ORANGE);

			consoleGUI.getIngestStartButton().setEnabled(false);
			consoleGUI.getIngestPauseButton().setEnabled(false);
			consoleGUI.getIngestResumeButton().setEnabled(true);
			consoleGUI.getIngestKillButton().setEnabled(true);
		}	
	}

	private void updateNumPendingRequestsToIngest() throws RemoteException {

		int numPendingRequests = ingestManagementService.getNumRequestPendingIngest();
		consoleGUI.getIngestPendingRequestTextField().setText(String.valueOf(numPendingRequests));

		// As on the import side, any positive count is highlighted yellow.
		if (numPendingRequests > 0) {
			consoleGUI.getIngestPendingRequestTextField().setBackground(Color.YELLOW);
		} else {
			consoleGUI.getIngestPendingRequestTextField().setBackground(Color.LIGHT_GRAY);
		}
	}

	private void updateIngestMemoryStatus() throws RemoteException {
		consoleGUI.getIngestMemoryConsuptionTextField().setText(ingestManagementService.getMemoryStatus());
	}

	private void showIngestLogging() throws RemoteException {
		
		// The IOException catch also traps a RemoteException from getLogFileLocation. A new tailer
		// thread is started on each poll round.
		try {
			String fileLocation = ingestManagementService.getLogFileLocation();
			File ingestLoggingFile = new File(fileLocation);
			JLogTailerPanel logTailerPanel = consoleGUI.getIngestLogPanel();
			logTailerPanel.setLogFile(ingestLoggingFile);

			Thread t = new Thread(logTailerPanel);
			t.start();
			
		} catch (IOException ioe) {
			logger.error("IOException while calling BackgroundTasks.showIngestLogging", ioe);		
		}
	}
}
