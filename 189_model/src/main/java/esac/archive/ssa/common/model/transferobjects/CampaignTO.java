/*
 * Holds one campaign's fields plus its studies and observations in the generic attribute store of
 * ResultBeanItem, with each value read and written under a key string. Most keys come from the
 * CAMPAIGN entity of the SSAModel singleton, and the two pagination keys are fixed literals.
 * Studies and observations are not stored as attributes. They hang under container children: a
 * blank StudyTO and a blank ObservationTO, each created on first add and found again by scanning
 * the campaign's children for the first child of that type. Removing a container drops every study
 * or observation under it at once.
 */
package esac.archive.ssa.common.model.transferobjects;

import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ssa.common.umlmodel.ECampaign;
import esac.archive.ssa.common.umlmodel.SSAModel;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class CampaignTO extends ResultBeanItem implements Serializable {

    private static final long serialVersionUID = 9140911807545322349L;

    /**
     * Must stay above the key fields, because instance initializers run in textual order and each
     * key below dereferences this field; moving it lower would make them throw
     * NullPointerException during construction.
     */
    private ECampaign campaign = SSAModel.getInstance().CAMPAIGN;

    private final String BEGIN_DATE = campaign.BEGINDATE.getAttributeName();
    private final String COMMENT = campaign.COMMENT.getAttributeName();
    private final String COORDINATOR = campaign.COORDINATOR.getAttributeName();
    private final String END_DATE = campaign.ENDDATE.getAttributeName();
    private final String NAME = campaign.NAME.getAttributeName();
    private final String NUMBER = campaign.NUMBER.getAttributeName();
    private final String OBJECTIVE = campaign.OBJECTIVE.getAttributeName();
    /**
     * These two keys are literals rather than model attribute names, so renaming them here changes
     * where pagination data is stored without any matching change in the model.
     */
    private final String PAGINATION_STUDIES = "paginationStudies";
    private final String PAGINATION_OBS = "paginationObs";
    private final String PARTICIPANTS = campaign.PARTICIPANTS.getAttributeName();

    /**
     * Each getter casts whatever is stored under its key, so a value of another type set under the
     * same key through the base class surfaces here as a ClassCastException.
     */
    public Date getBeginDate() {
        return (Date) super.getAttribute(BEGIN_DATE);
    }

    public void setBeginDate(Date beginDate) {
        super.setAttribute(BEGIN_DATE, beginDate);
    }

    public String getComment() {
        return (String) super.getAttribute(COMMENT);
    }

    public void setComment(String comment) {
        super.setAttribute(COMMENT, comment);
    }

    public String getCoordinator() {
        return (String) super.getAttribute(COORDINATOR);
    }

    public void setCoordinator(String coordinator) {
        super.setAttribute(COORDINATOR, coordinator);
    }

    public Date getEndDate() {
        return (Date) super.getAttribute(END_DATE);
    }

    public void setEndDate(Date endDate) {
        super.setAttribute(END_DATE, endDate);
    }

    public String getName() {
        return (String) super.getAttribute(NAME);
    }

    public void setName(String name) {
        super.setAttribute(NAME, name);
    }

    public Integer getNumber() {
        return (Integer) super.getAttribute(NUMBER);
    }

    public void setNumber(Integer number) {
        super.setAttribute(NUMBER, number);
    }

    public String getObjective() {
        return (String) super.getAttribute(OBJECTIVE);
    }

    public void setObjective(String objective) {
        super.setAttribute(OBJECTIVE, objective);
    }

    public PaginationRB getPaginationObservations() {
        return (PaginationRB) super.getAttribute(PAGINATION_OBS);
    }

    public void setPaginationObservations(PaginationRB paginationObservations) {
        super.setAttribute(PAGINATION_OBS, paginationObservations);
    }

    public PaginationRB getPaginationStudies() {
        return (PaginationRB) super.getAttribute(PAGINATION_STUDIES);
    }

    public void setPaginationStudies(PaginationRB paginationStudies) {
        super.setAttribute(PAGINATION_STUDIES, paginationStudies);
    }

    public String getParticipants() {
        return (String) super.getAttribute(PARTICIPANTS);
    }

    public void setParticipants(String participants) {
        super.setAttribute(PARTICIPANTS, participants);
    }

    /**
     * Returns the first direct child that is a StudyTO, or null if there is none; that child acts
     * only as a container whose own children are the campaign's studies.
     */
    private StudyTO getStudyParent() {
        for (Iterator it = super.getChildren().iterator(); it.hasNext();) {
            Object item = it.next();
            if (item instanceof StudyTO) {
                return (StudyTO) item;
            }
        }
        return null;
    }

    /**
     * Adds a new, empty StudyTO as the container; callers check for an existing one first,
     * otherwise a second container would be added and only the first would ever be found.
     */
    private void setStudyParent() {
        super.addChild(new StudyTO());
    }

    /**
     * Same first-match scan as for studies, keyed on the ObservationTO type instead.
     */
    private ObservationTO getObservationParent() {
        for (Iterator it = super.getChildren().iterator(); it.hasNext();) {
            Object item = it.next();
            if (item instanceof ObservationTO) {
                return (ObservationTO) item;
            }
        }
        return null;
    }

    private void setObservationParent() {
        super.addChild(new ObservationTO());
    }

    /**
     * Returns null, not an empty list, when no study was ever added or after removeStudies;
     * callers must check for null.
     */
    public List getStudies() {
        if (getStudyParent() == null) {
            return null;
        }
        return getStudyParent().getChildren();
    }

    /**
     * Creates the container lazily on first use, then rescans to fetch it, so two adds give one
     * container with two children.
     */
    public void addStudy(StudyTO study) {
        if (getStudyParent() == null) {
            setStudyParent();
        }
        getStudyParent().addChild(study);
    }

    public List getObservations() {
        if (getObservationParent() == null) {
            return null;
        }
        return getObservationParent().getChildren();
    }

    public void addObservation(ObservationTO observation) {
        if (getObservationParent() == null) {
            setObservationParent();
        }
        getObservationParent().addChild(observation);
    }

    /**
     * Removes the whole container from the children, so a later getStudies returns null until
     * addStudy creates a new one.
     */
    public void removeStudies() {
        if (getStudyParent() != null) {
            super.getChildren().remove(getStudyParent());
        }
    }

    /**
     * Same as removeStudies, for the observation container.
     */
    public void removeObservations() {
        if (getObservationParent() != null) {
            super.getChildren().remove(getObservationParent());
        }
    }
}
