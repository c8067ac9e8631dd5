/*
 * A subtype of TimelineTO with no added state, whose string form comes from
 * PlaModelUtils.doSerializeEntity.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.pla.common.model.utils.PlaModelUtils;

import java.io.Serializable;

public class PointingTimelineTO extends TimelineTO implements Serializable {

	private static final long serialVersionUID = -7420188868896476891L;
	
	@Override
	public String toString() {
		return PlaModelUtils.doSerializeEntity(this);
	}

}
