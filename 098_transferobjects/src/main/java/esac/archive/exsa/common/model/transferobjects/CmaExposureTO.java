/*
 * Holds the extra fields of one CMA exposure on top of the inherited exposure fields. Each field
 * is read and written through the inherited string-keyed attribute store, under a name taken from
 * the model singleton's CMA exposure element. The owning ExposureTO is attached as the parent, so
 * one object carries its own values and a link back to the general exposure record.
 */
package esac.archive.exsa.common.model.transferobjects;

import esac.archive.exsa.common.umlmodel.ECMAExposure;
import esac.archive.exsa.common.umlmodel.EInstrument;
import esac.archive.exsa.common.umlmodel.EXSAModel;

import java.io.Serializable;

public class CmaExposureTO extends ExposureTO implements Serializable{
 
	//#################################################################################
	//	ATTRIBUTES
	//#################################################################################
	private static final long serialVersionUID = -4881988940395571897L;
	/**
	 * Must stay above the key fields. Instance initializers run in textual order, so declaring it
	 * after them would leave it null and throw NullPointerException during construction.
	 */
	private ECMAExposure cmaExposure = EXSAModel.getInstance().CMAEXPOSURE;
	private EInstrument instrument = EXSAModel.getInstance().INSTRUMENT;
	
	private final String CMA_EXPOSURE_ID = cmaExposure.CMA_EXPOSURE_OID.getAttributeName(); 
	private final String DIAMOND_FILTER = cmaExposure.DIAMOND_FILTER.getAttributeName(); 
	private final String FILTER = cmaExposure.FILTER.getAttributeName();
	private final String OFFSET = cmaExposure.OFFSET.getAttributeName();

	//#################################################################################
	//	ACCESSORS
	//#################################################################################
	public Integer getCmaExposureId(){
		return (Integer) super.getAttribute(CMA_EXPOSURE_ID);
	}
	
	public void setCmaExposureId(Integer cmaExposureId){
		super.setAttribute(CMA_EXPOSURE_ID, cmaExposureId);
	}
	
	public Integer getDiamondFilter(){
		return (Integer) super.getAttribute(DIAMOND_FILTER);
	}

	public void setDiamondFilter(Integer diamondFilter ){
		super.setAttribute(DIAMOND_FILTER, diamondFilter);
	}
	
	public Integer getFilter(){
		return (Integer) super.getAttribute(FILTER);		
	}

	public void setFilter(Integer filter){
		super.setAttribute(FILTER, filter);
	}
	
	public Double getOffset(){
		return (Double) super.getAttribute(OFFSET);
	}
	
	public void setOffset(Double offset){
		super.setAttribute(OFFSET, offset);
	}
	
	public void setExposure(ExposureTO exposureTO){
		super.setParent(exposureTO);
	}

	/**
	 * Casts whatever getParent returns. The inherited setObservation also goes through setParent,
	 * so a parent that is an ObservationTO makes this throw ClassCastException.
	 */
	public ExposureTO getExposure(){
		if (super.getParent()==null)
			return null;
		return (ExposureTO) super.getParent();
	}

}
