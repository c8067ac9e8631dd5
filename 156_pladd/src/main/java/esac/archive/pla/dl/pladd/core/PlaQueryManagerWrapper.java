/*
 * Routes the inherited QueryManagerInstance operations to the query manager client from
 * ServiceClientHelper. It runs queries, writes a retrieval log row when a request starts, updates
 * it when the request ends, and asks the service whether a user may access a list of entities. The
 * service is looked up again on every call rather than held in a field, so this class keeps no
 * state of its own. insertLog and updateLog are the two halves of one log record and are expected
 * to be called in that order with the same request id.
 */
package esac.archive.pla.dl.pladd.core;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.dl.dd.rmi.QueryManagerInstance;
import esac.archive.pla.dl.pladd.service.ServiceClientHelper;
import esac.archive.pla.ifsd.model.actions.IQueryManagerPla;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class PlaQueryManagerWrapper extends QueryManagerInstance {

	private static final Logger LOG = Logger.getLogger(PlaQueryManagerWrapper.class);
	
	public PlaQueryManagerWrapper() {
		super();
	}

	@Override
	public IQueryManagerPla getQueryManagerService() {
		// Every method below reaches the service only through this override, so replacing the
		// lookup here changes it for all of them.
		return ServiceClientHelper.getQueryManagerService();
	}
	
	/**
	 * Executes query through Query Manager
	 * 
	 * @param queryBean
	 * @param user
	 * @return result bean
	 * @throws Exception
	 */
	@Override
	public ResultBean executeQuery(QueryBean queryBean, UserTO user) throws Exception {

		LOG.debug("Into PlaRmiWrapper.executeQueryThroughQM("+ queryBean + "," + user + ")");

		// The service hands back the IResultBean interface, but callers need the concrete
		// ResultBean, so the cast throws ClassCastException if another implementation is returned.
		IResultBean resultBean = getQueryManagerService().doExecuteQuery(queryBean, user);

		LOG.debug("End of PlaRmiWrapper.executeQueryThroughQM()");
		return (ResultBean) resultBean;
	}

	/**
	 * Inserts into DataRetrievalLog
	 * 
	 * @param userName
	 * @param reqid
	 * @param ip
	 * @param dnsName
	 * @param startTime
	 * @param status
	 * @param origin
	 * @throws Exception
	 */
	public final void insertLog(String userName, Integer reqid, String ip, String dnsName, Date startTime,
					String status, String origin) throws Exception {

		LOG.debug("Into PlaQueryManagerWrapper.insertLog("+userName+","+reqid+","+ip+","+dnsName+","
				+startTime+","+status+","+origin+")");

		// A new transfer object holding only the start-of-request fields; end time, media, size
		// and propStatus are left unset.
		DataRetrievalLogTO dataRetrievalLog = new DataRetrievalLogTO();
		dataRetrievalLog.setUser(userName);
		dataRetrievalLog.setReqId(reqid);
		dataRetrievalLog.setInternetSite(ip);
		dataRetrievalLog.setDnsName(dnsName);
		dataRetrievalLog.setStartTime(startTime);
		dataRetrievalLog.setStatus(status);
		dataRetrievalLog.setOrigin(origin);
		getQueryManagerService().insertDataRetrievalLog(dataRetrievalLog);

		LOG.debug("End of PlaQueryManagerWrapper.insertLog()");
	}

	/**
	 * Updates DataRetrievalLog
	 * 
	 * @param reqid
	 * @param endTime
	 * @param media
	 * @param size
	 * @param status
	 * @param propStatus
	 * @throws Exception
	 */
	public final void updateLog(Integer reqid, Date endTime, String media, Double size, String status, String propStatus) throws Exception {

		LOG.debug("Into PlaQueryManagerWrapper.updateLog("+reqid+","+endTime+","+media+","+size+","+status+","+propStatus+")");

		// Only reqid is shared with insertLog, and none of the start-time fields are set here, so
		// the update carries just the request id plus the closing values.
		DataRetrievalLogTO dataRetrievalLog = new DataRetrievalLogTO();
		dataRetrievalLog.setReqId(reqid);
		dataRetrievalLog.setEndTime(endTime);
		dataRetrievalLog.setMedia(media);
		dataRetrievalLog.setSize(size);
		dataRetrievalLog.setStatus(status);
		dataRetrievalLog.setPropStatus(propStatus);
		getQueryManagerService().updateDataRetrievalLog(dataRetrievalLog);

		LOG.debug("End of PlaQueryManagerWrapper.updateLog()");
	}

	public Boolean checkAuthorizationPolicy(UserTO user, List<Serializable> entities) throws AuthorizationException, Exception {
		// The joined text is only for the log line: entities [a, b] become "a;b;".
		StringBuffer aux= new StringBuffer();
		for(Serializable item: entities)
			aux.append(item.toString()).append(";");

		// An empty entity list is denied outright as FALSE without contacting the service.
		Boolean result = entities.isEmpty() ? Boolean.FALSE : getQueryManagerService().checkAuthorizationPolicy(user, entities);

		LOG.info("checkAuthorizationPolicy for "+aux.toString()+" and "+user.getUserName()+": " + result);
		return result;
	}

}
