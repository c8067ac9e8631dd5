/*
 * Stands in for the SSA query manager with fixed in-memory answers, and never touches a database,
 * queue or remote service. Every method first writes an info line through the one static log4j
 * logger. It then does one of these: nothing, hand its argument back, return a constant, return
 * null, or build a small ResultBean. doExecuteQuery picks its fixed rows from the caller's user
 * name, and doExecuteTwoStepsQuery routes through it. No instance state exists, so calls may come
 * in any order and repeat with the same results; only the embedded dates change, because they take
 * the current time.
 */
package esac.archive.ssa.dl.dd.service.mock;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.InvalidPasswordException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.resultbean.IPaginationRB;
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
 * Apart from the static logger the class declares no fields, so writes made through one method are
 * never visible to another.
 */
public class QueryManagerSsaMockImpl implements IQueryManagerSsa{

    /**
     * Static, so all instances share it. Each method logs its own name at info level, which makes
     * the log the only trace that a call happened.
     */
    private static Logger logger = Logger.getLogger(QueryManagerSsaMockImpl.class);

    /**
     * Only logs entry. Whatever strLevel holds, including null, the logger's level stays as it
     * was.
     */
    public void doChangeLoggingLevelCommand( String strLevel ) throws RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doChangeLoggingLevelCommand()");
    }
    /* (non-Javadoc)
	 * @see esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa#doExecuteQuery(esac.archive.absi.modules.common.querybean.QueryBean, esac.archive.absi.interfaces.common.transferobjects.controls.UserTO)
	 */
    @Override
  	public final ResultBean doExecuteQuery( final QueryBean inputQueryBean, final UserTO inputUsername ) throws RemoteException, RemoteServiceException, AuthorizationException {
    // The QueryBean argument is never read, so every query returns the same rows for a given user
    // name.
    logger.info("Into QueryManagerSsaMockImpl.doExecuteQuery()");
		ResultBean result = new ResultBean();

		// equals is called on the literal, so a null user name falls into the default branch
		// instead of throwing. A null inputUsername still throws NullPointerException at
		// getUserName().
		if ("QuerySizeUser".equals(inputUsername.getUserName())) {
		    logger.info( "Filling Result bean for QuerySize request..." );
		    // The size branch returns one scalar, the string "33333", tagged with the FILESIZE
		    // attribute taken from the SSAModel singleton. With one item, the pagination built
		    // below gets the values (1, 1, 1).
		    ScalarTO firstResultBeanItem = new ScalarTO("33333",
	                SSAModel.getInstance().OBSERVATION.FILESIZE);
		    result.addItem(firstResultBeanItem);

		} else {
			logger.info( "Filling Result bean for Default request..." );
			// The default branch builds two ObservationTO rows that differ only in file name and
			// file size. Both carry the id 2658944.
			ObservationTO firstResultBeanItem = new ObservationTO();
			// Begin and end are both set from the current clock within the same call, so they are
			// equal or only milliseconds apart, and they change on every call.
			firstResultBeanItem.setBeginDate( new Date() );
			firstResultBeanItem.setCalibrated( Boolean.TRUE );
			firstResultBeanItem.setEndDate( new Date() );
			firstResultBeanItem.setFileFormat( "FITS" );
			firstResultBeanItem.setFileName( "fsky010326.fits" );
			firstResultBeanItem.setFilePath( "/ssa/sps/science/swan/z+z-/2001" );
			firstResultBeanItem.setFileSize( new Long( 1658880L ) );
			firstResultBeanItem.setId( new Integer(2658944) );
			firstResultBeanItem.setObservationType( "Scan" );
			firstResultBeanItem.setProcessingLevel( "Level 1" );
			// This is the four-character string "null", not a Java null, so a null check on the
			// science objective will not catch it.
			firstResultBeanItem.setScienceObjective( "null" );
			firstResultBeanItem.setWavelengthRange( "121.560" );
			result.addItem( firstResultBeanItem );

			ObservationTO secondResultBeanItem = new ObservationTO();
			secondResultBeanItem.setBeginDate( new Date() );
			secondResultBeanItem.setCalibrated( Boolean.TRUE );
			secondResultBeanItem.setEndDate( new Date() );
			secondResultBeanItem.setFileFormat( "FITS" );
			secondResultBeanItem.setFileName( "fsky010329.fits" );
			secondResultBeanItem.setFilePath( "/ssa/sps/science/swan/z+z-/2001" );
			secondResultBeanItem.setFileSize( new Long(1647360L) );
			secondResultBeanItem.setId( new Integer(2658944) );
			secondResultBeanItem.setObservationType( "Scan" );
			secondResultBeanItem.setProcessingLevel( "Level 1" );
			secondResultBeanItem.setScienceObjective( "null" );
			secondResultBeanItem.setWavelengthRange( "121.560" );
			result.addItem( secondResultBeanItem );
		}
		// Build pagination RB
		IPaginationRB paginationRB = new PaginationRB( result.size(), 1, result.size() );
		// Attached only after all items are added, because the size was captured at construction.
		result.setPaginationRB( paginationRB );
		return result;
	}

    /* (non-Javadoc)
	 * @see esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa#doExecuteTwoStepsQuery(esac.archive.absi.modules.common.querybean.QueryBean, esac.archive.absi.interfaces.common.entitymodel.IEntity, esac.archive.absi.interfaces.common.transferobjects.controls.UserTO)
	 */
    public final ResultBean doExecuteTwoStepsQuery( final QueryBean inputQueryBean, final IEntity inputEntity,
            final UserTO inputUsername)  throws RemoteException, RemoteServiceException, AuthorizationException {
        logger.info("Into QueryManagerSsaMockImpl.doExecuteTwoStepsQuery()");
        // inputEntity is dropped, so a two-step query returns exactly what doExecuteQuery returns
        // for the same user.
        return doExecuteQuery( inputQueryBean, inputUsername );
    }

    /* (non-Javadoc)
	 * @see esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa#doGetRequestNumber()
	 */
	@Override
	public Integer doGetRequestNumber() throws RemoteException, RemoteServiceException {
        logger.info("Into QueryManagerSsaMockImpl.doGetRequestNumber()");
		// No counter backs this, so every call gets 666 and successive requests share one number.
		return new Integer(666);
	}

	/* (non-Javadoc)
	 * @see esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa#doTestRmiConnection()
	 */
	public int doTestRmiConnection() throws RemoteException {
			logger.info("Into QueryManagerSsaMockImpl.doTestRmiConnection()");
		// Reports 0 without making any RMI call, so the result says nothing about the real
		// connection.
		return 0;
	}

	/* (non-Javadoc)
	 * @see esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa#doCountPendingIngestFiles(esac.archive.ssa.ifsd.model.transferobjects.FilterTO)
	 */
	public Integer doCountPendingIngestFiles(FilterTO filter) throws RemoteException {
		logger.info("Into QueryManagerSsaMockImpl.doCountPendingIngestFiles()");
		// Returns 3458 for any filter, including null. doQueryPendingIngestFiles returns null, so
		// this count has no matching list behind it.
		return new Integer(3458);
	}

	/* (non-Javadoc)
	 * @see esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa#doGetScienceDataAvailability()
	 */
	public ResultBean doGetScienceDataAvailability() throws RemoteException {
	    logger.info("Into QueryManagerSsaMockImpl.doGetScienceDataAvailability()");
	    
	    // Holds a single availability row, so the pagination below gets (1, 1, 1).
	    ResultBean result = new ResultBean();
	    
	    ScienceDataAvailabilityTO scienceDataAvailabilityTO = new ScienceDataAvailabilityTO();
	    scienceDataAvailabilityTO.setBeginDate( new Date() );
	    scienceDataAvailabilityTO.setEndDate( new Date() );
	    // Only the instrument name is fixed. Both dates come from the current clock, as in
	    // doExecuteQuery.
	    scienceDataAvailabilityTO.setInstrumentName( "CDS" );
	    result.addItem(scienceDataAvailabilityTO);
	    
	    // Build pagination RB
        IPaginationRB paginationRB = new PaginationRB( result.size(), 1, result.size() );
        result.setPaginationRB( paginationRB );
		return result;
	}

	/* (non-Javadoc)
	 * @see esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa#doIngestObservation(java.lang.Object, java.lang.Boolean)
	 */
	public void doIngestObservation(Object observation, Boolean isLasco) throws RemoteException {
	    // Neither argument is read and nothing is stored, so a later doQueryLascoObservation still
	    // returns null.
	    logger.info("Into QueryManagerSsaMockImpl.doIngestObservation()");
	    
	}

	/* (non-Javadoc)
	 * @see esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa#doInsertAccessLog(esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO)
	 */
	public void doInsertAccessLog(AccessLogTO accessLog) throws RemoteException {
	    // Log-only. The access log is discarded, like the data-retrieval, import, ingest-queue and
	    // query logs in the methods that follow.
	    logger.info("Into QueryManagerSsaMockImpl.doInsertAccessLog()");
	    
	}

	/* (non-Javadoc)
	 * @see esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa#doInsertDataRetrievalLog(esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO)
	 */
	@Override
	public void doInsertDataRetrievalLog(DataRetrievalLogTO dataRetrievalLog) throws RemoteException {
	    // Nothing is recorded, so doUpdateDataRetrievalLog has no earlier row to update.
	    logger.info("Into QueryManagerSsaMockImpl.doInsertDataRetrievalLog()");
	    
	}

	/* (non-Javadoc)
	 * @see esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa#doInsertImportLog(esac.archive.ssa.ifsd.model.transferobjects.ImportLogTO, java.lang.Boolean)
	 */
	public void doInsertImportLog(ImportLogTO importLog, Boolean exception) throws RemoteException {
	    // The exception flag is ignored along with the log object.
	    logger.info("Into QueryManagerSsaMockImpl.doInsertImportLog()");
	    
	}

	/* (non-Javadoc)
	 * @see esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa#doInsertIngestQueue(esac.archive.ssa.ifsd.model.transferobjects.ImportLogTO)
	 */
	public void doInsertIngestQueue(ImportLogTO importLog) throws RemoteException {
	    // The entry is discarded, so the pending-ingest count and list are unaffected.
	    logger.info("Into QueryManagerSsaMockImpl.doInsertIngestQueue()");
	    
	}

	/* (non-Javadoc)
	 * @see esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa#doInsertQueryLog(esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO)
	 */
	public void doInsertQueryLog(QueryLogTO queryLog) throws RemoteException {
	    // Log-only, like the other insert methods.
	    logger.info("Into QueryManagerSsaMockImpl.doInsertQueryLog()");
	    
	}

	/* (non-Javadoc)
	 * @see esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa#doLogin(esac.archive.absi.interfaces.common.transferobjects.controls.UserTO)
	 */
	public UserTO doLogin(UserTO userTO) throws InvalidPasswordException, UnknownUserException, RemoteException {
	    logger.info("Into QueryManagerSsaMockImpl.doLogin()");
	    // Hands back the same UserTO reference without checking any credential, so every login
	    // succeeds. Neither InvalidPasswordException nor UnknownUserException is ever thrown.
	    return userTO;
	}

	/* (non-Javadoc)
	 * @see esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa#doQueryPendingIngestFiles(esac.archive.ssa.ifsd.model.transferobjects.FilterTO, java.lang.Integer)
	 */
	public List doQueryPendingIngestFiles(FilterTO filter, Integer nbFiles) throws RemoteException {
	    logger.info("Into QueryManagerSsaMockImpl.doQueryPendingIngestFiles()");
	    // Returns null, not an empty list, so callers must null-check before iterating.
	    return null;
	}

	/* (non-Javadoc)
	 * @see esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa#doRegister(esac.archive.absi.interfaces.common.transferobjects.controls.UserTO)
	 */
	public UserTO doRegister(UserTO userTO) throws UserAlreadyExistsException, RemoteException {
	    logger.info("Into QueryManagerSsaMockImpl.doRegister()");
	    // Echoes the argument, and UserAlreadyExistsException is never thrown, so registering the
	    // same user twice succeeds both times.
	    return userTO;
	}

	/* (non-Javadoc)
	 * @see esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa#doRestartQueryManagerCache()
	 */
	public void doRestartQueryManagerCache() throws RemoteException {
	    // Nothing is cached here, so there is nothing to restart beyond the log line.
	    logger.info("Into QueryManagerSsaMockImpl.doRestartQueryManagerCache()");
	    
	}

	/* (non-Javadoc)
	 * @see esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa#doRetrieveLatestPostcardDetails(java.lang.String, java.lang.String, java.lang.String, java.lang.Integer, java.lang.String)
	 */
	@Override
	public List doRetrieveLatestPostcardDetails(String instrument, String observatory, String detector,
                                                Integer resolution, String inputFilePath)
    throws MaxResultsExceededException, RemoteException {
	    logger.info("Into QueryManagerSsaMockImpl.doRetrieveLatestPostcardDetails()");
		// Returns null for any arguments, and MaxResultsExceededException is never raised.
		return null;
	}

	/* (non-Javadoc)
	 * @see esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa#doRetrievePostcardDetails(java.lang.String, java.lang.String, java.lang.String, java.util.Date, java.util.Date, java.lang.Integer, java.lang.String, java.lang.Integer)
	 */
	@Override
	public List doRetrievePostcardDetails(String instrument, String observatory, String detector, Date beginDate, Date endDate, Integer resolution, String inputFilePath, Integer maxResult) throws MaxResultsExceededException, RemoteException {
	    logger.info("Into QueryManagerSsaMockImpl.doRetrievePostcardDetails()");
	    // Returns null whatever the date range or maxResult, so no call hits a result limit.
	    return null;
	}

	/* (non-Javadoc)
	 * @see esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa#doUnregister(esac.archive.absi.interfaces.common.transferobjects.controls.UserTO)
	 */
	public void doUnregister(UserTO user) throws InvalidPasswordException, RemoteException {
	    // Nothing is removed, so doLogin for the same user still succeeds afterwards.
	    logger.info("Into QueryManagerSsaMockImpl.doUnregister()");
	    
	}

	/* (non-Javadoc)
	 * @see esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa#doUpdateDataRetrievalLog(esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO)
	 */
	@Override
	public void doUpdateDataRetrievalLog(DataRetrievalLogTO dataRetrievalLog) throws RemoteException {
	    // Log-only, matching doInsertDataRetrievalLog, which also keeps nothing.
	    logger.info("Into QueryManagerSsaMockImpl.doUpdateDataRetrievalLog()");
	    
	}

	/* (non-Javadoc)
	 * @see esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa#doUpdateUser(esac.archive.absi.interfaces.common.transferobjects.controls.UserTO, esac.archive.absi.interfaces.common.transferobjects.controls.UserTO)
	 */
	public UserTO doUpdateUser(UserTO oldUser, UserTO newUser) throws InvalidPasswordException, UnknownUserException, RemoteException {
	    logger.info("Into QueryManagerSsaMockImpl.doUpdateUser()");
	    // Returns newUser as passed. oldUser is never read, so no password check or lookup against
	    // the old record takes place.
	    return newUser;
	}
	
    public void doDeleteLascoObservation( Date _beginDate )
        throws RemoteException
    {
        // Deletes nothing; the date argument is never read.
        logger.info("Into QueryManagerSsaMockImpl.doDeleteLascoObservation()");
    }

    public LascoObservationTO doQueryLascoObservation( Date _beginDate )
        throws RemoteException
    {
        logger.info("Into QueryManagerSsaMockImpl.doQueryLascoObservation()");
        // Returns null for any begin date, including dates passed to doIngestObservation earlier.
        return null;
    }
    
    public void doRemoveIngestQueue( String _instrumentName, String _filePath )
            throws RemoteException
    {
        logger.info("Into QueryManagerSsaMockImpl.doRemoveIngestQueue()");
        // The explicit return changes nothing. Both arguments are ignored and no queue entry is
        // touched.
        return;
    }
}
