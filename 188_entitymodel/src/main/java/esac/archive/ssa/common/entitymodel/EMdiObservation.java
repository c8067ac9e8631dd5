/*
 * Defines the MDI_OBSERVATION entity as a singleton EObservation subclass with field-of-view,
 * exposure, naming and coordinate attributes. The one INSTANCE is made during class
 * initialization, and each Attribute is constructed after the superclass constructor returns and
 * is bound to it through this. Unit strings are set only on the field-of-view, SPATIAL_RESOLUTION
 * and EXPOSURE_TIMES attributes. Primary and ordering attributes are inherited.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class EMdiObservation extends EObservation {

	// --------------------------- CONSTANTS --------------------------------

	private static final long serialVersionUID = 8324085277359068202L;
	
	// ----------------------------- SINGLETON --------------------------------

	private static final EMdiObservation INSTANCE = new EMdiObservation("MDI_OBSERVATION");
	
	// ---------------------------- ATTRIBUTES -------------------------------

	public final Attribute DATA_DIMENSIONS = new Attribute("DATA_DIMENSIONS", this, LiteralType.STRING, "", true);
	public final Attribute POSITION_OF_FOV = new Attribute("POSITION_OF_FOV", this, LiteralType.STRING, "arcsec",
			true);
	/**
	 * ANGLE_OF_FOV is STRING here, matching LASCO but not the FLOAT used by the CDS and EIT
	 * entities.
	 */
	public final Attribute ANGLE_OF_FOV = new Attribute("ANGLE_OF_FOV", this, LiteralType.STRING, "degree", true);
	public final Attribute SIZE_OF_FOV = new Attribute("SIZE_OF_FOV", this, LiteralType.STRING, "arcsec", true);
	public final Attribute SPATIAL_RESOLUTION = new Attribute("SPATIAL_RESOLUTION", this, LiteralType.STRING,
			"arcsec", true);
	public final Attribute EXPOSURE_COUNT = new Attribute("EXPOSURE_COUNT", this, LiteralType.INTEGER, "", true);
	public final Attribute EXPOSURE_TIMES = new Attribute("EXPOSURE_TIMES", this, LiteralType.FLOAT, "second", true);
	public final Attribute OBSERVATION_MODE = new Attribute("OBSERVATION_MODE", this, LiteralType.STRING, "", true);
	public final Attribute OBSERVATION_NAME = new Attribute("OBSERVATION_NAME", this, LiteralType.STRING, "", true);
	public final Attribute ORIGIN = new Attribute("ORIGIN", this, LiteralType.STRING, "", true);
	public final Attribute COORDINATE_SYSTEM = new Attribute("COORDINATE_SYSTEM", this, LiteralType.STRING, "",
			true);
	public final Attribute COORDINATE_UNITS = new Attribute("COORDINATE_UNITS", this, LiteralType.STRING, "",
			true);

	// --------------------------- CONSTRUCTORS -------------------------------

	private EMdiObservation(final String entityName) {
		super(entityName);
	}

	// -------------------------- PUBLIC METHODS ------------------------------

	public static EObservation getInstance() {
		// Callers get EObservation and need a cast to EMdiObservation for COORDINATE_UNITS and the
		// other fields.
		return INSTANCE;
	}

}
