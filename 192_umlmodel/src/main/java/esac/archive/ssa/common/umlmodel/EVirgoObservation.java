/*
 * Describes VIRGO observations as a subclass of Observation through one shared instance named
 * "VirgoObservation". That instance holds every inherited Observation attribute plus exposure,
 * origin, field-of-view position and temporal resolution attributes. The name sits in this class's
 * own field behind overridden accessors, and getInstance returns the instance typed as
 * EObservation.
 */
package esac.archive.ssa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

import java.util.List;

/**
 * UML entity for VIRGO observations
 * 
 */
public class EVirgoObservation extends EObservation {

   private static final long serialVersionUID = -1451506563448172456L;

   private EVirgoObservation(String entityName) {
      this.setEntityName(entityName);
   }   

   private final static EVirgoObservation INSTANCE = new EVirgoObservation("VirgoObservation");
   
   public final Attribute EXPOSURE_COUNT = new Attribute("ExposureCount", this, LiteralType.INTEGER);
   public final Attribute EXPOSURE_TIMES = new Attribute("ExposureTimes", this, LiteralType.FLOAT, "second");
   public final Attribute ORIGIN = new Attribute("Origin", this, LiteralType.STRING);
   public final Attribute POSITION_OF_FOV = new Attribute("PositionOfFov", this, LiteralType.STRING, "arcsec");
   /**
    * No other instrument subclass has this attribute; like EXPOSURE_TIMES, it is FLOAT with the
    * unit "second".
    */
   public final Attribute TEMPORAL_RESOLUTION = new Attribute("TemporalResolution", this, LiteralType.FLOAT, "second");

   private String entityName;

   public static EObservation getInstance() {
      return INSTANCE;
   }
   
   public List getAttributes() {
      return null;
   }

   public String getEntityName() {
      return entityName;
   }

   /**
    * Sets only this class's field, which is the one the overridden getter above reads.
    */
   public void setEntityName(String entityName) {
      this.entityName = entityName;
   }
}
