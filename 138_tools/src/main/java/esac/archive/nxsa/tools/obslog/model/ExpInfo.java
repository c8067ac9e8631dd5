/*
 * Accumulates per-instrument exposure figures for one observation: a count, a total duration and a
 * list of Exposure objects for each of MOS1, MOS2, PN, RGS1, RGS2 and OM. The three kinds of value
 * are stored independently, so adding an exposure to a list changes no count or duration, and
 * callers must keep them in step themselves. Counts and durations start at zero rather than null,
 * while the lists start empty.
 */
package esac.archive.nxsa.tools.obslog.model;

import java.util.ArrayList;
import java.util.List;

public class ExpInfo {

	/**
	 * Counters start at 0, so a caller can read one and set it back incremented before any setter
	 * has run; a setter may still store null, after which unboxing would throw.
	 */
	private Integer mos1Count = 0;

	private Integer mos2Count = 0;
	
	private Integer pnCount = 0;
	
	private Integer rgs1Count = 0;
	
	private Integer rgs2Count = 0;
	
	private Integer omCount = 0;
	
	/**
	 * Durations are Long totals starting at 0L; their unit is whatever the caller stores, as
	 * nothing here converts it.
	 */
	private Long mos1Duration = 0L;
	
	private Long mos2Duration = 0L;
	
	private Long pnDuration = 0L;

	private Long rgs1Duration = 0L;
	
	private Long rgs2Duration = 0L;
	
	private Long omDuration = 0L;

	/**
	 * The lists are package-private and created eagerly, so the add methods never meet a null
	 * list; the getters return these same live lists, so changes made through a returned list show
	 * up here.
	 */
	List<Exposure> mos1ExpList = new ArrayList<Exposure>();
	List<Exposure> mos2ExpList = new ArrayList<Exposure>();
	List<Exposure> pnExpList = new ArrayList<Exposure>();
	List<Exposure> rgs1ExpList = new ArrayList<Exposure>();
	List<Exposure> rgs2ExpList = new ArrayList<Exposure>();
	List<Exposure> omExpList = new ArrayList<Exposure>();

	public Integer getMos1Count() {
		return mos1Count;
	}

	public void setMos1Count(Integer mos1Count) {
		this.mos1Count = mos1Count;
	}

	public Integer getMos2Count() {
		return mos2Count;
	}

	public void setMos2Count(Integer mos2Count) {
		this.mos2Count = mos2Count;
	}

	public Integer getPnCount() {
		return pnCount;
	}

	public void setPnCount(Integer pnCount) {
		this.pnCount = pnCount;
	}

	public Integer getRgs1Count() {
		return rgs1Count;
	}

	public void setRgs1Count(Integer rgs1Count) {
		this.rgs1Count = rgs1Count;
	}

	public Integer getRgs2Count() {
		return rgs2Count;
	}

	public void setRgs2Count(Integer rgs2Count) {
		this.rgs2Count = rgs2Count;
	}

	public Integer getOmCount() {
		return omCount;
	}

	public void setOmCount(Integer omCount) {
		this.omCount = omCount;
	}

	public Long getMos1Duration() {
		return mos1Duration;
	}

	public void setMos1Duration(Long mos1Duration) {
		this.mos1Duration = mos1Duration;
	}

	public Long getMos2Duration() {
		return mos2Duration;
	}

	public void setMos2Duration(Long mos2Duration) {
		this.mos2Duration = mos2Duration;
	}

	public Long getPnDuration() {
		return pnDuration;
	}

	public void setPnDuration(Long pnDuration) {
		this.pnDuration = pnDuration;
	}

	public Long getRgs1Duration() {
		return rgs1Duration;
	}

	public void setRgs1Duration(Long rgs1Duration) {
		this.rgs1Duration = rgs1Duration;
	}

	public Long getRgs2Duration() {
		return rgs2Duration;
	}

	public void setRgs2Duration(Long rgs2Duration) {
		this.rgs2Duration = rgs2Duration;
	}

	public Long getOmDuration() {
		return omDuration;
	}

	public void setOmDuration(Long omDuration) {
		this.omDuration = omDuration;
	}

	
	public List<Exposure> getMos1ExpList() {
		return mos1ExpList;
	}

	/**
	 * Appends without checks, so null or duplicate exposures are kept and mos1Count is left
	 * unchanged; the other add methods behave the same way for their instruments.
	 */
	public void addMos1Exp(Exposure exposure) {
		this.mos1ExpList.add(exposure);
	}

	public List<Exposure> getMos2ExpList() {
		return mos2ExpList;
	}

	public void addMos2Exp(Exposure exposure) {
		this.mos2ExpList.add(exposure);
	}

	public List<Exposure> getPnExpList() {
		return pnExpList;
	}

	public void addPnExp(Exposure exposure) {
		this.pnExpList.add(exposure);
	}

	public List<Exposure> getRgs1ExpList() {
		return rgs1ExpList;
	}

	public void addRgs1Exp(Exposure exposure) {
		this.rgs1ExpList.add(exposure);
	}

	public List<Exposure> getRgs2ExpList() {
		return rgs2ExpList;
	}

	public void addRgs2Exp(Exposure exposure) {
		this.rgs2ExpList.add(exposure);
	}

	public List<Exposure> getOmExpList() {
		return omExpList;
	}

	public void addOmExp(Exposure exposure) {
		this.omExpList.add(exposure);
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Reports counts and durations only; the exposure lists are left out, so two instances
		// with different lists can print alike.
		return "ExpInfo [mos1Count=" + mos1Count + ", mos2Count=" + mos2Count + ", pnCount=" + pnCount + ", rgs1Count=" + rgs1Count + ", rgs2Count=" + rgs2Count
				+ ", omCount=" + omCount + ", mos1Duration=" + mos1Duration + ", mos2Duration=" + mos2Duration + ", pnDuration=" + pnDuration + ", rgs1Duration=" + rgs1Duration + ", rgs2Duration="
				 + rgs2Duration + ", omDuration=" + omDuration + "]";
	}
	
	
}
