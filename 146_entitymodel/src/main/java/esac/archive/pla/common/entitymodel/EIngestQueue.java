/*
 * Describes the INGEST_QUEUE entity as one shared instance whose three attributes each hold a
 * reference back to it. Callers reach them through getInstance(), and INGEST_QUEUE_OID serves both
 * as the key and as the sort order.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity class
 */
public class EIngestQueue extends AbstractEntity {

	private static final long serialVersionUID = 9460591196843027L;
	private static final EIngestQueue INSTANCE = new EIngestQueue(
			"INGEST_QUEUE");

	/**
	 * Private, unlike the other entity constructors, so this class cannot be subclassed and
	 * INSTANCE is its only object.
	 */
	private EIngestQueue(String name) {
		super(name);
	}

	public static EIngestQueue getInstance() {
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return INGEST_QUEUE_OID;
	}

	public final Attribute INGEST_QUEUE_OID = new Attribute("INGEST_QUEUE_OID",
			this, LiteralType.LONG, "", true);

	public final Attribute IMPORT_LOG_OID = new Attribute("IMPORT_LOG_OID",
			this, LiteralType.LONG, "", true);
	
	public final Attribute STATUS = new Attribute("STATUS",
			this, LiteralType.STRING, "", true);
	
	@Override
	public Attribute getOrderByAttribute() {
		return INGEST_QUEUE_OID;
	}

}
