package esac.archive.ssa.simport.core;

/**
 * ImportStatus is the bean used for defining the status of the application as a whole
 * 
 */
public class ImportStatus {
	/** Is Import running or will be stopped */
	private Boolean importRunning;
	
	/** stops application as soon as all files are imported */
	private Boolean stopApplication;
	
	/** number of files left to be imported */
	private int numberOfFilesPendingImport;	
		
	/**
	 * Constructor
	 */
	public ImportStatus() {
		this.importRunning = Boolean.FALSE;
		this.stopApplication = Boolean.FALSE;
		this.numberOfFilesPendingImport = 0;		
	}

	/**
	 * Gets the import status.
	 * @return Boolean
	 */
	public final Boolean getImportRunning() {
		// Read without synchronization while the setters are synchronized, so another thread may
		// not see an update promptly.
		return this.importRunning;
	}	

	/**
	 * Sets the import status.
	 * @param inputStatus Boolean
	 */
	public final synchronized void setImportRunning(Boolean inputStatus) {
		// ImportProcess sets this to true when it starts; while it is false, the main loop submits
		// no tasks but keeps sleeping.
		this.importRunning = inputStatus;		
	}
		
	/**
	 * Gets the application stop flag.
	 * @return Boolean
	 */
	public final Boolean getStopApplication() {
		return this.stopApplication;
	}		
	
	/**
	 * Sets the application stop flag.
	 * @param inputStopApplication Boolean
	 */
	public final synchronized void setApplicationStop(Boolean inputStopApplication) {
		// Checked once per loop cycle, so a stop takes effect within one sleep interval.
		this.stopApplication = inputStopApplication;
	}
	
	/**
	 * Gets number of files pending import
	 * 
	 * @return int
	 */
	public final int getNumberOfFilesPendingImport() {
		return this.numberOfFilesPendingImport;
	}	
	
	/**
	 * Sets number of files pending import
	 * @param inputNumberOfFilesPendingImport int
	 */
	public final synchronized void setNumberOfFilesPendingImport(int inputNumberOfFilesPendingImport) {
		this.numberOfFilesPendingImport = inputNumberOfFilesPendingImport;			
	}
}
