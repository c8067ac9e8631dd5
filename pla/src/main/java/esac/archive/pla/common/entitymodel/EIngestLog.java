/*
 * Describes the INGEST_LOG table as one shared entity: its own key, the IMPORT_LOG_OID it refers
 * to, a status string and the ingestion date. IngestLogTO reads these attributes.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Singleton descriptor of the INGEST_LOG entity: one row per ingestion of an imported file, keyed
 * to its IMPORT_LOG row.
 */
public class EIngestLog extends AbstractEntity {

	private static final long serialVersionUID = 729205154245729113L;

	private static final EIngestLog INSTANCE = new EIngestLog("INGEST_LOG");

	public final Attribute INGEST_LOG_OID = new Attribute("INGEST_LOG_OID", this, LiteralType.LONG, "", true);
	/**
	 * Holds the key of the import log row as a plain LONG attribute, not as an object reference.
	 */
	public final Attribute IMPORT_LOG_OID = new Attribute("IMPORT_LOG_OID", this, LiteralType.LONG, "", true);
	public final Attribute STATUS         = new Attribute("STATUS", this, LiteralType.STRING, "", true);
	public final Attribute DATE_INGESTED  = new Attribute("DATE_INGESTED", this, LiteralType.DATE, "", true);

	protected EIngestLog(final String entityName) {
		super(entityName);
	}

	public static EIngestLog getInstance() {
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return INGEST_LOG_OID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		// The key and the sort attribute are both INGEST_LOG_OID, so rows are ordered by key.
		return INGEST_LOG_OID;
	}

}
