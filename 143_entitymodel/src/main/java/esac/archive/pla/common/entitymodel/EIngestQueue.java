/*
 * Describes the INGEST_QUEUE entity as one shared AbstractEntity with four columns: its own LONG
 * key, a LONG IMPORT_LOG_OID, and STRING STATUS and ERROR. getInstance returns the instance built
 * at class load, and INGEST_QUEUE_OID is both the primary and the ordering attribute.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EIngestQueue extends AbstractEntity {
  private static final long serialVersionUID = 9460591196843027L;

  private static final EIngestQueue INSTANCE = new EIngestQueue("INGEST_QUEUE");

  public final Attribute INGEST_QUEUE_OID            = new Attribute("INGEST_QUEUE_OID"           , this, LiteralType.LONG   ,"", true );
  /**
   * Uses the same column name and LONG type as EImportLog's primary attribute. No constraint
   * between the two is declared here.
   */
  public final Attribute IMPORT_LOG_OID            = new Attribute("IMPORT_LOG_OID"           , this, LiteralType.LONG   ,"", true );
  public final Attribute STATUS                    = new Attribute("STATUS"                   , this, LiteralType.STRING      ,"", true);
  public final Attribute ERROR         = new Attribute("ERROR"        , this, LiteralType.STRING,"", true);


  /**
   * Private, so INSTANCE is the only object built from this class's own code.
   */
  private EIngestQueue(final String entityName) {
    super(entityName);
  }

  public static EIngestQueue getInstance() {
    return INSTANCE;
  }

  @Override
  public Attribute getPrimaryAttribute() {
    return INGEST_QUEUE_OID;
  }

  @Override
  public Attribute getOrderByAttribute() {
    return INGEST_QUEUE_OID;
  }

}
