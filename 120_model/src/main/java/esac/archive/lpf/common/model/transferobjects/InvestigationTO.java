package esac.archive.lpf.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.lpf.common.entitymodel.EInvestigation;
import esac.archive.lpf.common.entitymodel.LPFModel;
import esac.archive.lpf.common.model.transferobjects.utils.LpfModelUtils;

import java.io.Serializable;

/**
 * Transfer object for one investigation, with the related experiment held as a plain field outside
 * the attribute store.
 */
public class InvestigationTO extends ResultBeanItem implements Serializable {
	
	/**
	 * Class EInvestigation (to get the attributes name). 
	 */
	private EInvestigation ingestigation = LPFModel.getInstance().INVESTIGATION;
	
	private static final long serialVersionUID = 5076700771413815053L;
	
	/** constant with the reference to the field in declared the entity model. */
	private final Attribute INVESTIGATION_OID = ingestigation.INVESTIGATION_OID;
	/**
	 * Read from the field above, so it must stay declared after it.
	 */
	private final Attribute NAME = ingestigation.NAME;
	/**
	 * Not part of equals or hashCode, so two investigations with the same OID but different
	 * experiments are equal.
	 */
	private ExperimentTO experiment;
	
	/**
	 * Constructor.
	 */
	public InvestigationTO() {
	}

	public Long getInvestigationOid() {
		return (Long) getAttribute(INVESTIGATION_OID);
	}
	public void setInvestigationOid(Long investigationOid) {
		setAttribute(INVESTIGATION_OID, investigationOid);
	}
	
	public String getName() {
		return (String) getAttribute(NAME);
	}
	public void setName(String name) {
		setAttribute(NAME, name);
	}

	public ExperimentTO getExperiment() {
		return experiment;
	}
	public void setExperiment(ExperimentTO experimentTO) {
		this.experiment = experimentTO;
	}
	
	/**
	 * Overrides the equals method.
	 * @param o The object.
	 * @return The result.
	 */
	public boolean equals(final Object o) {
		if (o == null)
			return false;
		if (o instanceof InvestigationTO) {
			final InvestigationTO ao = (InvestigationTO) o;
			// Equality uses only the OID; an unset OID is equal only to itself.
			return ao.getInvestigationOid() == null ? this == ao : ao.getInvestigationOid().equals(this.getInvestigationOid());
		}
		return false;
	}

	/**
	 * Overrides the hashCode method.
	 * @return the hashCode.
	 */
	public int hashCode() {
		// Matches equals.
		return this.getInvestigationOid() == null ? System.identityHashCode(this) : this.getInvestigationOid().hashCode();
	}
	
	public String toString () {
		return LpfModelUtils.doSerializeEntity(this);
	}
}
