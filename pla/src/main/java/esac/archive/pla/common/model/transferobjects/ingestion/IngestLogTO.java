/*
 * Carries one INGEST_LOG row: its key, the referenced import log key, a status and the ingestion
 * date, read and written through ResultBeanItem attributes. The import log itself is attached as
 * the parent node, apart from the IMPORT_LOG_OID attribute. The two are set through separate
 * methods.
 */
package esac.archive.pla.common.model.transferobjects.ingestion;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.EIngestLog;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.utils.PlaModelUtils;

import java.io.Serializable;
import java.util.Date;

/**
 * Log of the ingestion of one imported file; its parent is the import log entry of the file.
 */
public class IngestLogTO extends ResultBeanItem implements Serializable {

	private static final long serialVersionUID = 627066538062589699L;

	/**
	 * Declared ahead of the attribute fields, which read from it during construction.
	 */
	private EIngestLog entity = PLAModel.getInstance().INGEST_LOG;

	private final Attribute INGEST_LOG_OID = entity.INGEST_LOG_OID;
	/**
	 * A plain key value, held apart from the ImportLogTO parent that setImportLogAssociated sets.
	 */
	private final Attribute IMPORT_LOG_OID = entity.IMPORT_LOG_OID;
	private final Attribute STATUS = entity.STATUS;
	private final Attribute DATE_INGESTED = entity.DATE_INGESTED;

	public Long getIngestLogOid() {
		return (Long) getAttribute(INGEST_LOG_OID);
	}

	public void setIngestLogOid(Long value) {
		setAttribute(INGEST_LOG_OID, value);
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

	public Date getDateIngested() {
		return (Date) getAttribute(DATE_INGESTED);
	}

	public void setDateIngested(Date value) {
		setAttribute(DATE_INGESTED, value);
	}

	/**
	 * The importLogAssociated is kept as the parent node; null when the parent is of another type.
	 */
	public ImportLogTO getImportLogAssociated() {
		// Null both when no parent is set and when the parent is not an ImportLogTO.
		return getParent() instanceof ImportLogTO ? (ImportLogTO) getParent() : null;
	}

	public void setImportLogAssociated(ImportLogTO value) {
		setParent(value);
	}

	@Override
	public String toString() {
		// Hands the text form to PlaModelUtils.doSerializeEntity.
		return PlaModelUtils.doSerializeEntity(this);
	}

}
