/*
 * Holds an investigation's OID and name in the inherited attribute store, keyed by Attribute
 * objects from the shared LPFModel INVESTIGATION entity. A reference to its ExperimentTO is kept
 * outside that store. Equality and hashing use the OID, or instance identity while the OID is
 * null.
 */
package esac.archive.lpf.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.lpf.common.entitymodel.EInvestigation;
import esac.archive.lpf.common.entitymodel.LPFModel;
import esac.archive.lpf.common.model.transferobjects.utils.LpfModelUtils;

import java.io.Serializable;

public class InvestigationTO extends ResultBeanItem implements Serializable {
	
	
	private static final long serialVersionUID = 5076700771413815053L;
	
		
	/**
	 * Must come before the Attribute fields, since their initializers read from it.
	 */
	private EInvestigation ingestigation = LPFModel.getInstance().INVESTIGATION;
	
	private final Attribute INVESTIGATION_OID = ingestigation.INVESTIGATION_OID;
    private final Attribute NAME = ingestigation.NAME;

	
	/**
	 * Stored as a plain field through setExperiment, not through setAttribute.
	 */
	private ExperimentTO experiment;
	
	public Long getInvestigationOid() {
		return ((Long)getAttribute(INVESTIGATION_OID));
	}
	
	public void setInvestigationOid(Long investigationOid) {
		this.setAttribute(INVESTIGATION_OID, investigationOid);
	}
	
	public String getName() {
		return (String)getAttribute(NAME);
	}
	
	public void setName(String name) {
		this.setAttribute(NAME, name);
	}

	public ExperimentTO getExperiment() {
		return experiment;
	}
	
	public void setExperiment(ExperimentTO proposalTO){
		this.experiment = proposalTO;
	}
	
	
	@Override
	public boolean equals(Object o){
		if (o==null)return false;
		if (o instanceof InvestigationTO){
			InvestigationTO ao = (InvestigationTO)o;
			// Equal only when the other's OID is non-null and equals this one's, or when both
			// references are the same instance.
			return ao.getInvestigationOid() == null ? this == ao : ao.getInvestigationOid().equals(getInvestigationOid());
		}
		return false;
	}
	
	@Override
	public int hashCode(){
		return this.getInvestigationOid() == null ? System.identityHashCode(this) : this.getInvestigationOid().hashCode();
	}
	
	
	@Override
    public String toString() {
        return LpfModelUtils.doSerializeEntity(this);
    }
}
