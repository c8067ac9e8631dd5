/*
 * Carries one full-disk solar image as named attributes in the inherited ResultBeanItem store. The
 * image's own properties are keyed by attribute names from the model's full-disk image entity.
 * Observatory, instrument and observing mode are keyed by their entity name joined with that
 * entity's name attribute. Each accessor pair reads and writes a single key, and the getter casts
 * the stored value to the property's Java type.
 */
package esac.archive.ssa.common.model.transferobjects;

import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ssa.common.umlmodel.EFullDiskSolarImage;
import esac.archive.ssa.common.umlmodel.EInstrument;
import esac.archive.ssa.common.umlmodel.EObservatory;
import esac.archive.ssa.common.umlmodel.EObservingMode;
import esac.archive.ssa.common.umlmodel.SSAModel;

import java.io.Serializable;
import java.util.Date;

/**
 * The class implements Serializable itself, so its own non-transient instance fields are written
 * by default Java serialization, including the four model entity references.
 */
public class FullDiskSolarImageTO extends ResultBeanItem implements Serializable{
	
	/**
	 * These four entity references only feed the key initializers below and must come before them
	 * in source order.
	 */
	private EFullDiskSolarImage fullDiskSolarImage = SSAModel.getInstance().FULLDISKSOLARIMAGE;
	private EObservingMode observingMode = SSAModel.getInstance().OBSERVINGMODE;
	private EInstrument instrument = SSAModel.getInstance().INSTRUMENT;
	private EObservatory observatory = SSAModel.getInstance().OBSERVATORY;
	
	
	/**
	 * These key fields are not final. They are assigned once here, and nothing in this class
	 * reassigns them.
	 */
	private String DATA_TYPE = fullDiskSolarImage.DATA_TYPE.getAttributeName();
	private String OBSERVATION_DATE = fullDiskSolarImage.OBSERVATION_DATE.getAttributeName();
	private String OBJECT = fullDiskSolarImage.OBJECT.getAttributeName(); 
	private String OBSERVATION_TYPE = fullDiskSolarImage.OBSERVATION_TYPE.getAttributeName();
	private String POSITION_OF_FOV = fullDiskSolarImage.POSITION_OF_FOV.getAttributeName();
	private String SIZE_OF_FOV = fullDiskSolarImage.SIZE_OF_FOV.getAttributeName();
	private String WAVELENGTH_RANGE = fullDiskSolarImage.WAVELENGTH_RANGE.getAttributeName();
	private String SPATIAL_RESOLUTION = fullDiskSolarImage.SPATIAL_RESOLUTION.getAttributeName();
	private String EXPOSURE_COUNT = fullDiskSolarImage.EXPOSURE_COUNT.getAttributeName();
	private String CALIBRATED = fullDiskSolarImage.CALIBRATED.getAttributeName();
	private String FILE_FORMAT = fullDiskSolarImage.FILEFORMAT.getAttributeName();
	private String FILE_PATH = fullDiskSolarImage.FILEPATH.getAttributeName();
	private String FILE_SIZE = fullDiskSolarImage.FILESIZE.getAttributeName();
	private String FILE_NAME = fullDiskSolarImage.FILENAME.getAttributeName();
	private String RESOLUTION = fullDiskSolarImage.RESOLUTION.getAttributeName();
	
	/**
	 * Each related-entity key is the entity name concatenated directly with the NAME attribute
	 * name, with no separator. For example, entity "A" with attribute "n" gives the key "An".
	 */
	private String OBSERVING_MODE = observingMode.getEntityName() + SSAModel.getInstance().OBSERVINGMODE.NAME.getAttributeName(); 
	private String INSTRUMENT_NAME = instrument.getEntityName() + SSAModel.getInstance().INSTRUMENT.NAME.getAttributeName();
	private String OBSERVATORY_NAME = observatory.getEntityName() + SSAModel.getInstance().OBSERVATORY.NAME.getAttributeName();
	
	/**
	 * This is the only constructor, so every property is filled afterwards through the setters.
	 */
	public FullDiskSolarImageTO(){
	}	
	
	/**
	 * Resolution is read as an Integer. It is separate from getSpatialResolution, which returns a
	 * String under its own key.
	 */
	public final Integer getResolution(){
		return (Integer)super.getAttribute(RESOLUTION);
	}
	
	public final void setResolution(Integer resolution){
		super.setAttribute(RESOLUTION,resolution);
	}
	
	/**
	 * The three related-entity accessors are not final, unlike the image's own accessors, so a
	 * subclass may override them.
	 */
	public String getObservatoryName(){
		return (String)super.getAttribute(OBSERVATORY_NAME);
	}
	
	public void setObservatoryName(String observatoryName){
		super.setAttribute(OBSERVATORY_NAME,observatoryName);
	}
	
	public String getInstrumentName(){
		return (String)super.getAttribute(INSTRUMENT_NAME);
	}
	
	public void setInstrumentName(String instrumentName){
		super.setAttribute(INSTRUMENT_NAME,instrumentName);
	}
	
	public String getObservingMode(){
		return (String)super.getAttribute(OBSERVING_MODE);
	}
	
	public void setObservingMode(String observingMode){
		super.setAttribute(OBSERVING_MODE,observingMode);
	}
	
	
	public final String getDataType(){
		return (String)super.getAttribute(DATA_TYPE);
	}
	
	/**
	 * The value is stored as java.util.Date. A value of any other type stored under this key fails
	 * the cast here.
	 */
	public final Date getObservationDate(){
		return (Date)super.getAttribute(OBSERVATION_DATE);
	}
	
	public final String getObject(){
		return (String)super.getAttribute(OBJECT);
	}
	
	public final String getObservationType(){
		return (String)super.getAttribute(OBSERVATION_TYPE);
	}
	
	public final String getPositionOfFov(){
		return (String)super.getAttribute(POSITION_OF_FOV);
	}
	
	public final String getSizeOfFov(){
		return (String)super.getAttribute(SIZE_OF_FOV);
	}
	
	public final String getWavelengthRange(){
		return (String)super.getAttribute(WAVELENGTH_RANGE);
	}
	
	public final String getSpatialResolution(){
		return (String)super.getAttribute(SPATIAL_RESOLUTION);
	}
	
	public final Integer getExposureCount(){
		return (Integer)super.getAttribute(EXPOSURE_COUNT);
	}

	public final Boolean getCalibrated(){
		return (Boolean)super.getAttribute(CALIBRATED);
	}

	public final String getFileFormat(){
		return (String)super.getAttribute(FILE_FORMAT);
	}

	public final String getFilePath(){
		return (String)super.getAttribute(FILE_PATH);
	}

	/**
	 * File size is an Integer, so a stored size cannot exceed Integer.MAX_VALUE, which is
	 * 2147483647.
	 */
	public final Integer getFileSize(){
		return (Integer)super.getAttribute(FILE_SIZE);
	}

	public final String getFileName(){
		return (String)super.getAttribute(FILE_NAME);
	}
	
	
	
	/**
	 * The setter parameters use underscored names, but each one writes the same key that the
	 * matching getter above reads.
	 */
	public final void setDataType(String data_type){
		super.setAttribute(DATA_TYPE, data_type);
	}
	
	public final void setObservationDate(Date observation_date){
		super.setAttribute(OBSERVATION_DATE, observation_date);
	}
	
	public final void setObject(String object){
		super.setAttribute(OBJECT, object);
	}
	
	public final void setObservationType(String observation_type){
		super.setAttribute(OBSERVATION_TYPE, observation_type);
	}
	
	public final void setPositionOfFov(String position_of_fov){
		super.setAttribute(POSITION_OF_FOV, position_of_fov);
	}
	
	public final void setSizeOfFov(String size_of_fov){
		super.setAttribute(SIZE_OF_FOV, size_of_fov);
	}
	
	public final void setWavelengthRange(String wavelength_range){
		super.setAttribute(WAVELENGTH_RANGE, wavelength_range);
	}
	
	public final void setSpatialResolution(String spatial_resolution){
		super.setAttribute(SPATIAL_RESOLUTION, spatial_resolution);
	}
	
	public final void setExposureCount(Integer exposure_count){
		super.setAttribute(EXPOSURE_COUNT, exposure_count);
	}

	public final void setCalibrated(Boolean calibrated){
		super.setAttribute(CALIBRATED, calibrated);
	}

	public final void setFileFormat(String file_format){
		super.setAttribute(FILE_FORMAT, file_format);
	}

	public final void setFilePath(String file_path){
		super.setAttribute(FILE_PATH, file_path);
	}

	public final void setFileSize(Integer file_size){
		super.setAttribute(FILE_SIZE, file_size);
	}

	public final void setFileName(String file_name){
		super.setAttribute(FILE_NAME, file_name);
	}
	

}
