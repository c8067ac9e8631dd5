/*
 * Carries a detector record holding an id, a frequency and a description. Each getter and setter
 * reads or writes one entry of the inherited attribute store, keyed by an Attribute from the
 * model's detector descriptor, and getters cast the result to String.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.umlmodel.EDetector;
import esac.archive.pla.common.umlmodel.PLAModel;

import java.io.Serializable;

public class DetectorTO extends ResultBeanItem implements Serializable {

	private static final long serialVersionUID = -537371769987979405L;
	/**
	 * Looked up once per instance and declared before the Attribute fields, so their initializers
	 * can read it.
	 */
	private EDetector detector = PLAModel.getInstance().DETECTOR;
	private final Attribute ID         = detector.ID;
	private final Attribute FREQUENCY  = detector.FREQUENCY;
	private final Attribute DESCRIPTION  = detector.DESCRIPTION;

	public String getId() {
		return (String) getAttribute(ID);
	}
	public void setId(String id) {
		setAttribute(ID, id);
	}

	public String getFrequency() {
		return (String) getAttribute(FREQUENCY);
	}
	public void setFrequency(String frequency) {
		setAttribute(FREQUENCY, frequency);
	}

	public String getDescription() {
		return (String) getAttribute(DESCRIPTION);
	}
	public void setDescription(String description) {
		setAttribute(DESCRIPTION, description);
	}
}
