/*
 * Describes UVCS observations as a subclass of Observation through one shared instance named
 * "UvcsObservation". That instance carries every inherited Observation attribute plus its own
 * field-of-view, wavelength, resolution, exposure, observer and coordinate attributes. Many
 * attribute names match the SUMER subclass, but each instance owns separate Attribute objects. The
 * name is held in this class's own field, and getPrimaryAttribute is inherited, returning this
 * instance's "Id".
 */
package esac.archive.ssa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

import java.util.List;

/**
 * UML entity for UVCS Observations
 * 
 */
public class EUvcsObservation extends EObservation{

   private static final long serialVersionUID = 8447220438646306887L;

   /**
    * EObservation's field initializers and this class's run before this body, and the setter call
    * reaches the override below, leaving the parent's entityName null.
    */
   private EUvcsObservation(String entityName) {
      this.setEntityName(entityName);
   }   

   private final static EUvcsObservation INSTANCE = new EUvcsObservation("UvcsObservation");
   
   public final Attribute ANGLE_OF_FOV = new Attribute("AngleOfFov", this, LiteralType.STRING, "degree");
   public final Attribute POSITION_OF_FOV = new Attribute("PositionOfFov", this, LiteralType.STRING, "arcsec");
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
   public final Attribute COORDINATE_SYSTEM = new Attribute("CoordinateSystem", this, LiteralType.STRING);
   public final Attribute COORDINATE_UNITS = new Attribute("CoordinateUnits", this, LiteralType.STRING);

   private String entityName;

   /**
    * Hides EObservation.getInstance instead of overriding it; calling it through this class gives
    * the UVCS instance, typed as EObservation.
    */
   public static EObservation getInstance() {
      return INSTANCE;
   }
   
   public List getAttributes() {
      return null;
   }

   /**
    * Reads this class's field; dropping either accessor override would split reads and writes
    * between two different fields.
    */
   public String getEntityName() {
      return entityName;
   }

   public void setEntityName(String entityName) {
      this.entityName = entityName;
   }
}
