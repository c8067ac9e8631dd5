/*
 * Adds OBSERVATION_MODE and ORIGIN, both STRING with no unit, to EObservation for the
 * LYRA_OBSERVATION entity, exposed as a single instance created during class initialization. The
 * fields are built after super(entityName) and reference that instance through this.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class ELyraObservation extends EObservation {

	// --------------------------- CONSTANTS --------------------------------

	private static final long serialVersionUID = 284767958057922195L;
	
	// ----------------------------- SINGLETON --------------------------------

	private static final ELyraObservation INSTANCE = new ELyraObservation("LYRA_OBSERVATION");
	
	// ---------------------------- ATTRIBUTES -------------------------------

	public final Attribute OBSERVATION_MODE = new Attribute("OBSERVATION_MODE", this, LiteralType.STRING, "",
			true);
	public final Attribute ORIGIN = new Attribute("ORIGIN", this, LiteralType.STRING, "", true);

	// --------------------------- CONSTRUCTORS -------------------------------

	private ELyraObservation(final String entityName) {
		super(entityName);
	}

	// -------------------------- PUBLIC METHODS ------------------------------

	public static EObservation getInstance() {
		// The declared type is EObservation, so these two fields need a cast to ELyraObservation.
		return INSTANCE;
	}

}
