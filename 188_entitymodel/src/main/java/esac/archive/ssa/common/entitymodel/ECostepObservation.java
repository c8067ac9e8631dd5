/*
 * Declares the COSTEP_OBSERVATION entity as a singleton subclass of EObservation that adds only
 * UNITS and DATA_DIMENSIONS, both STRING attributes with an empty unit string. The single INSTANCE
 * is created during class initialization, and its attributes are built after the superclass
 * constructor and bound to it through this.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class ECostepObservation extends EObservation {

	// --------------------------- CONSTANTS --------------------------------

	private static final long serialVersionUID = -8351402785555936608L;
	
	// ----------------------------- SINGLETON --------------------------------

	private static final ECostepObservation INSTANCE = new ECostepObservation("COSTEP_OBSERVATION");
	
	// ---------------------------- ATTRIBUTES -------------------------------

	public final Attribute UNITS = new Attribute("UNITS", this, LiteralType.STRING, "", true);
	public final Attribute DATA_DIMENSIONS = new Attribute("DATA_DIMENSIONS", this, LiteralType.STRING, "", true);

	// --------------------------- CONSTRUCTORS -------------------------------

	private ECostepObservation(final String entityName) {
		super(entityName);
	}

	// -------------------------- PUBLIC METHODS ------------------------------

	public static EObservation getInstance() {
		// Typed as EObservation, so reaching UNITS or DATA_DIMENSIONS needs a cast.
		return INSTANCE;
	}

}
