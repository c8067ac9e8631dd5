/*
 * Holds one experiment's OID, id, title and colour code as attributes of the inherited
 * ResultBeanItem store, keyed by Attribute objects from the shared LPFModel EXPERIMENT entity.
 * Getters cast whatever is stored under their key, and setters write the same key, so unset values
 * read as null. Equality and hashing use the OID when the compared object has one, and instance
 * identity otherwise.
 */
package esac.archive.lpf.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.lpf.common.entitymodel.EExperiment;
import esac.archive.lpf.common.entitymodel.LPFModel;
import esac.archive.lpf.common.model.transferobjects.utils.LpfModelUtils;

import java.io.Serializable;

public class ExperimentTO extends ResultBeanItem implements Serializable {
	
	
	private static final long serialVersionUID = 7870315261683999510L;
	
	/**
	 * Declared before the Attribute fields, whose initializers read from it in declaration order;
	 * it must be set before they run.
	 */
	private EExperiment experiment = LPFModel.getInstance().EXPERIMENT;
	
	private final Attribute EXPERIMENT_OID = experiment.EXPERIMENT_OID;
    private final Attribute EXPERIMENT_ID = experiment.EXPERIMENT_ID;
    private final Attribute TITLE = experiment.TITLE;
    private final Attribute COLOR_CODE = experiment.COLOR_CODE;

    private String colorCode;
	
	public Long getExperimentOid() {
		return ((Long)getAttribute(EXPERIMENT_OID));
	}
	
	public void setExperimentOid(Long experimentOid) {
		this.setAttribute(EXPERIMENT_OID, experimentOid);
	}
	
	public String getExperimentId() {
		return (String)getAttribute(EXPERIMENT_ID);
	}
	
	public void setExperimentId(String experimentId) {
		this.setAttribute(EXPERIMENT_ID, experimentId);
	}
	
	public String getTitle() {
		return (String)getAttribute(TITLE);
	}
	
	public void setTitle(String title) {
		this.setAttribute(TITLE, title);
	}
	
	public String getColorCode() {
	    return (String)getAttribute(COLOR_CODE);
	}
	
	public void setColorCode(String colorCode) {
	    this.setAttribute(COLOR_CODE, colorCode);
	}
	
	
	
	@Override
	public boolean equals(Object o){
		if (o==null)return false;
		if (o instanceof ExperimentTO){
			ExperimentTO ao = (ExperimentTO)o;
			// Compares OIDs; when the other object's OID is null, only the same instance is equal.
			return ao.getExperimentOid() == null ? this == ao : ao.getExperimentOid().equals(getExperimentOid());
		}
		return false;
	}
	
	@Override
	public int hashCode(){
		// The identity hash stands in while the OID is null, which keeps hashing consistent with
		// equals in both cases.
		return this.getExperimentOid() == null ? System.identityHashCode(this) : this.getExperimentOid().hashCode();
	}
	
	
	@Override
    public String toString() {
        return LpfModelUtils.doSerializeEntity(this);
    }
	
	

}
