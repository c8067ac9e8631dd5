/*
 * Declares the EXPOSURE entity as one shared instance with typed attributes, including START_UTC
 * and END_UTC as DATE values and a LONG DURATION labelled in seconds. Callers read attributes from
 * the instance returned by getInstance. The primary attribute is EXPOSURE_OID, while the ordering
 * attribute is the STRING EXPOSURE_ID rather than a numeric one.
 */
package esac.archive.nxsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EExposure extends AbstractEntity 
{
   private static final long serialVersionUID = -3574847525749548610L;
   
   private static final EExposure INSTANCE =  new EExposure("EXPOSURE");

   // Attributes
   public final Attribute EXPOSURE_OID = new Attribute("EXPOSURE_OID", this, LiteralType.INTEGER, "", true);
   /**
    * Has the same name and INTEGER type as EEpicObservationImage.OBSERVATION_OID, but it is a
    * separate Attribute bound to this entity.
    */
   public final Attribute OBSERVATION_OID = new Attribute("OBSERVATION_OID", this, LiteralType.INTEGER, "", true);
   public final Attribute INSTRUMENT = new Attribute("INSTRUMENT", this, LiteralType.STRING, "", true);
   public final Attribute MODE = new Attribute("MODE", this, LiteralType.STRING, "", true); 
   public final Attribute EXPOSURE_ID = new Attribute("EXPOSURE_ID", this, LiteralType.STRING, "", true);
   public final Attribute START_UTC = new Attribute("START_UTC", this, LiteralType.DATE, "", true);
   public final Attribute END_UTC = new Attribute("END_UTC", this, LiteralType.DATE, "", true);
   public final Attribute DURATION = new Attribute("DURATION", this, LiteralType.LONG, "second", true);
   public final Attribute IS_SCIENTIFIC = new Attribute("IS_SCIENTIFIC", this, LiteralType.BOOLEAN, "", true);
   public final Attribute FILTER = new Attribute("FILTER", this, LiteralType.STRING, "", true);
   public final Attribute EPIC_BKG_COUNT_RATE = new Attribute("EPIC_BKG_COUNT_RATE", this, LiteralType.DOUBLE, "", true);


   /**
    * Private, so INSTANCE, built when the class is initialized, is the only EExposure. Attribute
    * initializers run after super(entityName) returns.
    */
   private EExposure(String entityName) 
   {
      super(entityName);
   }
   
   public static EExposure getInstance()
   {
      return INSTANCE;
   }
  
   public Attribute getPrimaryAttribute()
   {
      return EXPOSURE_OID;
   }

   public Attribute getOrderByAttribute() 
   {
      return EXPOSURE_ID;
   }
}
