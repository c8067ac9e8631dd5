/*
 * Command-line tool that starts or stops the remote Import and Ingest processes according to one
 * argument. main checks the argument and, for each known command, builds a fresh instance, looks
 * up both management services through ServiceHelper, then calls one start or stop method. The two
 * service fields are shared state filled only by establishConnectionToDaemons, so that call must
 * come before any start or stop call. Each start or stop first asks the service whether its
 * process runs and acts only when the state differs, so repeating a command just logs that nothing
 * changed.
 */
package esac.archive.ssa.dl.console.main;

import esac.archive.ssa.dl.console.helper.ServiceHelper;
import esac.archive.ssa.ingest.service.IngestManagementService;
import esac.archive.ssa.simport.service.ImportManagementService;

import java.rmi.RemoteException;

import org.apache.log4j.Logger;

/**
 * 
 * Implements a simple Command line utility for starting and stopping 
 * the Import and Ingest processes
 * 
 *
 */
public class ConsoleNoGUI 
{
	private static final Logger logger = Logger.getLogger(ConsoleNoGUI.class.getName());
	
	/**
	 * Remote service references, null until establishConnectionToDaemons assigns them.
	 */
	private ImportManagementService importManagementService;
	private IngestManagementService ingestManagementService;
		
	/**
	 * Empty Constructor
	 */
	public ConsoleNoGUI()
	{
	}
	
	
	/**
	 * Looks up the remote Import and Ingest management services, exiting if they cannot be reached
	 */
	private void establishConnectionToDaemons()
	{
		// Both services are looked up even for commands that use only one, and an exception from
		// either lookup ends the JVM with status -1 instead of returning, so no start or stop
		// method runs after a lookup that threw.
		try
		{
			System.out.println("");
			logger.info("Establishing connection to HImport and HIngest daemons...");
			importManagementService=ServiceHelper.getImportManagementService();
			ingestManagementService=ServiceHelper.getIngestManagementService();
		} 
		catch (Exception e) 
		{
			logger.error("Could not initialize remote services. Make sure that Import/Ingest daemons are listening",e);
			System.exit(-1);
		}
	}
	
	
	/**
	 * Starts Import process if not running
	 */
	private void startImportService()
	{
		try 
		{
			logger.info("*************************************************");
			logger.info("Starting Import...");
			// The running state is read first so an already running process is not started a
			// second time; a RemoteException from either remote call is only logged, never
			// rethrown.
			if(!importManagementService.isImportProcessRunning())
			{
				importManagementService.startImportProcess();
				logger.info("Import started");
			}
			else
			{
				logger.info("Import is already running");
			}
		} 
		catch (RemoteException e) 
		{
			logger.error("RemoteException while calling ConsoleNoGUI.startImportService",e);			
		}
	}
	
	
	/**
	 * Stops Import process if running
	 */
	private  void stopImportService()
	{
		try
		{
			logger.info("*************************************************");
			logger.info("Stopping Import...");
			// Stop is sent only when the service reports the process as running, mirroring the
			// start logic.
			if(importManagementService.isImportProcessRunning())
			{
				importManagementService.stopImportProcess();
				logger.info("Import stopped");
			}
			else
			{
				logger.info("Import is already stopped");
			}
		} 
		catch (RemoteException e) 
		{
			logger.error("RemoteException while calling ConsoleNoGUI.stopImportService",e);
		}
	}

	
	/**
	 * Starts Ingest process if not running
	 */
	private void startIngestService()
	{
		try 
		{
			logger.info("*************************************************");
			logger.info("Starting Ingest...");
			if(!ingestManagementService.isIngestProcessRunning())
			{
				ingestManagementService.startIngestProcess();
				logger.info("Ingest started");
			}
			else
			{
				logger.info("Ingest is already running");
			}
		} 
		catch (RemoteException e) 
		{
			logger.error("RemoteException while calling ConsoleNoGUI.startIngestService",e);
		}
	}
	
	
	/**
	 * Stops Ingest process if running
	 */
	private void stopIngestService()
	{
		try 
		{
			logger.info("*************************************************");
			logger.info("Stopping Ingest...");
			if(ingestManagementService.isIngestProcessRunning())
			{
				ingestManagementService.stopIngestProcess();
				logger.info("Ingest stopped");
			}
			else
			{
				logger.info("Ingest is already stopped");
			}
		} 
		catch (RemoteException e) 
		{
			logger.error("RemoteException while calling ConsoleNoGUI.stopIngestService",e);
		}
	}
	
	
	
	/**
	 * Calls startImportService and startIngestService
	 */
	private void startAllServices()
	{
		// Import is handled before Ingest, and because each method swallows RemoteException, a
		// failure while starting Import still lets Ingest be started.
		startImportService();
		startIngestService();
	}
	
	
	
	/**
	 * Calls stopImportService and stopIngestService
	 */
	private void stopAllServices()
	{
		// Same order for stopping, Import first and then Ingest, with the same independence
		// between the two.
		stopImportService();
		stopIngestService();
	}
	
	
	/**
	 * Displays this utility usage options
	 */
	private static void showUsageOptions()
	{
		System.out.println("Usage options available:");
		System.out.println("");
		System.out.println("    ./run_console_no_gui.sh --startAll        : Starts Import and Ingest services");
		System.out.println("    ./run_console_no_gui.sh --startImport    : Starts only Import service");
		System.out.println("    ./run_console_no_gui.sh --startIngest    : Starts only Ingest service");
		System.out.println("");
		System.out.println("    ./run_console_no_gui.sh --stopAll         : Stops  Import and Ingest services");
		System.out.println("    ./run_console_no_gui.sh --stopImport     : Stops  only Import service");
		System.out.println("    ./run_console_no_gui.sh --stopIngest     : Stops  only Ingest service");
		System.out.println("");		
	}
	

	
	/**
	 * Main method
	 * 
	 * @param args
	 */
	public static void main(String[] args) 
	{
		// Exactly one argument is accepted; none or several print usage and exit with status -1
		// before any connection is attempted.
		if(args.length!=1)
		{
			System.out.println("");
			System.out.println("Wrong command!!!");
			showUsageOptions();
			System.exit(-1);
		}
		else
		{
			String cmd=args[0];
			
			// Matching is exact and case-sensitive, so for example --startall falls through to the
			// final else; every matched branch connects first and only then acts.
			if(cmd.equals("--startAll"))
			{
				ConsoleNoGUI hConsoleNoGui = new ConsoleNoGUI();
				hConsoleNoGui.establishConnectionToDaemons();
				hConsoleNoGui.startAllServices();
			}
			else if(cmd.equals("--startImport"))
			{
				ConsoleNoGUI hConsoleNoGui = new ConsoleNoGUI();
				hConsoleNoGui.establishConnectionToDaemons();
				hConsoleNoGui.startImportService();
			}
			else if(cmd.equals("--startIngest"))
			{
				ConsoleNoGUI hConsoleNoGui = new ConsoleNoGUI();
				hConsoleNoGui.establishConnectionToDaemons();
				hConsoleNoGui.startIngestService();
			}
			else if(cmd.equals("--stopAll"))
			{
				ConsoleNoGUI hConsoleNoGui = new ConsoleNoGUI();
				hConsoleNoGui.establishConnectionToDaemons();
				hConsoleNoGui.stopAllServices();
			}
			else if(cmd.equals("--stopImport"))
			{
				ConsoleNoGUI hConsoleNoGui = new ConsoleNoGUI();
				hConsoleNoGui.establishConnectionToDaemons();
				hConsoleNoGui.stopImportService();
			}
			else if(cmd.equals("--stopIngest"))
			{
				ConsoleNoGUI hConsoleNoGui = new ConsoleNoGUI();
				hConsoleNoGui.establishConnectionToDaemons();
				hConsoleNoGui.stopIngestService();
			}
			else
			{
				// An unrecognised single argument prints usage without connecting and then reaches
				// the trailing blank line.
				System.out.println("");
				System.out.println("Wrong command!!!");
				showUsageOptions();
			}
		}
		System.out.println("");
	}
}
