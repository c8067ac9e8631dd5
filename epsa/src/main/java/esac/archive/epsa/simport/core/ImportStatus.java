package esac.archive.epsa.simport.core;

/**
 * State of the running import, shared (as a Spring bean) by the import process and the management
 * service that starts, stops and kills it.
 */
public class ImportStatus {

    /**
     * Both flags are volatile, so a value the management service sets is seen by the import thread
     * without locking. Both start as FALSE.
     */
    private volatile Boolean importRunning = Boolean.FALSE;
    private volatile Boolean stopApplication = Boolean.FALSE;
    /**
     * Each read and write of this volatile int is atomic, but an increment from two threads is
     * not. Set it only to whole computed values.
     */
    private volatile int numberOfFilesPendingImport;

    public Boolean getImportRunning() {
        return importRunning;
    }

    public void setImportRunning(Boolean importRunning) {
        this.importRunning = importRunning;
    }

    /** True once the application has been asked to stop. */
    public Boolean getStopApplication() {
        return stopApplication;
    }

    public void setApplicationStop(Boolean stopApplication) {
        this.stopApplication = stopApplication;
    }

    public int getNumberOfFilesPendingImport() {
        return numberOfFilesPendingImport;
    }

    public void setNumberOfFilesPendingImport(int numberOfFilesPendingImport) {
        this.numberOfFilesPendingImport = numberOfFilesPendingImport;
    }
}
