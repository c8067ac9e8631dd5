/*
 * Holds one retrieval request as four nullable fields, read and written through plain getters and
 * setters that store values exactly as passed, with no checks.
 */
package esac.archive.ssa.persistence.model;

import java.util.Date;

/**
 * Serializable retrieval request, identified by the number taken from the request number sequence.
 */
public class Request implements java.io.Serializable {

    private Integer requestOid;
    private Integer reqid;
    /**
     * setUser keeps a reference to the passed User itself, so later changes to that object show
     * through getUser.
     */
    private User user;
    private Date requestDate;

    /**
     * Leaves every field null until a setter is called.
     */
    public Request() {
    }

    public Integer getRequestOid() {
        return this.requestOid;
    }

    public void setRequestOid(Integer requestOid) {
        this.requestOid = requestOid;
    }

    public Integer getReqid() {
        return this.reqid;
    }

    public void setReqid(Integer reqid) {
        this.reqid = reqid;
    }

    public User getUser() {
        return this.user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Date getRequestDate() {
        return this.requestDate;
    }

    public void setRequestDate(Date requestDate) {
        this.requestDate = requestDate;
    }

}
