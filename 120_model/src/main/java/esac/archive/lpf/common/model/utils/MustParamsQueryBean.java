/*
 * Serializable holder of query criteria: a pattern given at construction, plus three optional
 * string lists and a start/end date range, each read and replaced through plain getters and
 * setters.
 */
package esac.archive.lpf.common.model.utils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class MustParamsQueryBean implements Serializable{

	private static final long serialVersionUID = -8256431721227343444L;

	private List<String> mustdbnames;
	private List<String> mustcategories;
	private List<String> mustParamPids;
	private String mustpattern;
	private Date start;
	private Date end;
	
	/**
	 * Only the pattern is set here, so the three lists and both dates stay null until their
	 * setters run, and callers must handle null.
	 */
	public MustParamsQueryBean(String inputMustpattern){
		this.mustpattern = inputMustpattern;	
	}
	
	public List<String> getMustdbnames() {
		return mustdbnames;
	}
	/**
	 * Setters store the caller's list or Date reference as it is.
	 */
	public void setMustdbnames(List<String> mustdbnames) {
		this.mustdbnames = mustdbnames;
	}
	public List<String> getMustcategories() {
		return mustcategories;
	}
	public void setMustcategories(List<String> mustcategories) {
		this.mustcategories = mustcategories;
	}
	public List<String> getMustParamPids() {
		return mustParamPids;
	}
	public void setMustParamPids(List<String> mustParamPids) {
		this.mustParamPids = mustParamPids;
	}
	public String getMustpattern() {
		return mustpattern;
	}
	public void setMustpattern(String mustpattern) {
		this.mustpattern = mustpattern;
	}
	public Date getStart() {
		return start;
	}
	public void setStart(Date start) {
		this.start = start;
	}
	public Date getEnd() {
		return end;
	}
	public void setEnd(Date end) {
		this.end = end;
	}
	
	
}
