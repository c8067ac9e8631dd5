package esac.archive.nxsa.ifsd.model.actions;

import esac.archive.absi.interfaces.ifsd.model.IDataDistributionIfsd;

import java.rmi.RemoteException;

/**
 * Remote interface of the NXSA data distribution: the retrievals of every archive plus the
 * change of its logging level at run time.
 */
public interface IDataDistributionNxsa extends IDataDistributionIfsd {

    /**
     * Sets the level of the data distribution's loggers.
     * @param level a log4j level name (DEBUG, INFO, WARN, ERROR...)
     */
    void doChangeLoggingLevelCommand(String level) throws RemoteException;
}
