/*
 * Represents one observation record as a typed bean over the attribute store inherited from
 * ResultBeanItem. Its keys come from the OBSERVATION entity of the SSAModel instance, plus the
 * name attributes of the instrument, observatory, observing mode and science object entities.
 * Besides plain accessors, it links to one parent item that is either a study or a campaign.
 * Equality and hashing rely only on the Integer id, so identity in sets and maps depends on that
 * attribute being set.
 */
package esac.archive.ssa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ssa.common.umlmodel.EObservation;
import esac.archive.ssa.common.umlmodel.SSAModel;

import java.io.Serializable;
import java.util.Date;

public class ObservationTO extends ResultBeanItem implements Serializable
{
	private static final long serialVersionUID = 5391316349834770690L;

	/**
	 * Declared before the final keys because their initializers read it, and Java runs field
	 * initializers in source order.
	 */
	private EObservation observation = SSAModel.getInstance().OBSERVATION;
	private final Attribute BEGIN_DATE = observation.BEGINDATE;
	private final Attribute CALIBRATED = observation.CALIBRATED;
	private final Attribute END_DATE = observation.ENDDATE;
	private final Attribute FILE_FORMAT = observation.FILEFORMAT;
	private final Attribute FILE_PATH = observation.FILEPATH;
	private final Attribute FILE_SIZE = observation.FILESIZE;
	private final Attribute FILE_NAME = observation.FILENAME;
	private final Attribute ID = observation.ID;
	/**
	 * Instrument, observatory, observing mode and science object values are keyed by other
	 * entities' NAME attributes, so the item carries names joined from related records.
	 */
	private final Attribute INSTRUMENT_NAME = SSAModel.getInstance().INSTRUMENT.NAME;
	private final Attribute OBSERVATION_TYPE = observation.OBSERVATIONTYPE;
	private final Attribute OBSERVATORY_NAME = SSAModel.getInstance().OBSERVATORY.NAME;
	private final Attribute OBSERVING_MODE = SSAModel.getInstance().OBSERVINGMODE.NAME;
	private final Attribute PROCESSING_LEVEL = observation.PROCESSINGLEVEL;
	private final Attribute SCIENCE_OBJECTIVE = observation.SCIENCEOBJECTIVE;
	private final Attribute WAVELENGTH_RANGE = observation.WAVELENGTHRANGE;
	private final Attribute SCIENCE_OBJECT = SSAModel.getInstance().SCIENCEOBJECT.NAME;

	public ObservationTO()
	{
		super();
	}

	public Date getBeginDate()
	{
		return (Date) super.getAttribute(BEGIN_DATE);
	}

	public void setBeginDate(Date date)
	{
		super.setAttribute(BEGIN_DATE, date);
	}

	public Boolean getCalibrated()
	{
		return (Boolean) super.getAttribute(CALIBRATED);
	}

	public void setCalibrated(Boolean calibrated)
	{
		super.setAttribute(CALIBRATED, calibrated);
	}

	public Date getEndDate()
	{
		return (Date) super.getAttribute(END_DATE);
	}

	public void setEndDate(Date date)
	{
		super.setAttribute(END_DATE, date);
	}

	public String getFileFormat()
	{
		return (String) super.getAttribute(FILE_FORMAT);
	}

	public void setFileFormat(String fileFormat)
	{
		super.setAttribute(FILE_FORMAT, fileFormat);
	}

	public String getFilePath()
	{
		return (String) super.getAttribute(FILE_PATH);
	}

	public void setFilePath(String filePath)
	{
		super.setAttribute(FILE_PATH, filePath);
	}

	public String getFileName()
	{
		return (String) super.getAttribute(FILE_NAME);
	}

	public void setFileName(String fileName)
	{
		super.setAttribute(FILE_NAME, fileName);
	}

	public Long getFileSize()
	{
		return (Long) super.getAttribute(FILE_SIZE);
	}

	public void setFileSize(Long fileSize)
	{
		super.setAttribute(FILE_SIZE, fileSize);
	}

	public Integer getId()
	{
		return (Integer) super.getAttribute(ID);
	}

	public void setId(Integer id)
	{
		super.setAttribute(ID, id);
	}

	public String getInstrumentName()
	{
		return (String) super.getAttribute(INSTRUMENT_NAME);
	}

	public void setInstrumentName(String instrumentName)
	{
		super.setAttribute(INSTRUMENT_NAME, instrumentName);
	}

	public void setScienceObject(String scienceObject)
	{
		super.setAttribute(SCIENCE_OBJECT, scienceObject);
	}

	public String getScienceObject()
	{
		return (String) super.getAttribute(SCIENCE_OBJECT);
	}

	public String getObservationType(){
		return (String) super.getAttribute(OBSERVATION_TYPE);
	}

	public void setObservationType(String observationType)
	{
		super.setAttribute(OBSERVATION_TYPE, observationType);
	}

	public String getObservatoryName()
	{
		return (String) super.getAttribute(OBSERVATORY_NAME);
	}

	public void setObservatoryName(String observatoryName)
	{
		super.setAttribute(OBSERVATORY_NAME, observatoryName);
	}

	public String getObservingMode()
	{
		return (String) super.getAttribute(OBSERVING_MODE);
	}

	public void setObservingMode(String observingMode)
	{
		super.setAttribute(OBSERVING_MODE, observingMode);
	}

	public String getScienceObjective()
	{
		return (String) super.getAttribute(SCIENCE_OBJECTIVE);
	}

	public void setScienceObjective(String scienceObjective)
	{
		super.setAttribute(SCIENCE_OBJECTIVE, scienceObjective);
	}

	/**
	 * A null parent or a CampaignTO parent both give null here, because instanceof is false for
	 * null.
	 */
	public StudyTO getStudy()
	{
		if(super.getParent() instanceof StudyTO)
			return (StudyTO)super.getParent();
		else return null;
	}

	public CampaignTO getCampaign()
	{
		if(super.getParent() instanceof CampaignTO)
			return (CampaignTO)super.getParent();
		else return null;
	}

	/**
	 * Study and campaign share the single inherited parent slot. Calling setStudy after
	 * setCampaign replaces the campaign, after which getCampaign returns null.
	 */
	public void setStudy(StudyTO study)
	{
		super.setParent(study);
	}

	public void setCampaign(CampaignTO campaign)
	{
		super.setParent(campaign);
	}

	public String getProcessingLevel()
	{
		return (String)super.getAttribute(PROCESSING_LEVEL);
	}

	public void setProcessingLevel(String processingLevel)
	{
		super.setAttribute(PROCESSING_LEVEL, processingLevel);
	}

	public String getWavelengthRange()
	{
		return (String) super.getAttribute(WAVELENGTH_RANGE);
	}

	public void setWavelengthRange(String wavelengthRange)
	{
		super.setAttribute(WAVELENGTH_RANGE, wavelengthRange);
	}

	/**
	 * Two observations are equal only when both ids are non-null and equal, whatever their other
	 * attributes. For example, two items with id 42 but different file names are equal, and any
	 * item with a null id is never equal to anything here.
	 */
	public boolean equals(Object o)
	{
		if(o == null || !(o instanceof ObservationTO)
				|| getId() == null
				|| ((ObservationTO)o).getId() == null)
			return false;

		// Compares the int values rather than the Integer objects, because == on two Integer
		// objects compares references and can be false for equal numbers.
		return getId().intValue() == ((ObservationTO)o).getId().intValue();
	}

	/**
	 * Returns the id itself, so id 42 hashes to 42 and equal observations always share a hash.
	 * With no id, it falls back to the inherited hash. Because the hash follows the id, set the id
	 * before putting the item in a hash-based collection.
	 */
	public int hashCode()
	{
		if(getId() == null) return super.hashCode();
		return getId().intValue();
	}
}
