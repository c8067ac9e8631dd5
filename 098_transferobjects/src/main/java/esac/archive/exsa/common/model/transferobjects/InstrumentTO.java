/*
 * Holds an instrument's name and mode as string attributes, keyed by the names the model
 * singleton's instrument element defines. The keys are built the same way as ExposureTO's
 * instrument keys.
 */
package esac.archive.exsa.common.model.transferobjects;

import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.exsa.common.umlmodel.EInstrument;
import esac.archive.exsa.common.umlmodel.EXSAModel;

import java.io.Serializable;

public class InstrumentTO extends ResultBeanItem implements Serializable{

	private static final long serialVersionUID = 4628350292194344368L;
	/**
	 * Declared before the two key fields so that it is already set when their initializers run.
	 */
	private EInstrument instrument = EXSAModel.getInstance().INSTRUMENT;
	private final String INSTRUMENT_NAME = instrument.INSTRUMENT_NAME.getAttributeName(); 
	private final String INSTRUMENT_MODE = instrument.INSTRUMENT_MODE.getAttributeName();
	

	public String getInstrumentName(){
		return (String) super.getAttribute(INSTRUMENT_NAME);
	}
	
	public void setInstrumentName(String instrumentName){
		super.setAttribute(INSTRUMENT_NAME, instrumentName);
	}
	
	public String getInstrumentMode(){
		return (String) super.getAttribute(INSTRUMENT_MODE);
	}

	public void setInstrumentMode(String instrumentMode ){
		super.setAttribute(INSTRUMENT_MODE, instrumentMode);
	}
}
