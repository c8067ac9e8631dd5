/*
 * Carries one detector as a result item: an oid, an id string and a description, each stored in
 * the inherited attribute store under a key from the model's DETECTOR entry and read back with a
 * cast to its Java type.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.EDetector;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;

public class DetectorTO extends ResultBeanItem implements Serializable {
    
	private static final long serialVersionUID = 7606836863753739343L;

	/**
	 * Resolved per instance before the three final keys that read from it.
	 */
	private EDetector detector = PLAModel.getInstance().DETECTOR;                        
	private final Attribute DETECTOR_OID = detector.DETECTOR_OID;
	private final Attribute DETECTOR_ID = detector.DETECTOR_ID;
	private final Attribute DESCRIPTION = detector.DESCRIPTION;
	
    public Long getDetectorOid() {          
        return (Long) getAttribute(DETECTOR_OID);
    }
   
    public void setDetectorOid(Long detectorOid) {
        setAttribute(DETECTOR_OID, detectorOid);
    }
    
    /**
     * Returns the String stored under DETECTOR_ID; a non-String value there makes the cast throw.
     */
    public String getDetectorId() {
        return (String) getAttribute(DETECTOR_ID);
    }
    
    public void setDetectorId(String id) {
        setAttribute(DETECTOR_ID, id);
    }
    
    public String getDescription() {
        return (String) getAttribute(DESCRIPTION);
    }
    
    public void setDescription(String description) {
        setAttribute(DESCRIPTION, description);
    }	

}
