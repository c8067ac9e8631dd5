/*
 * Bean for one exposure, tying it to its Observation, Instrument and Fov and holding its position
 * and timing values. The detector-specific classes and Product point back to it through their own
 * exposure field. This class holds no collection of them, so navigation runs only from those
 * classes to here.
 */
package esac.archive.exsa.persistence.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Row of table exposure: one exposure of an observation, its pointing kept as a pgSphere spoint.
 */
public class Exposure implements java.io.Serializable {

    private Integer exposureOid;
    /**
     * Product keeps its own exposureCode field; the two are set independently.
     */
    private Integer exposureCode;
    /**
     * Observation holds no reference back to its exposures.
     */
    private Observation observation;
    private Instrument instrument;
    /**
     * In this model Fov carries only its identifier.
     */
    private Fov fov;
    /**
     * BigDecimal keeps the stored decimal value exactly, unlike the Double used in CmaExposure.
     */
    private BigDecimal ra;
    private BigDecimal dec;
    /**
     * Observation has fields with these same names; nothing here copies or compares them.
     */
    private BigDecimal lii;
    private BigDecimal bii;
    /**
     * Observation has its own startDate; the two are not linked in code.
     */
    private Date startDate;
    /**
     * Integer duration; this class fixes no unit.
     */
    private Integer exposureDuration;
    private Date processDate;
    /**
     * Integer flag; any meaning of its values is defined outside this class.
     */
    private Integer qualityFlag;
    /**
     * Same name as Observation.targetName but a separate field, so the two can differ.
     */
    private String targetName;

    public Exposure() {
    }

    public Integer getExposureOid() {
        return this.exposureOid;
    }

    public void setExposureOid(Integer exposureOid) {
        this.exposureOid = exposureOid;
    }

    public Integer getExposureCode() {
        return this.exposureCode;
    }

    public void setExposureCode(Integer exposureCode) {
        this.exposureCode = exposureCode;
    }

    public Observation getObservation() {
        return this.observation;
    }

    public void setObservation(Observation observation) {
        this.observation = observation;
    }

    public Instrument getInstrument() {
        return this.instrument;
    }

    public void setInstrument(Instrument instrument) {
        this.instrument = instrument;
    }

    public Fov getFov() {
        return this.fov;
    }

    public void setFov(Fov fov) {
        this.fov = fov;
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

    public Date getStartDate() {
        return this.startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Integer getExposureDuration() {
        return this.exposureDuration;
    }

    public void setExposureDuration(Integer exposureDuration) {
        this.exposureDuration = exposureDuration;
    }

    public Date getProcessDate() {
        return this.processDate;
    }

    public void setProcessDate(Date processDate) {
        this.processDate = processDate;
    }

    public Integer getQualityFlag() {
        return this.qualityFlag;
    }

    public void setQualityFlag(Integer qualityFlag) {
        this.qualityFlag = qualityFlag;
    }

    public String getTargetName() {
        return this.targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

}
