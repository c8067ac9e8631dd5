/*
 * Holds one on-demand result record as a serializable transfer object. Each typed getter and
 * setter reads or writes the inherited generic attribute store, keyed by an Attribute constant.
 * The constants are taken from the ON_DEMAND_RESULT entity of the shared EHSAModel instance. The
 * class keeps no state of its own beyond those keys.
 */
package esac.archive.ehsa.common.model.transferobjects.controls;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ehsa.common.entitymodel.EHSAModel;
import esac.archive.ehsa.common.entitymodel.EOnDemandResult;

import java.io.Serializable;
import java.util.Date;

public class OnDemandResultTO extends ResultBeanItem implements Serializable {

	private static final long serialVersionUID = -95176680516771727L;

	// ---< EModel >---------------------------------------------------------
	private EOnDemandResult onDemandResult = EHSAModel.getInstance().ON_DEMAND_RESULT;
	
	// ---< attributes >-----------------------------------------------------
	public final Attribute OBSERVATION_OID = onDemandResult.OBSERVATION_OID;
	/**
	 * Instance initializers run in declaration order, so these keys can read onDemandResult only
	 * because it is declared above them; moving it below would make them dereference null during
	 * construction.
	 */
	public final Attribute OBSERVATION_ID = onDemandResult.OBSERVATION_ID;
	public final Attribute REQUEST_ID = onDemandResult.REQUEST_ID;
	public final Attribute STATUS = onDemandResult.STATUS;
	public final Attribute START_TIME = onDemandResult.START_TIME;
	public final Attribute END_TIME = onDemandResult.END_TIME;
	public final Attribute FTP_PATH = onDemandResult.FTP_PATH;
	public final Attribute PROFILE = onDemandResult.PROFILE;
	public final Attribute INSTRUMENT = onDemandResult.INSTRUMENT;
	
	
	// ---< constructor >----------------------------------------------------
	public OnDemandResultTO() {
	}
	
	// ---< AccessMethodes >-------------------------------------------------
	public String getInstument() {
		// The cast assumes only Strings are stored under INSTRUMENT; a different type written
		// through the inherited setAttribute would throw ClassCastException here rather than in
		// the setter.
		return (String) super.getAttribute(INSTRUMENT);
	}
	public void setInstrument(String intrument) {
		super.setAttribute(INSTRUMENT, intrument);
	}
	public String getProfile() {
		return (String) super.getAttribute(PROFILE);
	}
	public void setProfile(String profile) {
		super.setAttribute(PROFILE, profile);
	}
	public String getFtpPath() {
		return (String) super.getAttribute(FTP_PATH);
	}
	public void setFtpPath(String ftpPath) {
		super.setAttribute(FTP_PATH, ftpPath);
	}
	/**
	 * START_TIME and END_TIME hold Date objects, so their getters cast to Date instead of String.
	 */
	public Date getEndTime() {
		return (Date) super.getAttribute(END_TIME);
	}
	public void setEndTime(Date endTime) {
		super.setAttribute(END_TIME, endTime);
	}
	public Date getStartTime() {
		return (Date) super.getAttribute(START_TIME);
	}
	public void setStartTime(Date startTime) {
		super.setAttribute(START_TIME, startTime);
	}
	public String getStatus() {
		return (String) super.getAttribute(STATUS);
	}
	public void setStatus(String status) {
		super.setAttribute(STATUS, status);
	}
	public String getRequestId() {
		return (String) super.getAttribute(REQUEST_ID);
	}
	public void setRequestId(String requestID) {
		super.setAttribute(REQUEST_ID, requestID);
	}
	/**
	 * The observation id is held as a Long and the OID as an Integer; each setter accepts only its
	 * matching type, which keeps the casts in these getters consistent.
	 */
	public Long getObservationId() {
		return (Long) super.getAttribute(OBSERVATION_ID);
	}
	public void setObservationId(Long observationId) {
		super.setAttribute(OBSERVATION_ID, observationId);
	}
	public Integer getObservationOid() {
		return (Integer) super.getAttribute(OBSERVATION_OID);
	}
	public void setObservationOid(Integer observationOid) {
		super.setAttribute(OBSERVATION_OID, observationOid);
	}

}
