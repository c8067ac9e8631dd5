/*
 * Serializable bean that names a data type together with instrument, detector and processing-level
 * strings and a raw Set of import log entries.
 */
package esac.archive.ssa.persistence.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class DataType implements Serializable {
	
	private Integer dataTypeOid;
	private String dataType;
	private String instrument;
	private String detector;
	private String processingLevel;
	/**
	 * Empty HashSet by default, so the no-argument and one-argument constructors leave a non-null
	 * set. The five-argument constructor and setImportLogs store the given set itself, null
	 * included.
	 */
	private Set importLogs = new HashSet(0);
	
	
	public DataType() {
	}
	
	/**
	 * Sets only dataType; instrument, detector and processingLevel stay null.
	 */
	public DataType(String dataType) {
		this.dataType = dataType;
	}

	public DataType(String dataType, String instrument, String detector, String processingLevel, Set importLogs) {
		this.dataType = dataType;
		this.instrument = instrument;
		this.detector = detector;
		this.processingLevel = processingLevel;
		this.importLogs = importLogs;
	}

	
	public Integer getDataTypeOid() {
		return this.dataTypeOid;
	}
	
	public void setDataTypeOid(Integer dataTypeOid) {
		this.dataTypeOid = dataTypeOid;
	}

	public String getDataType() {
		return this.dataType;
	}
	
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getInstrument() {
		return this.instrument;
	}
	
	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}

	public String getDetector() {
		return this.detector;
	}
	
	public void setDetector(String detector) {
		this.detector = detector;
	}

	public String getProcessingLevel() {
		return this.processingLevel;
	}
	
	public void setProcessingLevel(String processingLevel) {
		this.processingLevel = processingLevel;
	}

	/**
	 * Raw Set, so elements come back as Object and callers must cast them.
	 */
	public Set getImportLogs() {
		return this.importLogs;
	}
	
	public void setImportLogs(Set importLogs) {
		this.importLogs = importLogs;
	}




}
