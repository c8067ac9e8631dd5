/*
 * Defines the LascoObservation entity as a singleton subclass of EObservation with thirteen
 * attributes. They cover field of view, spatial resolution, exposure count and times, observation
 * mode and name, origin, compression, filter and polarizer. Five of them carry a unit string. One
 * instance is built at class initialization, named "LascoObservation", and returned by getInstance
 * as an EObservation. The name is kept in this class's own private field.
 */
package esac.archive.ssa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

import java.util.List;

public class ELascoObservation extends EObservation
{

	   private static final long serialVersionUID = -5908281723205601264L;

	   // ---------------------------------------------------------------------------
	   // Construction

	   private static final ELascoObservation INSTANCE = new ELascoObservation(
	         "LascoObservation");

	   private ELascoObservation(final String entityName) {
	      this.setEntityName(entityName);
	   }

	   /**
	    * Java resolves field access by static type, so reaching FILTER or POLARIZER from the
	    * returned EObservation needs a cast to ELascoObservation.
	    */
	   public static EObservation getInstance() {
	      return INSTANCE;
	   }

	   // ---------------------------------------------------------------------------
	   // Entity Interface

	   public final Attribute DATA_DIMENSIONS = new Attribute("DataDimensions",
	         this, LiteralType.STRING);
	   public final Attribute POSITION_OF_FOV = new Attribute("PositionOfFov",
	         this, LiteralType.STRING, "arcsec");
	   /**
	    * ANGLE_OF_FOV is STRING here even with the "degree" unit. ECdsObservation and
	    * EEitObservation declare it FLOAT.
	    */
	   public final Attribute ANGLE_OF_FOV = new Attribute("AngleOfFov", this,
	         LiteralType.STRING, "degree");
	   public final Attribute SIZE_OF_FOV = new Attribute("SizeOfFov", this,
	         LiteralType.STRING, "arcsec");
	   public final Attribute SPATIAL_RESOLUTION = new Attribute(
	         "SpatialResolution", this, LiteralType.STRING, "arcsec");
	   public final Attribute EXPOSURE_COUNT = new Attribute("ExposureCount", this,
	         LiteralType.INTEGER);
	   public final Attribute EXPOSURE_TIMES = new Attribute("ExposureTimes", this,
	         LiteralType.FLOAT, "second");
	   public final Attribute OBSERVATION_MODE = new Attribute("ObservationMode",
	         this, LiteralType.STRING);
	   public final Attribute OBSERVATION_NAME = new Attribute("ObservationName",
	         this, LiteralType.STRING);
	   public final Attribute ORIGIN = new Attribute("Origin", this,
	         LiteralType.STRING);
	   /**
	    * COMPRESSION is STRING here, while ECdsObservation declares it INTEGER.
	    */
	   public final Attribute COMPRESSION = new Attribute("Compression", this,
	         LiteralType.STRING);
	   /**
	    * FILTER and POLARIZER appear only in this entity among these classes.
	    */
	   public final Attribute FILTER = new Attribute("Filter", this,
	         LiteralType.STRING);
	   public final Attribute POLARIZER = new Attribute("Polarizer", this,
	         LiteralType.STRING);

	   public List getAttributes() {
	      return null;
	   }

	   // -----------------------------------

	   private String entityName;

	   public String getEntityName() {
	      return this.entityName;
	   }

	   /**
	    * Any call after construction renames the single shared instance.
	    */
	   public void setEntityName(final String entityName) {
	      this.entityName = entityName;
	   }
}
