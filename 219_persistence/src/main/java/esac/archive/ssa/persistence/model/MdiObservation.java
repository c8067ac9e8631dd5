/*
 * Holds extra details for one Observation: data dimensions, field-of-view position, angle and
 * size, spatial resolution, exposure count and times, observation mode and name, origin, and a
 * coordinate system with its units. The thirteen-argument constructor sets every field except the
 * oid, and the no-argument one leaves all fields null. Setters assign fields one at a time without
 * checks or conversion.
 */
package esac.archive.ssa.persistence.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class MdiObservation  implements Serializable {

    private Integer mdiObservationOid;
    /**
     * The field is not transient, so Java serialization of this object also writes the linked
     * Observation, which must then be serializable.
     */
    private Observation observation;
    private String dataDimensions;
    private String positionOfFov;
    /**
     * A BigDecimal, unlike the String angle in LascoObservation, and it may be null. Because
     * equals compares scale, 45.0 and 45.00 differ unless compareTo is used.
     */
    private BigDecimal angleOfFov;
    private String sizeOfFov;
    private String spatialResolution;
    /**
     * Nullable Integer; unboxing a null count throws NullPointerException.
     */
    private Integer exposureCount;
    /**
     * Stored as one exact decimal, so arithmetic on it needs BigDecimal methods. Calling divide
     * without a MathContext throws ArithmeticException for a non-terminating result such as 1
     * divided by 3.
     */
    private BigDecimal exposureTimes;
    private String observationMode;
    private String observationName;
    private String origin;
    /**
     * coordinateSystem and coordinateUnits are two free-text fields with no code tying them
     * together; changing one through its setter leaves the other unchanged.
     */
    private String coordinateSystem;
    private String coordinateUnits;

    public MdiObservation() {
    }
    
    /**
     * Copies all thirteen arguments as given, so any of them may be null; mdiObservationOid stays
     * null until setMdiObservationOid is called.
     */
    public MdiObservation(Observation observation, String dataDimensions, String positionOfFov, BigDecimal angleOfFov, String sizeOfFov, String spatialResolution, Integer exposureCount, BigDecimal exposureTimes, String observationMode, String observationName, String origin, String coordinateSystem, String coordinateUnits) {
        this.observation = observation;
        this.dataDimensions = dataDimensions;
        this.positionOfFov = positionOfFov;
        this.angleOfFov = angleOfFov;
        this.sizeOfFov = sizeOfFov;
        this.spatialResolution = spatialResolution;
        this.exposureCount = exposureCount;
        this.exposureTimes = exposureTimes;
        this.observationMode = observationMode;
        this.observationName = observationName;
        this.origin = origin;
        this.coordinateSystem = coordinateSystem;
        this.coordinateUnits = coordinateUnits;
    }
   
    public Integer getMdiObservationOid() {
        return this.mdiObservationOid;
    }
    
    public void setMdiObservationOid(Integer mdiObservationOid) {
        this.mdiObservationOid = mdiObservationOid;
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
    public BigDecimal getAngleOfFov() {
        return this.angleOfFov;
    }
    
    public void setAngleOfFov(BigDecimal angleOfFov) {
        this.angleOfFov = angleOfFov;
    }
    public String getSizeOfFov() {
        return this.sizeOfFov;
    }
    
    public void setSizeOfFov(String sizeOfFov) {
        this.sizeOfFov = sizeOfFov;
    }
    public String getSpatialResolution() {
        return this.spatialResolution;
    }
    
    public void setSpatialResolution(String spatialResolution) {
        this.spatialResolution = spatialResolution;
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
    public String getCoordinateSystem() {
        return this.coordinateSystem;
    }
    
    public void setCoordinateSystem(String coordinateSystem) {
        this.coordinateSystem = coordinateSystem;
    }
    public String getCoordinateUnits() {
        return this.coordinateUnits;
    }
    
    public void setCoordinateUnits(String coordinateUnits) {
        this.coordinateUnits = coordinateUnits;
    }
}
