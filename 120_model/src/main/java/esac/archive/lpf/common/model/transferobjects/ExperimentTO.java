package esac.archive.lpf.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.lpf.common.entitymodel.EExperiment;
import esac.archive.lpf.common.entitymodel.LPFModel;
import esac.archive.lpf.common.model.transferobjects.utils.LpfModelUtils;

import java.io.Serializable;

/**
 * Transfer object for one experiment row; every value lives in the inherited attribute store,
 * keyed by the attributes of the EXPERIMENT entity in the model.
 */
public class ExperimentTO extends ResultBeanItem implements
				Serializable {

	/**
	 * Class EExperiment (to get the attributes name). 
	 */
	private EExperiment experiment = LPFModel.getInstance().EXPERIMENT;
	
	private static final long serialVersionUID = 7870315261683999510L;
	
	/** constant with the reference to the field in declared the entity model. */
	private final Attribute EXPERIMENT_OID = experiment.EXPERIMENT_OID;
	/**
	 * These keys are read from the instance field above, so they must stay declared after it;
	 * field initialisers run in order.
	 */
	private final Attribute EXPERIMENT_ID = experiment.EXPERIMENT_ID;
	private final Attribute TITLE = experiment.TITLE;
	private final Attribute COLOR_CODE = experiment.COLOR_CODE;

	/**
	 * Constructor.
	 */
	public ExperimentTO() {
	}

	public Long getExperimentOid() {
		return (Long) getAttribute(EXPERIMENT_OID);
	}
	public void setExperimentOid(Long experimentOid) {
		setAttribute(EXPERIMENT_OID, experimentOid);
	}
	
	public String getExperimentId() {
		return (String) getAttribute(EXPERIMENT_ID);
	}
	public void setExperimentId(String experimentId) {
		setAttribute(EXPERIMENT_ID, experimentId);
	}
	
	public String getTitle() {
		return (String) getAttribute(TITLE);
	}
	public void setTitle(String title) {
		setAttribute(TITLE, title);
	}

	public String getColorCode() {
		return (String) getAttribute(COLOR_CODE);
	}
	public void setColorCode(String colorCode) {
		setAttribute(COLOR_CODE, colorCode);
	}
	
	/**
	 * Overrides the equals method.
	 * @param o The object.
	 * @return The result.
	 */
	public boolean equals(final Object o) {
		if (o == null)
			return false;
		if (o instanceof ExperimentTO) {
			final ExperimentTO ao = (ExperimentTO) o;
			// Two experiments are equal only when their OIDs match; an unset OID is equal only to
			// itself.
			return ao.getExperimentOid() == null ? this == ao : ao.getExperimentOid().equals(this.getExperimentOid());
		}
		return false;
	}

	/**
	 * Overrides the hashCode method.
	 * @return the hashCode.
	 */
	public int hashCode() {
		// Based on the OID alone so it agrees with equals.
		return this.getExperimentOid() == null ? System.identityHashCode(this) : this.getExperimentOid().hashCode();
	}
	
	public String toString () {
		return LpfModelUtils.doSerializeEntity(this);
	}
}
