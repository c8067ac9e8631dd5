package esac.archive.ssa.common.model.transferobjects;

import esac.archive.ssa.common.umlmodel.ECostepObservation;
import esac.archive.ssa.common.umlmodel.SSAModel;

/**
 * CostepObservationTO Data Transfer Class 
 */
public class CostepObservationTO extends ObservationTO
{
    /**
     * Declared before the key fields because their initialisers read it.
     */
    private ECostepObservation costepObs = SSAModel.getInstance().COSTEPOBSERVATION;

    private final String UNITS = costepObs.UNITS.getAttributeName();
    private final String DATA_DIMENSIONS = costepObs.DATA_DIMENSIONS.getAttributeName();

    /**
     * This construct creates an instance of CostepObservationTO.
     */
    public CostepObservationTO(){
	}

	/**
	 * This construct creates an instance of CostepObservationTO with a collection of data attributes.
	 * @param dataDimensions
	 * @param units
	 */
	public CostepObservationTO(
			String dataDimensions,
			String units) {

			super();

			// Both values are stored as given, null included.
			setDataDimensions(dataDimensions);
			setUnits(units);
		}

	public final String getUnits()
	{
		return (String) super.getAttribute(UNITS);
	}

	public final void setUnits(String units)
	{
		super.setAttribute(UNITS, units);
	}

	public final String getDataDimensions()
	{
		return (String) super.getAttribute(DATA_DIMENSIONS);
	}

	public final void setDataDimensions(String dataDimensions)
	{
		super.setAttribute(DATA_DIMENSIONS, dataDimensions);
	}
}
