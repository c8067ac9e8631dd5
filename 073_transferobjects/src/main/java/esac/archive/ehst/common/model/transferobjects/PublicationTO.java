/*
 * Carries a publication's bib code, title, authors and abstract in the inherited attribute store,
 * keyed by Attribute objects from the PUBLICATION entity of the EHSTModel singleton. It also holds
 * a list of related proposals by reference. Equality and hashing use the bib code alone, so two
 * records with the same bib code but different titles compare equal.
 */
package esac.archive.ehst.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ehst.common.entitymodel.EHSTModel;
import esac.archive.ehst.common.entitymodel.EPublication;

import java.io.Serializable;
import java.util.List;

public class PublicationTO extends ResultBeanItem implements Serializable {

    private static final long serialVersionUID = -7530935077346695296L;

    /**
     * This must stay above the key fields, since their initializers read it and fields initialize
     * in textual order.
     */
    private EPublication publication = EHSTModel.getInstance().PUBLICATION;

    private final Attribute BIB_CODE = publication.BIB_CODE;
    private final Attribute TITLE = publication.PUBLICATION_TITLE;
    private final Attribute AUTHORS = publication.AUTHORS;
    private final Attribute ABSTRACT = publication.ABSTRACT;

    /**
     * This list is left out of equals and hashCode, so comparing a publication never walks its
     * proposals, each of which may list this publication back.
     */
    protected List<ProposalTO> proposalTOList;

    /**
     * getBibCode
     * 
     * @return
     */
    public final String getBibCode() {
        return (String) super.getAttribute(BIB_CODE);
    }

    /**
     * setBibCode
     * 
     * @param bibCode
     */
    public final void setBibCode(final String bibCode) {
        super.setAttribute(BIB_CODE, bibCode);
    }

    /**
     * getTitle
     * 
     * @return
     */
    public final String getTitle() {
        return (String) super.getAttribute(TITLE);
    }

    /**
     * setTitle
     * 
     * @param title
     */
    public final void setTitle(final String title) {
        super.setAttribute(TITLE, title);
    }

    /**
     * getAuthors
     * 
     * @return
     */
    public final String getAuthors() {
        return (String) super.getAttribute(AUTHORS);
    }

    /**
     * setAuthors
     * 
     * @param authors
     */
    public final void setAuthors(final String authors) {
        super.setAttribute(AUTHORS, authors);
    }

    /**
     * getAbstract
     * 
     * @return
     */
    public final String getAbstract() {
        return (String) super.getAttribute(ABSTRACT);
    }

    /**
     * setAbstract
     * 
     * @param publicationAbstract
     */
    public final void setAbstract(final String publicationAbstract) {
        super.setAttribute(ABSTRACT, publicationAbstract);
    }

    public final List<ProposalTO> getProposalTOList() {
        return proposalTOList;
    }

    public final void setProposalTOList(
            final List<ProposalTO> proposalTOList) {
        this.proposalTOList = proposalTOList;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The hash is that of the bib code string, or 0 for null, which gives 31 for a publication
        // without a bib code. Equal bib codes always give equal hashes.
        result = prime
                * result
                + ((getBibCode() == null) ? 0 : getBibCode().hashCode());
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
        // The classes must match exactly, so an instance of a subclass never equals a
        // PublicationTO with the same bib code.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final PublicationTO other = (PublicationTO) obj;
        // Null bib codes on both sides count as equal; a null on one side only does not.
        if (getBibCode() == null) {
            if (other.getBibCode() != null) {
                return false;
            }
        } else if (!getBibCode().equals(other.getBibCode())) {
            return false;
        }
        return true;
    }
}
