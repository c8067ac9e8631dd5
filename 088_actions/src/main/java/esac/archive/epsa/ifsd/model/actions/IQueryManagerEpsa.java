/*
 * Declares the remote operations of a query manager that extends the IQueryManagerIfsd contract.
 * It adds user account handling, activity and import logging, mirror dataset maintenance, dataset
 * lookup and deletion, catalog and data label file indexing and search, and queries over pending
 * ingestion work. Every method declares RemoteException, so callers must handle remote failures on
 * each call. Several queries return raw Lists whose element types the signatures leave open.
 */
package esac.archive.epsa.ifsd.model.actions;

import esac.archive.absi.interfaces.common.model.exceptions.InvalidPasswordException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.IQueryManagerIfsd;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.epsa.common.model.exceptions.UserAlreadyExistsException;
import esac.archive.epsa.common.model.transferobjects.ExtendedDatasetTO;
import esac.archive.epsa.common.model.transferobjects.controls.EpsaUserTO;
import esac.archive.epsa.ifsd.model.tranferobjects.ImportLogTO;

import java.rmi.RemoteException;
import java.util.List;

public interface IQueryManagerEpsa extends IQueryManagerIfsd {

    /**
     * Wrong passwords and unknown users are declared as separate exceptions, so callers can tell
     * them apart. A successful login yields a UserTO rather than the EpsaUserTO passed in.
     */
    UserTO doLogin (EpsaUserTO user)
    throws InvalidPasswordException,
    UnknownUserException,
    RemoteException;

    UserTO doRegister(EpsaUserTO epsaUser)
    throws UserAlreadyExistsException,
    RemoteException;

    /**
     * The current account and the new values arrive as two separate EpsaUserTO objects. The method
     * declares the same password and unknown-user failures as login.
     */
    UserTO doUpdateUser (EpsaUserTO userTO, EpsaUserTO epsaNewUserTO)
    throws InvalidPasswordException,
    UnknownUserException,
    RemoteException;

    /**
     * Unlike login and update, unregistering declares InvalidPasswordException but not
     * UnknownUserException.
     */
    void doUnregister(EpsaUserTO user)
    throws InvalidPasswordException,
    RemoteException;

    void doInsertDataRetrievalLog(
        DataRetrievalLogTO dataRetrievalLog)
        throws RemoteException;

    void doUpdateDataRetrievalLog(
        DataRetrievalLogTO dataRetrievalLog)
        throws RemoteException;

    void doInsertAccessLog(
        AccessLogTO accessLog)
        throws RemoteException;

    void doInsertQueryLog (
        QueryLogTO queryLog)
        throws RemoteException;
    
    
    void doUpdateUserNotifications(
        String userName,
        List notifications)
        throws UnknownUserException,
        RemoteException;
    
    /**
     * performRefresh is a Boolean object rather than a primitive, so callers can pass null through
     * this signature.
     */
    void doInsertImportLog (
        ImportLogTO importExportLog,
        Boolean performRefresh)
        throws RemoteException;

    void doInsertIngestQueue (
        ImportLogTO importExportLog)
        throws RemoteException;
    
    void doAddMirrorMissingDatasets ()
    	throws RemoteException;
    
    void doDeleteMirrorProprietaryDatasets ()
    	throws RemoteException;

    List doRetrieveMirrorMissingDatasets ()
    	throws RemoteException;
    
    List doRetrieveMirrorProprietaryDatasets ()
    	throws RemoteException;

    /**
     * This is overloaded with the String variant below: this form takes an Integer dataset id, and
     * the other takes a dataset name.
     */
    ExtendedDatasetTO doGetExtendedDataset(
    		Integer idDataset)
    		throws RemoteException;
    
    ExtendedDatasetTO doGetExtendedDataset(
    		String name)
    		throws RemoteException;
    
    void doDeleteDataset(
    		String name)
    		throws RemoteException;
    
    /**
     * Both index-building operations return a String rather than void, and this contract does not
     * fix what that String contains.
     */
    String doCreateDatasetCatalogsIndex ()
    		throws RemoteException;
    
    String doCreateDataLabelFilesIndex ()
    		throws RemoteException;
    
    /**
     * Each search pairs a free-text search string with a PaginationQB that selects which page of
     * matches comes back in the ResultBean.
     */
    ResultBean doSearchCatalogFiles(
    		String searchString,
    		PaginationQB pagination) 
    		throws RemoteException;
    
    ResultBean doSearchDataLabelFiles(
    		String searchString,
    		PaginationQB pagination)
    		throws RemoteException;
    
    void doRestartQueryManagerCache() 
    		throws RemoteException;
    
    /**
     * The parameter is typed as Object, so the compiler does not restrict which transfer objects
     * can be passed; any restriction is left to the implementation.
     */
    void doIngestPsaTransferObject(Object object, Boolean performRefresh) 
    		throws RemoteException;

    Integer doCountPendingIngestProductRepositoryFiles()
            throws RemoteException;

    List doQueryPendingIngestDatasets()
            throws RemoteException;

    List doQueryPendingIngestForUrgentDatasets()
            throws RemoteException;

    /**
     * This query and the pointer-file query below share the dataset name, release and size
     * arguments. They differ in one key: this one takes a repository reference id, while the
     * pointer-file query takes a dataset id.
     */
    List doQueryPendingIngestRepositoryFiles(
            String datasetName,
            Integer datasetRelease,
            Integer refRepositoryId,
            Integer size)
            throws RemoteException;

    public List doQueryPendingIngestPointerFiles(
            String datasetName,
            Integer datasetId,
            Integer datasetRelease,
            Integer size)
    		throws RemoteException;

	public void doUpdateDatasetSizeValues(String datasetName)
    		throws RemoteException;

    List doQueryAllDatasetNames()
    		throws RemoteException;

    String doQueryDatasetMission(String datasetName)
    		throws RemoteException;

    List doGetLatestReleasesFiles(String datasetName)
    		throws RemoteException;
    
    List doGetDatasetFiles(String datasetName)
    		throws RemoteException;
    
    List doGetLatestDatasetsIngested(String mission)
    		throws RemoteException;

    Integer doGetDatasetMaximumRelease(String datasetName)
    		throws RemoteException;

    /**
     * Science data available in the archive, per mission and instrument.
     */
    List doGetScienceDataAvailability()
    		throws RemoteException;
}
