/*
 * Holds one EPIC_SOURCE_CAT row, a source of the EPIC serendipitous source catalogue, for
 * transfer. Each column is read and written through the attribute store inherited from
 * ResultBeanItem, keyed by an Attribute copied from the catalogue entity of the NXSAModel
 * singleton, and each getter casts the stored value back to its type. The observation the source
 * belongs to is kept apart in a plain field.
 */
package esac.archive.nxsa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.nxsa.common.entitymodel.EEpicSourceCat;
import esac.archive.nxsa.common.entitymodel.NXSAModel;

import java.io.Serializable;

/**
 * Transfer object for one EPIC_SOURCE_CAT row (a source of the EPIC serendipitous source
 * catalogue) with the observation it was detected in. The columns live in the inherited attribute
 * store; the observation is a plain field.
 */
public class EpicSourceCatTO extends ResultBeanItem implements Serializable {

	/**
	 * Java serialisation checks this id; changing it makes instances serialised with the old id
	 * unreadable.
	 */
	private static final long serialVersionUID = -5516127703394263075L;

	/**
	 * Field initialisers run in the order written, so this must stay above the Attribute fields:
	 * moved below them, their initialisers would read a null entity and throw
	 * NullPointerException.
	 */
	private EEpicSourceCat entity = NXSAModel.getInstance().EPIC_SOURCE_CAT;

	/**
	 * The keys are copied from the entity, so the getter and the setter of a column always use the
	 * same Attribute.
	 */
	private final Attribute EPIC_SOURCE_CAT_OID = this.entity.EPIC_SOURCE_CAT_OID;
	private final Attribute SRC_NUM = this.entity.SRC_NUM;
	/**
	 * Five products (finding chart, image, light curve, spectrum and thumbnail) each have three
	 * locations, postcard, icon and icon preview, for fifteen in all.
	 */
	private final Attribute FINDING_CHART_POSTCARD_LOCATION = this.entity.FINDING_CHART_POSTCARD_LOCATION;
	private final Attribute FINDING_CHART_ICON_LOCATION = this.entity.FINDING_CHART_ICON_LOCATION;
	private final Attribute FINDING_CHART_ICON_PREVIEW_LOCATION = this.entity.FINDING_CHART_ICON_PREVIEW_LOCATION;
	/**
	 * Image postcard, icon and icon preview use the same three-location layout as the finding
	 * chart above.
	 */
	private final Attribute IMAGE_POSTCARD_LOCATION = this.entity.IMAGE_POSTCARD_LOCATION;
	private final Attribute IMAGE_ICON_LOCATION = this.entity.IMAGE_ICON_LOCATION;
	private final Attribute IMAGE_ICON_PREVIEW_LOCATION = this.entity.IMAGE_ICON_PREVIEW_LOCATION;
	private final Attribute LIGHT_CURVE_POSTCARD_LOCATION = this.entity.LIGHT_CURVE_POSTCARD_LOCATION;
	private final Attribute LIGHT_CURVE_ICON_LOCATION = this.entity.LIGHT_CURVE_ICON_LOCATION;
	private final Attribute LIGHT_CURVE_ICON_PREVIEW_LOCATION = this.entity.LIGHT_CURVE_ICON_PREVIEW_LOCATION;
	private final Attribute SPECTRUM_POSTCARD_LOCATION = this.entity.SPECTRUM_POSTCARD_LOCATION;
	private final Attribute SPECTRUM_ICON_LOCATION = this.entity.SPECTRUM_ICON_LOCATION;
	private final Attribute SPECTRUM_ICON_PREVIEW_LOCATION = this.entity.SPECTRUM_ICON_PREVIEW_LOCATION;
	private final Attribute THUMBNAIL_POSTCARD_LOCATION = this.entity.THUMBNAIL_POSTCARD_LOCATION;
	private final Attribute THUMBNAIL_ICON_LOCATION = this.entity.THUMBNAIL_ICON_LOCATION;
	private final Attribute THUMBNAIL_ICON_PREVIEW_LOCATION = this.entity.THUMBNAIL_ICON_PREVIEW_LOCATION;
	/**
	 * Not held in the attribute store, so anything that reads the row by its attributes does not
	 * see the observation; it is serialised along with this object.
	 */
	private ObservationTO observationTO;

	/**
	 * Casts to Integer, so a value stored under this key as another type throws ClassCastException
	 * here, not at the moment it was stored.
	 */
	public Integer getEpicSourceCatOid() {
		return (Integer) super.getAttribute(this.EPIC_SOURCE_CAT_OID);
	}

	/**
	 * The value is handed to the store unchanged, null included.
	 */
	public void setEpicSourceCatOid(Integer value) {
		super.setAttribute(this.EPIC_SOURCE_CAT_OID, value);
	}

	public Integer getSrcNum() {
		return (Integer) super.getAttribute(this.SRC_NUM);
	}

	public void setSrcNum(Integer value) {
		super.setAttribute(this.SRC_NUM, value);
	}

	/**
	 * Returns the object given to setObservationTO itself, not a copy, so changes made through it
	 * show in this object.
	 */
	public ObservationTO getObservationTO() {
		return observationTO;
	}

	public void setObservationTO(ObservationTO observationTO) {
		this.observationTO = observationTO;
	}

	/**
	 * Every location getter below follows this pattern: read from the store under its own key and
	 * cast to String.
	 */
	public String getFindingChartPostcardLocation() {
		return (String) super.getAttribute(this.FINDING_CHART_POSTCARD_LOCATION);
	}

	/**
	 * The setter takes a String, so values set through it always pass the cast in the matching
	 * getter.
	 */
	public void setFindingChartPostcardLocation(String value) {
		super.setAttribute(this.FINDING_CHART_POSTCARD_LOCATION, value);
	}

	public String getFindingChartIconLocation() {
		return (String) super.getAttribute(this.FINDING_CHART_ICON_LOCATION);
	}

	public void setFindingChartIconLocation(String value) {
		super.setAttribute(this.FINDING_CHART_ICON_LOCATION, value);
	}

	public String getFindingChartIconPreviewLocation() {
		return (String) super.getAttribute(this.FINDING_CHART_ICON_PREVIEW_LOCATION);
	}

	public void setFindingChartIconPreviewLocation(String value) {
		super.setAttribute(this.FINDING_CHART_ICON_PREVIEW_LOCATION, value);
	}

	public String getImagePostcardLocation() {
		return (String) super.getAttribute(this.IMAGE_POSTCARD_LOCATION);
	}

	public void setImagePostcardLocation(String value) {
		super.setAttribute(this.IMAGE_POSTCARD_LOCATION, value);
	}

	public String getImageIconLocation() {
		return (String) super.getAttribute(this.IMAGE_ICON_LOCATION);
	}

	public void setImageIconLocation(String value) {
		super.setAttribute(this.IMAGE_ICON_LOCATION, value);
	}

	public String getImageIconPreviewLocation() {
		return (String) super.getAttribute(this.IMAGE_ICON_PREVIEW_LOCATION);
	}

	public void setImageIconPreviewLocation(String value) {
		super.setAttribute(this.IMAGE_ICON_PREVIEW_LOCATION, value);
	}

	public String getLightCurvePostcardLocation() {
		return (String) super.getAttribute(this.LIGHT_CURVE_POSTCARD_LOCATION);
	}

	public void setLightCurvePostcardLocation(String value) {
		super.setAttribute(this.LIGHT_CURVE_POSTCARD_LOCATION, value);
	}

	public String getLightCurveIconLocation() {
		return (String) super.getAttribute(this.LIGHT_CURVE_ICON_LOCATION);
	}

	public void setLightCurveIconLocation(String value) {
		super.setAttribute(this.LIGHT_CURVE_ICON_LOCATION, value);
	}

	public String getLightCurveIconPreviewLocation() {
		return (String) super.getAttribute(this.LIGHT_CURVE_ICON_PREVIEW_LOCATION);
	}

	public void setLightCurveIconPreviewLocation(String value) {
		super.setAttribute(this.LIGHT_CURVE_ICON_PREVIEW_LOCATION, value);
	}

	public String getSpectrumPostcardLocation() {
		return (String) super.getAttribute(this.SPECTRUM_POSTCARD_LOCATION);
	}

	public void setSpectrumPostcardLocation(String value) {
		super.setAttribute(this.SPECTRUM_POSTCARD_LOCATION, value);
	}

	public String getSpectrumIconLocation() {
		return (String) super.getAttribute(this.SPECTRUM_ICON_LOCATION);
	}

	public void setSpectrumIconLocation(String value) {
		super.setAttribute(this.SPECTRUM_ICON_LOCATION, value);
	}

	public String getSpectrumIconPreviewLocation() {
		return (String) super.getAttribute(this.SPECTRUM_ICON_PREVIEW_LOCATION);
	}

	public void setSpectrumIconPreviewLocation(String value) {
		super.setAttribute(this.SPECTRUM_ICON_PREVIEW_LOCATION, value);
	}

	/**
	 * Thumbnail is one of the EpicSourceCatProductType values but not one of the
	 * EpicSourceProductType values.
	 */
	public String getThumbnailPostcardLocation() {
		return (String) super.getAttribute(this.THUMBNAIL_POSTCARD_LOCATION);
	}

	public void setThumbnailPostcardLocation(String value) {
		super.setAttribute(this.THUMBNAIL_POSTCARD_LOCATION, value);
	}

	public String getThumbnailIconLocation() {
		return (String) super.getAttribute(this.THUMBNAIL_ICON_LOCATION);
	}

	public void setThumbnailIconLocation(String value) {
		super.setAttribute(this.THUMBNAIL_ICON_LOCATION, value);
	}

	public String getThumbnailIconPreviewLocation() {
		return (String) super.getAttribute(this.THUMBNAIL_ICON_PREVIEW_LOCATION);
	}

	public void setThumbnailIconPreviewLocation(String value) {
		super.setAttribute(this.THUMBNAIL_ICON_PREVIEW_LOCATION, value);
	}
}
