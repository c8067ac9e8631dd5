/*
 * Serializable bean for a named status with a description and a raw Set of related retrieval log
 * entries. The getter and setter expose that set by reference.
 */
package esac.archive.ssa.persistence.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class DataRetrievalStatus implements Serializable {
	
	private Integer dataRetrievalStatusOid;
	private String name;
	private String description;
	/**
	 * Starts as an empty HashSet, so a bean made with the no-argument constructor returns a
	 * non-null set. The three-argument constructor and setDataRetrievalLogs replace it with
	 * whatever is passed, null included.
	 */
	private Set dataRetrievalLogs = new HashSet(0);

	
	public DataRetrievalStatus() {
	}
	
	public DataRetrievalStatus(String name, String description, Set dataRetrievalLogs) {
		this.name = name;
		this.description = description;
		this.dataRetrievalLogs = dataRetrievalLogs;
	}

	
	public Integer getDataRetrievalStatusOid() {
		return this.dataRetrievalStatusOid;
	}
	
	public void setDataRetrievalStatusOid(Integer dataRetrievalStatusOid) {
		this.dataRetrievalStatusOid = dataRetrievalStatusOid;
	}

	public String getName() {
		return this.name;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return this.description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}

	public Set getDataRetrievalLogs() {
		return this.dataRetrievalLogs;
	}
	
	public void setDataRetrievalLogs(Set dataRetrievalLogs) {
		this.dataRetrievalLogs = dataRetrievalLogs;
	}




}
