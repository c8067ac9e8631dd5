/*
 * Bean for one data retrieval request, tying a request number to its status, origin and user.
 * DataRetrievalLogDAOImpl creates it blank, saves it, updates it later and finds it again by
 * reqid. It has no behaviour, so nothing checks that endTime follows startTime.
 */
package esac.archive.exsa.persistence.model;

import java.util.Date;

/**
 * Row of table data_retrieval_log: one data retrieval request.
 */
public class DataRetrievalLog implements java.io.Serializable {

    private Integer dataRetrievalLogOid;
    /**
     * DataRetrievalLogDAOImpl looks this up by the literal property name "reqid", so the getter
     * and setter names must not change.
     */
    private Integer reqid;
    /**
     * startTime and endTime are stored by reference; each getter returns the stored Date itself.
     */
    private Date startTime;
    private Date endTime;
    /**
     * Size as a Double; null until it is set.
     */
    private Double size;
    private String media;
    /**
     * Reference to a DataRetrievalStatus row, of the kind IDataRetrievalStatusDAO finds by name.
     */
    private DataRetrievalStatus dataRetrievalStatus;
    /**
     * Reference to an Origin row, of the kind IOriginDAO finds by name.
     */
    private Origin origin;
    /**
     * Reference to the User entity, the type that IUserDAO.queryUserByUsername returns.
     */
    private User user;

    public DataRetrievalLog() {
    }

    public Integer getDataRetrievalLogOid() {
        return this.dataRetrievalLogOid;
    }

    public void setDataRetrievalLogOid(Integer dataRetrievalLogOid) {
        this.dataRetrievalLogOid = dataRetrievalLogOid;
    }

    public Integer getReqid() {
        return this.reqid;
    }

    public void setReqid(Integer reqid) {
        this.reqid = reqid;
    }

    public Date getStartTime() {
        return this.startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return this.endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Double getSize() {
        return this.size;
    }

    public void setSize(Double size) {
        this.size = size;
    }

    public String getMedia() {
        return this.media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public DataRetrievalStatus getDataRetrievalStatus() {
        return this.dataRetrievalStatus;
    }

    public void setDataRetrievalStatus(DataRetrievalStatus dataRetrievalStatus) {
        this.dataRetrievalStatus = dataRetrievalStatus;
    }

    public Origin getOrigin() {
        return this.origin;
    }

    public void setOrigin(Origin origin) {
        this.origin = origin;
    }

    public User getUser() {
        return this.user;
    }

    public void setUser(User user) {
        this.user = user;
    }

}
