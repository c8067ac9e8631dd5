/*
 * Serves the data distribution calls that arrive over RMI. Each download, postcard and size method
 * reads the user name without failing on a null user, logs the call, hands the work to the
 * RMIddServer superclass unchanged, and logs the outcome. Before queries run,
 * initializeQueryManagerInstance must install the shared static wrapper as the superclass's query
 * manager. The factory's collector uses that same wrapper object. The logging-level command is the
 * only method here that does not pass through to the superclass.
 */
package esac.archive.pla.dl.pladd.service;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.absi.modules.dl.dd.rmi.RMIddServer;
import esac.archive.pla.dl.pladd.cmd.ChangeLoggingLevelCommand;
import esac.archive.pla.dl.pladd.core.PlaQueryManagerWrapper;
import esac.archive.pla.ifsd.model.actions.IDataDistributionPla;

import java.rmi.RemoteException;

import org.apache.log4j.Logger;

/**
 * Class that implements the server side for the Data Distribution Service.
 * This class acts as entry point for the rmi calls.
 */
public class PlaDataDistributionImpl extends RMIddServer implements IDataDistributionPla{
        
    /**
     * A fixed serial version keeps serialized forms of this class compatible while its fields stay
     * the same.
     */
    private static final long serialVersionUID = -4988691718257589102L;

    private static final Logger LOG = Logger.getLogger(PlaDataDistributionImpl.class);
    
    /**
     * (Static instance) Query Manager wrapper.
     */
    public static final PlaQueryManagerWrapper PLA_QUERY_MANAGER_WRAPPER = new PlaQueryManagerWrapper();
    
    /**
     * Constructor.
     * @throws RemoteException
     */
    public PlaDataDistributionImpl() throws RemoteException{
        // Calls the RMIddServer constructor, which may throw RemoteException; that exception is
        // passed on to whoever creates the server.
        super();            
    }
    
    /**
     * Sets the PLA Query Manager wrapper as the query manager instance.
     */
    public void initializeQueryManagerInstance(){
        // Installs the same object that PLAProjectClassesFactory gives its collector, so queries
        // and retrieval logging share a single wrapper and, through it, a single query manager
        // service.
        setQueryManagerInstance(PLA_QUERY_MANAGER_WRAPPER);
    }
    
    @Override
    public final String doAsynchronousDownload(RetrievalBean retrievalBean, UserTO user) throws RemoteServiceException, QuotaExceededException, AuthorizationException, RemoteException{
        // The name is used only for logging, and it stays null when no user is given. The user
        // object itself is still passed on to the superclass as it is.
        String username = null;
        if (user!=null){
            username =user.getUserName();
        }
        LOG.info("Into PlaDataDistributionImpl.doAsynchronousDownload("+retrievalBean+","+username+")");
        // The returned string comes straight from the superclass and is only logged here.
        String outputValue = super.doAsynchronousDownload(retrievalBean, user);
        LOG.info("End of PlaDataDistributionImpl.doAsynchronousDownload("+retrievalBean+","+username+") -> ["+outputValue+"]");
        return outputValue;
    }
    
    @Override
    public final RetrievalResultbean doDirectDownload(RetrievalBean retrievalBean, UserTO user) throws RemoteServiceException, QuotaExceededException, AuthorizationException, RemoteException{
        String username = null;
        if (user!=null){
            username =user.getUserName();
        }
        LOG.info("Into PlaDataDistributionImpl.doDirectDownload("+retrievalBean+","+username+")");
        RetrievalResultbean retrievalResultBean = super.doDirectDownload(retrievalBean, user);
        // The logged link count defaults to 0 when either the result or its data location array is
        // null. For example, a result with 3 data locations logs "[3] links returned".
        int rrBeanListSize = 0;
        if (retrievalResultBean!=null && retrievalResultBean.getDataLocationsArray()!=null){
            rrBeanListSize = retrievalResultBean.getDataLocationsArray().size();
        }
        LOG.info("End of PlaDataDistributionImpl.doDirectDownload("+retrievalBean+","+username+") -> ["+rrBeanListSize+"] links returned");
        return retrievalResultBean;
    }
    
    @Override
    public final RetrievalResultbean doQueryPostcards(RetrievalBean retrievalBean, UserTO user) throws RemoteServiceException, QuotaExceededException, AuthorizationException, RemoteException{
        // The user-name guard matches the download methods, so a null user only makes the log show
        // null.
        String username = null;
        if (user!=null){
            username =user.getUserName();
        }
        LOG.info("Into PlaDataDistributionImpl.doQueryPostcards("+retrievalBean+","+username+")");
        RetrievalResultbean retrievalResultBean = super.doQueryPostcards(retrievalBean, user);
        
        // The link count is computed as in doDirectDownload. It affects only the log, never the
        // returned bean.
        int rrBeanListSize = 0;
        if (retrievalResultBean!=null && retrievalResultBean.getDataLocationsArray()!=null){
            rrBeanListSize = retrievalResultBean.getDataLocationsArray().size();
        }
        LOG.info("End of PlaDataDistributionImpl.doQueryPostcards("+retrievalBean+","+username+") -> ["+rrBeanListSize+"] links returned");
        return retrievalResultBean;
    }
    
    @Override
    public final float doQuerySize(RetrievalBean retrievalBean, UserTO user)
            throws RemoteServiceException, QuotaExceededException,
            AuthorizationException, RemoteException {
        String username = null;
        if (user!=null){
            username =user.getUserName();
        }
        LOG.info("Into PlaDataDistributionImpl.doQuerySize("+retrievalBean+","+username+")");
        // The superclass gives back the estimated size as a float, and this method returns it
        // unchanged.
        float returnValue = super.doQuerySize(retrievalBean, user);
        LOG.info("End of PlaDataDistributionImpl.doQuerySize("+retrievalBean+","+username+") -> ["+returnValue+"]");
        return returnValue;
    }
    
    /**
     * doChangeLoggingLevelCommand performs a remote call for the method {@see ChangeLoggingLevelCommand.execute()}.
     * @throws RemoteException 
     * @throws RuntimeArchiveNestedException 
     */
    @Override
    public final void doChangeLoggingLevelCommand(String level) throws RemoteException  {        
        LOG.info("Into PlaDataDistributionImpl.doChangeLoggingLevelCommand()");
        // The command is built from the level string and run directly in this server's process.
        try {
            ChangeLoggingLevelCommand changeLogginLevelCommand;
            changeLogginLevelCommand = new ChangeLoggingLevelCommand(level);
            changeLogginLevelCommand.execute();
            LOG.info("End of PlaDataDistributionImpl.doChangeLoggingLevelCommand()");
        } catch (RuntimeException e) {
            // Any runtime failure is logged with its stack trace and rethrown wrapped in
            // RuntimeArchiveNestedException. Checked exceptions are not caught here.
            LOG.error("Runtime Exception in PlaDataDistributionImpl.doChangeLoggingLevelCommand()", e);
            throw new RuntimeArchiveNestedException(e);
        }
    }
}
