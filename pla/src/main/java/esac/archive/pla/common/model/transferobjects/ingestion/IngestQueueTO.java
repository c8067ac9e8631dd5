/*
 * Holds one ingest queue row as a result-bean item. Each getter and setter reads or writes the
 * value stored under the matching Attribute of the model's INGEST_QUEUE entity. Reads cast the
 * stored Object to Long or String, so a value stored under another type fails with
 * ClassCastException. The import log is held as the item's parent node rather than as an
 * attribute, and toString serializes the whole item through PlaModelUtils.
 */
package esac.archive.pla.common.model.transferobjects.ingestion;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.EIngestQueue;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.utils.PlaModelUtils;

import java.io.Serializable;

/**
 * A file waiting in the ingest queue; its parent is the import log entry of the file.
 */
public class IngestQueueTO extends ResultBeanItem implements Serializable {

	private static final long serialVersionUID = 616016549834779719L;

	/**
	 * Taken from the PLAModel singleton as each instance is built. The Attribute fields below are
	 * read from it, so it has to come before them in field order, as it does here.
	 */
	private EIngestQueue entity = PLAModel.getInstance().INGEST_QUEUE;

	private final Attribute INGEST_QUEUE_OID = entity.INGEST_QUEUE_OID;
	private final Attribute IMPORT_LOG_OID = entity.IMPORT_LOG_OID;
	private final Attribute STATUS = entity.STATUS;
	private final Attribute ERROR = entity.ERROR;

	public Long getIngestQueueOid() {
		return (Long) getAttribute(INGEST_QUEUE_OID);
	}

	public void setIngestQueueOid(Long value) {
		setAttribute(INGEST_QUEUE_OID, value);
	}

	public Long getImportLogOid() {
		return (Long) getAttribute(IMPORT_LOG_OID);
	}

	public void setImportLogOid(Long value) {
		setAttribute(IMPORT_LOG_OID, value);
	}

	public String getStatus() {
		return (String) getAttribute(STATUS);
	}

	public void setStatus(String value) {
		setAttribute(STATUS, value);
	}

	public String getError() {
		return (String) getAttribute(ERROR);
	}

	public void setError(String value) {
		setAttribute(ERROR, value);
	}

	/**
	 * The importLogAssociated is kept as the parent node; null when the parent is of another type.
	 */
	public ImportLogTO getImportLogAssociated() {
		// Both a null parent and a parent of another class give null, never a ClassCastException.
		return getParent() instanceof ImportLogTO ? (ImportLogTO) getParent() : null;
	}

	public void setImportLogAssociated(ImportLogTO value) {
		setParent(value);
	}

	@Override
	public String toString() {
		return PlaModelUtils.doSerializeEntity(this);
	}

}
