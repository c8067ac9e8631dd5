/*
 * Adds MEPC-specific exposure fields (identifier, count rate and its error, channel compression
 * and channel selection) on top of the inherited exposure attributes, with every key taken from
 * the model's MEPC exposure element. Like the other exposure subtypes, it points at its owning
 * ExposureTO through the inherited parent link.
 */
package esac.archive.exsa.common.model.transferobjects;

import esac.archive.exsa.common.umlmodel.EMEPCExposure;
import esac.archive.exsa.common.umlmodel.EXSAModel;

import java.io.Serializable;

public class MepcExposureTO extends ExposureTO implements Serializable{
 
	//#################################################################################
	//	ATTRIBUTES
	//#################################################################################
	private static final long serialVersionUID = -4881988940395571897L;
	/**
	 * Must precede the key fields below, since they dereference it while the instance is being
	 * initialized.
	 */
	private EMEPCExposure mepcExposure = EXSAModel.getInstance().MEPCEXPOSURE;
	
	private final String MEPC_EXPOSURE_ID = mepcExposure.MEPC_EXPOSURE_OID.getAttributeName(); 
	/**
	 * These keys shadow ExposureTO's private keys of the same name, so the overriding count rate
	 * accessors use the MEPC element's attribute names. Calls made through an ExposureTO reference
	 * still reach these overrides.
	 */
	private final String COUNT_RATE = mepcExposure.COUNT_RATE.getAttributeName();
	private final String COUNT_RATE_ERROR = mepcExposure.COUNT_RATE_ERROR.getAttributeName();
	private final String CHANNEL_COMPRESSION = mepcExposure.CHANNEL_COMPRESSION.getAttributeName();
	private final String CHANNEL_SELECTION = mepcExposure.CHANNEL_SELECTION.getAttributeName();

	//#################################################################################
	//	ACCESSORS
	//#################################################################################
	public Integer getMepcExposureId(){
		return (Integer) super.getAttribute(MEPC_EXPOSURE_ID);
	}
	
	public void setMepcExposureId(Integer mepcExposureId){
		super.setAttribute(MEPC_EXPOSURE_ID, mepcExposureId);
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
	
	public String getChannelCompression(){
		return (String) super.getAttribute(CHANNEL_COMPRESSION);
	}

	public void setChannelCompression(String channelCompression){
		super.setAttribute(CHANNEL_COMPRESSION, channelCompression);
	}
	
	public String getChannelSelection(){
		return (String) super.getAttribute(CHANNEL_SELECTION);
	}

	public void setChannelSelection(String channelSelection){
		super.setAttribute(CHANNEL_SELECTION, channelSelection);
	}
	
	public void setExposure(ExposureTO exposureTO){
		super.setParent(exposureTO);
	}

	/**
	 * Returns null without a parent; otherwise it casts the parent to ExposureTO, failing with
	 * ClassCastException if the inherited setObservation stored an ObservationTO.
	 */
	public ExposureTO getExposure(){
		if (super.getParent()==null)
			return null;
		return (ExposureTO) super.getParent();
	}

}
