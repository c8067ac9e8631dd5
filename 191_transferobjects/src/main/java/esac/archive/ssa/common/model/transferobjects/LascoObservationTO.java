/*
 * Carries the metadata of one LASCO observation as a transfer object. Each property is read and
 * written through the inherited getAttribute and setAttribute calls, under a key string taken from
 * the ELascoObservation entity of the SSAModel singleton. The keys are resolved once per instance
 * while its fields initialize. Getters cast what they read back to the property's type. The full
 * constructor only chains the setters, so both construction paths share the same storage logic.
 */
package esac.archive.ssa.common.model.transferobjects;

import esac.archive.ssa.common.umlmodel.ELascoObservation;
import esac.archive.ssa.common.umlmodel.SSAModel;

import java.math.BigDecimal;

public class LascoObservationTO extends ObservationTO {
    private static final long serialVersionUID = 5281098345241063611L;
    
    /**
     * Resolved per instance from the SSAModel singleton. It must stay declared above the key
     * fields, because instance field initializers run in textual order and every key below
     * dereferences it.
     */
    private ELascoObservation lascoObs = SSAModel.getInstance().LASCOOBSERVATION;

    /**
     * Attribute keys. Like all instance initializers they run only after the superclass
     * constructor returns, so these keys are still null while ObservationTO's constructor
     * executes.
     */
    private final String DATA_DIMENSIONS = lascoObs.DATA_DIMENSIONS.getAttributeName();
    private final String POSITION_OF_FOV = lascoObs.POSITION_OF_FOV.getAttributeName();
    private final String ANGLE_OF_FOV = lascoObs.ANGLE_OF_FOV.getAttributeName();
    private final String SIZE_OF_FOV = lascoObs.SIZE_OF_FOV.getAttributeName();
    private final String SPATIAL_RESOLUTION = lascoObs.SPATIAL_RESOLUTION.getAttributeName();
    private final String EXPOSURE_COUNT = lascoObs.EXPOSURE_COUNT.getAttributeName();
    private final String EXPOSURE_TIMES = lascoObs.EXPOSURE_TIMES.getAttributeName();
    private final String OBSERVATION_MODE = lascoObs.OBSERVATION_MODE.getAttributeName();
    private final String OBSERVATION_NAME = lascoObs.OBSERVATION_NAME.getAttributeName();
    private final String ORIGIN = lascoObs.ORIGIN.getAttributeName();
    private final String COMPRESSION = lascoObs.COMPRESSION.getAttributeName();
    private final String FILTER = lascoObs.FILTER.getAttributeName();
    private final String POLARIZER = lascoObs.POLARIZER.getAttributeName();

    // constructors
    public LascoObservationTO() {
        // The no-argument form stores nothing, so what each getter returns for an unset attribute
        // depends on the inherited getAttribute.
        super();
    }

    // constructors
    public LascoObservationTO(String dataDimensions, String positionOfFov, String angleOfFov, 
            String sizeOfFov, String spatialResolution, Integer exposureCount,
            BigDecimal exposureTimes, String observationMode, String observationName, 
            String origin, String compression, String filter, String polarizer) {
        
        // The superclass constructor and then the field initializers have both finished before the
        // setters below run, so every key is resolved by the time it is used.
        super();
        
        // Each argument, null included, is handed unchanged to the matching setter. The order of
        // these calls has no effect, since each one writes a different key.
        setDataDimensions(dataDimensions);
        setPositionOfFov(positionOfFov);
        setAngleOfFov(angleOfFov);
        setSizeOfFov(sizeOfFov);
        setSpatialResolution(spatialResolution);
        setExposureCount(exposureCount);
        setExposureTimes(exposureTimes);
        setObservationMode(observationMode);
        setObservationName(observationName);
        setOrigin(origin);
        setCompression(compression);
        setFilter(filter);
        setPolarizer(polarizer);
    }
    
    // //////////////////////////////////////////////////////////////////////////////
    // LASCO OBSERVATION ATTRIBUTES
    // //////////////////////////////////////////////////////////////////////////////
    
    // /////////////////////////////////////
    // ANGLE_OF_FOV ATTRIBUTE
    // /////////////////////////////////////
    public String getAngleOfFov() {
        // The cast throws ClassCastException if a value that is not a String was stored under this
        // key.
        return (String) super.getAttribute(ANGLE_OF_FOV);
    }

    public void setAngleOfFov(String angleOfFov) {
        super.setAttribute(ANGLE_OF_FOV, angleOfFov);
    }    
    
    // /////////////////////////////////////
    // DATA_DIMENSIONS ATTRIBUTE
    // /////////////////////////////////////
    public String getDataDimensions() {
        // Same pattern as every accessor here: the key field picks the entry and the cast fixes
        // the type.
        return (String) super.getAttribute(DATA_DIMENSIONS);
    }

    public void setDataDimensions(String dataDimensions) {
        super.setAttribute(DATA_DIMENSIONS, dataDimensions);
    }    

    // /////////////////////////////////////
    // EXPOSURE_COUNT ATTRIBUTE
    // /////////////////////////////////////
    public Integer getExposureCount() {
        // Unlike most attributes this one is boxed. A caller that unboxes a null result to int
        // gets a NullPointerException.
        return (Integer) super.getAttribute(EXPOSURE_COUNT);
    }

    public void setExposureCount(Integer exposureCount) {
        // Accepts null, which the primitive-free signature allows. The value passes straight to
        // the inherited store.
        super.setAttribute(EXPOSURE_COUNT, exposureCount);
    }    
    
    // /////////////////////////////////////
    // EXPOSURE_TIMES ATTRIBUTE
    // /////////////////////////////////////
    public BigDecimal getExposureTimes() {
        // Cast to BigDecimal, so a Double or other Number stored under this key would fail here
        // with ClassCastException.
        return (BigDecimal) super.getAttribute(EXPOSURE_TIMES);
    }

    public void setExposureTimes(BigDecimal exposureTimes) {
        // The BigDecimal reference is passed on as given. Its scale and precision are not
        // normalised here.
        super.setAttribute(EXPOSURE_TIMES, exposureTimes);
    }    
    
    // /////////////////////////////////////
    // OBSERVATION_MODE ATTRIBUTE
    // /////////////////////////////////////
    public String getObservationMode() {
        // Reads the entry keyed by the model's OBSERVATION_MODE attribute name, not by a literal
        // string.
        return (String) super.getAttribute(OBSERVATION_MODE);
    }

    public void setObservationMode(String observationMode) {
        super.setAttribute(OBSERVATION_MODE, observationMode);
    }    

    // /////////////////////////////////////
    // OBSERVATION_NAME ATTRIBUTE
    // /////////////////////////////////////
    public String getObservationName() {
        return (String) super.getAttribute(OBSERVATION_NAME);
    }

    public void setObservationName(String observationName) {
        super.setAttribute(OBSERVATION_NAME, observationName);
    }    
    
    // /////////////////////////////////////
    // ORIGIN ATTRIBUTE
    // /////////////////////////////////////
    public String getOrigin() {
        return (String) super.getAttribute(ORIGIN);
    }

    public void setOrigin(String origin) {
        super.setAttribute(ORIGIN, origin);
    }    
    
    // /////////////////////////////////////
    // POSITION_OF_FOV ATTRIBUTE
    // /////////////////////////////////////
    public String getPositionOfFov() {
        // Position, angle and size of the field of view are held as Strings, so any numeric
        // parsing is left to callers.
        return (String) super.getAttribute(POSITION_OF_FOV);
    }

    public void setPositionOfFov(String positionOfFov) {
        super.setAttribute(POSITION_OF_FOV, positionOfFov);
    }    

    // /////////////////////////////////////
    // SIZE_OF_FOV ATTRIBUTE
    // /////////////////////////////////////
    public String getSizeOfFov() {
        return (String) super.getAttribute(SIZE_OF_FOV);
    }

    public void setSizeOfFov(String sizeOfFov) {
        super.setAttribute(SIZE_OF_FOV, sizeOfFov);
    }    
    
    // /////////////////////////////////////
    // SPATIAL_RESOLUTION ATTRIBUTE
    // /////////////////////////////////////
    public String getSpatialResolution() {
        // Spatial resolution is also held as a String rather than a number.
        return (String) super.getAttribute(SPATIAL_RESOLUTION);
    }

    public void setSpatialResolution(String spatialResolution) {
        super.setAttribute(SPATIAL_RESOLUTION, spatialResolution);
    }    

    // /////////////////////////////////////
    // COMPRESSION ATTRIBUTE
    // /////////////////////////////////////
    public String getCompression() {
        // Compression, filter and polarizer follow the same String get and set pattern, each with
        // its own model-derived key.
        return (String) super.getAttribute(COMPRESSION);
    }

    public void setCompression(String compression) {
        super.setAttribute(COMPRESSION, compression);
    }    

    // /////////////////////////////////////
    // FILTER ATTRIBUTE
    // /////////////////////////////////////
    public String getFilter() {
        return (String) super.getAttribute(FILTER);
    }

    public void setFilter(String filter) {
        super.setAttribute(FILTER, filter);
    }    

    // /////////////////////////////////////
    // POLARIZER ATTRIBUTE
    // /////////////////////////////////////
    public String getPolarizer() {
        // Like every getter here, this is a plain read. No default value is substituted.
        return (String) super.getAttribute(POLARIZER);
    }

    public void setPolarizer(String polarizer) {
        // The last setter in the full constructor's chain.
        super.setAttribute(POLARIZER, polarizer);
    }    

}
