/*
 * Carries a VIRGO observation's field-of-view position, temporal resolution, exposure and origin
 * fields as a transfer object over ObservationTO's inherited attribute store. Keys are read per
 * instance from the VIRGOOBSERVATION element of the SSAModel singleton, and each accessor only
 * casts or stores under its key.
 */
package esac.archive.ssa.common.model.transferobjects;

import esac.archive.ssa.common.umlmodel.EVirgoObservation;
import esac.archive.ssa.common.umlmodel.SSAModel;

import java.math.BigDecimal;

public class VirgoObservationTO extends ObservationTO {
	
	/**
	 * Must stay above the key fields, because instance initializers run in textual order and those
	 * fields read it.
	 */
	private EVirgoObservation virgoObs = SSAModel.getInstance().VIRGOOBSERVATION;
	 
    private final String EXPOSURE_COUNT = virgoObs.EXPOSURE_COUNT.getAttributeName();
    private final String EXPOSURE_TIMES = virgoObs.EXPOSURE_TIMES.getAttributeName();
    private final String ORIGIN = virgoObs.ORIGIN.getAttributeName();
    private final String POSITION_OF_FOV = virgoObs.POSITION_OF_FOV.getAttributeName();
    private final String TEMPORAL_RESOLUTION = virgoObs.TEMPORAL_RESOLUTION.getAttributeName();

    /**
     * Sets all five fields through the public setters, nulls included. Because those setters are
     * not final, a subclass override would run here before that subclass's own fields are
     * initialized.
     */
    public VirgoObservationTO(String positionOfFov, 
            BigDecimal temporalResolution, Integer exposureCount,
            BigDecimal exposureTimes, String origin) {
        this.setPositionOfFov(positionOfFov);
        this.setTemporalResolution(temporalResolution);
        this.setExposureCount(exposureCount);
        this.setExposureTimes(exposureTimes);
        this.setOrigin(origin);
    }

    public VirgoObservationTO() {
        
    }

    public Integer getExposureCount() {
        return (Integer) super.getAttribute(EXPOSURE_COUNT);
    }

    public void setExposureCount(Integer exposureCount) {
        super.setAttribute(EXPOSURE_COUNT, exposureCount);
    }

    public BigDecimal getExposureTimes() {
        return (BigDecimal) super.getAttribute(EXPOSURE_TIMES);
    }

    public void setExposureTimes(BigDecimal exposureTimes) {
        super.setAttribute(EXPOSURE_TIMES, exposureTimes);
    }

    public String getOrigin() {
        return (String) super.getAttribute(ORIGIN);
    }

    public void setOrigin(String origin) {
        super.setAttribute(ORIGIN, origin);

    }

    public String getPositionOfFov() {
        return (String) super.getAttribute(POSITION_OF_FOV);
    }

    public void setPositionOfFov(String positionOfFov) {
        super.setAttribute(POSITION_OF_FOV, positionOfFov);

    }

	/**
	 * The cast requires a BigDecimal or null under this key, so a value of another type stored
	 * there makes this throw ClassCastException.
	 */
	public BigDecimal getTemporalResolution() {
		return (BigDecimal) super.getAttribute(TEMPORAL_RESOLUTION);
	}

	public void setTemporalResolution(BigDecimal temporalResolution) {
		super.setAttribute(TEMPORAL_RESOLUTION, temporalResolution);
	}
        
}
