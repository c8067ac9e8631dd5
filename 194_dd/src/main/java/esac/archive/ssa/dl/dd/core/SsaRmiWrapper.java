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

/**
 *  Extends RMIWrapper offering to Dd modules method to control
 * exchanges with Query Manager.
 */
public class SsaRmiWrapper extends RMIWrapper {

    /**
     * Logger
     */
    private final static Logger LOG = Logger.getLogger(SsaRmiWrapper.class);

    /**
     * SsaRmiWrapper Constructor
     */
    public SsaRmiWrapper() {}

    /**
     *  Recovering query Manager bean
     *
     * @return IQueryManagerSsa
     */
    public IQueryManagerSsa getQueryManagerService(){
    	// The service is looked up on each call, not cached in this wrapper.
    	return ServiceClientHelper.getQueryManagerService();
    }

    /**
     * executeQueryThroghQM
     *
     * Extract the information according QueryBean though QueryManager
     *
     * @param queryBean The queryBean
     * @param user The user
     * @return ResultBean The result
     */
    public final ResultBean executeQueryThroghQM(QueryBean queryBean, UserTO user)
    throws Exception {

        LOG.debug("Into SsaRmiWrapper.executeQueryThroughQM(" + queryBean + "," + user + ")");

        // Any exception from the Query Manager is propagated to the caller unchanged.
        ResultBean resultBean = getQueryManagerService().doExecuteQuery(queryBean, user);

        LOG.debug("End of SsaRmiWrapper.executeQueryThroughQM()");

        return resultBean;
    }


    /**
     * insertLogThroughQM
     *
     * Write in the DataRetrievalLogTable
     *
     * @param userName Name of the user
     * @param reqid Number of the request
     * @param ip Ip of the site
     * @param startTime Starting time of the retrieve
     * @param status Status of the retrieve
     * @param origin Origin of the retrieve
     */
    public final void insertLogThroughQM(String userName, Integer reqid, String ip,
    									 Date startTime, String status, String origin)
    throws Exception {

        LOG.debug("Into SsaRmiWrapper.insertLogThroughQM(" + userName + "," + reqid +
				  "," + ip + "," + startTime + "," + status + "," + origin + ")");

        // Creating dataRetrievalLogTO object to introduce into the DB
        DataRetrievalLogTO log = new DataRetrievalLogTO(userName, reqid, startTime,
			    										status, origin);

        // The site address is set separately from the constructor arguments.
        log.setInternetSite(ip);

        getQueryManagerService().doInsertDataRetrievalLog(log);

        LOG.debug("End of SsaRmiWrapper.insertLogThroughQM()");
    }


    /**
     * updateLogThroughQM
     *
     * Update the entry in the DataRetrievalLogTable
     *
     * @param reqid Number of the request
     * @param endTime Ending time of the retrieve
     * @param media Media used in the retrieve
     * @param size Size of the retrieve
     * @param status Status of the retrieve
     */
    public final void updateLogThroughQM(Integer reqid, Date endTime, String media,
								   	  	 Double	size, String status)
    throws Exception {

        LOG.debug("Into SsaRmiWrapper.updateLogThroughQM(" + reqid +
				  "," + endTime + "," + media + "," + size + "," + status + ")");

        // This constructor takes the request id and end fields only; the update is matched by
        // reqid.
        DataRetrievalLogTO log = new DataRetrievalLogTO(reqid, endTime, media,
                                                        size, status);

        getQueryManagerService().doUpdateDataRetrievalLog(log);

        LOG.debug("End of SsaRmiWrapper.updateLogThroughQM()");
    }


    /**
     * retrievePostcardDetailsThroghQM
     *
     * <p>retrieves the postcard details through the Query Manager;
     * the latest ones when no date range is given</p>
     *
     * @param instrument String
     * @param observingMode String
     * @param wavelengthRange String
     * @param startDate Date
     * @param endDate Date
     * @param resolution Integer
     * @param observationType String
     * @param maxNumImages Integer
     * @return List of postcard details
     */
    public final List retrievePostcardDetailsThroghQM(String instrument,
									     			  String observingMode,
													  String wavelengthRange,
													  Date startDate,
													  Date endDate,
													  Integer resolution,
													  String observationType,
													  Integer maxNumImages)
	throws Exception {

        LOG.debug("Into SsaRmiWrapper.retrievePostcardDetailsThroughQM(" + instrument +
				  "," + observingMode + "," + wavelengthRange + "," + startDate +
				  "," + endDate + "," + resolution + "," + observationType + "," + maxNumImages + ")");

        List detailsList;

        // Both dates are needed for a ranged query; if either is null, the latest postcards are
        // fetched and any single date is ignored.
        if (startDate != null && endDate != null) {
            detailsList = getQueryManagerService().doRetrievePostcardDetails(
            															instrument,
                                                                        observingMode,
                                                                        wavelengthRange,
                                                                        startDate,
                                                                        endDate,
                                                                        resolution,
                                                                        observationType,
                                                                        maxNumImages);
        }
        else {
            detailsList = getQueryManagerService().
                          doRetrieveLatestPostcardDetails(instrument,
															 observingMode,
															 wavelengthRange,
															 resolution,
                                                                        observationType);
        }

        LOG.debug("End of SsaRmiWrapper.retrievePostcardDetailsThroughQM()");

        return detailsList;
    }


}
