package esac.archive.ehsa.common.model.transferobjects.controls;

import java.io.Serializable;
import java.util.Map;

/**
 * Quality control report of an observation, as read from its quality report FITS file: the
 * common keywords, the quality flags with their values, and the comments.
 */
public class QControlReportTO implements Serializable {

	/**
	 * Changing this breaks reading reports serialized with the current value. Keep it unless a
	 * field change is meant to be incompatible.
	 */
	private static final long serialVersionUID = 3164290455361029617L;

	private String observationId;
	private String instrument;
	private String level;
	private String creator;
	private String state;
	private String action;
	/** Flag name to flag value (null for a flag without value), sorted by name. */
	private Map flagsAndValues;
	private String comments;

	public String getObservationId() {
		return observationId;
	}

	public void setObservationId(String observationId) {
		this.observationId = observationId;
	}

	public String getInstrument() {
		return instrument;
	}

	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	/**
	 * Returns the map held by this report, so changes made through it change the report.
	 */
	public Map getflagsAndValues() {
		return flagsAndValues;
	}

	/**
	 * Keeps the caller's map as given. Its sorting by name depends on the map the caller passes
	 * in.
	 */
	public void setflagsAndValues(Map flagsAndValues) {
		this.flagsAndValues = flagsAndValues;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
}
