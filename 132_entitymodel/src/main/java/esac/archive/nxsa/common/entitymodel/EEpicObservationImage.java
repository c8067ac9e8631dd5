/*
 * Declares the EPIC_OBSERVATION_IMAGE entity as one shared instance: it passes its name to
 * EObservationImage and adds an INTEGER OBSERVATION_OID attribute bound to this entity.
 */
package esac.archive.nxsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EEpicObservationImage extends EObservationImage 
{
   private static final long serialVersionUID = -8144414686469417596L;
   
   private static final EEpicObservationImage INSTANCE =  new EEpicObservationImage("EPIC_OBSERVATION_IMAGE");
   
   /**
    * This initializer runs after super(entityName) has returned, so the Attribute receives a fully
    * constructed superclass part.
    */
   public final Attribute OBSERVATION_OID = new Attribute("OBSERVATION_OID", this, LiteralType.INTEGER, "", true);

   private EEpicObservationImage(String entityName)
   {
      super(entityName);
   }
   
   public static EEpicObservationImage getInstance()
   {
      return INSTANCE;
   }

}
