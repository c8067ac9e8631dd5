package esac.archive.nxsa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.nxsa.common.entitymodel.ECoordinated;
import esac.archive.nxsa.common.entitymodel.NXSAModel;

import java.io.Serializable;

/**
 * Transfer object for one COORDINATED row: an XMM-Newton observation coordinated with other
 * missions. The values live in the inherited attribute store, keyed by the model's attributes.
 */
public class CoordinatedTO extends ResultBeanItem implements Serializable {

	/**
	 * Keep fixed so serialized instances stay readable across builds.
	 */
	private static final long serialVersionUID = 7358190416024938176L;

	/**
	 * The attributes below are keys into the inherited store, read from the model singleton each
	 * instance holds.
	 */
	private ECoordinated coordinated = NXSAModel.getInstance().COORDINATED;

	/**
	 * Instance fields initialise in textual order, so these must stay below coordinated or they
	 * dereference null.
	 */
	private final Attribute PROPOSAL_ID = this.coordinated.PROPOSAL_ID;
	private final Attribute PARENT_OBSERVATION = this.coordinated.PARENT_OBSERVATION;
	private final Attribute TARGET = this.coordinated.TARGET;
	private final Attribute MISSION = this.coordinated.MISSION;
	private final Attribute REVOLUTION = this.coordinated.REVOLUTION;
	private final Attribute DURATION = this.coordinated.DURATION;
	private final Attribute NATURE_OF_COORDINATION = this.coordinated.NATURE_OF_COORDINATION;

	public String getProposalId() {
		// The stored value is cast on read, so each setter must store the type its getter casts
		// to, or the getter throws ClassCastException.
		return (String) super.getAttribute(this.PROPOSAL_ID);
	}

	public void setProposalId(String proposalId) {
		super.setAttribute(this.PROPOSAL_ID, proposalId);
	}

	/**
	 * @return the proposal id followed by the observation number within it
	 */
	public String getParentObs() {
		return (String) super.getAttribute(this.PARENT_OBSERVATION);
	}

	public void setParentObs(String parentObs) {
		super.setAttribute(this.PARENT_OBSERVATION, parentObs);
	}

	public String getTarget() {
		return (String) super.getAttribute(this.TARGET);
	}

	public void setTarget(String target) {
		super.setAttribute(this.TARGET, target);
	}

	/**
	 * @return the other missions, comma separated
	 */
	public String getMission() {
		return (String) super.getAttribute(this.MISSION);
	}

	public void setMission(String mission) {
		super.setAttribute(this.MISSION, mission);
	}

	public Integer getRevolution() {
		// Integer because setRevolution converts the text before storing it.
		return (Integer) super.getAttribute(this.REVOLUTION);
	}

	/**
	 * @param revolution the revolution number as text; the column holds it as an integer, so a
	 *            non-numeric value throws NumberFormatException
	 */
	public void setRevolution(String revolution) {
		// A null string also throws NumberFormatException, so the revolution cannot be cleared
		// through this setter.
		super.setAttribute(this.REVOLUTION, Integer.valueOf(revolution));
	}

	/**
	 * @return the exposure time in seconds
	 */
	public Long getDuration() {
		// Holds a Long only because setDuration takes one; any other type stored under DURATION
		// fails this cast.
		return (Long) super.getAttribute(this.DURATION);
	}

	public void setDuration(Long duration) {
		super.setAttribute(this.DURATION, duration);
	}

	public String getNature() {
		return (String) super.getAttribute(this.NATURE_OF_COORDINATION);
	}

	public void setNature(String nature) {
		super.setAttribute(this.NATURE_OF_COORDINATION, nature);
	}
}
