package esac.archive.ssa.dl.dd.service.mock;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.InvalidPasswordException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.resultbean.IPaginationRB;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ScalarTO;
import esac.archive.ssa.common.entitymodel.SSAModel;
import esac.archive.ssa.common.model.exceptions.MaxResultsExceededException;
import esac.archive.ssa.common.model.exceptions.UserAlreadyExistsException;
import esac.archive.ssa.common.model.transferobjects.LascoObservationTO;
import esac.archive.ssa.common.model.transferobjects.ObservationTO;
import esac.archive.ssa.common.model.transferobjects.ScienceDataAvailabilityTO;
import esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa;
import esac.archive.ssa.ifsd.model.transferobjects.FilterTO;
import esac.archive.ssa.ifsd.model.transferobjects.ImportLogTO;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Stand-alone implementation of the query manager that returns fixed data and never contacts a
 * database or remote service, for use by the mock data distribution server.
 */
public class QueryManagerSsaMockImpl implements IQueryManagerSsa {

	private static Logger logger = Logger.getLogger(QueryManagerSsaMockImpl.class);

    /**
     * Mock method for changing the logging level. It only logs the call.
     * @param inputLoggingLevel New logging level
     */
    public void doChangeLoggingLevelCommand (String inputLoggingLevel) throws RemoteException {
        logger.info ("Into QueryManagerSsaMockImpl.doChangeLoggingLevelCommand()");
    } // doChangeLoggingLevelCommand ()

	/**
     * Mock query execution. It returns a scalar file size item when the user name
     * is "QuerySizeUser" and two fixed observations otherwise.
     * @param inputQueryBean - QueryBean containing a list
     * of all the filters to be applied to the query in a query module
     * @param inputUsername - with the User filling the query request
     * @return an IResultBean containing the mocked items
     * @throws RemoteException - Any errror in the RMI connection to the
     * application servers
     * @throws RemoteServiceException - Exception for any error in the service
     * implementation itself and not in the environment of it
     * @throws AuthorizationException - If the caller is not allowed to query
     * the requested entity for any reason or has not been authenticated.
	 */
	@Override
	public final IResultBean doExecuteQuery(QueryBean inputQueryBean, UserTO inputUsername) throws RemoteException, RemoteServiceException, AuthorizationException {
        logger.info("Into QueryManagerSsaMockImpl.doExecuteQuery()");
        
        // Prepare a mock response
        IResultBean result = new ResultBean ();
        
        // The user name decides which mock data is returned. A null user makes this throw
        // NullPointerException, unlike the server methods that tolerate a null user.
        if ("QuerySizeUser".equals (inputUsername.getUserName ())) {
            // Fill the result bean with a mocked item for doQuerySize ()
            logger.info ("Filling Result bean for QuerySize request...");
            // A single scalar item carries the file size as a string, so a size query through this
            // mock sees the value 33333.
            ScalarTO firstResultBeanItem = new ScalarTO ("33333", SSAModel
                    .getInstance ().OBSERVATION.FILESIZE);
            result.addItem (firstResultBeanItem);
        }
        else {
            logger.info ("Filling Result bean for Default request...");
            
            // Fill the result bean with a mocked item (first)
            ObservationTO firstResultBeanItem = new ObservationTO ();
            // Both dates are the current time, so begin and end match and change on every call;
            // tests should not compare them to fixed values.
            firstResultBeanItem.setBeginDate (new Date ());
            firstResultBeanItem.setCalibrated (Boolean.TRUE);
            firstResultBeanItem.setEndDate (new Date ());
            firstResultBeanItem.setFileFormat ("FITS");
            firstResultBeanItem.setFileName ("fsky010326.fits");
            firstResultBeanItem.setFilePath ("/ssa/sps/science/swan/z+z-/2001");
            // The first file is 1658880 bytes and the second 1647360, so the two items together
            // total 3306240 bytes.
            firstResultBeanItem.setFileSize (new Long (1658880));
            // Both mock observations share the same id, so code that keys results by id will see
            // only one of them.
            firstResultBeanItem.setId (new Integer (2658944));
            firstResultBeanItem.setObservationType ("Scan");
            firstResultBeanItem.setProcessingLevel ("Level 1");
            firstResultBeanItem.setScienceObjective ("null");
            firstResultBeanItem.setWavelengthRange ("121.560");
            result.addItem (firstResultBeanItem);
            
            // Fill the result bean with a mocked item (second)
            ObservationTO secondResultBeanItem = new ObservationTO ();
            secondResultBeanItem.setBeginDate (new Date ());
            secondResultBeanItem.setCalibrated (Boolean.TRUE);
            secondResultBeanItem.setEndDate (new Date ());
            secondResultBeanItem.setFileFormat ("FITS");
            secondResultBeanItem.setFileName ("fsky010329.fits");
            secondResultBeanItem.setFilePath ("/ssa/sps/science/swan/z+z-/2001");
            secondResultBeanItem.setFileSize (new Long (1647360));
            secondResultBeanItem.setId (new Integer (2658944));
            secondResultBeanItem.setObservationType ("Scan");
            secondResultBeanItem.setProcessingLevel ("Level 1");
            secondResultBeanItem.setScienceObjective ("null");
            secondResultBeanItem.setWavelengthRange ("121.560");
            result.addItem (secondResultBeanItem);
        }
        
        // One page holding every item: with the two observations this is PaginationRB(2, 1, 2);
        // with the scalar item it is PaginationRB(1, 1, 1).
        IPaginationRB paginationRB = new PaginationRB (result.size (), 1, result.size ());
        result.setPaginationRB (paginationRB);
        
        return result;
	} // doExecuteQuery ()

	/**
     * Mock two steps query.
     * @param inputQueryBean Filled with the filters to be used in the query
     * @param inputEntity Entity for the second step (ignored by the mock)
     * @param inputUsername Username of the user signed into the DA<br>
     * @return IResultBean with the result of the query
     * @throws RemoteException Any error in the RMI connection
     * @throws RemoteServiceException Any error in the process
     * @throws AuthorizationException Access not allowed
     */
    public final IResultBean doExecuteTwoStepsQuery (
            QueryBean inputQueryBean, IEntity inputEntity, UserTO inputUsername) 
        throws RemoteException, RemoteServiceException, AuthorizationException {
        logger.info("Into QueryManagerSsaMockImpl.doExecuteTwoStepsQuery()");
        
        // As a mock response it will just call the doExecuteQuery method ()
        return doExecuteQuery (inputQueryBean, inputUsername);
    } // doExecuteTwoStepsQuery ()
    
	/**
     * Mock request number.
     * @return Integer with the fixed value 666
     * @throws RemoteException If any RMI error occurs executing the request
     * @throws RemoteServiceException If there is any error in the DAS 
     */
	@Override
	public Integer doGetRequestNumber() throws RemoteException, RemoteServiceException {
        logger.info("Into QueryManagerSsaMockImpl.doGetRequestNumber()");
        // Every call returns the same request number, so request numbers are never unique under
        // the mock.
        return new Integer (666);
    }    

	/**
     * @return int value 0
     * @throws RemoteException if not working
     */
    public int doTestRmiConnection () throws RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doTestRmiConnection()");
        return 0;
    } // doTestRmiConnection ()
    
	/**
     * Mock count of the pending files to be ingested
     * @param filter Filter object (ignored by the mock)
     * @return Integer with the fixed value 3458
	 * @throws RemoteException
     */
	public Integer doCountPendingIngestFiles(FilterTO filter) throws RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doCountPendingIngestFiles()");
        // Fixed count that does not match doQueryPendingIngestFiles, which returns null rather
        // than a list of this size.
        return new Integer (3458);        
    } // doCountPendingIngestFiles    
    
	/** 
     * Mock science data availability with a single CDS item
     * @return IResultBean where each item will be an instance of 
     * <i>esac.archive.ssa.common.model.transferobjects.ScienceDataAvailabilityTO</i>
     * @throws RemoteException - when there is any error in the RMI communication
     */
    public IResultBean doGetScienceDataAvailability () throws RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doGetScienceDataAvailability()");
        
        IResultBean result = new ResultBean ();

        // Both dates are set to the current time, so the availability range is empty apart from
        // the moment of the call.
        ScienceDataAvailabilityTO scienceDataAvailabilityTO = new ScienceDataAvailabilityTO ();
        scienceDataAvailabilityTO.setBeginDate (new Date ());
        scienceDataAvailabilityTO.setEndDate (new Date ());
        scienceDataAvailabilityTO.setInstrumentName ("CDS");
        
        result.addItem (scienceDataAvailabilityTO);
        
        // Single page with one item: PaginationRB(1, 1, 1).
        IPaginationRB paginationRB = new PaginationRB (result.size (), 1, result.size ());
        result.setPaginationRB (paginationRB);
        
        return result;
    } // doGetScienceDataAvailability ()
    
	/**
     * Mock observation ingestion. It only logs the call.
     * @param inputObservation Observation to be ingested
     * @param inputCallSciarch Flag (ignored by the mock)
     * @throws RemoteException If any RMI communication error occurs
     */
    public void doIngestObservation (Object inputObservation, Boolean inputCallSciarch)
        throws RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doIngestObservation()");
    } // doIngestObservation
	/**
     * Mock access log insertion. It only logs the call.
     * @param inputAccessLog AccessLogTO to be inserted
     * @throws RemoteException 
     */
    public void doInsertAccessLog (AccessLogTO inputAccessLog) throws RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doInsertAccessLog()");
    }
    
    /**
     * Mock data retrieval log insertion. It only logs the call.
     * @param inputDataRetrievalLog DataRetrievalLogTO with the data to be inserted
     * @throws RemoteException 
     */
    @Override
    public void doInsertDataRetrievalLog (DataRetrievalLogTO inputDataRetrievalLog) throws RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doInsertDataRetrievalLog()");
    } // doInsertDataRetrievalLog

	/**
     * Mock import log insertion. It only logs the call.
     * @param inputImportLog Import log to be inserted
     * @param inputObservationInserted Flag (ignored by the mock)
     * @throws RemoteException If there is any error on the RMI communication
     */
    public void doInsertImportLog (ImportLogTO inputImportLog, Boolean inputObservationInserted)
        throws RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doInsertImportLog()");
    } // doInsertImportLog
    
    /**
     * Mock ingestion queue insertion. It only logs the call.
     * @param inputImportLog Information about the files to be added in the queue<br/>
     * @throws RemoteException If any error in the RMI communication is detected
     */
	public void doInsertIngestQueue(ImportLogTO inputImportLog) throws RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doInsertIngestQueue()");
    } // doInsertIngestQueue  

    /**
     * Mock query log insertion. It only logs the call.
     * @param inputQueryLog QueryLogTO to be inserted
     * @throws RemoteException 
     */
    public void doInsertQueryLog (QueryLogTO inputQueryLog) throws RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doInsertQueryLog()");
    } // doInsertQueryLog
    
    /**
     * Mock login. It returns the given user unchanged.
     * @param inputUserTO User to be logged in
     * @throws InvalidPasswordException If the password does not match
     * @throws UnknownUserException If there is no such account
     * @throws RemoteException If there is any fatal error in the RMI communication
     * @return the given UserTO
     **/
    public UserTO doLogin (UserTO inputUserTO) throws InvalidPasswordException, 
    							UnknownUserException, RemoteException {
        
        logger.info("Into QueryManagerSsaMockImpl.doLogin()");
        // No credential check is made, so neither InvalidPasswordException nor
        // UnknownUserException is ever thrown.
        return inputUserTO;        
    } // doLogin ()
    
	/**
     * Mock list of pending files to be ingested
     * @param inputFilter Filter object (ignored by the mock)
	 * @param inputPageSize Page size (ignored by the mock)
     * @return null
	 * @throws RemoteException
     */
	public List doQueryPendingIngestFiles(FilterTO inputFilter, Integer inputPageSize)
		throws RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doQueryPendingIngestFiles()");
        // Callers must handle a null list rather than an empty one.
        return null;        
    } // doQueryPendingIngestFiles  
    
    /**
     * Mock user registration. It returns the given user unchanged.
     * @param inputUser User to be registered
     * @return the given UserTO
     * @throws RemoteException If any RMI error occurs executing the request
     * @throws UserAlreadyExistsException If it is not possible to create a new account
     */
	public UserTO doRegister(UserTO inputUser) throws UserAlreadyExistsException, 
        RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doRegister()");
        // Returns the same object it received, so UserAlreadyExistsException is never raised.
        return inputUser;
    } // doRegister
    
    /**
     * Mock cache restart. It only logs the call.
     * @throws RemoteException If any RMI error occurs executing the request
     */
    public void doRestartQueryManagerCache () throws RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doRestartQueryManagerCache()");
    } // doRestartQueryManagerCache ()
    
    /** 
     * Mock retrieval of the latest postcard details
     * @param inputObservatory - Observatory name
     * @param inputInstrument - Instrument name
     * @param inputSubInstrument - Sub instrument name
     * @param inputReductionFactor - Reduction factor
     * @param inputProductFilter - Product filter
     * @return null
     * @throws MaxResultsExceededException If there are more results than the admitted ones
     * @throws RemoteException If there is any RMI communication error
    */
    @Override
    public List doRetrieveLatestPostcardDetails (String inputObservatory, 
			String inputInstrument, String inputSubInstrument, 
            Integer inputReductionFactor, String inputProductFilter)
        throws MaxResultsExceededException, RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doRetrieveLatestPostcardDetails()");
        // Null instead of a list; callers iterating the result must check for null.
        return null;
    } // doRetrieveLatestPostcardDetails ()
    
	/**
     * Mock retrieval of the postcard details of one instrument
     * @return null
     * @throws MaxResultsExceededException If there are more results than the admitted ones
     * @throws RemoteException If there is any RMI communication error
     **/
    @Override
    public List doRetrievePostcardDetails (String inputObservatory, 
            String inputInstrument, String inputSubInstrument, Date inputDate,
            Date inputEndDate, Integer inputReduction, String inputProductFilter,
            		Integer inputPageSize) 
        throws MaxResultsExceededException, RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doRetrievePostcardDetails()");
        // Every argument is ignored and null is returned.
        return null;
    } // doRetrievePostcardDetails ()
    
	/**
     * Mock user removal. It only logs the call.
     * @param inputUser User to be removed
	 * @throws InvalidPasswordException
     */
    public void doUnregister (UserTO inputUser) throws InvalidPasswordException, RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doUnregister()");
    } // doUnregister ()
    
	/**
     * Mock data retrieval log update. It only logs the call.
     * @param inputDataRetrievalLog DataRetrievalLogTO with the data to be updated
     * @throws RemoteException 
     */
    @Override
    public void doUpdateDataRetrievalLog (DataRetrievalLogTO inputDataRetrievalLog) throws RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doUpdateDataRetrievalLog()");
    } // doUpdateDataRetrievalLog

    /**
     * Mock user update. It returns the updated user unchanged.
     * @param inputOldUser Current information about the account
     * @param inputUpdatedUser New information about the account
     * @return the given updated UserTO
     * @throws InvalidPasswordException If the old user does not match
     * @throws UnknownUserException If there is no such account
     * @throws RemoteException If there is any fatal error in the RMI communication
     **/
    public UserTO doUpdateUser (UserTO inputOldUser, UserTO inputUpdatedUser) 
        throws InvalidPasswordException, UnknownUserException, RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doUpdateUser()");
        // The old user is not checked; the updated user object is returned as given.
        return inputUpdatedUser;
    } // doUpdateUser ()

	/**
     * Mock removal of lasco observations. It only logs the call.
     * @param inputStartDate Start date of the observations to be removed
     * @throws RemoteException Any error in the RMI connection
     */
    public void doDeleteLascoObservation (Date inputStartDate) throws RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doDeleteLascoObservation()");
    } // doDeleteLascoObservation ()
    
	/**
     * Mock retrieval of a Lasco Observation
     * @param inputExposureCode - Date used to retrieve the observation
     * @return null
     * @throws RemoteException
     */
    public LascoObservationTO doQueryLascoObservation(Date inputExposureCode) throws RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doQueryLascoObservation()");
        // Null for any date, so lookups through the mock never find an observation.
        return null;
    } // doQueryLascoObservation    
    
	/**
     * Mock removal of a file from the ingestion queue. It only logs the call.
     * @param inputFilePath Path of the file to be removed
     * @param inputFileName Name of the file to be removed
     * @throws RemoteException If any error in the RMI communication is detected
     */
	public void doRemoveIngestQueue(String inputFilePath, String inputFileName) throws RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doRemoveIngestQueue()");       
    } // doRemoveIngestQueue      
}
