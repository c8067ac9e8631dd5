/*
 * Holds one row of an observation's ingestion queue as the proprietary end date tool reads it: the
 * observation id, the one-letter type and the times the ingestion was requested, started and
 * finished. It has only plain fields with getters and setters, and toString prints all five values
 * for log messages.
 */
package esac.archive.nxsa.tools.propdates.model;

import java.util.Date;

/**
 * One ingestion queue entry of an observation: its type (O for ODF, P for PPS, D for slew) and
 * when its ingestion was requested, started and finished.
 */
public class IngestQueue {

	private String observationId;
	/**
	 * The letter is kept exactly as read, and nothing here limits it to the three codes.
	 */
	private String type;
	private Date dateIngestRequested;
	private Date dateIngestStarted;
	private Date dateIngestFinished;

	public String getObservationId() {
		return observationId;
	}
	public void setObservationId(String observationId) {
		this.observationId = observationId;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public Date getDateIngestRequested() {
		return dateIngestRequested;
	}
	public void setDateIngestRequested(Date dateIngestRequested) {
		this.dateIngestRequested = dateIngestRequested;
	}
	public Date getDateIngestStarted() {
		return dateIngestStarted;
	}
	public void setDateIngestStarted(Date dateIngestStarted) {
		this.dateIngestStarted = dateIngestStarted;
	}
	public Date getDateIngestFinished() {
		return dateIngestFinished;
	}
	public void setDateIngestFinished(Date dateIngestFinished) {
		this.dateIngestFinished = dateIngestFinished;
	}

	@Override
	public String toString() {
		// Dates print in Date.toString form, and a null date prints as "null".
		return "IngestQueue [observationId=" + observationId + ", type=" + type
				+ ", dateIngestRequested=" + dateIngestRequested
				+ ", dateIngestStarted=" + dateIngestStarted
				+ ", dateIngestFinished=" + dateIngestFinished + "]";
	}
}
