/*
 * Adds five attributes for the CELIAS_OBSERVATION entity to those of EObservation, held by a
 * single instance built during class initialization. The fields are instance initializers that
 * pass this, so they exist only after super(entityName) returns, and each one points back at the
 * singleton.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class ECeliasObservation extends EObservation {

	// --------------------------- CONSTANTS --------------------------------

	private static final long serialVersionUID = -5564379723132697519L;
	
	// ----------------------------- SINGLETON --------------------------------

	private static final ECeliasObservation INSTANCE = new ECeliasObservation("CELIAS_OBSERVATION");
	
	// ---------------------------- ATTRIBUTES -------------------------------

	public final Attribute DATA_DIMENSIONS = new Attribute("DATA_DIMENSIONS", this, LiteralType.STRING, "", true);
	public final Attribute COORDINATE_SYSTEM = new Attribute("COORDINATE_SYSTEM", this, LiteralType.STRING, "",
			true);
	public final Attribute UNITS = new Attribute("UNITS", this, LiteralType.STRING, "", true);
	public final Attribute TEMPORAL_RESOLUTION = new Attribute("TEMPORAL_RESOLUTION", this, LiteralType.FLOAT,
			"second", true);
	public final Attribute EXPOSURE_COUNT = new Attribute("EXPOSURE_COUNT", this, LiteralType.INTEGER, "", true);

	// --------------------------- CONSTRUCTORS -------------------------------

	private ECeliasObservation(String entityName) {
		super(entityName);
	}

	// -------------------------- PUBLIC METHODS ------------------------------

	public static EObservation getInstance() {
		// Returns the EObservation type, so UNITS and the other fields here need a cast to
		// ECeliasObservation.
		return INSTANCE;
	}

}
