/*
 * Holds extra details for one Observation: data dimensions, field-of-view position, angle and
 * size, exposure count and times, observation mode and name, origin, compression and spatial
 * resolution. Apart from the Observation link, the count and the exposure times, every value is a
 * String, so no unit or format is enforced. The twelve-argument constructor sets every field
 * except the oid, and the no-argument one leaves all fields null to be filled by setters.
 */
package esac.archive.ssa.persistence.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class LascoObservation  implements Serializable {

    private Integer lascoObservationOid;
    /**
     * The field is not transient, so serializing an instance also serializes the linked
     * Observation, and that type must be serializable too.
     */
    private Observation observation;
    private String dataDimensions;
    private String positionOfFov;
    /**
     * A String here, whereas MdiObservation stores its angle as BigDecimal, so code handling both
     * must convert. Text such as "12.5" needs new BigDecimal("12.5"), which throws
     * NumberFormatException on non-numeric text.
     */
    private String angleOfFov;
    private String sizeOfFov;
    /**
     * Nullable Integer; unboxing null throws NullPointerException.
     */
    private Integer exposureCount;
    /**
     * Holds a single BigDecimal value whose scale is kept, so 2.0 and 2.00 are unequal under
     * equals but compare as 0 under compareTo.
     */
    private BigDecimal exposureTimes;
    private String observationMode;
    private String observationName;
    private String origin;
    /**
     * Stored as given; no code here compresses or decompresses anything based on it.
     */
    private String compression;
    private String spatialResolution;

    public LascoObservation() {
    }
    
    /**
     * Copies all twelve arguments by reference, nulls included; lascoObservationOid is left null.
     */
    public LascoObservation(Observation observation, String dataDimensions, String positionOfFov, String angleOfFov, String sizeOfFov, Integer exposureCount, BigDecimal exposureTimes, String observationMode, String observationName, String origin, String compression, String spatialResolution) {
        this.observation = observation;
        this.dataDimensions = dataDimensions;
        this.positionOfFov = positionOfFov;
        this.angleOfFov = angleOfFov;
        this.sizeOfFov = sizeOfFov;
        this.exposureCount = exposureCount;
        this.exposureTimes = exposureTimes;
        this.observationMode = observationMode;
        this.observationName = observationName;
        this.origin = origin;
        this.compression = compression;
        this.spatialResolution = spatialResolution;
    }
   
    public Integer getLascoObservationOid() {
        return this.lascoObservationOid;
    }
    
    public void setLascoObservationOid(Integer lascoObservationOid) {
        this.lascoObservationOid = lascoObservationOid;
    }
    public Observation getObservation() {
        return this.observation;
    }
    
    public void setObservation(Observation observation) {
        this.observation = observation;
    }
    public String getDataDimensions() {
        return this.dataDimensions;
    }
    
    public void setDataDimensions(String dataDimensions) {
        this.dataDimensions = dataDimensions;
    }
    public String getPositionOfFov() {
        return this.positionOfFov;
    }
    
    public void setPositionOfFov(String positionOfFov) {
        this.positionOfFov = positionOfFov;
    }
    public String getAngleOfFov() {
        return this.angleOfFov;
    }
    
    public void setAngleOfFov(String angleOfFov) {
        this.angleOfFov = angleOfFov;
    }
    public String getSizeOfFov() {
        return this.sizeOfFov;
    }
    
    public void setSizeOfFov(String sizeOfFov) {
        this.sizeOfFov = sizeOfFov;
    }
    public Integer getExposureCount() {
        return this.exposureCount;
    }
    
    public void setExposureCount(Integer exposureCount) {
        this.exposureCount = exposureCount;
    }
    public BigDecimal getExposureTimes() {
        return this.exposureTimes;
    }
    
    public void setExposureTimes(BigDecimal exposureTimes) {
        this.exposureTimes = exposureTimes;
    }
    public String getObservationMode() {
        return this.observationMode;
    }
    
    public void setObservationMode(String observationMode) {
        this.observationMode = observationMode;
    }
    public String getObservationName() {
        return this.observationName;
    }
    
    public void setObservationName(String observationName) {
        this.observationName = observationName;
    }
    public String getOrigin() {
        return this.origin;
    }
    
    public void setOrigin(String origin) {
        this.origin = origin;
    }
    public String getCompression() {
        return this.compression;
    }
    
    public void setCompression(String compression) {
        this.compression = compression;
    }
    public String getSpatialResolution() {
        return this.spatialResolution;
    }
    
    public void setSpatialResolution(String spatialResolution) {
        this.spatialResolution = spatialResolution;
    }
}
