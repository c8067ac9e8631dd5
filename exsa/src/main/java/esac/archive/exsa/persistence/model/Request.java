package esac.archive.exsa.persistence.model;

import java.util.Date;

/**
 * Row of table request: a request number given to a user.
 */
public class Request implements java.io.Serializable {

    private Integer requestOid;
    private Integer reqid;
    private User user;
    private Date requestDate;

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
