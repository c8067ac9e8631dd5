/*
 * Holds one observation record as a result bean. Target, instrument, detector and optical element
 * names and a slewing flag are stored in the inherited attribute store under Attributes from the
 * observation entity of EHSTModel, while the linked proposal is kept as a plain field. Equals,
 * hashCode and toString read only the observation OID, so the proposal link and the other values
 * never affect comparisons.
 */
package esac.archive.ehst.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ehst.common.entitymodel.EHSTModel;
import esac.archive.ehst.common.entitymodel.EObservation;

import java.io.Serializable;

public class ObservationTO extends ResultBeanItem implements Serializable {

	private static final long serialVersionUID = -7530935077346695296L;

	/**
	 * This field is listed before the keys because instance fields are initialised in source
	 * order. If it were moved below them, each key would read a null entity and construction would
	 * fail.
	 */
	private EObservation observation = (EObservation) EHSTModel.getInstance().OBSERVATION;

	// Primary Key - observation reference
	private final Attribute OBSERVATION_OID = observation.OBSERVATION_OID;

	//Primary Key reference to Proposal
	private final Attribute PROPOSAL_OID = observation.PROPOSAL_OID;
		
	private final Attribute TARGET_NAME = observation.TARGET_NAME;

	private final Attribute TARGET_DESCRIPTION = observation.TARGET_DESCRIPTION;

	private final Attribute INSTRUMENT_NAME = observation.INSTRUMENT_NAME;

	private final Attribute DETECTOR = observation.DETECTOR;

	private final Attribute OPTICAL_ELEMENT = observation.OPTICAL_ELEMENT;
	
	private final Attribute OPTICAL_ELEMENT_ORIGINAL_NAME = observation.OPTICAL_ELEMENT_ORIGINAL_NAME;
	
	private final Attribute OPTICAL_ELEMENT_NICKNAME = observation.OPTICAL_ELEMENT_NICKNAME;
	
	private final Attribute SLEWING_TELESCOPE = observation.SLEWING_TELESCOPE;
	

	/**
	 * The proposal is not part of the attribute store or of equals, so two observations with the
	 * same OID but different proposals compare equal.
	 */
	private ProposalTO proposalTO;
	
	
	public Integer getObservationOid() {
		return (Integer) super.getAttribute(OBSERVATION_OID);
	}

	/**
	 * Changing the OID alters hashCode. An instance already held in a hash-based collection should
	 * be removed before the change and added back after it.
	 */
	public void setObservationOid(Integer observationOid) {
		super.setAttribute(OBSERVATION_OID, observationOid);
	}
	
	
	/**
	 * The proposal OID is a separate attribute from proposalTO, and setting one does not update
	 * the other.
	 */
	public Integer getProposalOid() {
		return (Integer) super.getAttribute(PROPOSAL_OID);
	}

	public void setProposalOid(Integer proposalOid) {
		super.setAttribute(PROPOSAL_OID, proposalOid);
	}

	
	
	
	public String getTargetName() {
		return (String) super.getAttribute(TARGET_NAME);
	}

	public void setTargetName(String targetName) {
		super.setAttribute(TARGET_NAME, targetName);
	}
	
	
	
	public String getTargetDescription() {
		return (String) super.getAttribute(TARGET_DESCRIPTION);
	}

	public void setTargetDescription(String targetDescription) {
		super.setAttribute(TARGET_DESCRIPTION, targetDescription);
	}
	

	
	public String getInstrumentName() {
		return (String) super.getAttribute(INSTRUMENT_NAME);
	}

	public void setInstrumentName(String instrumentName) {
		super.setAttribute(INSTRUMENT_NAME, instrumentName);
	}
	
	

	public String getDetector() {
		return (String) super.getAttribute(DETECTOR);
	}

	public void setDetector(String detector) {
		super.setAttribute(DETECTOR, detector);
	}
	
	
	public String getOpticalElement() {
		return (String) super.getAttribute(OPTICAL_ELEMENT);
	}

	public void setOpticalElement(String opticalElement) {
		super.setAttribute(OPTICAL_ELEMENT, opticalElement);
	}
	
	
	public String getOpticalElementOriginalName() {
		return (String) super.getAttribute(OPTICAL_ELEMENT_ORIGINAL_NAME);
	}

	public void setOpticalElementOriginalName(String opticalElementOriginalName) {
		super.setAttribute(OPTICAL_ELEMENT_ORIGINAL_NAME, opticalElementOriginalName);
	}	
	
	
	public String getOpticalElementNickname() {
		return (String) super.getAttribute(OPTICAL_ELEMENT_NICKNAME);
	}

	public void setOpticalElementNickname(String opticalElementNickname) {
		super.setAttribute(OPTICAL_ELEMENT_NICKNAME, opticalElementNickname);
	}
		
	
	/**
	 * This returns Boolean rather than boolean. If null is stored, a caller that unboxes the
	 * result gets a NullPointerException.
	 */
	public Boolean getSlewingTelescope() {
		return (Boolean) super.getAttribute(SLEWING_TELESCOPE);
	}

	public void setSlewingTelescope(Boolean slewingTelescope) {
		super.setAttribute(SLEWING_TELESCOPE, slewingTelescope);
	}
	
	
	
	public ProposalTO getProposalTO() {
		return proposalTO;
	}

	public void setProposalTO(ProposalTO proposalTO) {
		this.proposalTO = proposalTO;
	}

	

	/**
	 * The hash is 31 + OID, so OID 1005 gives 1036, and a null OID gives 31, consistent with
	 * equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		Integer observationOid = getObservationOid();
		result = prime * result
				+ ((observationOid == null) ? 0 : observationOid.hashCode());
		return result;
	}

	/**
	 * The classes must match exactly, so a subclass with the same OID is never equal to an
	 * ObservationTO.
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
		ObservationTO other = (ObservationTO) obj;
		Integer observationOid = getObservationOid();
		Integer otherObservationOid = other.getObservationOid();
		// Two observations whose OIDs are both null compare equal.
		if (observationOid == null) {
			if (otherObservationOid != null) {
				return false;
			}
		} else if (!observationOid.equals(otherObservationOid)) {
			return false;
		}
		return true;
	}
	
	/**
	 * An OID of 3 prints as "ObservationTO ->  OBSERVATION_OID = [3]".
	 */
	public String toString(){
		StringBuffer outputStringBuffer = new StringBuffer();
		
		outputStringBuffer.append("ObservationTO ->  OBSERVATION_OID = [").append(getObservationOid());
		outputStringBuffer.append("]");
		return outputStringBuffer.toString();
	}

	
}
