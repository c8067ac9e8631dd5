/*
 * Stands in for the SSA query manager with fixed answers, for testing code that needs an
 * IQueryManagerSsa. doExecuteQuery builds results from hard-coded values and picks between one
 * scalar and two observations by user name, and doExecuteTwoStepsQuery reuses it. User-account
 * methods echo their input, the void insert, ingest, update and delete methods only log, and
 * several list and LASCO lookups return null. Apart from a static logger the class keeps no state,
 * so calls may come in any order and never affect one another.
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

/**
 * A mock implementation of the IQueryManagerSsa interface, for testing
 */
public class QueryManagerSsaMockImpl implements IQueryManagerSsa {

    /**
     * Logger for this class
     */
    private static Logger logger = Logger.getLogger(QueryManagerSsaMockImpl.class);

    /* (non-Javadoc)
     * @see esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa#doChangeLoggingLevelCommand(java.lang.String)
     */
    public void doChangeLoggingLevelCommand(String level)
            throws RemoteException {
        // Only logs; the level argument is ignored and no logger level is changed.
        logger.info("Into QueryManagerSsaMockImpl.doChangeLoggingLevelCommand()");
    }

    /**
     * Returns a result bean filled with fixed items: a scalar for the
     * "QuerySizeUser" user, two observations otherwise.
     * @param inputQueryBean an input query bean (ignored)
     * @param inputUsername an input user
     * @return a resultBean
     */
    public final ResultBean doExecuteQuery(final QueryBean inputQueryBean, final UserTO inputUsername)
            throws RemoteException, RemoteServiceException, AuthorizationException {
        logger.info("Into QueryManagerSsaMockImpl.doExecuteQuery()");

        ResultBean result = new ResultBean();

        // The result is chosen by user name alone: exactly QuerySizeUser gives one scalar, while
        // any other name, including null, gives two observations; a null UserTO itself throws
        // NullPointerException here.
        if ("QuerySizeUser".equals(inputUsername.getUserName())) {
            logger.info("Filling Result bean for QuerySize request...");

            // The scalar carries the text 33333 typed as INTEGER, so a size query always sees the
            // same fixed count.
            ScalarTO firstResultBeanItem = new ScalarTO("33333", LiteralType.INTEGER);
            result.addItem(firstResultBeanItem);

        } else {
            logger.info("Filling Result bean for Default request...");

            // The two observations differ only in file name, file size and id; both dates are set
            // to the current time on each call, so they change from call to call.
            ObservationTO firstResultBeanItem = new ObservationTO();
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
            // The science objective is the four-character string null, not a null reference.
            firstResultBeanItem.setScienceObjective("null");
            firstResultBeanItem.setWavelengthRange("121.560");
            result.addItem(firstResultBeanItem);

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

        // Pagination gets the item count as its first and third arguments and 1 as its second: the
        // two-observation case gives PaginationRB(2, 1, 2), the scalar case PaginationRB(1, 1, 1).
        IPaginationRB paginationRB = new PaginationRB(result.size(), 1, result.size());
        result.setPaginationRB(paginationRB);

        return result;
    }

    /**
     * Delegates to doExecuteQuery, ignoring the input entity.
     * @param inputQueryBean an input query bean (ignored)
     * @param inputEntity an input entity (ignored)
     * @param inputUsername an input user
     * @return the result bean built by doExecuteQuery
     */
    public final ResultBean doExecuteTwoStepsQuery(final QueryBean inputQueryBean,
            final IEntity inputEntity,
            final UserTO inputUsername) throws RemoteException,
            RemoteServiceException, AuthorizationException {
        logger.info("Into QueryManagerSsaMockImpl.doExecuteTwoStepsQuery()");

        // Because the entity is dropped, a two-step query returns exactly what a one-step query
        // would for the same user.
        return doExecuteQuery(inputQueryBean, inputUsername);
    }

    /**
     * Dummy method. Always return the number 666
     *
     * @return the request number
     * @throws RemoteException
     *             if there are any RMI errors
     * @throws RemoteServiceException
     *             if an error occurred while getting the request number
     */
    public Integer doGetRequestNumber() throws RemoteException,
            RemoteServiceException {
        logger.info("Into QueryManagerSsaMockImpl.doGetRequestNumber()");
        return new Integer(666);
    }

    /**
     * Dummy method. Always returns 0
     *
     * @return 0
     */
    public int doTestRmiConnection() throws RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doTestRmiConnection()");
        return 0;
    }

    /**
     * Returns 3458 for any filter, null included.
     */
    public Integer doCountPendingIngestFiles(FilterTO filter)
            throws RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doCountPendingIngestFiles()");
        return new Integer(3458);
    }

    public ResultBean doGetScienceDataAvailability() throws RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doGetScienceDataAvailability()");

        ResultBean result = new ResultBean();
        // Builds a one-item result for instrument CDS with both dates at the current time,
        // paginated as PaginationRB(1, 1, 1).
        ScienceDataAvailabilityTO scienceDataAvailabilityTO = new ScienceDataAvailabilityTO();
        scienceDataAvailabilityTO.setBeginDate(new Date());
        scienceDataAvailabilityTO.setEndDate(new Date());
        scienceDataAvailabilityTO.setInstrumentName("CDS");
        result.addItem(scienceDataAvailabilityTO);

        IPaginationRB paginationRB = new PaginationRB(result.size(), 1,
                result.size());
        result.setPaginationRB(paginationRB);

        return result;
    }

    /**
     * This and the other void insert, ingest, update, restart and delete methods only log; nothing
     * is stored, so later queries never reflect them.
     */
    public void doIngestObservation(Object observation, Boolean type)
            throws RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doIngestObservation()");
    }

    public void doInsertAccessLog(AccessLogTO accessLog)
            throws RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doInsertAccessLog()");
    }

    public void doInsertDataRetrievalLog(DataRetrievalLogTO dataRetrievalLog)
            throws RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doInsertDataRetrievalLog()");
    }

    public void doInsertImportLog(ImportLogTO importLog, Boolean type)
            throws RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doInsertImportLog()");
    }

    public void doInsertIngestQueue(ImportLogTO importLog)
            throws RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doInsertIngestQueue()");
    }

    public void doInsertQueryLog(QueryLogTO queryLog) throws RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doInsertQueryLog()");
    }

    /**
     * Hands back the given object unchecked, so InvalidPasswordException and UnknownUserException
     * are never thrown and a null user comes back as null.
     */
    public UserTO doLogin(UserTO userTO) throws InvalidPasswordException,
            UnknownUserException, RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doLogin()");
        return userTO;
    }

    /**
     * Returns null instead of an empty list for any filter and chunk size, so callers need a null
     * check.
     */
    public List doQueryPendingIngestFiles(FilterTO filter, Integer chunkSize)
            throws RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doQueryPendingIngestFiles()");
        return null;
    }

    /**
     * Echoes the user as if registration succeeded; UserAlreadyExistsException is never thrown.
     */
    public UserTO doRegister(UserTO userTO) throws UserAlreadyExistsException,
            RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doRegister()");
        return userTO;
    }

    public void doRestartQueryManagerCache() throws RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doRestartQueryManagerCache()");
    }

    /**
     * Returns null whatever the search arguments; MaxResultsExceededException is never thrown.
     */
    public List doRetrieveLatestPostcardDetails(String instrument,
            String observationType, String wavelengthRange, Integer rowCount,
            String postcardSizeType, Integer timeWindowHours)
            throws MaxResultsExceededException, RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doRetrieveLatestPostcardDetails()");
        return null;
    }

    /**
     * Also returns null for any time window, row count or size type.
     */
    public List doRetrievePostcardDetails(String instrument,
            String observationType, String wavelengthRange, Date timeWindowStart,
            Date timeWindowEnd, Integer rowCount, String postcardSizeType,
            Integer maxDifferentObservationtype)
            throws MaxResultsExceededException, RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doRetrievePostcardDetails()");
        return null;
    }

    /**
     * Logs only, so InvalidPasswordException is never thrown and the user is not removed anywhere.
     */
    public void doUnregister(UserTO user) throws InvalidPasswordException,
            RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doUnregister()");
    }

    public void doUpdateDataRetrievalLog(DataRetrievalLogTO dataRetrievalLog)
            throws RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doUpdateDataRetrievalLog()");
    }

    /**
     * Returns newUser itself; oldUser is ignored and no exception is raised.
     */
    public UserTO doUpdateUser(UserTO oldUser, UserTO newUser)
            throws InvalidPasswordException, UnknownUserException,
            RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doUpdateUser()");
        return newUser;
    }

    public void doDeleteLascoObservation(Date startDate) throws RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doDeleteLascoObservation()");
    }

    /**
     * Always null, so callers find no LASCO observation for any start date.
     */
    public LascoObservationTO doQueryLascoObservation(Date startDate)
            throws RemoteException {
        logger.info("Into QueryManagerSsaMockImpl.doQueryLascoObservation()");
        return null;
    }

}
