/*
 * Defines the MdiObservation entity as a singleton subclass of EObservation with twelve
 * attributes. They cover field-of-view position, angle and size, spatial resolution, exposure
 * count and times, observation mode and name, origin, coordinate system and coordinate units. Five
 * of them carry a unit string. The one instance is created at class initialization, named
 * "MdiObservation", and returned by getInstance typed as EObservation.
 */
package esac.archive.ssa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

import java.util.List;

public class EMdiObservation extends EObservation
{
	  private static final long serialVersionUID = 8324085277359068202L;
	  

		// ---------------------------------------------------------------------------
		// Construction

		private static final EMdiObservation INSTANCE = new EMdiObservation(
				"MdiObservation");

		/**
		 * The EObservation constructor runs first, then these Attribute initializers, then this
		 * body. So every attribute receives `this` before the name is stored.
		 */
		private EMdiObservation(final String entityName) {
			this.setEntityName(entityName);
		}

		/**
		 * Typed as EObservation, so fields declared here, such as COORDINATE_UNITS, are reached
		 * only after casting to EMdiObservation.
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
		 * ANGLE_OF_FOV is STRING here, as in ELascoObservation, but FLOAT in ECdsObservation and
		 * EEitObservation.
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
		public final Attribute COORDINATE_SYSTEM = new Attribute(
				"CoordinateSystem", this, LiteralType.STRING);
		/**
		 * COORDINATE_UNITS carries no unit string itself. ECdsObservation declares the same name
		 * and type.
		 */
		public final Attribute COORDINATE_UNITS = new Attribute("CoordinateUnits",
				this, LiteralType.STRING);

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
