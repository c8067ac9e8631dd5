package esac.archive.ehst.ifsd.model.actions;

import esac.archive.absi.interfaces.ifsd.model.IDataDistributionIfsd;

import java.io.File;
import java.rmi.RemoteException;

/**
 * This interface extends {@link IDataDistributionIfsd} and adds specific methods
 * related to EHST Data Distribution Model.
 */
public interface  IDataDistributionEhst
extends IDataDistributionIfsd
{
    /**
     * Perform a command to change the logging level.
     * 
     * @param level
     * @throws RemoteException
     */
    public void doChangeLoggingLevelCommand(String level)
    throws RemoteException;
    
    /**
     * Retrieves a preview image for the FILE table. 
     * @param fileName
     * @return preview image file
     */
    public File doGetFitsPreviewFile(String fileName)
        throws RemoteException;

}
