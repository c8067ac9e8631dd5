/*
 * Defines the GolfObservation entity as a singleton subclass of EObservation with four attributes:
 * STRING DataDimensions and Origin, a FLOAT TemporalResolution in seconds, and an INTEGER
 * ExposureCount. One instance is created at class initialization, named "GolfObservation" through
 * setEntityName, and returned by getInstance.
 */
package esac.archive.ssa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

import java.util.List;

public class EGolfObservation extends EObservation
{

	   private static final long serialVersionUID = -3868520277681246600L;

		// ---------------------------------------------------------------------------
		// Construction

		private static final EGolfObservation INSTANCE = new EGolfObservation(
				"GolfObservation");

		private EGolfObservation(final String entityName) {
			this.setEntityName(entityName);
		}

		/**
		 * Typed as EObservation, so fields declared here, such as TEMPORAL_RESOLUTION, need a cast
		 * to EGolfObservation.
		 */
		public static EObservation getInstance() {
			return INSTANCE;
		}

		// ---------------------------------------------------------------------------
		// Entity Interface

		public final Attribute DATA_DIMENSIONS = new Attribute("DataDimensions",
				this, LiteralType.STRING);
		/**
		 * This is the only attribute in this entity with a unit string.
		 */
		public final Attribute TEMPORAL_RESOLUTION = new Attribute(
				"TemporalResolution", this, LiteralType.FLOAT, "second");
		public final Attribute EXPOSURE_COUNT = new Attribute("ExposureCount",
				this, LiteralType.INTEGER);
		public final Attribute ORIGIN = new Attribute("Origin", this,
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
		 * Any call after construction renames the single shared instance for all callers.
		 */
		public void setEntityName(final String entityName) {
			this.entityName = entityName;
		}

}
