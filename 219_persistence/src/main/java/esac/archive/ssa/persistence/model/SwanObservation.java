package esac.archive.ssa.persistence.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Each row in this table links a row from TABLE OBSERVATION to a instrument row TABLE SWAN, it
 * contains the instrument specific data for every observation.
 */
public class SwanObservation implements Serializable
{
    /**
     * Stays null until the setter is called, since neither constructor assigns it.
     */
    private Integer swanObservationOid;
    /**
     * Only link of this row; unlike the slit-based classes it holds no Slit reference.
     */
    private Observation observation;

    /** Position of Field of View. */
    private String positionOfFov;

    /** Size of Field of View (e.g. "space: 1" or "space: 1*1"). */
    private String sizeOfFov;

    /** Exposure count. */
    private Integer exposureCount;

    /** Exposure time (in secs). */
    private BigDecimal exposureTimes;

    /** SCS. */
    private String coordinateSystem;

    /** Units. */
    private String coordinateUnits;

    /**
     * Default Constructor.
     */
    public SwanObservation()
    {
    }

    /**
     * Constructor.
     * 
     * @param _observation
     *            The observation row associated to this instrument observation.
     * @param _positionOfFov
     *            The position of the FOV.
     * @param _sizeOfFov
     *            The size of the FOV.
     * @param _exposureCount
     *            The exposure count.
     * @param _exposureTimes
     *            The exposure time.
     * @param _coordinateSystem
     *            The coordinate system
     * @param _coordinateUnits
     *            The units of the coordinate
     */
    public SwanObservation(final Observation _observation, final String _positionOfFov,
            final String _sizeOfFov, final Integer _exposureCount,
            final BigDecimal _exposureTimes, final String _coordinateSystem,
            final String _coordinateUnits)
    {
        // All arguments are stored as given, with no null check or copy, so a null observation is
        // accepted here.
        observation = _observation;
        positionOfFov = _positionOfFov;
        // Size of the field of view is free text, so a value such as "space: 1*1" is never parsed
        // here.
        sizeOfFov = _sizeOfFov;
        exposureCount = _exposureCount;
        exposureTimes = _exposureTimes;
        // Coordinate system and its units are kept as two separate strings, so changing one leaves
        // the other as it was.
        coordinateSystem = _coordinateSystem;
        coordinateUnits = _coordinateUnits;
    }

    public Integer getSwanObservationOid()
    {
        return swanObservationOid;
    }

    public void setSwanObservationOid(final Integer _swanObservationOid)
    {
        // Overwrites any earlier id without a check.
        swanObservationOid = _swanObservationOid;
    }

    public Observation getObservation()
    {
        return observation;
    }

    public void setObservation(final Observation _observation)
    {
        // May be set to null; the other fields keep their values.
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

    public String getSizeOfFov()
    {
        return sizeOfFov;
    }

    public void setSizeOfFov(final String _sizeOfFov)
    {
        sizeOfFov = _sizeOfFov;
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

    public String getCoordinateSystem()
    {
        return coordinateSystem;
    }

    public void setCoordinateSystem(final String _coordinateSystem)
    {
        coordinateSystem = _coordinateSystem;
    }

    public String getCoordinateUnits()
    {
        return coordinateUnits;
    }

    public void setCoordinateUnits(final String _coordinateUnits)
    {
        coordinateUnits = _coordinateUnits;
    }

}
