/*
 * Describes the INGEST_REQUEST entity as one shared instance with a numeric key, a release note
 * and four DATE attributes. INGEST_REQUEST_OID is returned both as the primary attribute and as
 * the sort attribute, so requests list in key order.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity class
 */
public class EIngestRequest extends AbstractEntity {

	private static final long serialVersionUID = 9460591196843027L;
	private static final EIngestRequest INSTANCE = new EIngestRequest(
			"INGEST_REQUEST");

	/**
	 * Protected, so a subclass can reuse these attributes under another entity name passed through
	 * to AbstractEntity.
	 */
	protected EIngestRequest(String name) {
		super(name);
	}

	public static EIngestRequest getInstance() {
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return INGEST_REQUEST_OID;
	}

	public final Attribute INGEST_REQUEST_OID = new Attribute(
			"INGEST_REQUEST_OID", this, LiteralType.LONG, "", true);

	public final Attribute RELEASE_NOTE = new Attribute("RELEASE_NOTE", this,
			LiteralType.STRING, "", true);
	
	/**
	 * The four DATE attributes carry an empty unit string, unlike the time attributes elsewhere
	 * that are tagged UTC.
	 */
	public final Attribute DATE_IMPORT_STARTED = new Attribute("DATE_IMPORT_STARTED", this,
			LiteralType.DATE, "", true);
	
	public final Attribute DATE_IMPORT_FINISHED = new Attribute("DATE_IMPORT_FINISHED", this,
			LiteralType.DATE, "", true);
	
	public final Attribute DATE_INGEST_STARTED = new Attribute("DATE_INGEST_STARTED", this,
			LiteralType.DATE, "", true);
	
	public final Attribute DATE_INGEST_FINISHED = new Attribute("DATE_INGEST_FINISHED", this,
			LiteralType.DATE, "", true);

	@Override
	public Attribute getOrderByAttribute() {
		return INGEST_REQUEST_OID;
	}

}
