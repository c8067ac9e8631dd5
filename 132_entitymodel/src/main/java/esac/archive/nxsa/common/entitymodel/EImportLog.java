/*
 * Declares the IMPORT_LOG entity as one shared instance with attributes for an input file, its
 * size and three DATE values. IMPORT_LOG_OID is both the primary and the ordering attribute.
 */
package esac.archive.nxsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EImportLog extends AbstractEntity {
   private static final long serialVersionUID = -7841171699034743362L;
   
   /**
    * Built once when the class is initialized. getInstance returns it, and the private constructor
    * prevents any other instance.
    */
   private static final EImportLog INSTANCE =  new EImportLog("IMPORT_LOG");
   
   // Attributes
   public final Attribute IMPORT_LOG_OID = new Attribute("IMPORT_LOG_OID", this, LiteralType.INTEGER, "", true);
   public final Attribute INPUT_FILE = new Attribute("INPUT_FILE", this, LiteralType.STRING, "", true); 
   /**
    * FILE_SIZE is the only LONG attribute here and the only one with a unit label, "byte". The
    * DATE attributes pass an empty unit string.
    */
   public final Attribute FILE_SIZE = new Attribute("FILE_SIZE", this, LiteralType.LONG, "byte", true);
   public final Attribute DATE_FILE_DELIVERED = new Attribute("DATE_FILE_DELIVERED", this, LiteralType.DATE, "", true);
   public final Attribute DATE_IMPORT_STARTED = new Attribute("DATE_IMPORT_STARTED", this, LiteralType.DATE, "", true);
   public final Attribute DATE_IMPORT_FINISHED = new Attribute("DATE_INGEST_FINISHED", this, LiteralType.DATE, "", true);

   
   private EImportLog(String entityName) 
   {
      super(entityName);
   }

   public static EImportLog getInstance()
   {
      return INSTANCE;
   }
   
   public Attribute getPrimaryAttribute()
   {
      return IMPORT_LOG_OID;
   }

   public Attribute getOrderByAttribute() 
   {
      return IMPORT_LOG_OID;
   }
}
