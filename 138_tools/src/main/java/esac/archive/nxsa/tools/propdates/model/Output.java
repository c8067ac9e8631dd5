/*
 * Carries one result row: an observation's revolution, identifiers, proposal type, target and
 * duration, its ingestion dates, its propEndDate and a proposed replacement for it, plus the rule
 * that produced the proposal and free extra text. Every value is set through the constructor and
 * can be replaced later through setters. Nothing is validated or derived here.
 */
package esac.archive.nxsa.tools.propdates.model;

import java.util.Date;

public class Output {

	private Integer rev;
	private String obsId;
	private String otacID;
	private String proposalType;
	private String targetName;
	private Long   obsDuration;
	private Date   odfIngestionDate;
	private Date   ppsIngestionDate;
	private Date   propEndDate;
	/**
	 * Kept beside propEndDate so the current and the proposed date can be compared in one row;
	 * either may be null.
	 */
	private Date   proposedPropEndDate;
	/**
	 * Free text naming the rule that produced proposedPropEndDate; this class puts no limit on its
	 * values.
	 */
	private String ruleApplied;
	private String extraInfo;

	/**
	 * Parameters are assigned in declaration order. otacID, proposalType and targetName are
	 * adjacent Strings, and the four Dates are adjacent too, so swapping two arguments of the same
	 * type compiles without error and stores them in the wrong fields.
	 */
	public Output(Integer rev, String obsId, String otacID,
			String proposalType, String targetName, Long obsDuration,
			Date odfIngestionDate, Date ppsIngestionDate, Date propEndDate,
			Date proposedPropEndDate, String ruleApplied, String extraInfo) {
		this.rev = rev;
		this.obsId = obsId;
		this.otacID = otacID;
		this.proposalType = proposalType;
		this.targetName = targetName;
		this.obsDuration = obsDuration;
		this.odfIngestionDate = odfIngestionDate;
		this.ppsIngestionDate = ppsIngestionDate;
		this.propEndDate = propEndDate;
		this.proposedPropEndDate = proposedPropEndDate;
		this.ruleApplied = ruleApplied;
		this.extraInfo = extraInfo;
	}
	
	public Integer getRev() {
		return rev;
	}
	public void setRev(Integer rev) {
		this.rev = rev;
	}
	public String getObsId() {
		return obsId;
	}
	public void setObsId(String obsId) {
		this.obsId = obsId;
	}
	public String getOtacID() {
		return otacID;
	}
	public void setOtacID(String otacID) {
		this.otacID = otacID;
	}
	public String getTargetName() {
		return targetName;
	}
	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}
	public Long getObsDuration() {
		return obsDuration;
	}
	public void setObsDuration(Long obsDuration) {
		this.obsDuration = obsDuration;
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
	public Date getPropEndDate() {
		return propEndDate;
	}
	public void setPropEndDate(Date propEndDate) {
		this.propEndDate = propEndDate;
	}
	public Date getProposedPropEndDate() {
		return proposedPropEndDate;
	}
	public void setProposedPropEndDate(Date proposedPropEndDate) {
		this.proposedPropEndDate = proposedPropEndDate;
	}
	public String getRuleApplied() {
		return ruleApplied;
	}
	public void setRuleApplied(String ruleApplied) {
		this.ruleApplied = ruleApplied;
	}

	public String getProposalType() {
		return proposalType;
	}

	public void setProposalType(String proposalType) {
		this.proposalType = proposalType;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}
}
