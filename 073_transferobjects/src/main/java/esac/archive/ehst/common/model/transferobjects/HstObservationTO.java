/*
 * Base transfer object for an observation. Its id, times, exposure duration, release date, run,
 * program and set ids, collection, intent, and instrument and detector names live in the
 * superclass attribute store; related planes, optical elements, target and proposal are ordinary
 * fields. Most keys come from the HST_OBSERVATION entity, but the instrument and detector names
 * use the NAME attribute of the INSTRUMENT and DETECTOR entities. Subclasses inherit the id-only
 * equals and hashCode, and the linked objects and lists are neither compared nor hashed.
 */
package esac.archive.ehst.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ehst.common.entitymodel.EHSTModel;
import esac.archive.ehst.common.entitymodel.EHstObservation;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class HstObservationTO extends ResultBeanItem implements Serializable {

	// Serial Version ID
	private static final long serialVersionUID = -7530935077346695296L;
	
	/**
	 * Declared ahead of the keys, whose initializers read it in declaration order.
	 */
	private EHstObservation hstObservation = (EHstObservation) EHSTModel.getInstance().HST_OBSERVATION;
	
	/**
	 * Protected and final: subclasses can read these keys but cannot reassign them.
	 */
	protected final Attribute OBSERVATION_ID = hstObservation.OBSERVATION_ID;
	protected final Attribute START_TIME = hstObservation.START_TIME;
	protected final Attribute END_TIME = hstObservation.END_TIME;
	protected final Attribute EXPOSURE_DURATION = hstObservation.EXPOSURE_DURATION;
	protected final Attribute RELEASE_DATE = hstObservation.RELEASE_DATE;
	protected final Attribute RUN_ID = hstObservation.RUN_ID;
	protected final Attribute PROGRAM_ID = hstObservation.PROGRAM_ID;
	protected final Attribute SET_ID = hstObservation.SET_ID;
	protected final Attribute COLLECTION = hstObservation.COLLECTION;
	/**
	 * Taken from the INSTRUMENT entity rather than hstObservation, and private, so subclasses
	 * reach it only through the accessors.
	 */
	private final Attribute INSTRUMENT_NAME = EHSTModel.getInstance().INSTRUMENT.NAME;
	private final Attribute DETECTOR_NAME = EHSTModel.getInstance().DETECTOR.NAME;
	private final Attribute INTENT = hstObservation.INTENT;

	
	public final String getObservationId() {
		return (String) super.getAttribute(OBSERVATION_ID);
	}
	public final void setObservationId(String observationId) {
		super.setAttribute(OBSERVATION_ID, observationId);
	}
	/**
	 * Times are boxed Double; unboxing a null result into double throws NullPointerException.
	 */
	public final Double getStartTime() {
		return (Double) super.getAttribute(START_TIME);
	}
	public final void setStartTime(Double startTime) {
		super.setAttribute(START_TIME, startTime);
	}
	public final Double getEndTime() {
		return (Double) super.getAttribute(END_TIME);
	}
	public final void setEndTime(Double endTime) {
		super.setAttribute(END_TIME, endTime);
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
	public final String getDetectorName() {
		return (String) super.getAttribute(DETECTOR_NAME);
	}
	public final void setDetectorName(String detectorName) {
		super.setAttribute(DETECTOR_NAME, detectorName);
	}
	public final String getIntent() {
		return (String) super.getAttribute(INTENT);
	}
	public final void setIntent(String intent) {
		super.setAttribute(INTENT, intent);
	}

	protected List<PlaneTO> planeTOList;

	/**
	 * Returns the stored list itself, not a copy, so a caller that modifies it changes this
	 * object's list.
	 */
	public final List<PlaneTO> getPlaneTOList() {
		return planeTOList;
	}

	/**
	 * Stores the caller's reference unchanged. Null is accepted, and later edits to the caller's
	 * list show here.
	 */
	public final void setPlaneTOList(List<PlaneTO> planeTOList) {
		this.planeTOList = planeTOList;
	}

	protected List<OpticalElementTO> opticalElementTOList;

	public final List<OpticalElementTO> getOpticalElementTOList() {
		return opticalElementTOList;
	}
	public final void setOpticalElementTOList(List<OpticalElementTO> opticalElementTOList) {
		this.opticalElementTOList = opticalElementTOList;
	}

	protected TargetTO targetTO;

	public final TargetTO getTargetTO() {
		return targetTO;
	}
	public final void setTargetTO(TargetTO targetTO) {
		this.targetTO = targetTO;
	}

	protected ProposalTO proposalTO;

	public final ProposalTO getProposalTO() {
		return proposalTO;
	}
	public final void setProposalTO(ProposalTO proposalTO) {
		this.proposalTO = proposalTO;
	}

	/**
	 * Hashes only the observation id, matching equals; a null id hashes to 31*1+0 = 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getObservationId() == null) ? 0 : getObservationId().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Because of this exact class check, a composite and a simple observation with the same id
		// are unequal, and neither equals a plain HstObservationTO.
		if (getClass() != obj.getClass()) {
			return false;
		}
		HstObservationTO other = (HstObservationTO) obj;
		if (getObservationId() == null) {
			if (other.getObservationId() != null) {
				return false;
			}
		} else if (!getObservationId().equals(other.getObservationId())) {
			return false;
		}
		return true;
	}
}
