/*
 * Typed view of an ERNE observation with two properties, data dimensions and units. Both are kept
 * in the attribute store inherited from ObservationTO under keys taken from the SSA model.
 */
package esac.archive.ssa.common.model.transferobjects;

import esac.archive.ssa.common.umlmodel.EErneObservation;
import esac.archive.ssa.common.umlmodel.SSAModel;

public class ErneObservationTO extends ObservationTO {
	private EErneObservation erneObs = SSAModel.getInstance().ERNEOBSERVATION;
	
	private final String DATA_DIMENSIONS = erneObs.DATA_DIMENSIONS.getAttributeName();
	private final String UNITS = erneObs.UNITS.getAttributeName();
	
	public ErneObservationTO(){
		
	}
	
	
	public ErneObservationTO(String dataDimensions, String units){
		// The setters are final, so this constructor always runs these definitions and never a
		// subclass override.
		this.setDataDimensions(dataDimensions);
		this.setUnits(units);
	}
	
	public final String getUnits() {
		return (String)super.getAttribute(UNITS);
	}
	
	public final void setUnits(String units) {
		super.setAttribute(UNITS, units);
	}
	
	
	public final String getDataDimensions() {
		return (String)super.getAttribute(DATA_DIMENSIONS);
	}
	
	
	public final void setDataDimensions(String dataDimensions) {
		super.setAttribute(DATA_DIMENSIONS, dataDimensions);
	}

	
}
