/*
 * Describes one coronal image as a flat set of attribute values in a ResultBeanItem, rather than
 * as an observation subtype. Its own fields take their keys from the CORONALIMAGE entity. The
 * observing mode, instrument and observatory names instead use keys made by joining the related
 * entity's name with that entity's NAME attribute name. That way values from three other entities
 * sit side by side in one flat attribute store without key clashes. Every getter casts the stored
 * value to the type its setter accepts.
 */
package esac.archive.ssa.common.model.transferobjects;

import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ssa.common.umlmodel.ECoronalImage;
import esac.archive.ssa.common.umlmodel.EInstrument;
import esac.archive.ssa.common.umlmodel.EObservatory;
import esac.archive.ssa.common.umlmodel.EObservingMode;
import esac.archive.ssa.common.umlmodel.SSAModel;

import java.io.Serializable;
import java.util.Date;

/**
 * CoronalImageTO Data Transfer Class 
 */
public class CoronalImageTO extends ResultBeanItem  implements Serializable{


    /**
     * These four entity references must come before the keys, since each key initializer reads one
     * of them in declaration order.
     */
    private ECoronalImage coronalImage = SSAModel.getInstance().CORONALIMAGE;
    private EObservingMode observingMode = SSAModel.getInstance().OBSERVINGMODE;
    private EInstrument instrument = SSAModel.getInstance().INSTRUMENT;
    private EObservatory observatory = SSAModel.getInstance().OBSERVATORY;

	    /**
	     * Unlike the other transfer objects these key fields are not final, so reassigning one
	     * would move later reads and writes to a different attribute than earlier ones used.
	     */
	    private String DATA_TYPE = 
	            coronalImage.DATA_TYPE.getAttributeName();
	    private String OBSERVATION_DATE = 
	            coronalImage.OBSERVATION_DATE.getAttributeName();
	    private String OBJECT =
	            coronalImage.OBJECT.getAttributeName();
	    private String OBSERVATION_TYPE =
	            coronalImage.OBSERVATION_TYPE.getAttributeName();
	    private String POSITION_OF_FOV = 
	            coronalImage.POSITION_OF_FOV.getAttributeName();
	    private String SIZE_OF_FOV =
	            coronalImage.SIZE_OF_FOV.getAttributeName();
	    private String WAVELENGTH_RANGE =
	            coronalImage.WAVELENGTH_RANGE.getAttributeName();
	    private String SPATIAL_RESOLUTION =
	            coronalImage.SPATIAL_RESOLUTION.getAttributeName();
	    private String EXPOSURE_COUNT =
	            coronalImage.EXPOSURE_COUNT.getAttributeName();
	    private String CALIBRATED =
	            coronalImage.CALIBRATED.getAttributeName();
	    private String FILE_FORMAT =
	            coronalImage.FILEFORMAT.getAttributeName();
	    private String FILE_PATH =
	            coronalImage.FILEPATH.getAttributeName();
	    private String FILE_SIZE =
	            coronalImage.FILESIZE.getAttributeName();
	    private String FILE_NAME =
	            coronalImage.FILENAME.getAttributeName();
	    private String RESOLUTION =
	            coronalImage.RESOLUTION.getAttributeName();
	    /**
	     * Builds a compound key from the entity name followed by the attribute name with no
	     * separator; for example, entity name X and attribute name Y give key XY, which cannot
	     * collide with this image's own NAME-style keys.
	     */
	    private String OBSERVING_MODE =
	            observingMode.getEntityName()+SSAModel.getInstance().OBSERVINGMODE.NAME.getAttributeName();
	    private String INSTRUMENT_NAME =
                instrument.getEntityName()+SSAModel.getInstance().INSTRUMENT.NAME.getAttributeName();
	    private String OBSERVATORY_NAME =
                observatory.getEntityName()+SSAModel.getInstance().OBSERVATORY.NAME.getAttributeName();

	    /**
	     * These three name accessors are not final, unlike the image's own accessors below, so a
	     * subclass can override them.
	     */
	    public String getObservingMode(){
	        return (String) super.getAttribute(OBSERVING_MODE);
	    }

	    public void setObservingMode(String observingMode){
	        super.setAttribute(OBSERVING_MODE,observingMode);
		}

	    public String getObservatoryName(){
	        return (String) super.getAttribute(OBSERVATORY_NAME);
	    }

	    public void setObservatoryName(String observatoryName){
	        super.setAttribute(OBSERVATORY_NAME,observatoryName);
	    }

        public String getInstrumentName(){
            return (String) super.getAttribute(INSTRUMENT_NAME);
        }

        public void setInstrumentName(String instrumentName){
            super.setAttribute(INSTRUMENT_NAME,instrumentName);
        }

	    /**
	     * Returns the value cast to String; a value of another type under the same key fails here
	     * with ClassCastException rather than at storage time.
	     */
	    public final String getDataType(){
		return (String) super.getAttribute(DATA_TYPE);
	    }


	    public final Date getObservationDate(){
		return (Date) super.getAttribute(OBSERVATION_DATE);
	    }


	    public final String getObject(){
		return (String) super.getAttribute(OBJECT);
	    }


	    public final String getObservationType(){
		return (String) super.getAttribute(OBSERVATION_TYPE);
	    }


	    public final String getPositionOfFov(){
		return (String) super.getAttribute(POSITION_OF_FOV);
	    }


	    public final String getSizeOfFov(){
		return (String) super.getAttribute(SIZE_OF_FOV);
	    }


	    public final String getWavelengthRange(){
		return (String) super.getAttribute(WAVELENGTH_RANGE);
	    }


	    public final String getSpatialResolution(){
		return (String) super.getAttribute(SPATIAL_RESOLUTION);
	    }


	    public final Integer getExposureCount(){
		return (Integer) super.getAttribute(EXPOSURE_COUNT);
	    }


	    /**
	     * Returns a Boolean object, so an unset or null flag must be checked before unboxing into
	     * a primitive boolean.
	     */
	    public final Boolean getCalibrated(){
	    	return (Boolean) super.getAttribute(CALIBRATED);
	    }


	    public final Integer getResolution(){
		return (Integer) super.getAttribute(RESOLUTION);
	    }


	    public final String getFileFormat(){
		return (String) super.getAttribute(FILE_FORMAT);
	    }


	    public final String getFilePath(){
		return (String) super.getAttribute(FILE_PATH);
	    }


	    /**
	     * File size is an Integer, so sizes above 2,147,483,647 cannot be stored without changing
	     * this type in both getter and setter.
	     */
	    public final Integer getFileSize(){
		return (Integer) super.getAttribute(FILE_SIZE);
	    }


	    public final String getFileName(){
		return (String) super.getAttribute(FILE_NAME);
	    }


	    /**
	     * Setters store the reference as given with no checks on content, so empty strings and
	     * nulls reach the attribute store unchanged.
	     */
	    public final void setDataType(String data_type){
		super.setAttribute(DATA_TYPE, data_type);
	    }


	    /**
	     * Stores the Date object itself; mutating that Date later also changes what
	     * getObservationDate returns.
	     */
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


	    public final void setResolution(Integer resolution){
		super.setAttribute(RESOLUTION, resolution);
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
