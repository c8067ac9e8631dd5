/*
 * Describes the EIT_OBSERVATION entity, a singleton EObservation subclass whose attributes cover
 * the field of view, wavelengths, exposures and coordinates. Each attribute is bound to the single
 * instance through this after the superclass constructor runs. The fourth constructor argument
 * gives the unit where one applies, such as arcsec for field-of-view sizes and Angstrom for
 * WAVE_LIST. Primary and ordering attributes are inherited rather than chosen here.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class EEitObservation extends EObservation {

	// --------------------------- CONSTANTS --------------------------------

	private static final long serialVersionUID = 3669683671555912877L;
	
	// ----------------------------- SINGLETON --------------------------------

	private static final EEitObservation INSTANCE = new EEitObservation("EIT_OBSERVATION");
	
	// ---------------------------- ATTRIBUTES -------------------------------

	public final Attribute DATA_DIMENSIONS = new Attribute("DATA_DIMENSIONS", this, LiteralType.STRING, "", true);
	public final Attribute POSITION_OF_FOV = new Attribute("POSITION_OF_FOV", this, LiteralType.STRING, "arcsec",
			true);
	/**
	 * ANGLE_OF_FOV is FLOAT here, as in the CDS entity, while the LASCO and MDI entities declare
	 * it as STRING, so code reading it generically should check the LiteralType.
	 */
	public final Attribute ANGLE_OF_FOV = new Attribute("ANGLE_OF_FOV", this, LiteralType.FLOAT, "degree", true);
	public final Attribute SIZE_OF_FOV = new Attribute("SIZE_OF_FOV", this, LiteralType.STRING, "arcsec", true);
	public final Attribute WAVE_LIST = new Attribute("WAVE_LIST", this, LiteralType.STRING, "Angstrom", true);
	public final Attribute SPATIAL_RESOLUTION = new Attribute("SPATIAL_RESOLUTION", this, LiteralType.STRING,
			"arcsec", true);
	public final Attribute EXPOSURE_COUNT = new Attribute("EXPOSURE_COUNT", this, LiteralType.INTEGER, "", true);
	public final Attribute EXPOSURE_TIMES = new Attribute("EXPOSURE_TIMES", this, LiteralType.FLOAT, "second", true);
	public final Attribute OBSERVATION_MODE = new Attribute("OBSERVATION_MODE", this, LiteralType.STRING, "", true);
	public final Attribute OBSERVATION_NAME = new Attribute("OBSERVATION_NAME", this, LiteralType.STRING, "", true);
	public final Attribute ORIGIN = new Attribute("ORIGIN", this, LiteralType.STRING, "", true);
	public final Attribute COORDINATE_SYSTEM = new Attribute("COORDINATE_SYSTEM", this, LiteralType.STRING, "",
			true);

	// --------------------------- CONSTRUCTORS -------------------------------

	 private EEitObservation(final String entityName) {
		super(entityName);
	}

	// -------------------------- PUBLIC METHODS ------------------------------

	public static EObservation getInstance() {
		// Callers get the EObservation type and must cast to EEitObservation for fields such as
		// WAVE_LIST.
		return INSTANCE;
	}
	
}
