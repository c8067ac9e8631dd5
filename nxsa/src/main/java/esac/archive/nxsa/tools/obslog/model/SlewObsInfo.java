package esac.archive.nxsa.tools.obslog.model;

import java.util.Date;

/**
 * Class containing slew observation information
 */
public class SlewObsInfo {

	/**
	 * Plain holder with no checks: every field may be null, and the Date fields are stored and
	 * returned as the same objects, so callers share them.
	 */
	private String obsId;
	private Integer rev;
	private Date startTime;
	private Date endTime;
	/**
	 * Date the slew became public (the end of its ingestion); null when not known.
	 */
	private Date publicDate;

	public String getObsId() {
		return obsId;
	}

	public void setObsId(String obsId) {
		this.obsId = obsId;
	}

	public Integer getRev() {
		return rev;
	}

	public void setRev(Integer rev) {
		this.rev = rev;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Date getPublicDate() {
		return publicDate;
	}

	public void setPublicDate(Date publicDate) {
		this.publicDate = publicDate;
	}
}
