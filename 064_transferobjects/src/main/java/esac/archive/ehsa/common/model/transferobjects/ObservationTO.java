package esac.archive.ehsa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ehsa.common.entitymodel.EHSAModel;
import esac.archive.ehsa.common.entitymodel.EInstrument;
import esac.archive.ehsa.common.entitymodel.EObservation;
import esac.archive.ehsa.common.entitymodel.EObservingMode;

import java.io.Serializable;
import java.util.Date;

/**
 * Observation Transfer Object.
 */
public class ObservationTO extends ResultBeanItem implements Serializable {

	private static final long serialVersionUID = 12104683964178016L;
	private EObservation observationEntity = null;
	private EInstrument instrumentEntity = null;
	private EObservingMode observingModeEntity = null;

	private final Attribute OBSERVATION_OID;
	private final Attribute OBSERVATION_ID;
	private final Attribute VERSION;
	private final Attribute SPG_ID;
	private final Attribute INSTRUMENT_NAME;
	private final Attribute OBSERVING_MODE_NAME;
	private final Attribute DEC;
	private final Attribute RA;
	private final Attribute PA;
	private final Attribute TARGET_NAME;
	private final Attribute START_TIME;
	private final Attribute END_TIME;
	private final Attribute DURATION;
	private final Attribute OBSERVER;
	private final Attribute PROP_END;
	private final Attribute OD_NUMBER;
	/**
	 * Unlike the other keys this one is public, so callers can read or write the access flag by
	 * Attribute without going through getUserAccess or setUserAccess.
	 */
	public final Attribute USER_HAS_ACCESS;
	private final Attribute IS_ACTIVE_VERSION;
	private final Attribute PROPOSAL_ID;
	private final Attribute AOR;
	private final Attribute ICON_LOCATION;
	private final Attribute IMAGE_LOCATION;
	private final Attribute QUALITY_REPORT_LOCATION;

	public ObservationTO() {

		// Attributes come from three entities, so one ObservationTO row holds observation columns
		// together with the instrument name and observing mode name.
		observationEntity = EHSAModel.getInstance().OBSERVATION;
		instrumentEntity = EHSAModel.getInstance().INSTRUMENT;
		observingModeEntity = EHSAModel.getInstance().OBSERVING_MODE;

		OBSERVATION_OID = observationEntity.OBSERVATION_OID;
		OBSERVATION_ID = observationEntity.OBSERVATION_ID;
		VERSION = observationEntity.VERSION;
		SPG_ID = observationEntity.SPG_ID;
		// Same Attribute object that InstrumentTO uses for its name, so both classes store the
		// instrument name under one key.
		INSTRUMENT_NAME = instrumentEntity.INSTRUMENT_NAME;
		// Same Attribute object that ObservingModeTO uses for its name.
		OBSERVING_MODE_NAME = observingModeEntity.OBSERVING_MODE_NAME;
		DEC = observationEntity.DEC;
		RA = observationEntity.RA;
		PA = observationEntity.PA;
		TARGET_NAME = observationEntity.TARGET_NAME;
		START_TIME = observationEntity.START_TIME;
		END_TIME = observationEntity.END_TIME;
		DURATION = observationEntity.DURATION;
		OBSERVER = observationEntity.OBSERVER;
		PROP_END = observationEntity.PROP_END;
		OD_NUMBER = observationEntity.OD_NUMBER;
		// USER_HAS_ACCESS is assigned after IS_ACTIVE_VERSION; the order of these assignments has
		// no effect because each one just copies a reference.
		IS_ACTIVE_VERSION = observationEntity.IS_ACTIVE_VERSION;
		USER_HAS_ACCESS = observationEntity.USER_HAS_ACCESS;
		PROPOSAL_ID = observationEntity.PROPOSAL_ID;
		AOR = observationEntity.AOR;
		ICON_LOCATION = observationEntity.ICON_LOCATION;
		IMAGE_LOCATION = observationEntity.IMAGE_LOCATION;
		QUALITY_REPORT_LOCATION = observationEntity.QUALITY_REPORT_LOCATION;

	}

	/**
	 * The primary key of the Observation
	 * 
	 * @return
	 */
	public Integer getObservationOid() {
		// Getters return null for attributes that were never set, and the wrapper types let
		// callers tell this apart from a zero or false value.
		return (Integer) super.getAttribute(OBSERVATION_OID);
	}

	public void setObservationOid(Integer observationOID) {
		super.setAttribute(OBSERVATION_OID, observationOID);
	}

	/**
	 * The observation identifier in the archive.
	 * 
	 * @return
	 */
	public String getObservationId() {
		return (String) super.getAttribute(OBSERVATION_ID);
	}

	public void setObservationId(String observationID) {
		super.setAttribute(OBSERVATION_ID, observationID);
	}

	/**
	 * The version number for a particular Observation
	 * 
	 * @return
	 */
	public Integer getVersion() {
		return (Integer) super.getAttribute(VERSION);
	}

	public void setVersion(Integer version) {
		super.setAttribute(VERSION, version);
	}

	/**
	 * Contains the identifier of the observation that is displayed in HSpA.
	 * 
	 * @return
	 */
	public String getSpgId() {
		return (String) super.getAttribute(SPG_ID);
	}

	public void setSpgId(String spgId) {
		super.setAttribute(SPG_ID, spgId);
	}

	/**
	 * The name of the Instrument that has collected the data in a particular
	 * Observation
	 * 
	 * @return
	 */
	public String getInstrumentName() {
		return (String) super.getAttribute(INSTRUMENT_NAME);
	}

	public void setInstrumentName(String instrumentName) {
		super.setAttribute(INSTRUMENT_NAME, instrumentName);
	}

	/**
	 * The Observing Mode for an Observation
	 * 
	 * @return
	 */
	public String getObservingModeName() {
		return (String) super.getAttribute(OBSERVING_MODE_NAME);
	}

	public void setObservingModeName(String observingModeName) {
		super.setAttribute(OBSERVING_MODE_NAME, observingModeName);
	}

	/**
	 * The declination of the Observation
	 * 
	 * @return
	 */
	public Double getDec() {
		// DEC, RA and PA come back as Double (the query gives the model's Float) so that a
		// missing coordinate comes back as null instead of 0.0.
		Number dec = (Number) super.getAttribute(DEC);
		return dec == null ? null : dec.doubleValue();
	}

	public void setDec(Double dec) {
		super.setAttribute(DEC, dec);
	}

	/**
	 * The right ascension of the observation.
	 * 
	 * @return
	 */
	public Double getRa() {
		Number ra = (Number) super.getAttribute(RA);
		return ra == null ? null : ra.doubleValue();
	}

	public void setRa(Double ra) {
		super.setAttribute(RA, ra);
	}

	/**
	 * This is the position angle of the instrument with respect to the North
	 * during the observation.
	 * 
	 * @return
	 */
	public Double getPa() {
		Number pa = (Number) super.getAttribute(PA);
		return pa == null ? null : pa.doubleValue();
	}

	public void setPa(Double pa) {
		super.setAttribute(PA, pa);
	}

	/**
	 * The name of the target in the sky as mentioned by the Astronomers
	 * 
	 * @return
	 */
	public String getTargetName() {
		return (String) super.getAttribute(TARGET_NAME);
	}

	public void setTargetName(String targetName) {
		super.setAttribute(TARGET_NAME, targetName);
	}

	/**
	 * This is the start time of the observation.
	 * 
	 * @return
	 */
	public Date getStartTime() {
		// The same Date object that was stored is returned, so changing it changes the value held
		// by this item.
		return (Date) super.getAttribute(START_TIME);
	}

	public void setStartTime(Date startTime) {
		super.setAttribute(START_TIME, startTime);
	}

	/**
	 * This is the end time of the observation.
	 * 
	 * @return
	 */
	public Date getEndTime() {
		return (Date) super.getAttribute(END_TIME);
	}

	public void setEndTime(Date endTime) {
		super.setAttribute(END_TIME, endTime);
	}

	/**
	 * This is the total duration of the observation.
	 * 
	 * @return
	 */
	public Double getDuration() {
		return (Double) super.getAttribute(DURATION);
	}

	public void setDuration(Double duration) {
		super.setAttribute(DURATION, duration);
	}

	/**
	 * This is the Principal investigator of the observation.
	 * 
	 * @return
	 */
	public String getObserver() {
		return (String) super.getAttribute(OBSERVER);
	}

	public void setObserver(String observer) {
		super.setAttribute(OBSERVER, observer);
	}

	public Date getPropEnd() {
		return (Date) super.getAttribute(PROP_END);
	}

	public void setPropEnd(Date propend) {
		super.setAttribute(PROP_END, propend);
	}

	public Long getOdNumber() {
		// OD_NUMBER is read as Long; storing an Integer under this key makes the cast fail.
		return (Long) super.getAttribute(OD_NUMBER);
	}

	public void setOdNumber(Long odNumber) {
		super.setAttribute(OD_NUMBER, odNumber);
	}

	public Boolean getUserAccess() {
		// Returns null when access has not been determined, which callers have to handle before
		// unboxing.
		return (Boolean) super.getAttribute(USER_HAS_ACCESS);
	}

	public void setUserAccess(Boolean userHasAccess) {
		super.setAttribute(USER_HAS_ACCESS, userHasAccess);
	}

	/**
	 * Null means the flag was never set, not false.
	 */
	public Boolean getIsActiveVersion() {
		return (Boolean) super.getAttribute(IS_ACTIVE_VERSION);
	}

	public void setIsActiveVersion(Boolean isActiveVersion) {
		super.setAttribute(IS_ACTIVE_VERSION, isActiveVersion);
	}

	/**
	 * The proposal identifier of the observation
	 * 
	 * @return
	 */
	public String getProposalId() {
		return (String) super.getAttribute(PROPOSAL_ID);
	}

	public void setProposalId(String proposalId) {
		super.setAttribute(PROPOSAL_ID, proposalId);
	}

	/**
	 * The AOR associated to the observation
	 * 
	 * @return
	 */
	public String getAor() {
		return (String) super.getAttribute(AOR);
	}

	public void setAor(String aor) {
		super.setAttribute(AOR, aor);
	}

	/**
	 * The icon location of the observation
	 * 
	 * @return
	 */
	public String getIconLocation() {
		return (String) super.getAttribute(ICON_LOCATION);
	}

	public void setIconLocation(String iconLocation) {
		super.setAttribute(ICON_LOCATION, iconLocation);
	}

	public String getImageLocation() {
		return (String) super.getAttribute(IMAGE_LOCATION);
	}

	public void setImageLocation(String imageLocation) {
		super.setAttribute(IMAGE_LOCATION, imageLocation);
	}

	public String getQualityReportLocation() {
		return (String) super.getAttribute(QUALITY_REPORT_LOCATION);
	}

	public void setQualityReportLocation(String qualityReportLocation) {
		super.setAttribute(QUALITY_REPORT_LOCATION, qualityReportLocation);
	}
}
