/*
 * Describes SUMER observations as a subclass of Observation through one shared instance named
 * "SumerObservation". That instance carries every inherited Observation attribute plus its own
 * field-of-view, wavelength, resolution, exposure and observer attributes, several of them with
 * unit strings. Construction runs EObservation's field initializers first, then this class's, then
 * sets the name. The name lives in a separate private field behind overridden accessors, and the
 * inherited getPrimaryAttribute returns this instance's own "Id" attribute.
 */
package esac.archive.ssa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

import java.util.List;

/**
 * UML entity for SUMER Observations
 * 
 */
public class ESumerObservation extends EObservation {

   private static final long serialVersionUID = 49700336017765300L;

   /**
    * The implicit super() leaves EObservation's entityName null; this setter call dispatches to
    * the override below, so only this class's field receives "SumerObservation".
    */
   private ESumerObservation(String entityName) {
      this.setEntityName(entityName);
   }   

   private final static ESumerObservation INSTANCE = new ESumerObservation("SumerObservation");
   
   public final Attribute DATA_DIMENSIONS = new Attribute("DataDimensions", this, LiteralType.STRING);
   public final Attribute UNITS = new Attribute("Units", this, LiteralType.STRING);
   public final Attribute POSITION_OF_FOV = new Attribute("PositionOfFov", this, LiteralType.STRING, "arcsec");
   public final Attribute ANGLE_OF_FOV = new Attribute("AngleOfFov", this, LiteralType.STRING, "degree");
   public final Attribute SIZE_OF_FOV = new Attribute("SizeOfFov", this, LiteralType.STRING, "arcsec");
   public final Attribute WAVE_LIST = new Attribute("WaveList", this, LiteralType.STRING, "Angstrom");
   public final Attribute SPATIAL_RESOLUTION = new Attribute("SpatialResolution", this, LiteralType.STRING, "arcsec");
   public final Attribute SPECTRAL_RESOLUTION = new Attribute("SpectralResolution", this, LiteralType.STRING, "Angstrom");
   public final Attribute EXPOSURE_COUNT = new Attribute("ExposureCount", this, LiteralType.INTEGER);
   public final Attribute EXPOSURE_TIMES = new Attribute("ExposureTimes", this, LiteralType.FLOAT, "second");
   public final Attribute OBSERVATION_MODE = new Attribute("ObservationMode", this, LiteralType.STRING);
   public final Attribute OBSERVATION_NAME = new Attribute("ObservationName", this, LiteralType.STRING);
   public final Attribute ORIGIN = new Attribute("Origin", this, LiteralType.STRING);
   public final Attribute OBSERVER = new Attribute("Observer", this, LiteralType.STRING);

   private String entityName;

   /**
    * Static, so it hides rather than overrides EObservation.getInstance. The result is typed
    * EObservation, so a cast is needed to reach fields like DATA_DIMENSIONS.
    */
   public static EObservation getInstance() {
      return INSTANCE;
   }
   
   public List getAttributes() {
      return null;
   }

   /**
    * Must stay paired with the setter override, since the inherited getter would read
    * EObservation's field, which is null here.
    */
   public String getEntityName() {
      return entityName;
   }

   public void setEntityName(String entityName) {
      this.entityName = entityName;
   }
}
