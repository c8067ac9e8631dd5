package esac.archive.epsa.dl.dd.core;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.dl.dd.rmi.QueryManagerInstance;
import esac.archive.epsa.dl.dd.service.ServiceClientHelper;
import esac.archive.epsa.ifsd.model.actions.IQueryManagerEpsa;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Forwards queries and retrieval log writes to the remote query manager service obtained from
 * ServiceClientHelper.
 */
public class EpsaQueryManagerWrapper extends QueryManagerInstance{

	private static final Logger logger = Logger.getLogger(EpsaQueryManagerWrapper.class);

	public static IQueryManagerEpsa queryManagerEpsa;
	
	/**
	 * Looks the service up on every call instead of using the static queryManagerEpsa field.
	 */
	public IQueryManagerEpsa getQueryManagerService() {
		return ServiceClientHelper.getQueryManagerService();
	}

	public final ResultBean executeQuery(
			QueryBean queryBean, 
			UserTO user) throws Exception{
		logger.debug("EpsaQueryManagerWrapper.executeQuery(): (queryBean=" + queryBean + ", user=" + user + ")");
		IResultBean resultBean = getQueryManagerService().doExecuteQuery(queryBean, user);
		logger.debug("EpsaQueryManagerWrapper.executeQuery(): End ");
		// The cast throws ClassCastException if the service returns another IResultBean
		// implementation; a null result passes through as null.
		return (ResultBean)resultBean;
	}

  	/**
	* executes two steps queries.
	*
	* @param queryBean the query to execute.
	* @param entity which will be use by the search and result query
	* @param user transfer object which contains the information  user and group
	* @return the result has the same format as the ResultBean that contains the main query
	* @throws Exception
	*/
	public ResultBean executeTwoStepsQuery(QueryBean queryBean, IEntity entity, UserTO user) throws Exception{
		logger.debug("EpsaQueryManagerWrapper.executeTwoStepsQuery(): begin");
		IResultBean resultBean = getQueryManagerService().doExecuteTwoStepsQuery(queryBean, entity, user);
		if(resultBean == null || resultBean.size() == 0)
			logger.info("EpsaQueryManagerWrapper.executeTwoStepsQuery(): Empty ResultBean from QueryManager");
		else
			logger.debug("EpsaQueryManagerWrapper.executeTwoStepsQuery(): ResultBean=" + resultBean.toString());

		// May return null; the log above treats null and empty results the same way.
		return (ResultBean)resultBean;
	}
	
	/**
	* inserts a new data retrieval log with the information of the user.
	*
	* @param userName user's name which has made the query.
	* @param reqid request's id which has sent the request.
	* @param ip computer's ip from which the user has made the request.
	* @param dnsName computer's dns name from which the user has made the request (not used).
	* @param startTime time in which the user starts the retrieval.
	* @param status status of the retrieval.
	* @param origin where the request comes from
	* @throws Exception
	*/
	public void insertLog(
			String userName, 
			Integer reqid, 
			String ip, 
			String dnsName, 
			Date startTime,
			String status, 
			String origin) throws Exception {
		logger.debug("EpsaQueryManagerWrapper.insertLog(): begin");

		// dnsName is not stored; only the IP is recorded, as the internet site.
		DataRetrievalLogTO log = new DataRetrievalLogTO(userName, reqid, startTime, status, origin);
		log.setInternetSite(ip);
		try{
			// Failures are logged and swallowed so that logging problems do not abort the
			// retrieval; the throws clause is never used by this body.
			getQueryManagerService().doInsertDataRetrievalLog(log);
		}catch(Exception e){
			logger.error("EpsaQueryManagerWrapper.insertLog(): Problems inserting Data Retrieval log through QueryManager", e);
		}

		
	}

	/**
	* updates a data retrieval log with the information of the user after
	* the retrieval.
	* @param reqid request's id which has sent the request.
	* @param endTime time in which the user ends the retrieval.
	* @param media output media in which the request will be written.
	* @param size volume of the retrieved data.
	* @param status status of the retrieval.
	* @param propStatus proprietary status of the request (not used).
	* @throws Exception
	*/
	public void updateLog(
			Integer reqid, 
			Date endTime, 
			String media, 
			Double size,
			String status, 
			String propStatus) throws Exception {
		logger.debug("EpsaQueryManagerWrapper.updateLog(): begin");

		// propStatus is not stored in the log.
		DataRetrievalLogTO log = new DataRetrievalLogTO(reqid, endTime, media, size, status);
		try{
			// As with insertLog, service errors are logged and not passed to the caller.
			getQueryManagerService().doUpdateDataRetrievalLog(log);
		}catch(Exception e){
			logger.error("EpsaQueryManagerWrapper.updateLog(): Problems updating Data Retrieval log through QueryManager", e);
		}

		
	}
	
}
