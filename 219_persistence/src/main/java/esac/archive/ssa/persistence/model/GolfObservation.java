/*
 * Holds details attached to one Observation: data dimensions, a decimal temporal resolution, an
 * exposure count and an origin string. The no-argument constructor leaves everything null, the
 * five-argument one sets every field except the oid, and setters change fields one at a time
 * without checks.
 */
package esac.archive.ssa.persistence.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class GolfObservation  implements Serializable {

    private Integer golfObservationOid;
    private Observation observation;
    private String dataDimensions;
    /**
     * BigDecimal keeps the exact decimal given, scale included. So equals treats 0.5 and 0.50 as
     * different, while compareTo returns 0 for them.
     */
    private BigDecimal temporalResolution;
    /**
     * Nullable Integer; unboxing a null count throws NullPointerException.
     */
    private Integer exposureCount;
    private String origin;

    public GolfObservation() {
    }
    
    /**
     * Copies the arguments as given, nulls included; golfObservationOid stays null.
     */
    public GolfObservation(Observation observation, String dataDimensions, BigDecimal temporalResolution, Integer exposureCount, String origin) {
        this.observation = observation;
        this.dataDimensions = dataDimensions;
        this.temporalResolution = temporalResolution;
        this.exposureCount = exposureCount;
        this.origin = origin;
    }
   
    public Integer getGolfObservationOid() {
        return this.golfObservationOid;
    }
    
    public void setGolfObservationOid(Integer golfObservationOid) {
        this.golfObservationOid = golfObservationOid;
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
    public BigDecimal getTemporalResolution() {
        return this.temporalResolution;
    }
    
    public void setTemporalResolution(BigDecimal temporalResolution) {
        this.temporalResolution = temporalResolution;
    }
    public Integer getExposureCount() {
        return this.exposureCount;
    }
    
    public void setExposureCount(Integer exposureCount) {
        this.exposureCount = exposureCount;
    }
    public String getOrigin() {
        return this.origin;
    }
    
    public void setOrigin(String origin) {
        this.origin = origin;
    }
}
