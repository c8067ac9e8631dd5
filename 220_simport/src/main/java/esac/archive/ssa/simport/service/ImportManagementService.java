package esac.archive.ssa.simport.service;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Import Management Service interface.
 *
 * <b>File:</b> ImportManagementService.java
 */
public interface ImportManagementService extends Remote {

    /**
     * Starts the execution process of the import application.
     * @throws RemoteException Remote exception
     */
    void startImportProcess() throws RemoteException;

    /**
     * Stops the execution process of the import application.
     * @throws RemoteException Remote exception
     */
    void stopImportProcess() throws RemoteException;

    /**
     * Kills the import application.
     * @throws RemoteException Remote exception
     */
    void killImportProcess() throws RemoteException;

    /**
     * Checks if the import application is running.
     * @return true if running
     * @throws RemoteException Remote exception
     */
    Boolean isImportProcessRunning() throws RemoteException;

    /**
     * Returns the memory status of the import server.
     * @return memory status of the import server
     * @throws RemoteException Remote exception
     */
    String getMemoryStatus() throws RemoteException;

    /**
     * Returns the number of requests that are pending to be imported.
     * @return the number of requests that are pending to be imported
     * @throws RemoteException Remote exception
     */
    int getNumRequestPendingImport() throws RemoteException;

    /**
     * Returns the log file location.
     * @return log file location
     * @throws RemoteException Remote exception
     */
    String getLogFileLocation() throws RemoteException;

    /**
     * Sets the logging level.
     * @param level The application logging level.
     * @throws RemoteException Remote exception
     */
    void doChangeLoggingLevel(final String level) throws RemoteException;

}
