/*
 * Holds one proposal record as a ResultBeanItem: object identifier, proposal id, person name and
 * country, approved-observation count, version, title, abstract and co-investigator names. Keys
 * are taken from the proposal entity of the ISDAModel singleton when the object is built. Each
 * getter casts the value stored under its key, and each setter writes under that same key.
 * toString reports the keys in declaration order.
 */
package esac.archive.isda.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.isda.common.entitymodel.EProposals;
import esac.archive.isda.common.entitymodel.ISDAModel;

import java.io.Serializable;

public class ProposalsTO extends ResultBeanItem implements Serializable {

    private static final long serialVersionUID = -3052364355256872962L;

    /**
     * The Attribute initializers below dereference this field, and Java runs instance initializers
     * in source order, so it has to stay above them or construction fails with
     * NullPointerException.
     */
    private EProposals proposals = ISDAModel.getInstance().PROPOSALS;

    private final Attribute PROPOSAL_OID = proposals.PROPOSAL_OID;
    private final Attribute PROPOSAL_ID = proposals.PROPOSAL_ID;
    private final Attribute PI_NAME  = proposals.PI_NAME;
    private final Attribute PI_COUNTRY = proposals.PI_COUNTRY;
    private final Attribute NUMBER_APPROVED_OBSERVATIONS = proposals.NUMBER_APPROVED_OBSERVATIONS;
    private final Attribute PROPOSAL_VERSION = proposals.PROPOSAL_VERSION;
    private final Attribute TITLE  = proposals.TITLE;
    private final Attribute PROPOSAL_ABSTRACT   = proposals.PROPOSAL_ABSTRACT;
    private final Attribute CO_INVESTIGATORS_NAME = proposals.CO_INVESTIGATORS_NAME;


    /**
     * Reads the key written by setProposalOid. The cast requires a Long, so an Integer stored
     * under PROPOSAL_OID would throw ClassCastException here.
     */
    public Long getProposalsOid() {
        return (Long) super.getAttribute(PROPOSAL_OID);
    }
    public void setProposalOid(Long proposaloid) {
        super.setAttribute(PROPOSAL_OID, proposaloid);
    }
    public String getProposalId() { return (String) super.getAttribute(PROPOSAL_ID); }
    public void setProposalId(String proposalId) {
        super.setAttribute(PROPOSAL_ID, proposalId);
    }
    public String getPiName() {
        return (String) super.getAttribute(PI_NAME);
    }
    public void setPiName(String piName) {
        super.setAttribute(PI_NAME, piName);
    }
    public String getPiCountry() {
         return (String) super.getAttribute(PI_COUNTRY);
    }
    public void setPiCountry(String piCountry) {
        super.setAttribute(PI_COUNTRY, piCountry);
    }
    /**
     * The only Integer value in this class. A count such as 12 set through the setter reads back
     * as 12, and a stored Long would fail the cast.
     */
    public Integer getNumberApprovedObservations() {

        return (Integer) super.getAttribute(NUMBER_APPROVED_OBSERVATIONS);
    }
    public void setNumberApprovedObservations(Integer numberApprovedObservations) {
        super.setAttribute(NUMBER_APPROVED_OBSERVATIONS, numberApprovedObservations);
    }
    /**
     * Version is kept as a String, so values compare as text rather than as numbers.
     */
    public String getProposalVersion() {

        return  (String) super.getAttribute(PROPOSAL_VERSION);
    }
    public void setProposalVersion(String proposalVersion) {
        super.setAttribute(PROPOSAL_VERSION, proposalVersion);
    }
    public String getTitle() {

        return (String) super.getAttribute(TITLE);
    }
    public void setTitle(String title) {
        super.setAttribute(TITLE, title);
    }
    public String getProposalAbstract() {

        return  (String) super.getAttribute(PROPOSAL_ABSTRACT);
    }
    public void setProposalAbstract(String proposalAbstract) {
        super.setAttribute(PROPOSAL_ABSTRACT,proposalAbstract);
    }
    /**
     * Co-investigator names travel as one String under a single key, not as a list. Any splitting
     * into separate names happens outside this class.
     */
    public String getCoInvestigatorsNames() {
        return (String) super.getAttribute(CO_INVESTIGATORS_NAME);
    }
    public void setCoInvestigatorsNames(String coInvestigatorsNames) {
        super.setAttribute(CO_INVESTIGATORS_NAME, coInvestigatorsNames );
    }

    /**
     * Builds a bracketed line of labels, each followed by the string form of the matching
     * Attribute field, in the order the fields are declared.
     */
    public String toString() {

        StringBuffer builder = new StringBuffer();
        builder.append("ProposalsTO [getProposalOid()=");
        builder.append(PROPOSAL_OID);
        builder.append(", getProposalId()=");
        builder.append(PROPOSAL_ID);
        builder.append(", getPiName()=");
        builder.append(PI_NAME);
        builder.append(", getPiCountry()=");
        builder.append(PI_COUNTRY);
        builder.append(", getNumberApprovedObservations()=");
        builder.append(NUMBER_APPROVED_OBSERVATIONS);
        builder.append(", getProposalVersion()=");
        builder.append(PROPOSAL_VERSION);
        builder.append(", getProposalTitle()=");
        builder.append(TITLE);
        builder.append(", getAbstract()=");
        builder.append(PROPOSAL_ABSTRACT);
        builder.append(", getProposalCoInvestigatorsNames()=");
        builder.append(CO_INVESTIGATORS_NAME);
        builder.append("]");

         return builder.toString();
    }
}
