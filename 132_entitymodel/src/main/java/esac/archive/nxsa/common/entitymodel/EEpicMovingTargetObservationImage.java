/*
 * Declares the EPIC_MOVING_TARGET_OBSERVATION_IMAGE entity as one shared instance that adds no
 * attributes of its own and only passes its entity name to EObservationImage.
 */
package esac.archive.nxsa.common.entitymodel;

public class EEpicMovingTargetObservationImage extends EObservationImage 
{
   private static final long serialVersionUID = -8144414686469417596L;
   
   private static final EEpicMovingTargetObservationImage INSTANCE =  new EEpicMovingTargetObservationImage("EPIC_MOVING_TARGET_OBSERVATION_IMAGE");

   private EEpicMovingTargetObservationImage(String entityName)
   {
      super(entityName);
   }
   
   public static EEpicMovingTargetObservationImage getInstance()
   {
      return INSTANCE;
   }

}
