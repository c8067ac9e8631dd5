/*
 * Holds one observation's metadata as a mutable bean: identifiers, principal investigator name
 * parts, target and sky position, time span and duration, processing and ingestion dates, software
 * versions and proposal details. Every field is a boxed type or a reference, so each starts as
 * null and stays null until its setter is called. No setter checks or converts its argument. The
 * Date fields are stored and returned as the same objects, so a caller that changes a returned
 * Date changes the one held here.
 */
package esac.archive.nxsa.tools.propdates.model;

import java.util.Date;

public class ObsInfo {

	//source name, position and time intervals
	private String obsId;
	private String piTitle;
	private String piFirstName;
	private String piSurname;
	
	private String ppsVersion;
	private Date propEndDate;
	private String target;
	/**
	 * ra and dec are boxed, so a missing position is null. getRa and getDec then return null, and
	 * unboxing that into a double would throw.
	 */
	private Double ra;
	private Double dec;
	private Date startTime;
	private Date endTime;
	/**
	 * Boxed Long, so an unknown duration is null rather than zero; this class does not fix its
	 * unit.
	 */
	private Long duration; 

	//ODF params
	private Integer rev;
	private Date ppsProcDate;
	private Date odfProcDate;
	private String sasVersion;

	//Proposal
	private String otacId;
	private String proposalId;
	private String proposalType;
	private Integer proposalAO;

	/**
	 * Unlike the other fields, these two have package access, so classes in the same package can
	 * read and write them without the accessors below.
	 */
	Date odfIngestionDate;
	Date ppsIngestionDate;
	
	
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
	public String getOtacId() {
		return otacId;
	}
	public void setOtacId(String otacId) {
		this.otacId = otacId;
	}
	public String getProposalId() {
		return proposalId;
	}
	public void setProposalId(String proposalId) {
		this.proposalId = proposalId;
	}
	public String getProposalType() {
		return proposalType;
	}
	public void setProposalType(String proposalType) {
		this.proposalType = proposalType;
	}

	public Date getOdfIngestionDate() {
		return odfIngestionDate;
	}
	public void setOdfIngestionDate(Date odfIngestionDate) {
		this.odfIngestionDate = odfIngestionDate;
	}
	public Date getPpsIngestionDate() {
		return ppsIngestionDate;
	}
	public void setPpsIngestionDate(Date ppsIngestionDate) {
		this.ppsIngestionDate = ppsIngestionDate;
	}
	/**
	 * Lists the identifier, version, date, target, position and proposal fields. It leaves out the
	 * three PI name fields, sasVersion and the two ingestion dates, and null fields print as the
	 * text null.
	 */
	@Override
	public String toString() {
		return "ObsInfo [obsId=" + obsId + ", ppsVersion=" + ppsVersion
				+ ", propEndDate=" + propEndDate + ", target=" + target
				+ ", ra=" + ra + ", dec=" + dec + ", startTime=" + startTime
				+ ", endTime=" + endTime + ", duration=" + duration + ", rev="
				+ rev + ", ppsProcDate=" + ppsProcDate + ", odfProcDate="
				+ odfProcDate + ", otacId=" + otacId + ", proposalId="
				+ proposalId + ", proposalType=" + proposalType + ", proposalAO="+ proposalAO	+ "]";
	}
	/**
	 * Accessors for proposalAO, which toString includes under the same name.
	 */
	public Integer getProposalAO() {
		return proposalAO;
	}
	public void setProposalAO(Integer proposalAO) {
		this.proposalAO = proposalAO;
	}
}
