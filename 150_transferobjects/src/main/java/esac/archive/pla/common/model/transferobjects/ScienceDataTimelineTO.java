/*
 * A TimelineTO subtype that adds an optional link to a PointingTimelineTO and produces its string
 * form through PlaModelUtils.doSerializeEntity.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.pla.common.model.utils.PlaModelUtils;

import java.io.Serializable;

public class ScienceDataTimelineTO extends TimelineTO implements Serializable {

	private static final long serialVersionUID = 9049093131511525602L;
	
	/**
	 * Stays null until setPointing is called.
	 */
	private PointingTimelineTO pointing = null;

	public PointingTimelineTO getPointing() {
		return pointing;
	}

	public void setPointing(PointingTimelineTO pointing) {
		this.pointing = pointing;
	}
	
	@Override
	public String toString() {
		return PlaModelUtils.doSerializeEntity(this);
	}

}
