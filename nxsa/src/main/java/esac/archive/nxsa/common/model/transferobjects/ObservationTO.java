/*
 * Gives typed access to an observation's identifier, revolution and proprietary end date. Each
 * value is stored in the inherited attribute store under the matching attribute of the NXSA
 * model's observation entity.
 */
package esac.archive.nxsa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.nxsa.common.entitymodel.EObservation;
import esac.archive.nxsa.common.entitymodel.NXSAModel;

import java.io.Serializable;
import java.util.Date;

/**
 * Transfer object for one OBSERVATION row; the values live in the inherited attribute store,
 * keyed by the model's attributes.
 */
public class ObservationTO extends ResultBeanItem implements Serializable {

	private static final long serialVersionUID = 4829018730741092535L;

	/**
	 * Read once per instance during construction. The final attribute keys below are copied from
	 * it then, so reassigning this field later would not change them.
	 */
	private EObservation observation = NXSAModel.getInstance().OBSERVATION;

	private final Attribute OBSERVATION_ID = this.observation.OBSERVATION_ID;
	private final Attribute REVOLUTION = this.observation.REVOLUTION;
	private final Attribute PROPRIETARY_END_DATE = this.observation.PROPRIETARY_END_DATE;

	public String getObservationId() {
		return (String) super.getAttribute(this.OBSERVATION_ID);
	}

	public void setObservationId(String observationId) {
		super.setAttribute(this.OBSERVATION_ID, observationId);
	}

	public Integer getRevolution() {
		return (Integer) super.getAttribute(this.REVOLUTION);
	}

	public void setRevolution(Integer revolution) {
		super.setAttribute(this.REVOLUTION, revolution);
	}

	/**
	 * Returns the stored value cast to Date; a value of another type under this key makes the cast
	 * throw ClassCastException.
	 */
	public Date getProprietaryEndDate() {
		return (Date) super.getAttribute(this.PROPRIETARY_END_DATE);
	}

	public void setProprietaryEndDate(Date proprietaryEndDate) {
		super.setAttribute(this.PROPRIETARY_END_DATE, proprietaryEndDate);
	}
}
