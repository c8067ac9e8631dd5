/*
 * Declares the INSTRUMENT_MODE entity as one shared instance with an INTEGER INSTRUMENT_MODE_OID,
 * used as both the primary and the ordering attribute, and STRING attributes INSTRUMENT, MODE and
 * MODE_FRIENDLY_NAME.
 */
package esac.archive.nxsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EInstrumentMode extends AbstractEntity 
{
   private static final long serialVersionUID = -8144414686469417596L;
   
   private static final EInstrumentMode INSTANCE =  new EInstrumentMode("INSTRUMENT_MODE");
   
   // Attributes
   public final Attribute INSTRUMENT_MODE_OID = new Attribute("INSTRUMENT_MODE_OID", this, LiteralType.INTEGER, "", true);
   /**
    * INSTRUMENT and MODE have the same names and STRING type as the attributes in EExposure, but
    * each is a separate Attribute bound to this entity.
    */
   public final Attribute INSTRUMENT = new Attribute("INSTRUMENT", this, LiteralType.STRING, "", true); 
   public final Attribute MODE = new Attribute("MODE", this, LiteralType.STRING, "", true);
   public final Attribute MODE_FRIENDLY_NAME = new Attribute("MODE_FRIENDLY_NAME", this, LiteralType.STRING, "", true);

   
   private EInstrumentMode(String entityName)
   {
      super(entityName);
   }
   
   public static EInstrumentMode getInstance()
   {
      return INSTANCE;
   }

   public Attribute getPrimaryAttribute() 
   {
      return INSTRUMENT_MODE_OID;
   }

   public Attribute getOrderByAttribute() 
   {
      return INSTRUMENT_MODE_OID;
   }
   
}
