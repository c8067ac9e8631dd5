/*
 * Carries a proposal's id, principal investigator name and title in the inherited attribute store,
 * keyed by Attribute objects from the PROPOSAL entity of the EHSTModel singleton. It also holds a
 * list of related publications by reference. Equality, hashing and the string form all depend on
 * the proposal id alone.
 */
package esac.archive.ehst.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ehst.common.entitymodel.EHSTModel;
import esac.archive.ehst.common.entitymodel.EProposal;

import java.io.Serializable;
import java.util.List;

public class ProposalTO extends ResultBeanItem implements Serializable {

    private static final long serialVersionUID = -7530935077346695296L;
    
    /**
     * This must stay above the key fields, because their initializers read it in textual order.
     */
    private EProposal proposal = EHSTModel.getInstance().PROPOSAL;

    private final Attribute PROPOSAL_ID = proposal.PROPOSAL_ID;
    private final Attribute PI_NAME = proposal.PI_NAME;
    private final Attribute TITLE = proposal.PROPOSAL_TITLE;

    /**
     * This list is not part of equals, hashCode or toString, so a proposal and a publication that
     * list each other never recurse into one another when compared or printed.
     */
    protected List<PublicationTO> publicationTOList;

    /**
     * getProposalId
     * 
     * @return
     */
    public final Integer getProposalId() {
        return (Integer) super.getAttribute(PROPOSAL_ID);
    }

    /**
     * setProposalId
     * 
     * @param proposalId
     */
    public final void setProposalId(final Integer proposalId) {
        super.setAttribute(PROPOSAL_ID, proposalId);
    }

    /**
     * getPiName
     * 
     * @return
     */
    public final String getPiName() {
        return (String) super.getAttribute(PI_NAME);
    }

    /**
     * setPiName
     * 
     * @param piName
     */
    public final void setPiName(final String piName) {
        super.setAttribute(PI_NAME, piName);
    }

    /**
     * getProposalTitle
     * 
     * @return
     */
    public final String getProposalTitle() {
        return (String) super.getAttribute(TITLE);
    }

    /**
     * setProposalTitle
     * 
     * @param proposalTitle
     */
    public final void setProposalTitle(final String proposalTitle) {
        super.setAttribute(TITLE, proposalTitle);
    }

    public final List<PublicationTO> getPublicationTOList() {
        return publicationTOList;
    }

    public final void setPublicationTOList(
            final List<PublicationTO> publicationTOList) {
        this.publicationTOList = publicationTOList;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Integer.hashCode returns the value itself, so id 42 gives 31*1 + 42 = 73, and a null id
        // gives 31.
        result = prime
                * result
                + ((getProposalId() == null) ? 0 : getProposalId().hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ProposalTO other = (ProposalTO) obj;
        // Two proposals with null ids count as equal; the title, name and publication list are
        // ignored.
        if (getProposalId() == null) {
            if (other.getProposalId() != null) {
                return false;
            }
        } else if (!getProposalId().equals(other.getProposalId())) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {

        final StringBuffer outputStringBuffer = new StringBuffer();

        // For id 42 the result is "ProposalTO ->  PROPOSAL_ID = [42]", with two spaces after the
        // arrow. A null id is printed as null.
        outputStringBuffer.append("ProposalTO ->");
        outputStringBuffer.append("  PROPOSAL_ID = [");
        outputStringBuffer.append(this.getProposalId());
        outputStringBuffer.append("]");

        return outputStringBuffer.toString();
    }
}
