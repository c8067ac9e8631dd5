/*
 * Forwards SSA requests to a remote query manager. Every public method first calls
 * callQueryManager, which does a fresh registry lookup through the shared static client and stores
 * the result in the static queryManagerSsa field. The method then sends its request on that
 * reference and logs the outcome. The field is static, so all instances share whichever reference
 * the latest lookup stored. The query and postcard methods pass remote failures to the caller,
 * while the two log methods only log theirs.
 */
package esac.archive.ssa.dl.sdd.dd.rmi;

import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class RMIWrapper extends esac.archive.absi.modules.dl.dd.rmi.RMIWrapper {

	static Logger logger = Logger.getLogger(RMIWrapper.class);

	/**
	 * Null until the first callQueryManager. Because it is static, concurrent callers can
	 * overwrite each other's reference, though each lookup targets the same configured name.
	 */
	public static IQueryManagerSsa queryManagerSsa;

	/**
	 * A single client is shared by every instance, and each lookup rebuilds its name from the
	 * environment definitions.
	 */
	public static RMIddClient rmiDDClient = new RMIddClient();

	public RMIWrapper() {
		super();
	}

	public void callQueryManager() throws Exception {
		// If the lookup fails it throws ConnectionSDException before the assignment, so the
		// previously stored reference stays in place.
		queryManagerSsa = rmiDDClient.getQueryManagerService();
	}

	public ResultBean executeQueryThroghQM(QueryBean qBean) throws Exception {

		callQueryManager();

		logger.debug("Into SSA RMI Wrapper");

		ResultBean resultBean = queryManagerSsa.doExecuteQuery(qBean);

		// A null bean and a zero-size bean are both logged as empty. The bean is still returned
		// unchanged, so callers may receive null.
		if (resultBean == null || resultBean.size() == 0)
			logger.info("Empty ResultBean from QueryManager");
		else
			logger.debug("ResultBean: " + resultBean.toString());

		return resultBean;

	}

	public List retrievePostcardDetailsThroghQM(String mission, String instrument, String filter, Date beginDate,
			Date endDate, Integer resolution, String orderByField, Integer maxResults) throws Exception {

		List pDetails = null;

		callQueryManager();

		pDetails = queryManagerSsa.doRetrievePostcardDetails(mission, instrument, filter, beginDate, endDate,
				resolution, orderByField, maxResults);

		// As with queries, a null list is returned to the caller as is.
		if (pDetails == null || pDetails.size() == 0)
			logger.info("Empty Postcard Details List  from QueryManager");
		else
			logger.debug("Postcard Details List Size: " + pDetails.size());

		return pDetails;

	}

	public void insertLogThroughQM(String user_id, Integer request_id, Date timedB, String status, String inputData)
			throws Exception {

		callQueryManager();

		DataRetrievalLogTO transferObject = new DataRetrievalLogTO(user_id, request_id, timedB, status, inputData);
		// Only failures of the remote insert are caught and logged. A failed lookup in
		// callQueryManager above still propagates to the caller.
		try {
			queryManagerSsa.insertDataRetrievalLog(transferObject);
		} catch (Exception e) {
			logger.error("Problems inserting Data Retrieval log throw QueryManager", e);
		}

	}

	public void updateLogThroughQM(Integer request_id, Date timeFinished, String status, Double downloadVolume,
			String outputData) throws Exception {

		callQueryManager();

		DataRetrievalLogTO transferObject = new DataRetrievalLogTO(request_id, timeFinished, status, downloadVolume,
				outputData);
		// Failures are handled as in the insert: remote update errors are logged only, and lookup
		// errors propagate.
		try {
			queryManagerSsa.updateDataRetrievalLog(transferObject);
		} catch (Exception e) {
			logger.error("Problems updating Data Retrieval log throw QueryManager", e);
		}

	}

}
