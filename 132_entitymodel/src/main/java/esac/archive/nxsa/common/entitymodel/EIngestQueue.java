/*
 * Declares the INGEST_QUEUE entity as one shared instance with STRING attributes TYPE,
 * OBSERVATION_ID, REVOLUTION, LOCATION and EXTRA_INFO, three DATE attributes and an INTEGER
 * STATUS. INGEST_QUEUE_OID is both the primary and the ordering attribute, and callers reach every
 * attribute through getInstance.
 */
package esac.archive.nxsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EIngestQueue extends AbstractEntity 
{
   private static final long serialVersionUID = 8824485157487196705L;
   
   /**
    * The only instance, created when the class is initialized, through the private constructor
    * below.
    */
   private static final EIngestQueue INSTANCE =  new EIngestQueue("INGEST_QUEUE");

   // Attributes
   public final Attribute INGEST_QUEUE_OID = new Attribute("INGEST_QUEUE_OID", this, LiteralType.INTEGER, "", true);
   public final Attribute TYPE = new Attribute("TYPE", this, LiteralType.STRING, "", true); 
   public final Attribute OBSERVATION_ID = new Attribute("OBSERVATION_ID", this, LiteralType.STRING, "", true);
   /**
    * REVOLUTION is typed STRING here, while ECoordinated declares its REVOLUTION as INTEGER. The
    * two attributes share a name but not a literal type.
    */
   public final Attribute REVOLUTION = new Attribute("REVOLUTION", this, LiteralType.STRING, "", true);
   public final Attribute LOCATION = new Attribute("LOCATION", this, LiteralType.STRING, "", true);
   public final Attribute DATE_INGEST_REQUESTED = new Attribute("DATE_INGEST_REQUESTED", this, LiteralType.DATE, "", true);
   public final Attribute DATE_INGEST_STARTED = new Attribute("DATE_INGEST_STARTED", this, LiteralType.DATE, "", true);
   public final Attribute DATE_INGEST_FINISHED = new Attribute("DATE_INGEST_FINISHED", this, LiteralType.DATE, "", true);
   public final Attribute STATUS = new Attribute("STATUS", this, LiteralType.INTEGER, "", true);
   public final Attribute EXTRA_INFO = new Attribute("EXTRA_INFO", this, LiteralType.STRING, "", true);

   private EIngestQueue(String entityName) 
   {
      super(entityName);
   }

   public static EIngestQueue getInstance()
   {
      return INSTANCE;
   }
   
   public Attribute getPrimaryAttribute()
   {
      return INGEST_QUEUE_OID;
   }

   public Attribute getOrderByAttribute() 
   {
      return INGEST_QUEUE_OID;
   }
}
