package esac.archive.ssa.persistence.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Each row in this table links a row from TABLE OBSERVATION to a instrument row TABLE SLIT, it
 * contains the instrument specific data for every observation.
 */
public class SumerObservation implements Serializable
{
    /**
     * Left null by both constructors and set only through its setter, so a row built with the full
     * constructor has no id until one is assigned.
     */
    private Integer sumerObservationOid;
    /**
     * Reference to the slit row; not checked for null, and the same slit object may be shared by
     * several observations.
     */
    private Slit slit;
    /**
     * Reference to the owning observation row; the constructor stores whatever is passed,
     * including null.
     */
    private Observation observation;

    /** Data Dimensions (e.g. 1024x128). */
    private String dataDimensions;

    /** Pixel units (i.e. units of data). Example: "count s-1". */
    private String units;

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

    /**
     * Default Constructor.
     */
    public SumerObservation()
    {
    }

    /**
     * Constructor.
     * 
     * @param _slit
     *            The slit row associated to this observation.
     * @param _observation
     *            The observation row associated to this instrument observation.
     * @param _dataDimensions
     *            The data dimensions.
     * @param _units
     *            The units of the data.
     * @param _positionOfFov
     *            The position of the FOV.
     * @param _angleOfFov
     *            The angle of the FOV.
     * @param _sizeOfFov
     *            The size of the FOV.
     * @param _waveList
     *            The wavelength list.
     * @param _spatialResolution
     *            The SPATIAL_RESOLUTION.
     * @param _spectralResolution
     *            The SPECTRAL_RESOLUTION.
     * @param _exposureCount
     *            The exposure count.
     * @param _exposureTimes
     *            The exposure time.
     * @param _observationMode
     *            The observation mode.
     * @param _observationName
     *            The observation name.
     * @param _origin
     *            The data origin.
     * @param _observer
     *            The observer.
     */
    public SumerObservation(final Slit _slit,
            final Observation _observation, final String _dataDimensions,
            final String _units, final String _positionOfFov,
            final BigDecimal _angleOfFov, final String _sizeOfFov,
            final String _waveList, final String _spatialResolution,
            final String _spectralResolution, final Integer _exposureCount,
            final BigDecimal _exposureTimes, final String _observationMode,
            final String _observationName, final String _origin,
            final String _observer)
    {
        // Every argument is stored as given, with no null check, copy or parsing, so a caller that
        // later changes a shared Slit, Observation or BigDecimal holder sees it here too.
        slit = _slit;
        observation = _observation;
        // Dimensions, units, position and size of the field of view are free text, so a value such
        // as "1024x128" is never split or validated by this class.
        dataDimensions = _dataDimensions;
        units = _units;
        positionOfFov = _positionOfFov;
        // Angle is a BigDecimal, so scale is kept exactly as supplied; 1.0 and 1.00 are different
        // values to equals but equal to compareTo.
        angleOfFov = _angleOfFov;
        sizeOfFov = _sizeOfFov;
        waveList = _waveList;
        spatialResolution = _spatialResolution;
        spectralResolution = _spectralResolution;
        // Exposure count and exposure time are independent fields; nothing here checks that the
        // count is positive or that the time matches it.
        exposureCount = _exposureCount;
        exposureTimes = _exposureTimes;
        observationMode = _observationMode;
        observationName = _observationName;
        origin = _origin;
        observer = _observer;
    }

    /**
     * @return Returns the sumer observation id.
     */
    public Integer getSumerObservationOid()
    {
        return sumerObservationOid;
    }

    /**
     * @param _sumerObservationOid
     *            The sumer observation id to set.
     */
    public void setSumerObservationOid(final Integer _sumerObservationOid)
    {
        // Overwrites any existing id; nothing stops a second call from changing the key of an
        // object already stored.
        sumerObservationOid = _sumerObservationOid;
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
        // Replacing the slit only changes this object's reference; the previous slit object is
        // left untouched.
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
        // The observation link can be set to null, and the other fields do not change with it.
        observation = _observation;
    }

    /**
     * @return Returns the dataDimensions.
     */
    public String getDataDimensions()
    {
        return dataDimensions;
    }

    /**
     * @param _dataDimensions
     *            The dataDimensions to set.
     */
    public void setDataDimensions(final String _dataDimensions)
    {
        dataDimensions = _dataDimensions;
    }

    /**
     * @return Returns the units.
     */
    public String getUnits()
    {
        return units;
    }

    /**
     * @param _units
     *            The units to set.
     */
    public void setUnits(final String _units)
    {
        units = _units;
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
        // Stores the BigDecimal as given, so its scale is kept exactly as supplied.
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
        // Null means the count is unknown, which is different from a count of zero.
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
}
