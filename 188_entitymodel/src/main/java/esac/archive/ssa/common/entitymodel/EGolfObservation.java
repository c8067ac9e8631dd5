/*
 * Declares the GOLF_OBSERVATION entity as a singleton EObservation subclass with four attributes.
 * Only TEMPORAL_RESOLUTION carries a unit, seconds, and it is typed FLOAT. The single INSTANCE is
 * created during class initialization, and its fields are built after the superclass constructor
 * and bound to it through this.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class EGolfObservation extends EObservation {

	// --------------------------- CONSTANTS --------------------------------

	private static final long serialVersionUID = -3868520277681246600L;
	
	// ----------------------------- SINGLETON --------------------------------

	private static final EGolfObservation INSTANCE = new EGolfObservation("GOLF_OBSERVATION");

	// ---------------------------- ATTRIBUTES -------------------------------

	public final Attribute DATA_DIMENSIONS = new Attribute("DATA_DIMENSIONS", this, LiteralType.STRING, "", true);
	public final Attribute TEMPORAL_RESOLUTION = new Attribute("TEMPORAL_RESOLUTION", this, LiteralType.FLOAT,
			"second", true);
	public final Attribute EXPOSURE_COUNT = new Attribute("EXPOSURE_COUNT", this, LiteralType.INTEGER, "", true);
	public final Attribute ORIGIN = new Attribute("ORIGIN", this, LiteralType.STRING, "", true);

	// --------------------------- CONSTRUCTORS -------------------------------

	private EGolfObservation(final String entityName) {
		super(entityName);
	}

	// -------------------------- PUBLIC METHODS ------------------------------

	public static EObservation getInstance() {
		// The EObservation return type hides ORIGIN and the other fields here unless the caller
		// casts.
		return INSTANCE;
	}

}
