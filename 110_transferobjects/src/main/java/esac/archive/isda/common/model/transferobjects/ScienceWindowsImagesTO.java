/*
 * Gives typed access to one science-window image row held by ResultBeanItem. Each getter or setter
 * reads or writes the inherited attribute store, keyed by an Attribute taken from the
 * SCIENCEWINDOW_IMAGES entity of ISDAModel.getInstance(). A getter casts whatever is stored under
 * its key, so a value of another type stored under that key elsewhere fails with
 * ClassCastException.
 */
package esac.archive.isda.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.isda.common.entitymodel.EScienceWindowsImages;
import esac.archive.isda.common.entitymodel.ISDAModel;

import java.io.Serializable;

/**
 * Holds no field values of its own; all data lives in the superclass store.
 */
public class ScienceWindowsImagesTO extends ResultBeanItem implements
		Serializable {


	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -5506439861966126983L;

	
	/**
	 * This initializer must stay above the Attribute fields, because Java runs instance
	 * initializers in textual order and those fields dereference it. Moved below them, they would
	 * read null and construction would throw NullPointerException.
	 */
	private EScienceWindowsImages scienceWindowsImages = ISDAModel.getInstance().SCIENCEWINDOW_IMAGES;
	
	
	/**
	 * Each getter and its setter must use the same key here, or one will not see the value written
	 * by the other.
	 */
	private final Attribute SCIENCE_WINDOW_IMAGES_OID = scienceWindowsImages.SCIENCE_WINDOW_IMAGES_OID;
	private final Attribute SCIENCE_WINDOW_OID = scienceWindowsImages.SCIENCE_WINDOW_OID;
	private final Attribute ENERGY_BAND = scienceWindowsImages.ENERGY_BAND;
	private final Attribute POSTCARD_FILE = scienceWindowsImages.POSTCARD_FILE;
	private final Attribute FITS_FILE = scienceWindowsImages.FITS_FILE;
	private final Attribute ICON = scienceWindowsImages.ICON;	
	

	
	/**
	 * @return the scienceWindowImagesOid
	 */
	public Long getScienceWindowImageOid() {
		// The cast relies on the paired setter, which accepts only a Long.
		return (Long) super.getAttribute(SCIENCE_WINDOW_IMAGES_OID);
	}
	
	
	/**
	 * @param scienceWindowImageoid
	 *            the scienceWindowImagesOid to set
	 */
	public void setScienceWindowImageOid(final Long scienceWindowImageoid) {
		super.setAttribute(SCIENCE_WINDOW_IMAGES_OID, scienceWindowImageoid);
	}

	/**
	 * @return the scienceWindowOid
	 */
	public Long getScienceWindowOid() {
		return (Long) super.getAttribute(SCIENCE_WINDOW_OID);
	}

	/**
	 * @param scienceWindowOid
	 *            the scienceWindowOid to set
	 */
	public void setScienceWindowOid(final Long scienceWindowOid) {
		super.setAttribute(SCIENCE_WINDOW_OID, scienceWindowOid);
	}

	/**
	 * @return the energyband
	 */
	public String getEnergyBand() {
		return (String) super.getAttribute(ENERGY_BAND);
	}

	/**
	 * @param energyBand
	 *            the energyBand to set
	 */
	public void setEnergyBand(final String energyBand) {
		super.setAttribute(ENERGY_BAND, energyBand);
	}

	/**
	 * @return the postcardFile
	 */
	public String getPostcardFile() {
		return (String) super.getAttribute(POSTCARD_FILE);
	}

	/**
	 * @param postcardFile
	 *            the postcardFile to set
	 */
	public void setPostcardFile(final String postcardFile) {
		super.setAttribute(POSTCARD_FILE, postcardFile);
	}

	/**
	 * @return the fitsFile
	 */
	public String getFitsFile() {
		return (String) super.getAttribute(FITS_FILE);
	}

	/**
	 * @param fitsFile
	 *            the fitsFile to set
	 */
	public void setFitsFile(final String fitsFile) {
		super.setAttribute(FITS_FILE, fitsFile);
	}
	
	/**
	 * @return the icon
	 */
	public String getIcon() {
		return (String) super.getAttribute(ICON);
	}

	/**
	 * @param icon
	 *            the icon to set
	 */
	public void setIcon(final String icon) {
		super.setAttribute(ICON, icon);
	}

	/**
	 * ScienceWindowsImagesTO to string method
	 */
	@Override
	public String toString() {
		// StringBuffer.append writes "null" for an attribute that holds null, so printing a partly
		// filled item does not throw.
		StringBuffer builder = new StringBuffer();
		builder.append("ScienceWindowsImagesTO [getScienceWindowImagesOid()=");
		builder.append(getScienceWindowImageOid());
		builder.append(", getScienceWindowOid()=");
		builder.append(getScienceWindowOid());
		builder.append(", getEnergyband()=");
		builder.append(getEnergyBand());
		builder.append(", getPostcardFile()=");
		builder.append(getPostcardFile());
		builder.append(", getFitsFile()=");
		builder.append(getFitsFile());
		builder.append(", getIcon()=");
		builder.append(getIcon());
		builder.append("]");
		return builder.toString();
	}

}
