/*
 * Describes the INGEST_LOG entity with four attributes on a shared instance. INGEST_LOG_OID is
 * both the primary attribute and the ordering attribute.
 */
package esac.archive.lpf.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EIngestLog  extends AbstractEntity {

	private static final long serialVersionUID = 1771464020959782542L;

	private static final EIngestLog INSTANCE = new EIngestLog("INGEST_LOG");

	public final esac.archive.absi.interfaces.common.entitymodel.Attribute INGEST_LOG_OID = new esac.archive.absi.interfaces.common.entitymodel.Attribute("INGEST_LOG_OID",this,LiteralType.LONG,"",true);
	/**
	 * Same name and LONG type as EImportLog's primary attribute. The pairing of the two values is
	 * left to callers.
	 */
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute IMPORT_LOG_OID = new esac.archive.absi.interfaces.common.entitymodel.Attribute("IMPORT_LOG_OID",this,LiteralType.LONG,"",true);
	/**
	 * Java code refers to this field as DATE_INGESTED, but the name string given to the Attribute
	 * is DATE_INGEST_DELIVERED, so that is the name the attribute carries.
	 */
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute DATE_INGESTED = new esac.archive.absi.interfaces.common.entitymodel.Attribute("DATE_INGEST_DELIVERED",this,LiteralType.DATE,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute STATUS = new esac.archive.absi.interfaces.common.entitymodel.Attribute("STATUS",this,LiteralType.STRING,"",true);
	private EIngestLog(String entityName) {
		super(entityName);
	}

	/**
	 * Returns EIngestLog instance.
	 */
	public static EIngestLog getInstance()
	{
		return INSTANCE;
	}

	
	public Attribute getPrimaryAttribute() {
		return INGEST_LOG_OID;
	}

	public Attribute getOrderByAttribute() {
		return INGEST_LOG_OID;
	}
}
