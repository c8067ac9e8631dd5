/*
 * Declares the attribute set of the CDS_OBSERVATION entity on top of EObservation, as a singleton
 * created once during class initialization. Each Attribute field is built after the EObservation
 * constructor has run and is tied to the singleton through this. The fourth argument carries a
 * unit string such as degree, second, arcsec or Angstrom, and is left empty where none applies. No
 * primary or ordering attribute is chosen here, so the ones inherited from EObservation or above
 * apply.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class ECdsObservation extends EObservation {

	// --------------------------- CONSTANTS --------------------------------

	private static final long serialVersionUID = 845674093420597459L;
	
	// ----------------------------- SINGLETON --------------------------------

	private static final ECdsObservation INSTANCE = new ECdsObservation("CDS_OBSERVATION");
	
	// ---------------------------- ATTRIBUTES -------------------------------

	public final Attribute ANGLE_OF_FOV = new Attribute("ANGLE_OF_FOV", this, LiteralType.FLOAT, "degree", true);
	/**
	 * COMPRESSION is an INTEGER here, whereas the LASCO entity declares its COMPRESSION as STRING,
	 * so values for the two are not interchangeable.
	 */
	public final Attribute COMPRESSION = new Attribute("COMPRESSION", this, LiteralType.INTEGER, "", true);
	public final Attribute COORDINATE_SYSTEM = new Attribute("COORDINATE_SYSTEM", this, LiteralType.STRING, "", true);
	public final Attribute COORDINATE_UNITS = new Attribute("COORDINATE_UNITS", this, LiteralType.STRING, "", true);
	public final Attribute DATA_DIMENSIONS = new Attribute("DATA_DIMENSIONS", this, LiteralType.STRING, "", true);
	public final Attribute EXPOSURE_COUNT = new Attribute("EXPOSURE_COUNT", this, LiteralType.INTEGER, "", true);
	public final Attribute EXPOSURE_TIMES = new Attribute("EXPOSURE_TIMES", this, LiteralType.FLOAT, "second", true);
	public final Attribute OBSERVATION_MODE = new Attribute("OBSERVATION_MODE", this, LiteralType.STRING, "", true);
	public final Attribute OBSERVATION_NAME = new Attribute("OBSERVATION_NAME", this, LiteralType.STRING, "", true);
	public final Attribute ORIGIN = new Attribute("ORIGIN", this, LiteralType.STRING, "", true);
	public final Attribute POSITION_OF_FOV = new Attribute("POSITION_OF_FOV", this, LiteralType.STRING, "arcsec", true);
	public final Attribute SIZE_OF_FOV = new Attribute("SIZE_OF_FOV", this, LiteralType.STRING, "arcsec", true);
	public final Attribute SPATIAL_RESOLUTION = new Attribute("SPATIAL_RESOLUTION", this, LiteralType.STRING, "arcsec", true);
	public final Attribute SPECTRAL_RESOLUTION = new Attribute("SPECTRAL_RESOLUTION", this, LiteralType.STRING, "Angstrom", true);
	public final Attribute TEMPORAL_RESOLUTION = new Attribute("TEMPORAL_RESOLUTION", this, LiteralType.FLOAT, "second", true);
	public final Attribute WAVE_LIST = new Attribute("WAVE_LIST", this, LiteralType.STRING, "Angstrom", true);

	// --------------------------- CONSTRUCTORS -------------------------------

	 private ECdsObservation(final String entityName) {
		super(entityName);
	}

	// -------------------------- PUBLIC METHODS ------------------------------

	public static EObservation getInstance() {
		// The declared return type is EObservation, so a caller must cast to ECdsObservation to
		// reach the fields above, such as WAVE_LIST.
		return INSTANCE;
	}
	
}
