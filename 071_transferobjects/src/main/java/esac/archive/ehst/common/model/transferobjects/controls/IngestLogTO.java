/*
 * Holds one ingest-log record as a transfer object. Each typed getter or setter reads or writes a
 * value in the inherited ResultBeanItem attribute store. The key for each value is an Attribute
 * taken from the ingest-log entity of the EHSTModel singleton. Identity in equals and hashCode
 * rests only on the ingest-log oid, so the other fields never affect comparison.
 */
package esac.archive.ehst.common.model.transferobjects.controls;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ehst.common.entitymodel.EHSTModel;
import esac.archive.ehst.common.entitymodel.controls.EIngestLog;

import java.io.Serializable;
import java.util.Date;

public class IngestLogTO extends ResultBeanItem implements Serializable {

	private static final long serialVersionUID = -9163554404207837443L;
	/**
	 * Field initializers run in textual order, so this entity must be assigned before the
	 * Attribute keys below are copied from it; moving it lower would make them throw
	 * NullPointerException.
	 */
	private EIngestLog ingestLog = EHSTModel.getInstance().INGEST_LOG;
	private final Attribute INGEST_LOG_OID = this.ingestLog.INGEST_LOG_OID;
	private final Attribute INGESTION_STATUS = this.ingestLog.INGESTION_STATUS;
	private final Attribute INGESTION_TYPE = this.ingestLog.INGESTION_TYPE;
	private final Attribute DATE_INGESTED = this.ingestLog.DATE_INGESTED;
	private final Attribute FILE_NAME = this.ingestLog.FILE_NAME;
	private final Attribute OBSERVATION_ID = this.ingestLog.OBSERVATION_ID;
	private final Attribute EXTRA_INFO = this.ingestLog.EXTRA_INFO;

	public IngestLogTO()
	{
	}

	public final Integer getIngestLogOid()
	{
		// The cast assumes the value stored under this key is an Integer; a value of any other
		// type here throws ClassCastException.
		return (Integer) super.getAttribute(this.INGEST_LOG_OID);
	}

	public final void setIngestLogOid(final Integer ingestLogOid)
	{
		super.setAttribute(this.INGEST_LOG_OID, ingestLogOid);
	}

	public final String getIngestionStatus()
	{
		return (String) super.getAttribute(this.INGESTION_STATUS);
	}

	public final void setIngestionStatus(final String ingestionStatus)
	{
		super.setAttribute(this.INGESTION_STATUS, ingestionStatus);
	}

	public final String getIngestionType()
	{
		return (String) super.getAttribute(this.INGESTION_TYPE);
	}

	public final void setIngestionType(final String ingestionType)
	{
		super.setAttribute(this.INGESTION_TYPE, ingestionType);
	}

	public final Date getDateIngested()
	{
		return (Date) super.getAttribute(this.DATE_INGESTED);
	}

	public final void setDateIngested(final Date dateIngested)
	{
		super.setAttribute(this.DATE_INGESTED, dateIngested);
	}

	public final String getFileName()
	{
		return (String) super.getAttribute(this.FILE_NAME);
	}

	public final void setFileName(final String fileName)
	{
		super.setAttribute(this.FILE_NAME, fileName);
	}

	public final String getObservationId()
	{
		return (String) super.getAttribute(this.OBSERVATION_ID);
	}

	public final void setObservationId(final String observationId)
	{
		super.setAttribute(this.OBSERVATION_ID, observationId);
	}

	public final String getExtraInfo()
	{
		return (String) super.getAttribute(this.EXTRA_INFO);
	}

	public final void setExtraInfo(final String extraInfo)
	{
		super.setAttribute(this.EXTRA_INFO, extraInfo);
	}

	@Override
	public int hashCode()
	{
		int prime = 31;
		int result = 1;
		Integer oid = getIngestLogOid();

		// Only the oid contributes, matching equals: a null oid gives 31 * 1 + 0 = 31, and oid 5
		// gives 31 + 5 = 36.
		result = 31 * result
				+ (oid == null ? 0 : oid.hashCode());

		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// An exact class match is required, so an instance of a subclass never equals an
		// IngestLogTO.
		if (getClass() != obj.getClass())
			return false;
		IngestLogTO other = (IngestLogTO) obj;
		Integer oid = getIngestLogOid();

		// Two records that both lack an oid count as equal, even if their other fields differ.
		if (oid == null)
		{
			if (other.getIngestLogOid() != null)
				return false;
		}
		else if (!oid.equals(other.getIngestLogOid()))
			return false;

		return true;
	}
}
