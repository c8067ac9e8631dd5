/*
 * Adapts the EHST query manager service to the data distribution query manager base class. Each
 * method calls ServiceClientHelper.getQueryManagerService on every use, and the wrapper holds no
 * service reference of its own. Query execution and file listing pass straight through to the
 * service. The two log methods build a DataRetrievalLogTO from their arguments: insertLog records
 * who asked and when the retrieval started, and updateLog sends end time, media, size and status
 * under the same request id.
 */
package esac.archive.ehst.dl.dd.core;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.dl.dd.rmi.QueryManagerInstance;
import esac.archive.ehst.common.constants.client.EhstGeneralConstants;
import esac.archive.ehst.dl.dd.service.ServiceClientHelper;
import esac.archive.ehst.ifsd.model.actions.IQueryManagerEhst;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class EHstQueryManagerWrapper extends QueryManagerInstance {
    private static final Logger LOG = Logger.getLogger(EHstQueryManagerWrapper.class);
    
    /**
     * Every other method goes through this accessor, and unlike them it is not final, so a
     * subclass overriding it changes which service they all use.
     */
    public IQueryManagerEhst getQueryManagerService() {
        return ServiceClientHelper.getQueryManagerService();
    }

	public final ResultBean executeQuery(QueryBean queryBean, UserTO user)
				throws Exception {
		LOG.debug("Into EHstQueryManagerWrapper.executeQuery(" + queryBean + "," + user + ")");
		// The result is cast to ResultBean on return, so a service result of another IResultBean
		// type would throw ClassCastException.
		IResultBean resultBean = getQueryManagerService().doExecuteQuery(queryBean, user);
		
		LOG.debug("End of EHstQueryManagerWrapper.executeQuery()");
		return (ResultBean)resultBean;
	}
	
	/**
	 * Creates the log entry at the start of a retrieval; updateLog later sends the
	 * end-of-retrieval fields with the same reqid.
	 */
	public final void insertLog(String userName, Integer reqid, String ip, String dnsName, Date startTime,
	                            String status, String origin) throws Exception{
	    LOG.debug("Into EHstQueryManagerWrapper.insertLog(" + userName + "," + reqid + "," + ip + "," + dnsName 
	            + "," + startTime + "," + status + "," + origin + ")");
	    DataRetrievalLogTO dataRetrievalLog = new DataRetrievalLogTO();
	    dataRetrievalLog.setUser(userName);
	    dataRetrievalLog.setReqId(reqid);
	    // The ip argument is stored as the internet site.
	    dataRetrievalLog.setInternetSite(ip);
	    dataRetrievalLog.setDnsName(dnsName);
	    dataRetrievalLog.setStartTime(startTime);
	    dataRetrievalLog.setStatus(status);
	    dataRetrievalLog.setOrigin(origin);
	    getQueryManagerService().doInsertDataRetrievalLog(dataRetrievalLog);
	    LOG.debug("End of EHstQueryManagerWrapper.insertLog()");
	}

	public final void updateLog(Integer reqid, Date endTime, String media, Double size, String status,
	                            String propStatus) throws Exception{
	    LOG.debug("Into EHstQueryManagerWrapper.updateLog(" + reqid + "," + endTime + "," + media 
	            + "," + size + "," + status + "," + propStatus + ")");
	    // A fresh transfer object carries only the request id and the closing fields, and the
	    // user, site, DNS name, start time and origin are left unset.
	    DataRetrievalLogTO dataRetrievalLog = new DataRetrievalLogTO();
	    dataRetrievalLog.setReqId(reqid);
	    dataRetrievalLog.setEndTime(endTime);
	    dataRetrievalLog.setMedia(media);
	    dataRetrievalLog.setSize(size);
	    dataRetrievalLog.setStatus(status);
	    dataRetrievalLog.setPropStatus(propStatus);
        IQueryManagerEhst query = getQueryManagerService();
        query.doUpdateDataRetrievalLog(dataRetrievalLog);
	    LOG.debug("End of EHstQueryManagerWrapper.updateLog()");
	}

	/**
	 * Returns null without calling the service when observationId is null; otherwise the
	 * calibration level string is mapped through CalibrationLevelEnum.get before the query.
	 */
	public final List retrieveFilesForObservationId(String observationId, String calibrationLevel, UserTO inputUser) 
		throws Exception{
		LOG.debug("Into EHstQueryBeanFactory.retrieveFilesForObservationId(" + observationId + ")");
		List filesList = null;
		if (observationId != null) {
			filesList = getQueryManagerService().doQueryFilesForObservationByObservationId(
			                                        observationId, 
			                                        EhstGeneralConstants.CalibrationLevelEnum.get(calibrationLevel),
			                                        inputUser);

			LOG.debug("End of EHstQueryBeanFactory.getFilesFromObsid(" + observationId
					+ ")");
		}
		return filesList;
	}
	
    /**
     * Same null handling as retrieveFilesForObservationId, but queries science files only.
     */
    public final List retrieveScienceFilesForObservationId(String observationId, String calibrationLevel,
                                                           UserTO inputUser) throws Exception {
        LOG.debug("Into EHstQueryBeanFactory.retrieveScienceFilesForObservationId(" + observationId + ")");
        List filesList = null;
        if (observationId != null) {
            filesList = getQueryManagerService().doQueryScienceFilesForObservationByObservationId(
                                                                    observationId,
                                                                    EhstGeneralConstants.CalibrationLevelEnum.get(calibrationLevel),
                                                                    inputUser);
            LOG.debug("End of EHstQueryBeanFactory.getScienceFilesFromObsid(" + observationId + ")");
        }
        return filesList;
    }

}
