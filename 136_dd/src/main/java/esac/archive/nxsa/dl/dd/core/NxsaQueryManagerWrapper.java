/*
 * Thin client over the remote query manager service obtained from ServiceClientHelper.
 * executeQuery forwards a QueryBean and user, and insertLog and updateLog fill a
 * DataRetrievalLogTO and send it. retrievePostcardDetailsThroghQM only logs its arguments and
 * returns null. Each method fetches the service from the helper on every call, and the class keeps
 * no state beyond its logger.
 */
package esac.archive.nxsa.dl.dd.core;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.dl.dd.rmi.QueryManagerInstance;
import esac.archive.nxsa.dl.dd.service.ServiceClientHelper;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class NxsaQueryManagerWrapper extends QueryManagerInstance {
	
	private static final Logger LOG = Logger.getLogger(NxsaQueryManagerWrapper.class);
	
	
	/**
	 * The service's IResultBean is cast to ResultBean. A different implementation type raises
	 * ClassCastException, while null passes through the cast and is checked by NxsaProprietary.
	 */
	public final ResultBean executeQuery(QueryBean queryBean, UserTO userTO)throws Exception 
	{
		LOG.debug("Into NxsaQueryManagerWrapper.executeQueryThroghQM(" + queryBean + "," + userTO + ")");
		
			IResultBean resultBean = 
				ServiceClientHelper.getQueryManagerService().doExecuteQuery(
					queryBean, userTO
				);
		LOG.debug("End of NxsaQueryManagerWrapper.executeQueryThroghQM()");
		
		return (ResultBean) resultBean;
		
	
	}
	
	/**
	 * Sends a new retrieval log record with user, request ID, client address, DNS name, start
	 * time, status and origin.
	 */
	public final void insertLog(
			String userName, 
			Integer reqid,
			String ip,
			String dnsName,
			Date startTime,
			String status,
			String origin
	) 
	throws Exception {
		
		LOG.debug("Into NxsaQueryManagerWrapper.insertLog(" + userName + "," + reqid + ","	+ ip + "," 
				+ startTime + "," + status + "," + origin + ")");
		
		DataRetrievalLogTO dataRetrievalLogTO = new DataRetrievalLogTO();
		dataRetrievalLogTO.setUser(userName);
		dataRetrievalLogTO.setReqId(reqid);
		dataRetrievalLogTO.setInternetSite(ip);
		dataRetrievalLogTO.setDnsName(dnsName);
		dataRetrievalLogTO.setStartTime(startTime);
		dataRetrievalLogTO.setStatus(status);
		dataRetrievalLogTO.setOrigin(origin);
		
		ServiceClientHelper.getQueryManagerService().doInsertDataRetrievalLog(dataRetrievalLogTO);
		LOG.debug("End of NxsaQueryManagerWrapper.insertLog()");
	}

	/**
	 * Sends only the request ID and the end-of-retrieval fields (end time, media, size, status,
	 * propStatus). The request ID is the only field shared with the record built by insertLog.
	 */
	public final void updateLog (
			
			Integer reqid,
			Date endTime,
			String media,
			Double size,
			String status,
			String propStatus
	) throws Exception {
		
		LOG.debug("Into NxsaQueryManagerWrapper.updateLog(" + reqid + "," + endTime + "," 
				+ media + "," + size + "," + status + "," + propStatus + ")");
		
		DataRetrievalLogTO dataRetrievalLogTO = new DataRetrievalLogTO();
		dataRetrievalLogTO.setReqId(reqid);
		dataRetrievalLogTO.setEndTime(endTime);
		dataRetrievalLogTO.setMedia(media);
		dataRetrievalLogTO.setSize(size);
		dataRetrievalLogTO.setStatus(status);
		dataRetrievalLogTO.setPropStatus(propStatus);
		
		ServiceClientHelper.getQueryManagerService().doUpdateDataRetrievalLog(dataRetrievalLogTO);
		LOG.debug("End of NxsaQueryManagerWrapper.updateLog()");
	}

	/**
	 * Postcard details are not retrieved through the query manager; always returns null.
	 */
	public final List retrievePostcardDetailsThroghQM(
			String instrument,
			String observingMode,
			String wavelengthRange,
			Date startDate,
			Date endDate,
			Integer resolution,
			String observationType,
			Integer maxNumImages
		) throws Exception {

        // Never assigned, so the method always returns null.
        List detailsList = null;
        
        LOG.debug("Into NxsaQueryManagerWrapper.retrievePostcardDetailsThroghQM(" + 
				instrument + "," +
				observingMode + "," +
				wavelengthRange + "," +
				startDate + "," +
				endDate + "," +
				resolution + "," +
				observationType + "," +
				maxNumImages + ")"
		);
        
        LOG.debug("End of NxsaQueryManagerWrapper.retrievePostcardDetailsThroghQM()");
        return detailsList;

	}

}
