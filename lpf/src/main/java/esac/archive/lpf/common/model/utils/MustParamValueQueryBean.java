package esac.archive.lpf.common.model.utils;

import java.io.Serializable;
import java.util.Date;

/**
 * Query for the values of one MUST parameter: its database, its values table (entity name), its
 * id and the time window. Sent to IQueryManagerLpf.doExecuteMustParamValueQuery.
 */
public class MustParamValueQueryBean implements Serializable {

	private static final long serialVersionUID = 2407113405741651207L;

	private String dbName;
	private String entityName;
	/**
	 * Kept as text. The query manager trims it and parses it as an Integer, so it must hold a
	 * whole number.
	 */
	private String pid;
	private Date start;
	private Date end;

	/**
	 * The database name has no setter. The other fields start null and must all be set before the
	 * query manager reads them.
	 */
	public MustParamValueQueryBean(String inputDbName) {
		this.dbName = inputDbName;
	}

	public String getDbName() {
		return dbName;
	}
	public String getEntityName() {
		return entityName;
	}
	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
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
