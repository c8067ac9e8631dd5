/*
 * Holds one observation's values for a result list. Scalar values go into the inherited
 * ResultBeanItem attribute store under Attribute keys, most taken from the shared EObservation
 * entity, but the instrument name, detector name and icon keys come from other entities of the
 * same model. Related objects (optical elements, target, proposal and planes) sit in ordinary
 * fields set and read directly, outside that store. Identity for hashCode and equals is the
 * observation id alone, and the composite observation subclass inherits both the keys and this
 * identity.
 */
package esac.archive.ehst.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ehst.common.entitymodel.EHSTModel;
import esac.archive.ehst.common.entitymodel.EObservation;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ObservationTO
		extends
			ResultBeanItem implements Serializable {

	private static final long serialVersionUID = -7530935077346695296L;

	/**
	 * Kept above the key fields because Java runs initializers in written order and those fields
	 * read it; below them they would see null and throw NullPointerException.
	 */
	private EObservation observation = EHSTModel.getInstance().OBSERVATION;

	/**
	 * Protected so subclasses can pass these keys to getAttribute and setAttribute themselves; the
	 * private keys below are reachable only through this class's accessors.
	 */
	protected final Attribute OBSERVATION_ID = this.observation.OBSERVATION_ID;
	protected final Attribute START_TIME = this.observation.START_TIME;
	protected final Attribute END_TIME = this.observation.END_TIME;
	protected final Attribute START_TIME_MJD = this.observation.START_TIME_MJD;
	protected final Attribute END_TIME_MJD = this.observation.END_TIME_MJD;
	protected final Attribute EXPOSURE_DURATION = this.observation.EXPOSURE_DURATION;
	protected final Attribute RELEASE_DATE = this.observation.RELEASE_DATE;
	protected final Attribute RUN_ID = this.observation.RUN_ID;
	protected final Attribute PROGRAM_ID = this.observation.PROGRAM_ID;
	protected final Attribute SET_ID = this.observation.SET_ID;
	protected final Attribute COLLECTION = this.observation.COLLECTION;
	private final Attribute INTENT = this.observation.INTENT;
	private final Attribute TYPE = this.observation.TYPE;
	private final Attribute MEMBERS_NO = this.observation.MEMBERS_NO;

	/**
	 * Comes from the instrument entity, not the observation one, yet its value is stored in this
	 * object's own attribute store like the rest.
	 */
	private final Attribute INSTRUMENT_NAME = EHSTModel.getInstance().INSTRUMENT.INSTRUMENT_NAME;
	private final Attribute INSTRUMENT_CONFIGURATION = this.observation.INSTRUMENT_CONFIGURATION;

	private final Attribute DETECTOR_NAME = EHSTModel.getInstance().DETECTOR.DETECTOR_NAME;

	private final Attribute ICON = EHSTModel.getInstance().OBSERVATION_ICON.ICON;
	
	/**
	 * These four references are plain fields, so they are set and read without setAttribute, and
	 * hashCode and equals ignore them.
	 */
	protected List<OpticalElementTO> opticalElementTOList;

	protected TargetTO targetTO;

	protected ProposalTO proposalTO;

	protected List<PlaneTO> planeTOList;

	public ObservationTO() {
	}

	public final String getObservationId() {
		return (String) super.getAttribute(OBSERVATION_ID);
	}

	/**
	 * Changing the id changes the hash, so set it before the object goes into a HashSet or is used
	 * as a HashMap key.
	 */
	public final void setObservationId(String observationId) {
		super.setAttribute(OBSERVATION_ID, observationId);
	}

	public final Date getStartTime() {
		return (Date) super.getAttribute(START_TIME);
	}

	public final void setStartTime(Date startTime) {
		super.setAttribute(START_TIME, startTime);
	}

	public final Date getEndTime() {
		return (Date) super.getAttribute(END_TIME);
	}

	public final void setEndTime(Date endTime) {
		super.setAttribute(END_TIME, endTime);
	}

	/**
	 * The MJD times are separate Double values set independently of the Date-typed start and end
	 * times; nothing here keeps the two forms in step.
	 */
	public final Double getStartTimeMjd() {
		return (Double) super.getAttribute(START_TIME_MJD);
	}

	public final void setStartTimeMjd(Double startTimeMdj) {
		super.setAttribute(START_TIME_MJD, startTimeMdj);
	}

	public final Double getEndTimeMjd() {
		return (Double) super.getAttribute(END_TIME_MJD);
	}

	public final void setEndTimeMjd(Double endTimeMjd) {
		super.setAttribute(END_TIME_MJD, endTimeMjd);
	}

	public final Double getExposureDuration() {
		return (Double) super.getAttribute(EXPOSURE_DURATION);
	}

	public final void setExposureDuration(Double exposureDuration) {
		super.setAttribute(EXPOSURE_DURATION, exposureDuration);
	}

	public final Date getReleaseDate() {
		return (Date) super.getAttribute(RELEASE_DATE);
	}

	public final void setReleaseDate(Date releaseDate) {
		super.setAttribute(RELEASE_DATE, releaseDate);
	}

	public final String getRunId() {
		return (String) super.getAttribute(RUN_ID);
	}

	public final void setRunId(String runId) {
		super.setAttribute(RUN_ID, runId);
	}

	public final String getProgramId() {
		return (String) super.getAttribute(PROGRAM_ID);
	}

	public final void setProgramId(String programId) {
		super.setAttribute(PROGRAM_ID, programId);
	}

	public final String getSetId() {
		return (String) super.getAttribute(SET_ID);
	}

	public final void setSetId(String setId) {
		super.setAttribute(SET_ID, setId);
	}

	public final String getCollection() {
		return (String) super.getAttribute(COLLECTION);
	}

	public final void setCollection(String collection) {
		super.setAttribute(COLLECTION, collection);
	}

	public final String getInstrumentName() {
		return (String) super.getAttribute(INSTRUMENT_NAME);
	}

	public final void setInstrumentName(String instrumentName) {
		super.setAttribute(INSTRUMENT_NAME, instrumentName);
	}

	public final String getInstrumentConfiguration() {
		return (String) super.getAttribute(INSTRUMENT_CONFIGURATION);
	}

	public final void setInstrumentConfiguration(String instrumentConfiguration) {
		super.setAttribute(INSTRUMENT_CONFIGURATION, instrumentConfiguration);
	}

	public final String getDetectorName() {
		return (String) super.getAttribute(DETECTOR_NAME);
	}

	public final void setDetectorName(String detectorName) {
		super.setAttribute(DETECTOR_NAME, detectorName);
	}

	public final String getObservationIntent() {
		return (String) super.getAttribute(INTENT);
	}

	public final void setObservationIntent(String intent) {
		super.setAttribute(INTENT, intent);
	}

	public final String getObservationType() {
		return (String) super.getAttribute(TYPE);
	}

	public final void setObservationType(String type) {
		super.setAttribute(TYPE, type);
	}

	public final Integer getMembersNo() {
		return (Integer) super.getAttribute(MEMBERS_NO);
	}

	public final void setMembersNo(Integer membersNo) {
		super.setAttribute(MEMBERS_NO, membersNo);
	}

	/**
	 * Returns the stored list reference itself, so a caller who changes it changes this object's
	 * list.
	 */
	public final List<PlaneTO> getPlaneTOList() {
		return this.planeTOList;
	}

	public final void setPlaneTOList(List<PlaneTO> planeTOList) {
		this.planeTOList = planeTOList;
	}

	public final List<OpticalElementTO> getOpticalElementTOList() {
		return this.opticalElementTOList;
	}

	public final void setOpticalElementTOList(List<OpticalElementTO> opticalElementTOList) {
		this.opticalElementTOList = opticalElementTOList;
	}

	public final TargetTO getTargetTO() {
		return this.targetTO;
	}

	public final void setTargetTO(TargetTO targetTO) {
		this.targetTO = targetTO;
	}
	
	public final ProposalTO getProposalTO() {
		return this.proposalTO;
	}
	
	public final void setProposalTO(ProposalTO proposalTO) {
		this.proposalTO = proposalTO;
	}

	/**
	 * Unlike the other accessors, this pair is not final, so subclasses may override how the icon
	 * is read or written.
	 */
	public byte[] getIcon() {
		return (byte[]) super.getAttribute(ICON);
	}
	
	public void setIcon(byte[] icon) {
		super.setAttribute(ICON, icon);
	}
	
	/**
	 * Hashes only the stored observation id.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With no id stored the result is 31 * 1 + 0 = 31; with id "a" (String hash 97) it is 31 +
		// 97 = 128.
		result = prime * result
				+ ((getObservationId() == null)
						? 0
						: getObservationId().hashCode());
		return result;
	}

	/**
	 * Compares the stored observation ids. Because of the exact class check, an
	 * ObservationTO never equals a CompositeObservationTO.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final ObservationTO other = (ObservationTO) obj;
		// Two observations with no id stored are equal, so instances with only other values set
		// collapse into one entry in a set.
		if (getObservationId() == null) {
			if (other.getObservationId() != null) {
				return false;
			}
		}
		else if (!getObservationId().equals(other.getObservationId())) {
			return false;
		}
		return true;
	}

}
