/*
 * Extends TimelineTO with one science type string, read and written through the SCI_TYPE attribute
 * of the SCI_TIMELINE entity from the PLAModel singleton.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.pla.common.entitymodel.ESciTimeline;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.utils.PlaModelUtils;

import java.io.Serializable;

/**
 * Science timeline (TOI) entry.
 */
public class SciTimelineTO extends TimelineTO implements Serializable {

	private static final long serialVersionUID = 667772694788523659L;

	/**
	 * Declared ahead of SCI_TYPE, which reads from it during initialisation.
	 */
	private ESciTimeline entity = PLAModel.getInstance().SCI_TIMELINE;

	private final Attribute SCI_TYPE = entity.SCI_TYPE;

	public String getSciType() {
		return (String) getAttribute(SCI_TYPE);
	}

	public void setSciType(String value) {
		setAttribute(SCI_TYPE, value);
	}

	@Override
	public String toString() {
		return PlaModelUtils.doSerializeEntity(this);
	}

}
