/*
 * Describes the INGEST_QUEUE entity with four attributes on a shared instance. INGEST_QUEUE_OID is
 * both the primary attribute and the ordering attribute.
 */
package esac.archive.lpf.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EIngestQueue  extends AbstractEntity {

	private static final long serialVersionUID = 9460591196843027L;

	private static final EIngestQueue INSTANCE = new EIngestQueue("INGEST_QUEUE");
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute INGEST_QUEUE_OID = new esac.archive.absi.interfaces.common.entitymodel.Attribute("INGEST_QUEUE_OID",this,LiteralType.LONG,"",true);
	/**
	 * IMPORT_LOG_OID matches the name and LONG type of EImportLog's primary attribute, as
	 * EIngestLog's field of the same name also does.
	 */
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute IMPORT_LOG_OID = new esac.archive.absi.interfaces.common.entitymodel.Attribute("IMPORT_LOG_OID",this,LiteralType.LONG,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute STATUS = new esac.archive.absi.interfaces.common.entitymodel.Attribute("STATUS",this,LiteralType.STRING,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute ERROR = new esac.archive.absi.interfaces.common.entitymodel.Attribute("ERROR",this,LiteralType.STRING,"",true);

	private EIngestQueue(String entityName) {
		super(entityName);
	}

	/**
	 * Returns EIngestQueue instance.
	 */
	public static EIngestQueue getInstance()
	{
		return INSTANCE;
	}

	
	public Attribute getPrimaryAttribute() {
		return INGEST_QUEUE_OID;
	}

	/**
	 * Returns the primary attribute again, so queue entries are ordered by their LONG OID.
	 */
	public Attribute getOrderByAttribute() {
		return INGEST_QUEUE_OID;
	}
}
