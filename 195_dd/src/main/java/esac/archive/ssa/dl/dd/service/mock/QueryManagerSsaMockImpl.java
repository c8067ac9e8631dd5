/*
 * Stands in for the SSA query manager without any back end: every method logs its own name and
 * then does nothing, echoes an argument, or returns data built on the spot. No state is kept
 * between calls, so each result depends only on the arguments, and for most methods not even on
 * those. Query results are ResultBeans whose pagination is set from the item count; several
 * lookups return null instead of data, and none of the declared exceptions is ever thrown.
 * SsaRmiWrapperMock hands out a new instance on every getQueryManagerService call.
 */
package esac.archive.ssa.dl.dd.service.mock;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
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

public class QueryManagerSsaMockImpl implements IQueryManagerSsa {
	
	/** Class logger */
	private static Logger logger = Logger.getLogger(QueryManagerSsaMockImpl.class);
	
	/**
	 * The level is ignored and the logging configuration is left as it is.
	 */
	public void doChangeLoggingLevelCommand(String level) throws RemoteException {
		logger.info("Into QueryManagerSsaMockImpl.doChangeLoggingLevelCommand()");
	}
	
	/**
	 * The user argument must be non-null because its name is read; the query bean is never looked
	 * at. The QuerySizeUser branch yields a single integer-typed scalar, and any other name yields
	 * the two observation records below.
	 */
	@Override
	/**
	 * Fills a ResultBean with a ScalarTO for the "QuerySizeUser" user,
	 * otherwise with two ObservationTO objects.
	 */
	public final ResultBean doExecuteQuery(QueryBean inputQueryBean, UserTO inputUsername) throws RemoteException,
	RemoteServiceException, AuthorizationException {
		logger.info("Into QueryManagerSsaMockImpl.doExecuteQuery()");

		ResultBean result = new ResultBean();
		
		// Calling equals on the literal keeps a null user name from throwing; such a user falls
		// into the default branch.
		if ( "QuerySizeUser".equals(inputUsername.getUserName())) {
			logger.info("Filling Result bean for QuerySize request...");			
			
			// The number travels as the string 33333 tagged with LiteralType.INTEGER.
			ScalarTO firstResultBeanItem = new ScalarTO("33333", LiteralType.INTEGER);
			result.addItem(firstResultBeanItem);			
		} else {
			logger.info("Filling Result bean for Default request...");			
			
			ObservationTO firstResultBeanItem = new ObservationTO();
			// Begin and end dates come from two separate new Date() calls, so both are the current
			// time and the end is equal to or a few milliseconds after the begin.
			firstResultBeanItem.setBeginDate(new Date());
			firstResultBeanItem.setCalibrated(Boolean.TRUE);
			firstResultBeanItem.setEndDate(new Date());
			firstResultBeanItem.setFileFormat("FITS");
			firstResultBeanItem.setFileName("fsky010326.fits");
			firstResultBeanItem.setFilePath("/ssa/sps/science/swan/z+z-/2001");
			firstResultBeanItem.setFileSize(1658880L);
			firstResultBeanItem.setId(2658944);
			firstResultBeanItem.setObservationType("Scan");
			firstResultBeanItem.setProcessingLevel("Level 1");
			// The science objective is the four-letter text null, not a null reference.
			firstResultBeanItem.setScienceObjective("null");
			firstResultBeanItem.setWavelengthRange("121.560");
			result.addItem(firstResultBeanItem);
			
			// Apart from its fresh dates, the second record differs from the first only in file
			// name, file size and id.
			ObservationTO secondResultBeanItem = new ObservationTO();
			secondResultBeanItem.setBeginDate(new Date());
			secondResultBeanItem.setCalibrated(Boolean.TRUE);
			secondResultBeanItem.setEndDate(new Date());
			secondResultBeanItem.setFileFormat("FITS");
			secondResultBeanItem.setFileName("fsky010329.fits");
			secondResultBeanItem.setFilePath("/ssa/sps/science/swan/z+z-/2001");
			secondResultBeanItem.setFileSize(1647360L);
			secondResultBeanItem.setId(2658942);
			secondResultBeanItem.setObservationType("Scan");
			secondResultBeanItem.setProcessingLevel("Level 1");
			secondResultBeanItem.setScienceObjective("null");
			secondResultBeanItem.setWavelengthRange("121.560");
			result.addItem(secondResultBeanItem);
		}
		
		// The item count is used twice; for example the default branch builds PaginationRB(2, 1,
		// 2) and the QuerySizeUser branch PaginationRB(1, 1, 1).
		IPaginationRB paginationRB = new PaginationRB(result.size(), 1, result.size() );
		
		result.setPaginationRB(paginationRB);
		
		return result;
	}
	
	public final ResultBean doExecuteTwoStepsQuery(QueryBean inputQueryBean, 
			IEntity inputEntity, UserTO inputUsername) 
	throws RemoteException, RemoteServiceException, AuthorizationException {
		logger.info("Into QueryManagerSsaMockImpl.doExecuteTwoStepsQuery()");
		// The entity is ignored, so a two-step query gives exactly what doExecuteQuery gives for
		// the same user, including the size branch.
		return doExecuteQuery(inputQueryBean, inputUsername);
	}

	@Override
	public Integer doGetRequestNumber() throws RemoteException,	RemoteServiceException {
		
		logger.info("Into QueryManagerSsaMockImpl.doGetRequestNumber()");
		// The same request number, 666, comes back on every call, so callers can't tell requests
		// apart by it.
		return new Integer(666);
		
	}
	
	public int doTestRmiConnection() throws RemoteException {
		logger.info("Into QueryManagerSsaMockImpl.doTestRmiConnection()");
		// Reports 0 without any connection attempt.
		return 0;
	}
	
	public Integer doCountPendingIngestFiles(FilterTO filter) throws RemoteException {
		logger.info("Into QueryManagerSsaMockImpl.doCountPendingIngestFiles()");
		// The filter is ignored and the count is fixed at 3458.
		return new Integer(3458);
	}
	
	public ResultBean doGetScienceDataAvailability() throws RemoteException {
		
		logger.info("Into QueryManagerSsaMockImpl.doGetScienceDataAvailability()");
		
		ResultBean result = new ResultBean();
		
		// A single availability record for CDS with begin and end set to now, so the pagination
		// below is PaginationRB(1, 1, 1).
		ScienceDataAvailabilityTO scienceDataAvailabilityTO = new ScienceDataAvailabilityTO();
		scienceDataAvailabilityTO.setBeginDate(new Date());
		scienceDataAvailabilityTO.setEndDate(new Date());
		scienceDataAvailabilityTO.setInstrumentName("CDS");
		
		result.addItem(scienceDataAvailabilityTO);
		
		IPaginationRB paginationRB = new PaginationRB(result.size(), 1, result.size() );
		
		result.setPaginationRB(paginationRB);
		
		return result;
		
	}
	
	public void doIngestObservation(Object observation, Boolean calibrate) throws RemoteException {
		
		// Neither the observation nor the calibrate flag is used; nothing is ingested.
		logger.info("Into QueryManagerSsaMockImpl.doIngestObservation()");
		
	}
	
	public void doInsertAccessLog(AccessLogTO accessLog) throws RemoteException {
		
		// Like the other insert and update methods below, the log record is dropped after the
		// entry message.
		logger.info("Into QueryManagerSsaMockImpl.doInsertAccessLog()");
		
	}
	
	@Override
	public void doInsertDataRetrievalLog(DataRetrievalLogTO dataRetrievalLog)
			throws RemoteException {
		
		logger.info("Into QueryManagerSsaMockImpl.doInsertDataRetrievalLog()");
		
	}
	
	
	public void doInsertImportLog(ImportLogTO importLog, Boolean calibrate) throws RemoteException {
		
		logger.info("Into QueryManagerSsaMockImpl.doInsertImportLog()");
		
	}
	
	public void doInsertIngestQueue(ImportLogTO importLog) throws RemoteException {
		logger.info("Into QueryManagerSsaMockImpl.doInsertIngestQueue()");
	}
	
	public void doInsertQueryLog(QueryLogTO queryLog) throws RemoteException {
		
		logger.info("Into QueryManagerSsaMockImpl.doInsertQueryLog()");
		
	}
	
	public UserTO doLogin(UserTO userTO) throws InvalidPasswordException,
	UnknownUserException, RemoteException {
		
		logger.info("Into QueryManagerSsaMockImpl.doLogin()");
		
		// The same object is returned without any password or user check, so every login succeeds.
		return userTO;
	}
	
	public List doQueryPendingIngestFiles(FilterTO filter, Integer limit) throws RemoteException {

		logger.info("Into QueryManagerSsaMockImpl.doQueryPendingIngestFiles()");
		
		// Returns null rather than an empty list, so callers iterating the result must check for
		// null first.
		return null;
	}
	
	public UserTO doRegister(UserTO userTO) throws UserAlreadyExistsException,
	RemoteException {
		
		logger.info("Into QueryManagerSsaMockImpl.doRegister()");
		
		// Registration echoes the input and never reports an existing user.
		return userTO;
	}
	
	public void doRestartQueryManagerCache() throws RemoteException {
		
		// Nothing is cached, so there is nothing to restart.
		logger.info("Into QueryManagerSsaMockImpl.doRestartQueryManagerCache()");
		
	}
	
	
	@Override
	public List doRetrieveLatestPostcardDetails(String observatory,
			String instrument, String level, Integer maxResults,
			String detector, Integer offset)
	throws MaxResultsExceededException, RemoteException {
		
		logger.info("Into QueryManagerSsaMockImpl.doRetrieveLatestPostcardDetails()");
		
		// Every argument is ignored and null is returned, not an empty list;
		// doRetrievePostcardDetails below behaves the same way.
		return null;
	}
	
	@Override
	public List doRetrievePostcardDetails(String observatory, String instrument,
			String level, Date beginDate, Date endDate, Integer maxResults,
			String fileType, Integer offset)
	throws MaxResultsExceededException, RemoteException {
		
		logger.info("Into QueryManagerSsaMockImpl.doRetrievePostcardDetails()");
		
		return null;
	}
	
	public void doUnregister(UserTO user) throws InvalidPasswordException,
	RemoteException {
		// The user is neither checked nor removed.
		logger.info("Into QueryManagerSsaMockImpl.doUnregister()");
	}
	
	@Override
	public void doUpdateDataRetrievalLog(DataRetrievalLogTO dataRetrievalLog)
			throws RemoteException {
		
		logger.info("Into QueryManagerSsaMockImpl.doUpdateDataRetrievalLog()");
		
	}
	
	public UserTO doUpdateUser(UserTO oldUser, UserTO newUser)
	throws InvalidPasswordException, UnknownUserException, RemoteException {
		logger.info("Into QueryManagerSsaMockImpl.doUpdateUser()");
		// The old user is ignored and the new one returned as given, so no password is checked.
		return newUser;
	}
	
	public void doDeleteLascoObservation(Date parsedDateTime) throws RemoteException {
		// No observation is deleted; the date is ignored.
		logger.info("Into QueryManagerSsaMockImpl.doDeleteLascoObservation()");
	}
	
	public LascoObservationTO doQueryLascoObservation(Date parsedDateTime) throws RemoteException {
		logger.info("Into QueryManagerSsaMockImpl.doQueryLascoObservation()");
		// Null is returned for every date.
		return null;
	}

	public void doRemoveIngestQueue(String fileName, String filePath) throws RemoteException {
		// The named file is neither looked up nor removed.
		logger.info("Into QueryManagerSsaMockImpl.doRemoveIngestQueue()");
	}
}
