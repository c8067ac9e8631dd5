/*
 * Holds one ingest request row as a result-bean item: a key, the release note and four timestamps.
 * Each is read and written under its Attribute of the model's INGEST_REQUEST entity. Getters cast
 * the stored Object, so the dates must be stored as java.util.Date.
 * PlaQueryHandler.doQueryPendingIngestionFiles fills only the key and the release note.
 * doPerformIngestRequestTask stamps the date columns in the database, matching the row by release
 * note.
 */
package esac.archive.pla.common.model.transferobjects.ingestion;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.EIngestRequest;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.utils.PlaModelUtils;

import java.io.Serializable;
import java.util.Date;

/**
 * An ingest request: the release note that was imported and the dates of its import and ingestion.
 */
public class IngestRequestTO extends ResultBeanItem implements Serializable {

	private static final long serialVersionUID = 150298270295314183L;

	/**
	 * The model singleton's INGEST_REQUEST entity; the Attribute fields below are read from it, so
	 * it must be initialised first, as field order here ensures.
	 */
	private EIngestRequest entity = PLAModel.getInstance().INGEST_REQUEST;

	private final Attribute INGEST_REQUEST_OID = entity.INGEST_REQUEST_OID;
	private final Attribute RELEASE_NOTE = entity.RELEASE_NOTE;
	private final Attribute DATE_IMPORT_STARTED = entity.DATE_IMPORT_STARTED;
	private final Attribute DATE_IMPORT_FINISHED = entity.DATE_IMPORT_FINISHED;
	private final Attribute DATE_INGEST_STARTED = entity.DATE_INGEST_STARTED;
	private final Attribute DATE_INGEST_FINISHED = entity.DATE_INGEST_FINISHED;

	public Long getIngestRequestOid() {
		return (Long) getAttribute(INGEST_REQUEST_OID);
	}

	public void setIngestRequestOid(Long value) {
		setAttribute(INGEST_REQUEST_OID, value);
	}

	/**
	 * The release note is the lookup key for doPerformIngestRequestTask, which updates every
	 * ingest_request row carrying the same note. Requests built for files without one carry the
	 * empty note.
	 */
	public String getReleaseNote() {
		return (String) getAttribute(RELEASE_NOTE);
	}

	public void setReleaseNote(String value) {
		setAttribute(RELEASE_NOTE, value);
	}

	public Date getDateImportStarted() {
		return (Date) getAttribute(DATE_IMPORT_STARTED);
	}

	public void setDateImportStarted(Date value) {
		setAttribute(DATE_IMPORT_STARTED, value);
	}

	public Date getDateImportFinished() {
		return (Date) getAttribute(DATE_IMPORT_FINISHED);
	}

	public void setDateImportFinished(Date value) {
		setAttribute(DATE_IMPORT_FINISHED, value);
	}

	/**
	 * Unlike the import dates, these two are set by the ingest itself, through the
	 * SET_INGEST_START_DATE and SET_INGEST_END_DATE tasks, with the server's current time.
	 */
	public Date getDateIngestStarted() {
		return (Date) getAttribute(DATE_INGEST_STARTED);
	}

	public void setDateIngestStarted(Date value) {
		setAttribute(DATE_INGEST_STARTED, value);
	}

	public Date getDateIngestFinished() {
		return (Date) getAttribute(DATE_INGEST_FINISHED);
	}

	public void setDateIngestFinished(Date value) {
		setAttribute(DATE_INGEST_FINISHED, value);
	}

	@Override
	public String toString() {
		return PlaModelUtils.doSerializeEntity(this);
	}

}
