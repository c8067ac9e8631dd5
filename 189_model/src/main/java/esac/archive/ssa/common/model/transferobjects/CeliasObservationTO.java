/*
 * Adds the five CELIAS-specific fields to ObservationTO, each kept in the inherited attribute
 * store under a key read from the CELIASOBSERVATION entity of the SSAModel singleton. Callers
 * either fill fields through the setters or pass all five to the full constructor, which calls
 * those same setters in turn. Every accessor is final, so subclasses cannot change where these
 * values are stored.
 */
package esac.archive.ssa.common.model.transferobjects;

import esac.archive.ssa.common.umlmodel.ECeliasObservation;
import esac.archive.ssa.common.umlmodel.SSAModel;

import java.math.BigDecimal;

/**
 * CeliasObservationTO Data Transfer Class 
 */
public class CeliasObservationTO extends ObservationTO {

	/**
	 * Must be declared before the key fields, whose initializers dereference it in declaration
	 * order.
	 */
	private ECeliasObservation celiasObs =
		SSAModel.getInstance().CELIASOBSERVATION;

	private final String DATA_DIMENSIONS =
			celiasObs.DATA_DIMENSIONS.getAttributeName();

	private final String COORDINATE_SYSTEM = 
			celiasObs.COORDINATE_SYSTEM.getAttributeName();

	private final String UNITS =
			celiasObs.UNITS.getAttributeName();

	private final String TEMPORAL_RESOLUTION =
			celiasObs.TEMPORAL_RESOLUTION.getAttributeName();

	private final String EXPOSURE_COUNT =
			celiasObs.EXPOSURE_COUNT.getAttributeName();


	/**
	 * This construct creates an instance of CeliasObservationTO.
	 */
	public CeliasObservationTO(){
	}

	/**
	 * This construct creates an instance of CeliasObservationTO with a collection of data attributes.
	 * @param dataDimensions
	 * @param coordinateSystem
	 * @param temporalResolution
	 * @param exposureCount
	 * @param units
	 */
	public CeliasObservationTO(
			String dataDimensions,
			String coordinateSystem,
			BigDecimal temporalResolution,
			Integer exposureCount,
			String units) {

			// The key fields are initialized after this super call returns and before the setters
			// below, so each setter already has its key.
			super();

			// The setters are final, so these calls cannot be redirected by a subclass while the
			// object is still being built.
			setDataDimensions(dataDimensions);
			setCoordinateSystem(coordinateSystem);
			setTemporalResolution(temporalResolution);
			setExposureCount(exposureCount);
			setUnits(units);
		}

    public final String getUnits(){
		return (String) super.getAttribute(UNITS);
    }


    public final void setUnits(String units){
		super.setAttribute(UNITS, units);
    }


    public final String getCoordinateSystem(){
		return (String) super.getAttribute(COORDINATE_SYSTEM);
    }


    public final void setCoordinateSystem(String coordinateSystem){
		super.setAttribute(COORDINATE_SYSTEM,coordinateSystem );
    }


    public final String getDataDimensions(){
        return (String) super.getAttribute(DATA_DIMENSIONS);
    }


    public final void setDataDimensions(String dataDimensions){
        super.setAttribute(DATA_DIMENSIONS, dataDimensions);
    }


    public final Integer getExposureCount(){
        return (Integer) super.getAttribute(EXPOSURE_COUNT);
    }


    public final void setExposureCount(Integer exposureCount){
        super.setAttribute(EXPOSURE_COUNT,exposureCount);
    }


    /**
     * Temporal resolution is held as BigDecimal, so a decimal value keeps its exact digits rather
     * than a binary approximation.
     */
    public final BigDecimal getTemporalResolution(){
        return (BigDecimal) super.getAttribute(TEMPORAL_RESOLUTION);
    }


    public final void setTemporalResolution(BigDecimal temporalResolution){
        super.setAttribute(TEMPORAL_RESOLUTION, temporalResolution);
    }
}
