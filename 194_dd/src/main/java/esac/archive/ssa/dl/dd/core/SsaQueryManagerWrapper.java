package esac.archive.ssa.dl.dd.core;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.dl.dd.rmi.QueryManagerInstance;
import esac.archive.ssa.dl.dd.service.ServiceClientHelper;
import esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Class using an existing SSA rpc service for query database. It removes the dependency "SsaQueryBeanFactory
 * <--> RPC/host)"
 * 
 */
public class SsaQueryManagerWrapper extends QueryManagerInstance {

	private static final Logger LOG = Logger.getLogger(SsaQueryManagerWrapper.class);

	/**
	 * Looked up through the helper on every call instead of being cached, so each operation uses
	 * whatever service the helper currently provides.
	 */
	public IQueryManagerSsa getQueryManagerService() {
		return ServiceClientHelper.getQueryManagerService();
	}

	/**
	 * Method to obtain the result of executing the given query.
	 * 
	 * @param queryBean
	 *        The vo query.
	 * @return ResultBean the ResultBean instance filled if the method has been executed successfully.
	 * @throws Exception
	 */
	@Override
	public final ResultBean executeQuery(final QueryBean queryBean, final UserTO user) throws Exception {

		LOG.debug("Into SsaRmiWrapper.executeQuery(" + queryBean + "," + user + ")");

		final IResultBean resultBean = this.getQueryManagerService().doExecuteQuery(queryBean, user);

		LOG.debug("End of SsaRmiWrapper.executeQuery()");
		// Assumes the remote service returns a ResultBean implementation; any other IResultBean
		// type throws ClassCastException here.
		return (ResultBean) resultBean;

	}

	/**
	 * Inserts the row with the data retrieval details.
	 * 
	 * @param userName
	 * @param reqid
	 * @param ip
	 * @param dnsName
	 * @param startTime
	 * @param status
	 * @param origin
	 */
	@Override
	public final void insertLog(final String userName, final Integer reqid, final String ip, final String dnsName,
			final Date startTime, final String status, final String origin) throws Exception {
		LOG.debug("Into SsaRmiWrapper.insertLog(" + userName + "," + reqid + "," + ip + "," + dnsName + "," + startTime
				+ "," + status + "," + origin + ")");

		// Only the fields known at the start of a retrieval are set; end time, media and size are
		// filled in later by updateLog using the same request id.
		final DataRetrievalLogTO dataRetrievalLog = new DataRetrievalLogTO();
		dataRetrievalLog.setUser(userName);
		dataRetrievalLog.setReqId(reqid);
		dataRetrievalLog.setInternetSite(ip);
		dataRetrievalLog.setDnsName(dnsName);
		dataRetrievalLog.setStartTime(startTime);
		dataRetrievalLog.setStatus(status);
		dataRetrievalLog.setOrigin(origin);

		this.getQueryManagerService().doInsertDataRetrievalLog(dataRetrievalLog);
		LOG.debug("End of SsaRmiWrapper.insertLog()");
	}

	/**
	 * Updates the row with the data retrieval details.
	 * 
	 * @param reqid
	 * @param endTime
	 * @param media
	 * @param size
	 * @param status
	 * @param propStatus
	 */
	@Override
	public final void updateLog(final Integer reqid, final Date endTime, final String media, final Double size,
			final String status, final String propStatus) throws Exception {
		LOG.debug("Into SsaRmiWrapper.updateLog(" + reqid + "," + endTime + "," + media + "," + size + "," + status
				+ "," + propStatus + ")");

		// Only the request id and the closing fields are set; the request id identifies which row
		// inserted by insertLog is updated.
		final DataRetrievalLogTO dataRetrievalLog = new DataRetrievalLogTO();

		dataRetrievalLog.setReqId(reqid);
		dataRetrievalLog.setEndTime(endTime);
		dataRetrievalLog.setMedia(media);
		dataRetrievalLog.setSize(size);
		dataRetrievalLog.setStatus(status);
		dataRetrievalLog.setPropStatus(propStatus);

		this.getQueryManagerService().doUpdateDataRetrievalLog(dataRetrievalLog);
		LOG.debug("End of SsaRmiWrapper.updateLog()");
	}

	/**
	 * Selects between a latest-only query and a date-range query; maxNumImages applies only to the
	 * date-range query.
	 */
	public final List retrievePostcardDetails(final String instrument, final String observingMode,
			final String wavelengthRange, final Date startDate, final Date endDate, final Integer resolution,
			final String observationType, final Integer maxNumImages) throws Exception {

		LOG.debug("Into SsaRmiWrapper.retrievePostcardDetails(" + instrument + "," + observingMode + ","
				+ wavelengthRange + "," + startDate + "," + endDate + "," + resolution + "," + observationType + ","
				+ maxNumImages + ")");

		List detailsList = null;

		// If there is no date range then fetch only the latest entry
		if ((startDate == null) || (endDate == null)) {
			detailsList = this.getQueryManagerService().doRetrieveLatestPostcardDetails(instrument, observingMode,
					wavelengthRange, resolution, observationType);
		} else { // If there is a date range then fetch all postcards specified
					// by the time and range given
			detailsList = this.getQueryManagerService().doRetrievePostcardDetails(instrument, observingMode,
					wavelengthRange, startDate, endDate, resolution, observationType, maxNumImages);
		}

		LOG.debug("End of SsaRmiWrapper.retrievePostcardDetails()");

		return detailsList;
	}
}
