/*
 * Typed view of a GOLF observation with four properties: data dimensions, temporal resolution,
 * exposure count and origin. They are kept in the attribute store inherited from ObservationTO
 * under keys read from the SSA model's GOLF observation entity. The constructor fills them through
 * the final setters.
 */
package esac.archive.ssa.common.model.transferobjects;

import esac.archive.ssa.common.umlmodel.EGolfObservation;
import esac.archive.ssa.common.umlmodel.SSAModel;

import java.math.BigDecimal;

public class GolfObservationTO extends ObservationTO {
	/**
	 * The key initializers below read this entity, so it must come before them in source order.
	 */
	private EGolfObservation golfObs = SSAModel.getInstance().GOLFOBSERVATION;
	
	private final String DATA_DIMENSIONS = golfObs.DATA_DIMENSIONS.getAttributeName();
	private final String TEMPORAL_RESOLUTION = golfObs.TEMPORAL_RESOLUTION.getAttributeName();
	private final String EXPOSURE_COUNT = golfObs.EXPOSURE_COUNT.getAttributeName();
	private final String ORIGIN = golfObs.ORIGIN.getAttributeName();
	
	public GolfObservationTO(){
		
	}
	
	
	public GolfObservationTO(String dataDimensions, BigDecimal temporalResolution,
			Integer exposureCount, String origin){
		this.setDataDimensions(dataDimensions);
		this.setTemporalResolution(temporalResolution);
		this.setExposureCount(exposureCount);
		this.setOrigin(origin);
	}
	
	
	public final String getDataDimensions() {
		return (String)super.getAttribute(DATA_DIMENSIONS);
	}
	
	
	public final void setDataDimensions(String dataDimensions) {
		super.setAttribute(DATA_DIMENSIONS, dataDimensions);
	}
	
	
	public final Integer getExposureCount() {
		return (Integer)super.getAttribute(EXPOSURE_COUNT);
	}
	
	
	public final void setExposureCount(Integer exposureCount) {
		super.setAttribute(EXPOSURE_COUNT, exposureCount);
	}


	public final String getOrigin() {
		return (String)super.getAttribute(ORIGIN);
	}
	
	
	public final void setOrigin(String origin) {
		super.setAttribute(ORIGIN, origin);
	}


	/**
	 * Temporal resolution is the only BigDecimal property in this class. The cast needs a
	 * BigDecimal, and null passes through unchanged.
	 */
	public final BigDecimal getTemporalResolution() {
		return (BigDecimal)super.getAttribute(TEMPORAL_RESOLUTION);
	}
	
	
	public final void setTemporalResolution(BigDecimal temporalResolution) {
		super.setAttribute(TEMPORAL_RESOLUTION, temporalResolution);
	}

}
