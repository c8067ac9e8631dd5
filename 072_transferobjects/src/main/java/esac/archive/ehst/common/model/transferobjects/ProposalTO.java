package esac.archive.ehst.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ehst.common.entitymodel.EHSTModel;
import esac.archive.ehst.common.entitymodel.EProposal;

import java.io.Serializable;

/**
 * This class defines a Proposal with its attributes.
 * 
 * 
 */
public class ProposalTO extends ResultBeanItem implements Serializable {

	
	/** Serial UID */
	private static final long serialVersionUID = -7530935077346695296L;

	// define the model element:
	private EProposal proposal = EHSTModel.getInstance().PROPOSAL;
	
	/** Key Attribute */
	private final Attribute PROPOSAL_OID = proposal.PROPOSAL_OID;
	/**
	 * Identity for equals and hashCode is PROPOSAL_ID, not the key attribute PROPOSAL_OID above.
	 */
	private final Attribute PROPOSAL_ID = proposal.PROPOSAL_ID;
	private final Attribute PI_NAME = proposal.PI_NAME;
	private final Attribute PROPOSAL_TITLE = proposal.PROPOSAL_TITLE;	
	

	/** Accessor to the 'PROPOSAL_OID' data member */
	public Integer getProposalOid() {
		return (Integer) super.getAttribute(PROPOSAL_OID);
	}
	
	/** Setter to the 'PROPOSAL_OID' data member */
	public void setProposalOid(final Integer proposalOid) {
		super.setAttribute(PROPOSAL_OID, proposalOid);
	}
	
	/** Accessor to the 'PROPOSAL_ID' data member */
	public Integer getProposalId() {
		return (Integer) super.getAttribute(PROPOSAL_ID);
	}
	
	/** Setter to the 'PROPOSAL_ID' data member */
	public void setProposalId(final Integer proposalId) {
		super.setAttribute(PROPOSAL_ID, proposalId);
	}
	
	/** Accessor to the 'PI_NAME' data member */
	public String getPiName() {
		return (String) super.getAttribute(PI_NAME);
	}
	
	/** Setter to the 'PI_NAME' data member */
	public void setPiName(final String piName) {
		super.setAttribute(PI_NAME, piName);
	}
	
	/** Accessor to the 'PROPOSAL_TITLE' data member */
	public String getProposalTitle() {
		return (String) super.getAttribute(PROPOSAL_TITLE);
	}
	
	/** Setter to the 'PROPOSAL_TITLE' data member */
	public void setProposalTitle(final String proposalTitle) {
		super.setAttribute(PROPOSAL_TITLE, proposalTitle);
	}


	// ------------------------------------------------------------
	// hashCode and equals are impl against the unique attribute(proposalId).
	// ------------------------------------------------------------
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hash depends only on the proposal id; an unset id gives 31, and changing the id while
		// stored in a hash-based collection strands the entry.
		Integer proposalId = getProposalId();
		result = prime * result + ((proposalId == null) ? 0 : proposalId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison, so subclasses never equal a ProposalTO.
		if (getClass() != obj.getClass())
			return false;
		ProposalTO other = (ProposalTO) obj;
		Integer proposalId = getProposalId();
		// Two proposals with no id compare equal even if their OIDs differ.
		if (proposalId == null) {
			if (other.getProposalId() != null)
				return false;
		} else if (!proposalId.equals(other.getProposalId()))
			return false;
		return true;
	}

	@Override
	public String toString() {
		StringBuffer outputStringBuffer = new StringBuffer();
		// Only the proposal id is printed; an unset id appears as "null", e.g. "ProposalTO ->
		// PROPOSAL_ID = [null]".
		outputStringBuffer.append("ProposalTO ->  PROPOSAL_ID = [").append(getProposalId());
		outputStringBuffer.append("]");
		return outputStringBuffer.toString();
	}
	

	
	
}
