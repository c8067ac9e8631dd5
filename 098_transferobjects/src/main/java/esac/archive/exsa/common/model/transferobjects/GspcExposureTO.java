/*
 * Adds GSPC-specific exposure fields (identifier, count rate, its error and gain) to the inherited
 * exposure attributes, all keyed by names from the model's GSPC exposure element. It links to its
 * owning ExposureTO through the inherited parent slot.
 */
package esac.archive.exsa.common.model.transferobjects;

import esac.archive.exsa.common.umlmodel.EGSPCExposure;
import esac.archive.exsa.common.umlmodel.EXSAModel;

import java.io.Serializable;

public class GspcExposureTO extends ExposureTO implements Serializable{
 
	//#################################################################################
	//	ATTRIBUTES
	//#################################################################################
	private static final long serialVersionUID = -4881988940395571897L;
	private EGSPCExposure gspcExposure = EXSAModel.getInstance().GSPCEXPOSURE;
	
	private final String GSPC_EXPOSURE_ID = gspcExposure.GSPC_EXPOSURE_OID.getAttributeName(); 
	/**
	 * These private keys shadow the same-named ones in ExposureTO. As a result, the overriding
	 * count rate accessors below read and write under the GSPC element's names rather than the
	 * exposure element's, even when called through an ExposureTO reference.
	 */
	private final String COUNT_RATE = gspcExposure.COUNT_RATE.getAttributeName();
	private final String COUNT_RATE_ERROR = gspcExposure.COUNT_RATE_ERROR.getAttributeName();
	private final String GAIN = gspcExposure.GAIN.getAttributeName();

	//#################################################################################
	//	ACCESSORS
	//#################################################################################
	public Integer getGspcExposureId(){
		return (Integer) super.getAttribute(GSPC_EXPOSURE_ID);
	}
	
	public void setGspcExposureId(Integer gspcExposureId){
		super.setAttribute(GSPC_EXPOSURE_ID, gspcExposureId);
	}
	
	public String getCountRate(){
		return (String) super.getAttribute(COUNT_RATE);		
	}

	public void setCountRate(String countRate){
		super.setAttribute(COUNT_RATE, countRate);
	}
	
	public String getCountRateError(){
		return (String) super.getAttribute(COUNT_RATE_ERROR);		
	}
	
	public void setCountRateError(String countRateError){
		super.setAttribute(COUNT_RATE_ERROR, countRateError);
	}
	
	public Integer getGain(){
		return (Integer) super.getAttribute(GAIN);
	}

	public void setGain(Integer gain){
		super.setAttribute(GAIN, gain);
	}
	
	public void setExposure(ExposureTO exposureTO){
		super.setParent(exposureTO);
	}

	/**
	 * Returns null when no parent is set. Otherwise it casts the parent, so a parent stored
	 * through the inherited setObservation throws ClassCastException here.
	 */
	public ExposureTO getExposure(){
		if (super.getParent()==null)
			return null;
		return (ExposureTO) super.getParent();
	}

}
