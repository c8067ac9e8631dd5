/*
 * Records one ingest-log entry: its OID, the OID of the related import log, the ingestion date and
 * a status. All of these are kept in the inherited attribute store under public Attribute keys
 * from the shared LPFModel INGEST_LOG entity. The associated ImportLogTO object is held separately
 * in a plain field.
 */
package esac.archive.lpf.common.model.transferobjects.ingestion;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.lpf.common.entitymodel.EIngestLog;
import esac.archive.lpf.common.entitymodel.LPFModel;

import java.io.Serializable;
import java.util.Date;

public class IngestLogTO extends ResultBeanItem implements Serializable {
	
	private static final long serialVersionUID = -6321366784952188964L;
	
	/**
	 * Precedes the Attribute fields so that their initializers read a non-null entity.
	 */
	private EIngestLog ingestLog = LPFModel.getInstance().INGEST_LOG;

	public final Attribute INGEST_LOG_OID = ingestLog.INGEST_LOG_OID;
	public final Attribute IMPORT_LOG_OID = ingestLog.IMPORT_LOG_OID;
    public final Attribute DATE_INGESTED = ingestLog.DATE_INGESTED;
    public final Attribute STATUS = ingestLog.STATUS;
    
    //CHILDREN
    private ImportLogTO importLogAssociated;
    
    /**
     * Independent of IMPORT_LOG_OID: setting the associated object does not update that attribute,
     * and setting the OID does not load the object, so callers must keep the two in step.
     */
    public ImportLogTO getImportLogAssociated() {
		return importLogAssociated;
	}
	
    public void setImportLogAssociated(ImportLogTO importLogAssociated) {
		this.importLogAssociated = importLogAssociated;
	}
	
    public Long getIngestLogOid() {
		return (Long)getAttribute(INGEST_LOG_OID);
	}
	
    public void setIngestLogOid(Long ingestLogOid) {
			this.setAttribute(INGEST_LOG_OID, ingestLogOid);
	}
	
    public Long getImportLogOid() {
		return (Long)getAttribute(IMPORT_LOG_OID);
	}
	
    public void setImportLogOid(Long importLogOid) {
			this.setAttribute(IMPORT_LOG_OID, importLogOid);
	}
	
	public Date getDateIngested() {
		return (Date) getAttribute(DATE_INGESTED);
	}
	
	public void setDateIngested(Date dateIngested) {
			this.setAttribute(DATE_INGESTED, dateIngested);
	}
	
	public String getStatus() {
		return (String) getAttribute(STATUS);
	}
	
	public void setStatus(String status) {
			this.setAttribute(STATUS, status);
	}
	
}
