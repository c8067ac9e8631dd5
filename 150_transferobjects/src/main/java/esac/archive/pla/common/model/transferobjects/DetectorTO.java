/*
 * Carries one detector record as a result bean item, with each value read and written through the
 * inherited getAttribute/setAttribute under Attributes of the shared EDetector model from
 * PLAModel.getInstance(). Getters cast the stored value to the declared type, and toString
 * delegates to PlaModelUtils.doSerializeEntity.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.EDetector;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.utils.PlaModelUtils;

import java.io.Serializable;

public class DetectorTO  extends ResultBeanItem implements Serializable {

	private static final long serialVersionUID = 7606836863753739343L;
	
	/** Reference to the general model EDetector instance */
	private EDetector detector = PLAModel.getInstance().DETECTOR;
	
	// Attributes
	private final Attribute DETECTOR_OID = detector.DETECTOR_OID;
	/**
	 * These initializers run in declaration order after detector is assigned; moving detector
	 * below them would leave it null here and make construction throw NullPointerException.
	 */
	private final Attribute DETECTOR_ID  = detector.DETECTOR_ID; 
	private final Attribute DESCRIPTION  = detector.DESCRIPTION;
	
	public Long getDetectorOid() {
		return (Long)getAttribute(DETECTOR_OID);
	}
	public void setDetectorOid(Long detectorOid) {
		setAttribute(DETECTOR_OID, detectorOid);
	}
	
	public String getDetectorId() {
		return (String)getAttribute(DETECTOR_ID);
	}
	public void setDetectorId(String id) {
		setAttribute(DETECTOR_ID, id);
	}
	
	public String getDescription() {
		return (String)getAttribute(DESCRIPTION);
	}
	public void setDescription(String description) {
		setAttribute(DESCRIPTION, description);
	}

	@Override
	public String toString() {
		return PlaModelUtils.doSerializeEntity(this);
	};
}
