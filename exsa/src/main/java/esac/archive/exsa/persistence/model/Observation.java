/*
 * Bean for one observation with its time span, position values, target and proposal details.
 * Exposure points to it, while it holds no list of exposures. It has no logic, so nothing checks
 * that startDate comes before endDate or validates the coordinates.
 */
package esac.archive.exsa.persistence.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Row of table observation: one EXOSAT observation (sequence).
 */
public class Observation implements java.io.Serializable {

    private Integer observationOid;
    /**
     * Integer sequence number, separate from the observationOid identifier.
     */
    private Integer sequenceNumber;
    /**
     * startDate and endDate are independent mutable Dates, and the getters hand out the stored
     * objects.
     */
    private Date startDate;
    private Date endDate;
    /**
     * BigDecimal, as in Exposure, so values keep their exact decimal form.
     */
    private BigDecimal ra;
    private BigDecimal dec;
    /**
     * Integer epoch, the only position-related field here that is not a BigDecimal.
     */
    private Integer epoch;
    private BigDecimal lii;
    private BigDecimal bii;
    /**
     * Exposure has its own targetName, and the two values can differ.
     */
    private String targetName;
    private String proposalType;
    /**
     * The observer is free text, not a User reference.
     */
    private String observer;

    public Observation() {
    }

    public Integer getObservationOid() {
        return this.observationOid;
    }

    public void setObservationOid(Integer observationOid) {
        this.observationOid = observationOid;
    }

    public Integer getSequenceNumber() {
        return this.sequenceNumber;
    }

    public void setSequenceNumber(Integer sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public Date getStartDate() {
        return this.startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return this.endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public BigDecimal getRa() {
        return this.ra;
    }

    public void setRa(BigDecimal ra) {
        this.ra = ra;
    }

    public BigDecimal getDec() {
        return this.dec;
    }

    public void setDec(BigDecimal dec) {
        this.dec = dec;
    }

    public Integer getEpoch() {
        return this.epoch;
    }

    public void setEpoch(Integer epoch) {
        this.epoch = epoch;
    }

    public BigDecimal getLii() {
        return this.lii;
    }

    public void setLii(BigDecimal lii) {
        this.lii = lii;
    }

    public BigDecimal getBii() {
        return this.bii;
    }

    public void setBii(BigDecimal bii) {
        this.bii = bii;
    }

    public String getTargetName() {
        return this.targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getProposalType() {
        return this.proposalType;
    }

    public void setProposalType(String proposalType) {
        this.proposalType = proposalType;
    }

    public String getObserver() {
        return this.observer;
    }

    public void setObserver(String observer) {
        this.observer = observer;
    }

}
