/*
 * Holds one EPIC_XMM_STACK_CAT row, a source of the EPIC stacked catalogue, with its ids and the
 * locations of its postcard files. Every value sits in the attribute store inherited from
 * ResultBeanItem under an Attribute copied from the entity of the NXSAModel singleton, and each
 * getter casts it back to its type.
 */
package esac.archive.nxsa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.nxsa.common.entitymodel.EEpicXmmStackCat;
import esac.archive.nxsa.common.entitymodel.NXSAModel;

import java.io.Serializable;

/**
 * Transfer object for one EPIC_XMM_STACK_CAT row (a source of the EPIC stacked catalogue). The
 * columns live in the inherited attribute store, keyed by the model's attributes.
 */
public class EpicXmmStackCatTO extends ResultBeanItem implements Serializable {

	/**
	 * Serialisation id; changing it makes instances serialised with the old one unreadable.
	 */
	private static final long serialVersionUID = 3360721908472290419L;

	/**
	 * Must stay above the Attribute fields, whose initialisers read it in declaration order;
	 * placed below them it would still be null, and they would throw NullPointerException.
	 */
	private EEpicXmmStackCat entity = NXSAModel.getInstance().EPIC_XMM_STACK_CAT;

	private final Attribute EPIC_XMM_STACK_CAT_OID = this.entity.EPIC_XMM_STACK_CAT_OID;
	/**
	 * SRCID is held as a Long and OBS_ID as a String, matching the casts in getSrcId and getObsId.
	 */
	private final Attribute SRCID = this.entity.SRCID;
	private final Attribute OBS_ID = this.entity.OBS_ID;
	/**
	 * Four products, named as in EpicXmmStackCatProductType (FC, LC, XIMA, XRGB), each have a
	 * postcard, icon and icon preview location, for twelve attributes.
	 */
	private final Attribute FC_POSTCARD_LOCATION = this.entity.FC_POSTCARD_LOCATION;
	private final Attribute FC_ICON_LOCATION = this.entity.FC_ICON_LOCATION;
	private final Attribute FC_ICON_PREVIEW_LOCATION = this.entity.FC_ICON_PREVIEW_LOCATION;
	private final Attribute LC_POSTCARD_LOCATION = this.entity.LC_POSTCARD_LOCATION;
	private final Attribute LC_ICON_LOCATION = this.entity.LC_ICON_LOCATION;
	private final Attribute LC_ICON_PREVIEW_LOCATION = this.entity.LC_ICON_PREVIEW_LOCATION;
	private final Attribute XIMA_POSTCARD_LOCATION = this.entity.XIMA_POSTCARD_LOCATION;
	private final Attribute XIMA_ICON_LOCATION = this.entity.XIMA_ICON_LOCATION;
	private final Attribute XIMA_ICON_PREVIEW_LOCATION = this.entity.XIMA_ICON_PREVIEW_LOCATION;
	private final Attribute XRGB_POSTCARD_LOCATION = this.entity.XRGB_POSTCARD_LOCATION;
	private final Attribute XRGB_ICON_LOCATION = this.entity.XRGB_ICON_LOCATION;
	private final Attribute XRGB_ICON_PREVIEW_LOCATION = this.entity.XRGB_ICON_PREVIEW_LOCATION;

	/**
	 * Casts to Integer, so a value stored under this key as another type fails here with
	 * ClassCastException.
	 */
	public Integer getEpicXmmStackCatOid() {
		return (Integer) super.getAttribute(this.EPIC_XMM_STACK_CAT_OID);
	}

	public void setEpicXmmStackCatOid(Integer value) {
		super.setAttribute(this.EPIC_XMM_STACK_CAT_OID, value);
	}

	/**
	 * Long, not Integer: an Integer stored under SRCID by other code would make this cast throw
	 * ClassCastException.
	 */
	public Long getSrcId() {
		return (Long) super.getAttribute(this.SRCID);
	}

	public void setSrcId(Long value) {
		super.setAttribute(this.SRCID, value);
	}

	public String getObsId() {
		return (String) super.getAttribute(this.OBS_ID);
	}

	public void setObsId(String value) {
		super.setAttribute(this.OBS_ID, value);
	}

	/**
	 * Every location getter from here on reads the store and casts to String; each setter takes a
	 * String, so values set through them always pass that cast.
	 */
	public String getFcPostcardLocation() {
		return (String) super.getAttribute(this.FC_POSTCARD_LOCATION);
	}

	public void setFcPostcardLocation(String value) {
		super.setAttribute(this.FC_POSTCARD_LOCATION, value);
	}

	public String getFcIconLocation() {
		return (String) super.getAttribute(this.FC_ICON_LOCATION);
	}

	public void setFcIconLocation(String value) {
		super.setAttribute(this.FC_ICON_LOCATION, value);
	}

	public String getFcIconPreviewLocation() {
		return (String) super.getAttribute(this.FC_ICON_PREVIEW_LOCATION);
	}

	public void setFcIconPreviewLocation(String value) {
		super.setAttribute(this.FC_ICON_PREVIEW_LOCATION, value);
	}

	public String getLcPostcardLocation() {
		return (String) super.getAttribute(this.LC_POSTCARD_LOCATION);
	}

	public void setLcPostcardLocation(String value) {
		super.setAttribute(this.LC_POSTCARD_LOCATION, value);
	}

	public String getLcIconLocation() {
		return (String) super.getAttribute(this.LC_ICON_LOCATION);
	}

	public void setLcIconLocation(String value) {
		super.setAttribute(this.LC_ICON_LOCATION, value);
	}

	public String getLcIconPreviewLocation() {
		return (String) super.getAttribute(this.LC_ICON_PREVIEW_LOCATION);
	}

	public void setLcIconPreviewLocation(String value) {
		super.setAttribute(this.LC_ICON_PREVIEW_LOCATION, value);
	}

	/**
	 * The XIMA locations, and the XRGB ones below, follow the FC and LC layout: postcard, icon,
	 * icon preview.
	 */
	public String getXimaPostcardLocation() {
		return (String) super.getAttribute(this.XIMA_POSTCARD_LOCATION);
	}

	public void setXimaPostcardLocation(String value) {
		super.setAttribute(this.XIMA_POSTCARD_LOCATION, value);
	}

	public String getXimaIconLocation() {
		return (String) super.getAttribute(this.XIMA_ICON_LOCATION);
	}

	public void setXimaIconLocation(String value) {
		super.setAttribute(this.XIMA_ICON_LOCATION, value);
	}

	public String getXimaIconPreviewLocation() {
		return (String) super.getAttribute(this.XIMA_ICON_PREVIEW_LOCATION);
	}

	public void setXimaIconPreviewLocation(String value) {
		super.setAttribute(this.XIMA_ICON_PREVIEW_LOCATION, value);
	}

	public String getXrgbPostcardLocation() {
		return (String) super.getAttribute(this.XRGB_POSTCARD_LOCATION);
	}

	public void setXrgbPostcardLocation(String value) {
		super.setAttribute(this.XRGB_POSTCARD_LOCATION, value);
	}

	public String getXrgbIconLocation() {
		return (String) super.getAttribute(this.XRGB_ICON_LOCATION);
	}

	public void setXrgbIconLocation(String value) {
		super.setAttribute(this.XRGB_ICON_LOCATION, value);
	}

	public String getXrgbIconPreviewLocation() {
		return (String) super.getAttribute(this.XRGB_ICON_PREVIEW_LOCATION);
	}

	public void setXrgbIconPreviewLocation(String value) {
		super.setAttribute(this.XRGB_ICON_PREVIEW_LOCATION, value);
	}
}
