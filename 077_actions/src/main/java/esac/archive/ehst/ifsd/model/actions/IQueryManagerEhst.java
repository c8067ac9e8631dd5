package esac.archive.ehst.ifsd.model.actions;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.IQueryManagerIfsd;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.ehst.common.constants.client.EhstGeneralConstants;
import esac.archive.ehst.common.model.transferobjects.controls.IngestLogTO;

import java.rmi.RemoteException;
import java.util.List;

/**
 * This interface extends {@link IQueryManagerIfsd} and adds specific methods
 * related to EHST Query Manager Model.
 */
public interface  IQueryManagerEhst
extends IQueryManagerIfsd
{

    
    /**
     * Log to IFSD_DATA_RETRIEVAL_LOG the user action.
     * 
     * @param user
     * @param action
     * @throws UnknownUserException
     * @throws RemoteServiceException
     * @throws RemoteException
     */
    Boolean doLogUserAction(UserTO user, String action)
    throws UnknownUserException, RemoteServiceException, RemoteException;


    /**
     * Store on IFSD_DATA_RETRIEVAL_LOG the log <code>log</code>
     * 
     * @param log
     * @throws RemoteException
     */
    public void doInsertDataRetrievalLog(DataRetrievalLogTO log)
        throws RemoteException;


    /**
     * Update on IFSD_DATA_RETRIEVAL_LOG the log <code>log</code>
     * 
     * @param log
     * @throws RemoteException
     */
    public void doUpdateDataRetrievalLog(DataRetrievalLogTO log)
        throws RemoteException;


    
    /**
     * Store on IFSD_ACCESS_LOG the log <code>log</code>
     * 
     * @param log
     * @throws RemoteException
     */
    public void doInsertAccessLog(AccessLogTO log)
        throws RemoteException;

    
	/**
	 * Stores on IFSD_INGEST_LOG the ingest log for tracking tasks-protocols
	 * 
	 * @param log
	 * @throws RemoteException
	 */public void doInsertIngestLog(IngestLogTO log)
        throws RemoteException;
        

    /**
     * Clear the results cache.
     * 
     * @throws RemoteException 
     */
    public void doRestartQueryManagerCache()
    throws RemoteException;

    
    /**
     * Proxy calls to the client ejb object to execute a Count (total hits) query.
     * @param queryBean No public fields are requested, only count(*), so orderedFields and additionalFields are ignored in this version.
     * @return ResultBean
     * @throws RemoteException
     */
    public ResultBean doExecuteCountQuery(QueryBean queryBean, UserTO user)
    throws RemoteException;
   

    /**
     * Proxy calls to the client ejb object to execute an async query with two steps querying and counting.
     * @param countQueryBean No public fields are requested, only count(*), so orderedFields and additionalFields are ignored in this version.
     * @return ResultBean
     * @throws RemoteException
     */
    public ResultBean doExecuteTwoStepsCountQuery(QueryBean countQueryBean, IEntity initialEntity, UserTO ownerProps) throws RemoteException;
    
    
    /**
     * Filter the DPL entries in FILE table for a one out
     * of the 3 CALIBRATION_LEVEL values using the OBSERVING_DOI 
     * input observationId parameter
     * 
     * @param observationId
     * @return List
     * @throws RemoteException
     */
    public List doQueryFilesForObservationByObservationId(String observationId, EhstGeneralConstants.CalibrationLevelEnum calibrationLevel, UserTO user)
    	throws RemoteException;


    /**
     * Filter the DPL entries in FILE table for a one out
     * of the 3 CALIBRATION_LEVEL values using the OBSERVING_DOI 
     * input observationId parameter but the ones associated to ESAC Science Files
     * 
     * @param observationId
     * @return List
     * @throws RemoteException
     */
    public List doQueryScienceFilesForObservationByObservationId(String observationId, EhstGeneralConstants.CalibrationLevelEnum calibrationLevel, UserTO user)
    	throws RemoteException;
    
}
