/*
 * Records one ingestion event: a Status, the ImportLog it refers to, and the date of ingestion.
 * ImportLog keeps its own raw ingestLogs set, and setting importLog here leaves that set
 * unchanged.
 */
package esac.archive.ssa.persistence.model;

import java.io.Serializable;
import java.util.Date;

public class IngestLog  implements Serializable {

    private Integer ingestLogOid;
    private Status status;
    private ImportLog importLog;
    private Date dateIngested;

    public IngestLog() {
    }

    /**
     * Leaves ingestLogOid null until its setter is called.
     */
    public IngestLog(Status status, ImportLog importLog, Date dateIngested) {
        this.status = status;
        this.importLog = importLog;
        this.dateIngested = dateIngested;
    }
   
    public Integer getIngestLogOid() {
        return this.ingestLogOid;
    }
    
    public void setIngestLogOid(Integer ingestLogOid) {
        this.ingestLogOid = ingestLogOid;
    }
    public Status getStatus() {
        return this.status;
    }
    
    public void setStatus(Status status) {
        this.status = status;
    }
    public ImportLog getImportLog() {
        return this.importLog;
    }
    
    public void setImportLog(ImportLog importLog) {
        this.importLog = importLog;
    }
    public Date getDateIngested() {
        return this.dateIngested;
    }
    
    public void setDateIngested(Date dateIngested) {
        this.dateIngested = dateIngested;
    }




}
