/*
 * Plain serializable bean for one campaign: an integer key, a number, a name, begin and end dates,
 * and free-text coordinator, participants, objective and comment. Every accessor reads or writes
 * its field with no checks or conversion.
 */
package esac.archive.ssa.persistence.model;

import java.util.Date;

/**
 * Serializable campaign: a numbered, named period of coordinated observations.
 */
public class Campaign implements java.io.Serializable {

    private Integer campaignOid;
    private Integer number;
    private String name;
    /**
     * Nothing ties beginDate to endDate: either may be null, and no accessor checks that the begin
     * comes before the end.
     */
    private Date beginDate;
    private Date endDate;
    private String coordinator;
    private String participants;
    private String objective;
    private String comment;

    public Campaign() {
    }

    /**
     * Null on an instance built by the no-argument constructor until it is set.
     */
    public Integer getCampaignOid() {
        return this.campaignOid;
    }

    public void setCampaignOid(Integer campaignOid) {
        this.campaignOid = campaignOid;
    }

    public Integer getNumber() {
        return this.number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the very Date object that was set, so mutating it through this reference changes the
     * campaign's begin date.
     */
    public Date getBeginDate() {
        return this.beginDate;
    }

    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }

    public Date getEndDate() {
        return this.endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getCoordinator() {
        return this.coordinator;
    }

    public void setCoordinator(String coordinator) {
        this.coordinator = coordinator;
    }

    public String getParticipants() {
        return this.participants;
    }

    public void setParticipants(String participants) {
        this.participants = participants;
    }

    public String getObjective() {
        return this.objective;
    }

    public void setObjective(String objective) {
        this.objective = objective;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

}
