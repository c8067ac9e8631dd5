/*
 * Pairs a Status with one ImportLog, plus an Integer oid. ImportLog keeps a separate raw
 * ingestQueues set, and setImportLog here does not touch it.
 */
package esac.archive.ssa.persistence.model;

import java.io.Serializable;

public class IngestQueue  implements Serializable {

    private Integer ingestQueueOid;
    private Status status;
    private ImportLog importLog;

    public IngestQueue() {
    }

    
    /**
     * Leaves ingestQueueOid null until its setter is called.
     */
    public IngestQueue(Status status, ImportLog importLog) {
        this.status = status;
        this.importLog = importLog;
    }
   
    public Integer getIngestQueueOid() {
        return this.ingestQueueOid;
    }
    
    public void setIngestQueueOid(Integer ingestQueueOid) {
        this.ingestQueueOid = ingestQueueOid;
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




}
