/*
 * Describes SWAN observations as a subclass of Observation through one shared instance named
 * "SwanObservation". That instance holds every inherited Observation attribute plus field-of-view,
 * exposure and coordinate attributes of its own. The name sits in this class's own field behind
 * overridden accessors, and the inherited getPrimaryAttribute returns this instance's "Id"
 * attribute.
 */
package esac.archive.ssa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

import java.util.List;

/**
 * UML entity for Swan Observations
 * 
 */
public class ESwanObservation extends EObservation {
   
   private static final long serialVersionUID = 4783305916756158435L;

   /**
    * The implicit super() call runs first and sets no name; the setter here dispatches to this
    * class's override.
    */
   private ESwanObservation(String entityName) {
      this.setEntityName(entityName);
   }   

   private final static ESwanObservation INSTANCE = new ESwanObservation("SwanObservation");
   
   public final Attribute POSITION_OF_FOV = new Attribute("PositionOfFov", this, LiteralType.STRING, "arcsec");
   public final Attribute SIZE_OF_FOV = new Attribute("SizeOfFov", this, LiteralType.STRING, "arcsec");
   public final Attribute EXPOSURE_COUNT = new Attribute("ExposureCount", this, LiteralType.INTEGER);
   public final Attribute EXPOSURE_TIMES = new Attribute("ExposureTimes", this, LiteralType.FLOAT, "second");
   public final Attribute COORDINATE_SYSTEM = new Attribute("CoordinateSystem", this, LiteralType.STRING);
   public final Attribute COORDINATE_UNITS = new Attribute("CoordinateUnits", this, LiteralType.STRING);

   private String entityName;

   /**
    * Declared to return EObservation, so callers cast to ESwanObservation to reach attributes such
    * as COORDINATE_SYSTEM.
    */
   public static EObservation getInstance() {
      return INSTANCE;
   }
   
   public List getAttributes() {
      return null;
   }

   public String getEntityName() {
      return entityName;
   }

   public void setEntityName(String entityName) {
      this.entityName = entityName;
   }
}
