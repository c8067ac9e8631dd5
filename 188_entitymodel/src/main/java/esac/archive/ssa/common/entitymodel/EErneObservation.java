/*
 * Defines the ERNE_OBSERVATION entity as a singleton EObservation subclass that adds
 * DATA_DIMENSIONS and UNITS, both STRING with an empty unit string. The one INSTANCE exists from
 * class initialization, and each Attribute is constructed after super(entityName) returns and
 * linked to it through this.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class EErneObservation extends EObservation {

	// --------------------------- CONSTANTS --------------------------------

	private static final long serialVersionUID = 8855155394270188315L;
	
	// ----------------------------- SINGLETON --------------------------------

	private static final EErneObservation INSTANCE = new EErneObservation("ERNE_OBSERVATION");
	
	// ---------------------------- ATTRIBUTES -------------------------------

	public final Attribute DATA_DIMENSIONS = new Attribute("DATA_DIMENSIONS", this, LiteralType.STRING, "", true);
	public final Attribute UNITS = new Attribute("UNITS", this, LiteralType.STRING, "", true);

	// --------------------------- CONSTRUCTORS -------------------------------

	private EErneObservation(final String entityName) {
		super(entityName);
	}

	// -------------------------- PUBLIC METHODS ------------------------------

	public static EObservation getInstance() {
		// Returns EObservation, so the two fields above need a cast to EErneObservation.
		return INSTANCE;
	}

}
