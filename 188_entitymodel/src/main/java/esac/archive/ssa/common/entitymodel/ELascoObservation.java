/*
 * Describes the LASCO_OBSERVATION entity as a singleton EObservation subclass whose attributes
 * cover field of view, exposures and observation naming, plus FILTER and POLARIZER. The INSTANCE
 * is built once during class initialization, and each Attribute field is created after the
 * superclass constructor returns and tied to it through this. Units, where given, are arcsec,
 * degree or second. Primary and ordering attributes come from the superclass chain.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class ELascoObservation extends EObservation {

	// --------------------------- CONSTANTS --------------------------------

	private static final long serialVersionUID = -5908281723205601264L;

	// ----------------------------- SINGLETON --------------------------------

	private static final ELascoObservation INSTANCE = new ELascoObservation("LASCO_OBSERVATION");

	// ---------------------------- ATTRIBUTES -------------------------------

	public final Attribute DATA_DIMENSIONS = new Attribute("DATA_DIMENSIONS", this, LiteralType.STRING, "", true);
	public final Attribute POSITION_OF_FOV = new Attribute("POSITION_OF_FOV", this, LiteralType.STRING, "arcsec", true);
	/**
	 * ANGLE_OF_FOV is a STRING with unit degree here, whereas the CDS and EIT entities type it
	 * FLOAT.
	 */
	public final Attribute ANGLE_OF_FOV = new Attribute("ANGLE_OF_FOV", this, LiteralType.STRING, "degree", true);
	public final Attribute SIZE_OF_FOV = new Attribute("SIZE_OF_FOV", this, LiteralType.STRING, "arcsec", true);
	public final Attribute SPATIAL_RESOLUTION = new Attribute("SPATIAL_RESOLUTION", this, LiteralType.STRING, "arcsec",
			true);
	public final Attribute EXPOSURE_COUNT = new Attribute("EXPOSURE_COUNT", this, LiteralType.INTEGER, "", true);
	public final Attribute EXPOSURE_TIMES = new Attribute("EXPOSURE_TIMES", this, LiteralType.FLOAT, "second", true);
	public final Attribute OBSERVATION_MODE = new Attribute("OBSERVATION_MODE", this, LiteralType.STRING, "", true);
	public final Attribute OBSERVATION_NAME = new Attribute("OBSERVATION_NAME", this, LiteralType.STRING, "", true);
	public final Attribute ORIGIN = new Attribute("ORIGIN", this, LiteralType.STRING, "", true);
	/**
	 * COMPRESSION is STRING here but INTEGER in the CDS entity.
	 */
	public final Attribute COMPRESSION = new Attribute("COMPRESSION", this, LiteralType.STRING, "", true);
	public final Attribute FILTER = new Attribute("FILTER", this, LiteralType.STRING, "", true);
	public final Attribute POLARIZER = new Attribute("POLARIZER", this, LiteralType.STRING, "", true);

	// --------------------------- CONSTRUCTORS -------------------------------

	private ELascoObservation(final String entityName) {
		super(entityName);
	}

	// -------------------------- PUBLIC METHODS ------------------------------

	public static EObservation getInstance() {
		// Returns EObservation, so a cast to ELascoObservation is needed to use FILTER or
		// POLARIZER.
		return INSTANCE;
	}

}
