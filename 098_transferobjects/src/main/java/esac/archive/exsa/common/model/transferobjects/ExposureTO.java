/*
 * Carries one exposure row as attributes keyed by names read from the model singleton's exposure
 * and instrument elements, with typed accessors that cast on read. Each setter writes a value
 * under its key and the matching getter casts what is stored there. A value of another type placed
 * under the same name therefore fails with ClassCastException on read, not on write. The
 * observation the exposure belongs to is linked as the parent, and the CMA, GSPC and MEPC exposure
 * classes extend this class to add their own keys.
 */
package esac.archive.exsa.common.model.transferobjects;

import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.exsa.common.umlmodel.EExposure;
import esac.archive.exsa.common.umlmodel.EInstrument;
import esac.archive.exsa.common.umlmodel.EXSAModel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ExposureTO extends ResultBeanItem implements Serializable{
 
	//#################################################################################
	//	ATTRIBUTES
	//#################################################################################
	private static final long serialVersionUID = -4881988940395571897L;
	/**
	 * Looked up once per instance from the model singleton. This field and instrument must be
	 * declared above the key strings, because field initializers run top to bottom and a later
	 * declaration would still be null when the keys are built.
	 */
	private EExposure exposure = EXSAModel.getInstance().EXPOSURE;
	private EInstrument instrument = EXSAModel.getInstance().INSTRUMENT;
	
	/**
	 * Instrument name and mode are kept in this exposure's own attribute store under the
	 * instrument element's names, so an exposure row carries them directly.
	 */
	private final String INSTRUMENT_NAME = instrument.INSTRUMENT_NAME.getAttributeName(); 
	private final String INSTRUMENT_MODE = instrument.INSTRUMENT_MODE.getAttributeName();

	/**
	 * Each key is the attribute name the model defines for the column, computed per instance at
	 * construction. The getter and setter of a field share the same string, which is what ties a
	 * written value to its later read.
	 */
	private final String EXPOSURE_ID = exposure.EXPOSURE_OID.getAttributeName();
	private final String EXPOSURE_CODE = exposure.EXPOSURE_CODE.getAttributeName(); 
	private final String RA = exposure.RA.getAttributeName();
	private final String DEC = exposure.DEC.getAttributeName();
	private final String EPOCH = exposure.EPOCH.getAttributeName();
	private final String LII = exposure.LII.getAttributeName();
	private final String BII = exposure.BII.getAttributeName();
	private final String START_DATE = exposure.START_DATE.getAttributeName();
	private final String EXPOSURE_DURATION = exposure.EXPOSURE_DURATION.getAttributeName();
	private final String PROCESS_DATE = exposure.PROCESS_DATE.getAttributeName();
	private final String QUALITY_FLAG = exposure.QUALITY_FLAG.getAttributeName();
	private final String TARGET_NAME = exposure.TARGET_NAME.getAttributeName();
	private final String COUNT_RATE = exposure.COUNT_RATE.getAttributeName();
	private final String COUNT_RATE_ERROR = exposure.COUNT_RATE_ERROR.getAttributeName();

	//#################################################################################
	//	ACCESSORS
	//#################################################################################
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
	
	public Integer getExposureId(){
		return (Integer) super.getAttribute(EXPOSURE_ID);		
	}

	public void setExposureId(Integer exposureId){
		super.setAttribute(EXPOSURE_ID, exposureId);
	}
	
	public Integer getExposureCode(){
		return (Integer) super.getAttribute(EXPOSURE_CODE);		
	}
	
	public void setExposureCode(Integer exposureCode){
		super.setAttribute(EXPOSURE_CODE, exposureCode);
	}
	
	public Date getStartDate(){
		return (Date) super.getAttribute(START_DATE);
	}
	
	public void setStartDate(Date startDate){
		super.setAttribute(START_DATE, startDate);
	}
	
	public Date getProcessDate(){
		return (Date) super.getAttribute(PROCESS_DATE);
	}
	
	public void setProcessDate(Date processDate){
		super.setAttribute(PROCESS_DATE, processDate);
	}
	
	public BigDecimal getRa(){
		return (BigDecimal) super.getAttribute(RA);
	}
	
	public void setRa(BigDecimal ra){
		super.setAttribute(RA, ra);
	}
	
	public BigDecimal getDec(){
		return (BigDecimal) super.getAttribute(DEC);
	}
	
	public void setDec(BigDecimal dec){
		super.setAttribute(DEC, dec);
	}
	
	public Integer getExposureDuration(){
		return (Integer) super.getAttribute(EXPOSURE_DURATION);
	}

	public void setEpoch(Integer epoch){
		super.setAttribute(EPOCH, epoch);
	}
	
	public Integer getEpoch(){
		return (Integer) super.getAttribute(EPOCH);
	}
	
	public void setExposureDuration(Integer exposureDuration){
		super.setAttribute(EXPOSURE_DURATION, exposureDuration);
	}
	
	public Integer getQualityFlag(){
		return (Integer) super.getAttribute(QUALITY_FLAG);
	}

	public void setQualityFlag(Integer qualityFlag){
		super.setAttribute(QUALITY_FLAG, qualityFlag);
	}
	
	public BigDecimal getLii(){
		return (BigDecimal) super.getAttribute(LII);
	}
	
	public void setLii(BigDecimal lii){
		super.setAttribute(LII, lii);
	}
	
	public BigDecimal getBii(){
		return (BigDecimal) super.getAttribute(BII);
	}
	
	public void setBii(BigDecimal bii){
		super.setAttribute(BII, bii);
	}
	
	public String getTargetName(){
		return (String) super.getAttribute(TARGET_NAME);
	}
	
	public void setTargetName(String targetName){
		super.setAttribute(TARGET_NAME, targetName);
	}

	/**
	 * Count rate and its error are kept as strings, not numbers. The GSPC and MEPC subclasses
	 * override both accessor pairs to use their own element's attribute names instead of these.
	 */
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
	
	/**
	 * Stores the observation through the inherited parent link, the same link the exposure
	 * subclasses use for their owning ExposureTO.
	 */
	public void setObservation(ObservationTO observationTO){
		super.setParent(observationTO);
	}

	/**
	 * Returns null when no parent is set. Otherwise it casts the parent, which throws
	 * ClassCastException if the parent was set to something other than an ObservationTO, for
	 * instance by a subclass's setExposure.
	 */
	public ObservationTO getObservation(){
		if (super.getParent()==null)
			return null;
		return (ObservationTO) super.getParent();
	}

}
