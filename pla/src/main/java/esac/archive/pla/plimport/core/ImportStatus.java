package esac.archive.pla.plimport.core;

/**
 * Status of the import application, shared by the ImportServer loop and the
 * ImportManagementService: whether the import runs, and whether the application was asked to stop.
 */
public class ImportStatus {

	/** Importing files. */
	private volatile Boolean importRunning = Boolean.FALSE;

	/** Stopping the application. */
	private volatile Boolean stopApplication = Boolean.FALSE;

	/**
	 * volatile makes a write visible to the other thread, but a read followed by a set is not
	 * atomic. A setter given null makes this getter return null.
	 */
	public final Boolean getImportRunning() {
		return this.importRunning;
	}

	public final void setImportRunning(Boolean inputStatus) {
		this.importRunning = inputStatus;
	}

	public final Boolean getStopApplication() {
		return this.stopApplication;
	}

	public final void setApplicationStop(Boolean inputStopApplication) {
		this.stopApplication = inputStopApplication;
	}
}
