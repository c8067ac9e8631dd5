/*
 * Holds one observation's values as named attributes of the inherited result-bean item. Typed
 * getters and setters read and write these attributes under key strings taken from the SSAModel
 * singleton's entity descriptors. The observation's own fields use the bare attribute name. Values
 * from related entities (instrument, observatory, observing mode, science object) use that
 * entity's name followed by its NAME attribute name. The owning study or campaign is not an
 * attribute but the item's parent. Subclasses such as MdiObservationTO add their own keys and
 * accessors in the same way.
 */
package esac.archive.ssa.common.model.transferobjects;

import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ssa.common.umlmodel.EInstrument;
import esac.archive.ssa.common.umlmodel.EObservation;
import esac.archive.ssa.common.umlmodel.EObservatory;
import esac.archive.ssa.common.umlmodel.EObservingMode;
import esac.archive.ssa.common.umlmodel.EScienceObject;
import esac.archive.ssa.common.umlmodel.SSAModel;

import java.io.Serializable;
import java.util.Date;

public class ObservationTO extends ResultBeanItem implements Serializable {

	private static final long serialVersionUID = 5391316349834770690L;

	//Classes
	private EObservation observation = SSAModel.getInstance().OBSERVATION;
	/**
	 * Descriptors are fetched from the SSAModel singleton each time an instance is built. Instance
	 * initialisers run in textual order, so these fields must stay above the key strings that read
	 * them, or building the keys would fail with a NullPointerException.
	 */
	private EInstrument instrument = SSAModel.getInstance().INSTRUMENT;
	private EObservatory observatory = SSAModel.getInstance().OBSERVATORY;
	private EObservingMode observingMode = SSAModel.getInstance().OBSERVINGMODE;
	private EScienceObject scienceObject = SSAModel.getInstance().SCIENCEOBJECT;
	
	//Attributes
	private final String BEGIN_DATE = observation.BEGINDATE.getAttributeName();
	/**
	 * Every key is an instance field computed per object from the descriptors, so each instance
	 * holds the same key strings.
	 */
	private final String CALIBRATED = observation.CALIBRATED.getAttributeName();
	private final String END_DATE = observation.ENDDATE.getAttributeName();
	private final String FILE_FORMAT = observation.FILEFORMAT.getAttributeName();
	private final String FILE_PATH = observation.FILEPATH.getAttributeName();
	private final String FILE_SIZE = observation.FILESIZE.getAttributeName();
	private final String FILE_NAME = observation.FILENAME.getAttributeName();
	private final String ID = observation.ID.getAttributeName();
	/**
	 * Composite key with no separator: an entity name E and an attribute name N give the key EN.
	 * The observatory, observing-mode and science-object keys below are built the same way.
	 */
	private final String INSTRUMENT_NAME = instrument.getEntityName()+SSAModel.getInstance().INSTRUMENT.NAME.getAttributeName();
	private final String OBSERVATION_TYPE = observation.OBSERVATIONTYPE.getAttributeName();
	private final String OBSERVATORY_NAME = observatory.getEntityName()+SSAModel.getInstance().OBSERVATORY.NAME.getAttributeName();
	private final String OBSERVING_MODE = observingMode.getEntityName()+SSAModel.getInstance().OBSERVINGMODE.NAME.getAttributeName();
	private final String PROCESSING_LEVEL = observation.PROCESSINGLEVEL.getAttributeName();
	private final String SCIENCE_OBJECTIVE = observation.SCIENCEOBJECTIVE.getAttributeName();
	private final String WAVELENGTH_RANGE = observation.WAVELENGTHRANGE.getAttributeName();
	private final String SCIENCE_OBJECT = scienceObject.getEntityName()+SSAModel.getInstance().SCIENCEOBJECT.NAME.getAttributeName();
	
	/**
	 * Every getter casts what the parent class returns. If a value of another type was stored
	 * under the same key, for example by writing the attribute directly, the cast throws
	 * ClassCastException.
	 */
	public Date getBeginDate(){
		return (Date) super.getAttribute(BEGIN_DATE);
	}

	public void setBeginDate(Date beginDate){
		super.setAttribute(BEGIN_DATE, beginDate);
	}  

	public Boolean getCalibrated(){
		return  (Boolean) super.getAttribute(CALIBRATED);
	}

	public void setCalibrated(Boolean calibrated){
		super.setAttribute(CALIBRATED, calibrated);
	}

	public Date getEndDate(){
		return (Date) super.getAttribute(END_DATE);
	}

	public void setEndDate(Date endDate){
		super.setAttribute(END_DATE, endDate);
	}

	public String getFileFormat(){
		return (String) super.getAttribute(FILE_FORMAT);
	}

	public void setFileFormat(String fileFormat){
		super.setAttribute(FILE_FORMAT, fileFormat);
	}

	public String getFilePath(){
		return (String) super.getAttribute(FILE_PATH);
	}

	public void setFilePath(String filePath){
		super.setAttribute(FILE_PATH, filePath);
	}
	
	public String getFileName(){
		return (String) super.getAttribute(FILE_NAME);
	}

	public void setFileName(String fileName){
		super.setAttribute(FILE_NAME, fileName);
	}

	/**
	 * The size is held as an Integer, so it is limited to Integer's range.
	 */
	public Integer getFileSize(){
		return (Integer) super.getAttribute(FILE_SIZE);
	}

	public void setFileSize(Integer fileSize){
		super.setAttribute(FILE_SIZE, fileSize);
	}

	public Integer getId(){
		return (Integer) super.getAttribute(ID);
	}

	public void setId(Integer id){
		super.setAttribute(ID, id);
	}

	public String getInstrumentName(){
		return (String) super.getAttribute(INSTRUMENT_NAME);
	}

	public void setInstrumentName(String instrumentName){
		super.setAttribute(INSTRUMENT_NAME, instrumentName);
	}
	
	public void setScienceObject(String scienceObject){
		super.setAttribute(SCIENCE_OBJECT, scienceObject);
	}
	
	public String getScienceObject(){
		return (String) super.getAttribute(SCIENCE_OBJECT);
	}

	public String getObservationType(){
		return (String) super.getAttribute(OBSERVATION_TYPE);
	}

	public void setObservationType(String observationType){
		super.setAttribute(OBSERVATION_TYPE, observationType);
	}

	public String getObservatoryName(){
		return (String) super.getAttribute(OBSERVATORY_NAME);
	}

	public void setObservatoryName(String observatory){
		super.setAttribute(OBSERVATORY_NAME, observatory);
	}

	public String getObservingMode(){
		return (String) super.getAttribute(OBSERVING_MODE);
	}
	
	public void setObservingMode(String observingMode){
		super.setAttribute(OBSERVING_MODE, observingMode);
	}

	public String getScienceObjective(){
		return (String) super.getAttribute(SCIENCE_OBJECTIVE);
	}

	public void setScienceObjective(String scienceObjective){
		super.setAttribute(SCIENCE_OBJECTIVE, scienceObjective);
	}
	
	/**
	 * Returns the parent only when it is a StudyTO. A campaign parent yields null, and so does a
	 * missing parent, because instanceof is false for null.
	 */
	public StudyTO getStudy()     { 
		if(super.getParent() instanceof StudyTO) {
		return  (StudyTO) super.getParent();
	}else {
		return  null;
	}
	}

	/**
	 * Mirror of getStudy: returns null unless the parent is a CampaignTO.
	 */
	public CampaignTO getCampaign()   { 
		if(super.getParent() instanceof CampaignTO){
			return  (CampaignTO) super.getParent(); 
		}else {
			return  null;
		}
	}

	/**
	 * setStudy and setCampaign write the same single parent slot. Calling setCampaign after
	 * setStudy replaces the study, and getStudy then returns null.
	 */
	public void setStudy(StudyTO study){
		super.setParent(study);
	}

	public void setCampaign(CampaignTO campaign){
		super.setParent(campaign);
	}

	public String getProcessingLevel(){
		return (String) super.getAttribute(PROCESSING_LEVEL);
	}

	public void setProcessingLevel(String processingLevel){
		super.setAttribute(PROCESSING_LEVEL, processingLevel);
	}

	public String getWavelengthRange(){  
		return (String) super.getAttribute(WAVELENGTH_RANGE);
	}

	public void setWavelengthRange(String wavelengthRange){
		super.setAttribute(WAVELENGTH_RANGE, wavelengthRange);
	}
	
}
