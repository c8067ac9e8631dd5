/*
 * Adapts the RMI wrapper's query and logging calls to the query manager service obtained from
 * ServiceClientHelper. Each method fetches the service afresh through getQueryManagerService,
 * builds any transfer object it needs and forwards the call; exceptions from the service propagate
 * to the caller. Retrieval log entries are written in two steps, an insert at the start of a
 * retrieval and an update at the end, both carrying the request id.
 */
package esac.archive.ssa.dl.dd.core;

import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.dl.dd.rmi.RMIWrapper;
import esac.archive.ssa.dl.dd.service.ServiceClientHelper;
import esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class SsaRmiWrapper extends RMIWrapper {

	private static final Logger LOG = Logger.getLogger(SsaRmiWrapper.class);
	
	/**
	 * Not cached: every call asks the helper again, so each query uses whatever service the helper
	 * returns at that moment.
	 */
	public IQueryManagerSsa getQueryManagerService() {
		return ServiceClientHelper.getQueryManagerService();
	}
	
	
	public final ResultBean executeQueryThroghQM(QueryBean queryBean, UserTO user) throws Exception {
		LOG.debug(new StringBuilder("Into SsaRmiWrapper.executeQueryThroughQM(").append(queryBean).append(",").append(user).append(")").toString());
		
		ResultBean resultBean =  getQueryManagerService().doExecuteQuery(queryBean, user); 
				
		LOG.debug("End of SsaRmiWrapper.executeQueryThroughQM()");
		
		return resultBean;
	}
	

	public final void insertLogThroughQM(String userName, Integer reqid, String ip, Date startTime, String status, String origin) throws Exception {
		LOG.debug(new StringBuilder("Into SsaRmiWrapper.insertLogThroughQM(").append(userName).append(",").append(reqid).append(",").append(ip).append(",").append(startTime).append(",").append(status).append(",").append(origin).append(")").toString());
		
		// The internet site is not among the arguments of this constructor, so the address is set
		// on the transfer object afterwards.
		DataRetrievalLogTO log = new DataRetrievalLogTO(userName, reqid, startTime, status, origin);
		log.setInternetSite(ip);
		getQueryManagerService().doInsertDataRetrievalLog(log);
		
		LOG.debug("End of SsaRmiWrapper.insertLogThroughQM()");
	}
	
	public final void updateLogThroughQM(Integer reqid, Date endTime, String media, Double size, String status) throws Exception {
		LOG.debug(new StringBuilder("Into SsaRmiWrapper.updateLogThroughQM(").append(reqid).append(",").append(endTime).append(",").append(media).append(",").append(size).append(",").append(status).append(")").toString());
		

		// The request id is the only value shared with the insert call. This object carries just
		// the closing fields: end time, media, size and status.
		DataRetrievalLogTO log = new DataRetrievalLogTO(reqid, endTime, media, size, status);		
		getQueryManagerService().doUpdateDataRetrievalLog(log);
		
		LOG.debug("End of SsaRmiWrapper.updateLogThroughQM()");
	}
	
	
	public final List retrievePostcardDetailsThroghQM(String instrument, String observingMode, String wavelengthRange,  Date startDate, Date endDate, Integer resolution, String observationType, Integer maxNumImages) throws Exception {
		LOG.debug(new StringBuilder("Into SsaRmiWrapper.retrievePostcardDetailsThroughQM(").append(instrument).append(",").append(observingMode).append(",").append(wavelengthRange).append(",").append(startDate).append(",").append(endDate).append(",").append(resolution).append(",").append(observationType).append(",").append(maxNumImages).append(")").toString());
		
		List detailsList;
		// Both dates must be present for a range query. If either is null, the latest-details
		// query is used and any single date given is dropped. For example, a startDate with a null
		// endDate still asks for the latest entries up to maxNumImages.
		if (startDate != null && endDate != null) {
			detailsList = getQueryManagerService().doRetrievePostcardDetails(instrument, observingMode, wavelengthRange, startDate, endDate, resolution, observationType, maxNumImages);
		} else {
			detailsList = getQueryManagerService().doRetrieveLatestPostcardDetails(instrument, observingMode, wavelengthRange, resolution, observationType, maxNumImages);
		}
		
		LOG.debug("End of SsaRmiWrapper.retrievePostcardDetailsThroughQM()");
		
		return detailsList;
	}
}
