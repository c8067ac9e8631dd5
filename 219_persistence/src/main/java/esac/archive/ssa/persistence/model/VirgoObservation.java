package esac.archive.ssa.persistence.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Each row in this table links a row from TABLE OBSERVATION to a instrument row TABLE VIRGO, it
 * contains the instrument specific data for every observation.
 */
public class VirgoObservation implements Serializable
{
    /**
     * Stays null until its setter is called, since neither constructor assigns it.
     */
    private Integer virgoObservationOid;
    /**
     * Only link of this row; there is no slit and no field-of-view size or angle here.
     */
    private Observation observation;

    /** Position of Field of View (e.g. 1025.6,43,45). */
    private String positionOfFov;

    /** Temporal resolution, in seconds. */
    private BigDecimal temporalResolution;

    /** Exposure count. */
    private Integer exposureCount;

    /** Exposure time (in secs). */
    private BigDecimal exposureTimes;

    /** origin. */
    private String origin;


    /**
     * Default Constructor.
     */
    public VirgoObservation()
    {
    }

    /**
     * Constructor.
     * 
     * @param _observation
     *            The associated observation row.
     * @param _positionOfFov
     *            The position of the FOV.
     * @param _temporalResolution
     *            The temporal resolution in seconds.
     * @param _exposureCount
     *            The exposure count.
     * @param _exposureTimes
     *            The exposure time.
     * @param _origin
     *            The data origin.
     */
    public VirgoObservation(final Observation _observation, final String _positionOfFov,
            final BigDecimal _temporalResolution, final Integer _exposureCount,
            final BigDecimal _exposureTimes, final String _origin)
    {
        // Arguments are stored unchecked, so null values are kept as given.
        observation = _observation;
        positionOfFov = _positionOfFov;
        // Temporal resolution is a number of seconds, held as a BigDecimal to keep its exact
        // decimal value and scale.
        temporalResolution = _temporalResolution;
        exposureCount = _exposureCount;
        exposureTimes = _exposureTimes;
        origin = _origin;
    }

    public Integer getVirgoObservationOid()
    {
        return virgoObservationOid;
    }

    public void setVirgoObservationOid(final Integer _virgoObservationOid)
    {
        // Overwrites any earlier id without a check.
        virgoObservationOid = _virgoObservationOid;
    }

    public Observation getObservation()
    {
        return observation;
    }

    public void setObservation(final Observation _observation)
    {
        observation = _observation;
    }

    public String getPositionOfFov()
    {
        return positionOfFov;
    }

    public void setPositionOfFov(final String _positionOfFov)
    {
        positionOfFov = _positionOfFov;
    }

    public BigDecimal getTemporalResolution()
    {
        return temporalResolution;
    }

    public void setTemporalResolution(final BigDecimal _temporalResolution)
    {
        // Stores the BigDecimal exactly as passed, including its scale.
        temporalResolution = _temporalResolution;
    }

    public Integer getExposureCount()
    {
        return exposureCount;
    }

    public void setExposureCount(final Integer _exposureCount)
    {
        exposureCount = _exposureCount;
    }

    public BigDecimal getExposureTimes()
    {
        return exposureTimes;
    }

    public void setExposureTimes(final BigDecimal _exposureTimes)
    {
        // Null means the exposure time is unknown; the value is read as seconds.
        exposureTimes = _exposureTimes;
    }

    public String getOrigin()
    {
        return origin;
    }

    public void setOrigin(final String _origin)
    {
        origin = _origin;
    }

}
