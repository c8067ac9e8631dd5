/*
 * Holds one ingest-queue entry: its OID, the OID of the related import log, a status and an error
 * text. These are stored in the inherited attribute store under public Attribute keys from the
 * shared LPFModel INGEST_QUEUE entity, and a related ImportLogTO is held separately. Getters
 * return null until the matching setter has run.
 */
package esac.archive.lpf.common.model.transferobjects.ingestion;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.lpf.common.entitymodel.EIngestQueue;
import esac.archive.lpf.common.entitymodel.LPFModel;

import java.io.Serializable;

public class IngestQueueTO extends ResultBeanItem implements Serializable {
	
	private static final long serialVersionUID = -6607754183015793781L;
	
	/**
	 * Must be declared before the Attribute fields, whose initializers read from it.
	 */
	private EIngestQueue ingestQueue = LPFModel.getInstance().INGEST_QUEUE;
	
    public final Attribute INGEST_QUEUE_OID = ingestQueue.INGEST_QUEUE_OID;
    public final Attribute IMPORT_LOG_OID = ingestQueue.IMPORT_LOG_OID;
    public final Attribute STATUS = ingestQueue.STATUS;
    public final Attribute ERROR = ingestQueue.ERROR;
	
    //CHILDREN
    private ImportLogTO importLogAssociated;
    
    /**
     * Returns exactly the object given to setImportLogAssociated. It is not derived from
     * IMPORT_LOG_OID, so the two can disagree if only one of them is set.
     */
    public ImportLogTO getImportLogAssociated() {
		return importLogAssociated;
	}
	
    public void setImportLogAssociated(ImportLogTO importLogAssociated) {
		this.importLogAssociated = importLogAssociated;
	}
	
    public Long getIngestQueueOid() {
		return (Long)getAttribute(INGEST_QUEUE_OID);
	}
	
    public void setIngestQueueOid(Long ingestQueueOid) {
			this.setAttribute(INGEST_QUEUE_OID, ingestQueueOid);
	}
	
    public Long getImportLogOid() {
		return (Long)getAttribute(IMPORT_LOG_OID);
	}
	
    public void setImportLogOid(Long importLogOid) {
			this.setAttribute(IMPORT_LOG_OID, importLogOid);
	}
	
	public String getStatus() {
		return (String) getAttribute(STATUS);
	}
	
	public void setStatus(String status) {
			this.setAttribute(STATUS, status);
	}
	
	public String getError() {
		return (String) getAttribute(ERROR);
	}
	
	public void setError(String error) {
			this.setAttribute(ERROR, error);
	}
	
}
