package esac.archive.ssa.persistence.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Each row in this table links a row from TABLE OBSERVATION to a instrument row TABLE SLIT, it
 * contains the instrument specific data for every observation.
 */
public class UvcsObservation implements Serializable
{
    /**
     * Not set by either constructor; it stays null until setUvcsObservationOid is called.
     */
    private Integer uvcsObservationOid;
    /**
     * Slit reference, as in SumerObservation; this class adds coordinate system and units but has
     * no data dimensions or units-of-data field.
     */
    private Slit slit;
    private Observation observation;

    /** Position of Field of View (e.g. 1025.6,43,45). */
    private String positionOfFov;

    /** Angle of Field of View, in arcsec. */
    private BigDecimal angleOfFov;

    /**
     * Size of Field of View (e.g. "space: 1" + "spec: 80" or "space:1x1, spec; 1").
     */
    private String sizeOfFov;

    /** Settings meter wavelength list. */
    private String waveList;

    /** Spatial resolution (e.g. 1 arcsec per pixel). */
    private String spatialResolution;

    /** Spectral resolution (e.g. 0.1 nm). */
    private String spectralResolution;

    /** Exposure count. */
    private Integer exposureCount;

    /** Exposure times (in secs). */
    private BigDecimal exposureTimes;

    /** Observation mode. */
    private String observationMode;

    /** Observation name. */
    private String observationName;

    /** origin. */
    private String origin;

    /** observer. */
    private String observer;

    /** SCS. */
    private String coordinateSystem;

    /** Units. */
    private String coordinateUnits;

    /**
     * Default Constructor.
     */
    public UvcsObservation()
    {
    }

    /**
     * Constructor.
     * 
     * @param _slit
     *            The slit row for this instrument observation.
     * @param _observation
     *            The observation row for this instrument observation.
     * @param _positionOfFov
     *            The position of the field of view.
     * @param _angleOfFov
     *            The angle of the field of view.
     * @param _sizeOfFov
     *            The size of the field of view.
     * @param _waveList
     *            The list of wavelengths.
     * @param _spatialResolution
     *            The SPATIAL_RESOLUTION.
     * @param _spectralResolution
     *            The SPECTRAL_RESOLUTION.
     * @param _exposureCount
     *            The EXPOSURE_COUNT.
     * @param _exposureTimes
     *            The EXPOSURE_TIME.
     * @param _observationMode
     *            The OBSERVATION_MODE.
     * @param _observationName
     *            The OBSERVATION_NAME.
     * @param _origin
     *            The data origin.
     * @param _observer
     *            The observer.
     * @param _coordinateSystem
     *            The coordinate system
     * @param _coordinateUnits
     *            The units of the coordinate
     */
    public UvcsObservation(final Slit _slit, final Observation _observation,
            final String _positionOfFov, final BigDecimal _angleOfFov,
            final String _sizeOfFov, final String _waveList,
            final String _spatialResolution, final String _spectralResolution,
            final Integer _exposureCount, final BigDecimal _exposureTimes,
            final String _observationMode, final String _observationName, final String _origin,
            final String _observer, final String _coordinateSystem,
            final String _coordinateUnits)
    {
        // Every argument is copied by reference in declaration order, with no null checks or
        // validation.
        slit = _slit;
        observation = _observation;
        positionOfFov = _positionOfFov;
        // Angle is a BigDecimal, so 1.0 and 1.00 differ under equals but are equal under
        // compareTo.
        angleOfFov = _angleOfFov;
        sizeOfFov = _sizeOfFov;
        waveList = _waveList;
        spatialResolution = _spatialResolution;
        spectralResolution = _spectralResolution;
        exposureCount = _exposureCount;
        exposureTimes = _exposureTimes;
        observationMode = _observationMode;
        observationName = _observationName;
        origin = _origin;
        observer = _observer;
        // Coordinate system and units are two separate strings and nothing checks that they agree.
        coordinateSystem = _coordinateSystem;
        coordinateUnits = _coordinateUnits;
    }

    /**
     * @return Returns the observation id.
     */
    public Integer getUvcsObservationOid()
    {
        return uvcsObservationOid;
    }

    /**
     * @param _id
     *            The observation id to set.
     */
    public void setUvcsObservationOid(final Integer _id)
    {
        // Overwrites any earlier id without a check, even on an object already stored.
        uvcsObservationOid = _id;
    }

    /**
     * @return Returns the slit.
     */
    public Slit getSlit()
    {
        return slit;
    }

    /**
     * @param _slit
     *            The slit to set.
     */
    public void setSlit(final Slit _slit)
    {
        // Replacing the slit only changes this object's reference.
        slit = _slit;
    }

    /**
     * @return Returns the observation.
     */
    public Observation getObservation()
    {
        return observation;
    }

    /**
     * @param _observation
     *            The observation to set.
     */
    public void setObservation(final Observation _observation)
    {
        observation = _observation;
    }

    /**
     * @return Returns the positionOfFov.
     */
    public String getPositionOfFov()
    {
        return positionOfFov;
    }

    /**
     * @param _positionOfFov
     *            The positionOfFov to set.
     */
    public void setPositionOfFov(final String _positionOfFov)
    {
        positionOfFov = _positionOfFov;
    }

    /**
     * @return Returns the angleOfFov.
     */
    public BigDecimal getAngleOfFov()
    {
        return angleOfFov;
    }

    /**
     * @param _angleOfFov
     *            The angleOfFov to set.
     */
    public void setAngleOfFov(final BigDecimal _angleOfFov)
    {
        angleOfFov = _angleOfFov;
    }

    /**
     * @return Returns the sizeOfFov.
     */
    public String getSizeOfFov()
    {
        return sizeOfFov;
    }

    /**
     * @param _sizeOfFov
     *            The sizeOfFov to set.
     */
    public void setSizeOfFov(final String _sizeOfFov)
    {
        sizeOfFov = _sizeOfFov;
    }

    /**
     * @return Returns the waveList.
     */
    public String getWaveList()
    {
        return waveList;
    }

    /**
     * @param _waveList
     *            The waveList to set.
     */
    public void setWaveList(final String _waveList)
    {
        waveList = _waveList;
    }

    /**
     * @return Returns the spatialResolution.
     */
    public String getSpatialResolution()
    {
        return spatialResolution;
    }

    /**
     * @param _spatialResolution
     *            The spatialResolution to set.
     */
    public void setSpatialResolution(final String _spatialResolution)
    {
        spatialResolution = _spatialResolution;
    }

    /**
     * @return Returns the spectralResolution.
     */
    public String getSpectralResolution()
    {
        return spectralResolution;
    }

    /**
     * @param _spectralResolution
     *            The spectralResolution to set.
     */
    public void setSpectralResolution(final String _spectralResolution)
    {
        spectralResolution = _spectralResolution;
    }

    /**
     * @return Returns the exposureCount.
     */
    public Integer getExposureCount()
    {
        return exposureCount;
    }

    /**
     * @param _exposureCount
     *            The exposureCount to set.
     */
    public void setExposureCount(final Integer _exposureCount)
    {
        // Null means the count is unknown, which is different from zero.
        exposureCount = _exposureCount;
    }

    /**
     * @return Returns the exposureTimes.
     */
    public BigDecimal getExposureTimes()
    {
        return exposureTimes;
    }

    /**
     * @param _exposureTimes
     *            The exposureTimes to set.
     */
    public void setExposureTimes(final BigDecimal _exposureTimes)
    {
        // Null means the exposure time is unknown; the value is read as seconds.
        exposureTimes = _exposureTimes;
    }

    /**
     * @return Returns the observationMode.
     */
    public String getObservationMode()
    {
        return observationMode;
    }

    /**
     * @param _observationMode
     *            The observationMode to set.
     */
    public void setObservationMode(final String _observationMode)
    {
        observationMode = _observationMode;
    }

    /**
     * @return Returns the observationName.
     */
    public String getObservationName()
    {
        return observationName;
    }

    /**
     * @param _observationName
     *            The observationName to set.
     */
    public void setObservationName(final String _observationName)
    {
        observationName = _observationName;
    }

    /**
     * @return Returns the origin.
     */
    public String getOrigin()
    {
        return origin;
    }

    /**
     * @param _origin
     *            The origin to set.
     */
    public void setOrigin(final String _origin)
    {
        origin = _origin;
    }

    /**
     * @return Returns the observer.
     */
    public String getObserver()
    {
        return observer;
    }

    /**
     * @param _observer
     *            The observer to set.
     */
    public void setObserver(final String _observer)
    {
        observer = _observer;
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
