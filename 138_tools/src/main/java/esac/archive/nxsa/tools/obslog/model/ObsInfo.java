/*
 * Carries one observation's record: identifiers, proposer fields, target position, timing,
 * processing dates and versions, and an ExpInfo with the per-instrument exposure details. It is a
 * plain holder: setters store the given reference with no validation or derivation, so every field
 * is null until set and related values are not kept consistent.
 */
package esac.archive.nxsa.tools.obslog.model;

import java.util.Date;

/**
 * Class containing observation information
 */
public class ObsInfo {

	/**
	 * None of these fields has a default, so readers must allow null for each, including the boxed
	 * ra, dec, duration and rev before unboxing.
	 */
	private String obsId;
	private String piTitle;
	private String piFirstName;
	private String piSurname;
	private String ppsVersion;
	/**
	 * Date fields keep the caller's object itself, so later changes made to that Date through
	 * another reference also change what this object returns.
	 */
	private Date propEndDate; 
	private String target;
	private Double ra;
	private Double dec;
	private Date startTime;
	private Date endTime;
	/**
	 * duration is set on its own and is not computed from startTime and endTime, so the three can
	 * disagree unless the caller sets them together.
	 */
	private Long duration;
	private Integer rev;
	private Date ppsProcDate;
	private Date odfProcDate;
	private String sasVersion;
	private ExpInfo expInfo;
	/**
	 * Stored as a String, not a Boolean, so its meaning rests entirely on the text the caller puts
	 * in.
	 */
	private String iconAvailable;
	
	

	public String getObsId() {
		return obsId;
	}

	public void setObsId(String obsId) {
		this.obsId = obsId;
	}

	public String getPiTitle() {
		return piTitle;
	}

	public void setPiTitle(String piTitle) {
		this.piTitle = piTitle;
	}

	public String getPiFirstName() {
		return piFirstName;
	}

	public void setPiFirstName(String piFirstName) {
		this.piFirstName = piFirstName;
	}

	public String getPiSurname() {
		return piSurname;
	}

	public void setPiSurname(String piSurname) {
		this.piSurname = piSurname;
	}

	public String getPpsVersion() {
		return ppsVersion;
	}

	public void setPpsVersion(String ppsVersion) {
		this.ppsVersion = ppsVersion;
	}

	public Date getPropEndDate() {
		return propEndDate;
	}

	public void setPropEndDate(Date propEndDate) {
		this.propEndDate = propEndDate;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public Double getRa() {
		return ra;
	}

	public void setRa(Double ra) {
		this.ra = ra;
	}

	public Double getDec() {
		return dec;
	}

	public void setDec(Double dec) {
		this.dec = dec;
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

	public Long getDuration() {
		return duration;
	}

	public void setDuration(Long duration) {
		this.duration = duration;
	}

	public ExpInfo getExpInfo() {
		return expInfo;
	}

	/**
	 * Keeps the given ExpInfo by reference, so counts, durations or exposures added to it later
	 * are visible through this observation.
	 */
	public void setExpInfo(ExpInfo expInfo) {
		this.expInfo = expInfo;
	}

	public Integer getRev() {
		return rev;
	}

	public void setRev(Integer rev) {
		this.rev = rev;
	}
	
	public Date getPpsProcDate() {
		return ppsProcDate;
	}

	public void setPpsProcDate(Date ppsProcDate) {
		this.ppsProcDate = ppsProcDate;
	}

	public Date getOdfProcDate() {
		return odfProcDate;
	}

	public void setOdfProcDate(Date odfProcDate) {
		this.odfProcDate = odfProcDate;
	}

	public String getSasVersion() {
		return sasVersion;
	}

	public void setSasVersion(String sasVersion) {
		this.sasVersion = sasVersion;
	}

	public String getIconAvailable() {
		return iconAvailable;
	}

	public void setIconAvailable(String iconAvailable) {
		this.iconAvailable = iconAvailable;
	} 

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Embeds the ExpInfo text, which shows counts and durations but not exposures, and prints
		// Dates in their default toString form.
		return "ObsInfo [obsId=" + obsId + ", piTitle=" + piTitle
				+ ", piFirstName=" + piFirstName + ", piSurname=" + piSurname
				+ ", ppsVersion=" + ppsVersion 
				+ ", propEndDate=" + propEndDate + ", target=" + target + ", ra=" + ra
				+ ", dec=" + dec + ", startTime=" + startTime + ", endTime=" + endTime
				+ ", duration=" + duration + ", rev=" + rev + ", ppsProcDate=" + ppsProcDate
				+ ", odfProcDate=" + odfProcDate + ", sasVersion=" + sasVersion
				+ ", expInfo=" + expInfo + ", iconAvailable=" + iconAvailable + "]";
	}

	
}
