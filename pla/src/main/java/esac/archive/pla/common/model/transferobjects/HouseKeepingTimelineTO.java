/*
 * Extends TimelineTO with one house keeping type string, read and written through the HK_TYPE
 * attribute of the HK_TIMELINE entity from the PLAModel singleton.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.pla.common.entitymodel.EHkTimeline;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.utils.PlaModelUtils;

import java.io.Serializable;

/**
 * House keeping timeline (TOI) entry.
 */
public class HouseKeepingTimelineTO extends TimelineTO implements Serializable {

	private static final long serialVersionUID = 293764715866699706L;

	/**
	 * Declared before HK_TYPE, which reads from it while the object is initialised.
	 */
	private EHkTimeline entity = PLAModel.getInstance().HK_TIMELINE;

	private final Attribute HK_TYPE = entity.HK_TYPE;

	public String getHkType() {
		return (String) getAttribute(HK_TYPE);
	}

	public void setHkType(String value) {
		setAttribute(HK_TYPE, value);
	}

	@Override
	public String toString() {
		return PlaModelUtils.doSerializeEntity(this);
	}

}
