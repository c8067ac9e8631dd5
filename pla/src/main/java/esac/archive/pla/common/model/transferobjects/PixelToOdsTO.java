/*
 * Holds one row of the PIXEL_TO_ODS entity: its key, an Integer pixel number and the operational
 * days as one String. All three are reached through getters and setters over the ResultBeanItem
 * attribute map.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.EPixelToOds;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.utils.PlaModelUtils;

import java.io.Serializable;

/**
 * One row of the pixel to operational days table.
 */
public class PixelToOdsTO extends ResultBeanItem implements Serializable {

	private static final long serialVersionUID = 417560150776902571L;

	/**
	 * Must precede the three attribute fields, which read from it while the object is built.
	 */
	private EPixelToOds entity = PLAModel.getInstance().PIXEL_TO_ODS;

	private final Attribute PIXEL_TO_ODS_OID = entity.PIXEL_TO_ODS_OID;
	private final Attribute PIXEL = entity.PIXEL;
	private final Attribute ODS = entity.ODS;

	public Long getPixelToOdsOid() {
		return (Long) getAttribute(PIXEL_TO_ODS_OID);
	}

	public void setPixelToOdsOid(Long value) {
		setAttribute(PIXEL_TO_ODS_OID, value);
	}

	public Integer getPixel() {
		return (Integer) getAttribute(PIXEL);
	}

	public void setPixel(Integer value) {
		setAttribute(PIXEL, value);
	}

	/**
	 * ODS is kept as one String; this class does not split it into separate days.
	 */
	public String getOds() {
		return (String) getAttribute(ODS);
	}

	public void setOds(String value) {
		setAttribute(ODS, value);
	}

	@Override
	public String toString() {
		return PlaModelUtils.doSerializeEntity(this);
	}

}
