/*
 * Extends the observation entity with field-of-view, wavelength, resolution, exposure, observer
 * and coordinate attributes, held by a single instance created at class initialisation. ID stays
 * primary and ordering attribute through EObservation's final methods. getInstance returns the
 * EObservation type, so SSAModel casts its result back to this class.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class EUvcsObservation extends EObservation  {
    
	private static final long serialVersionUID = 8447220438646306887L;

	private static final EUvcsObservation INSTANCE = new EUvcsObservation("UVCS_OBSERVATION");

    public final Attribute ANGLE_OF_FOV = new Attribute("ANGLE_OF_FOV", this, LiteralType.STRING, "degree", true);
    
    public final Attribute POSITION_OF_FOV = new Attribute("POSITION_OF_FOV", this, LiteralType.STRING, "arcsec", true);
    
    public final Attribute SIZE_OF_FOV = new Attribute("SIZE_OF_FOV", this, LiteralType.STRING, "arcsec", true);
    
    public final Attribute WAVE_LIST = new Attribute("WAVE_LIST", this, LiteralType.STRING, "Angstrom", true);
    
    /**
     * Both resolutions are typed STRING here; the matching ESwapObservation attribute is
     * BIGDECIMAL.
     */
    public final Attribute SPATIAL_RESOLUTION = new Attribute("SPATIAL_RESOLUTION", this, LiteralType.STRING, "arcsec", true);
    
    public final Attribute SPECTRAL_RESOLUTION = new Attribute("SPECTRAL_RESOLUTION", this, LiteralType.STRING, "Angstrom", true);
    
    public final Attribute EXPOSURE_COUNT = new Attribute("EXPOSURE_COUNT", this, LiteralType.INTEGER, "", true);
    
    public final Attribute EXPOSURE_TIMES = new Attribute("EXPOSURE_TIMES", this, LiteralType.FLOAT, "second", true);
    
    public final Attribute OBSERVATION_MODE = new Attribute("OBSERVATION_MODE", this, LiteralType.STRING, "", true);
    
    public final Attribute OBSERVATION_NAME = new Attribute("OBSERVATION_NAME", this, LiteralType.STRING, "", true);
    
    public final Attribute ORIGIN = new Attribute("ORIGIN", this, LiteralType.STRING, "", true);
    
    public final Attribute OBSERVER = new Attribute("OBSERVER", this, LiteralType.STRING, "", true);
    
    /**
     * The coordinate system and its units are two separate string attributes.
     */
    public final Attribute COORDINATE_SYSTEM = new Attribute("COORDINATE_SYSTEM", this, LiteralType.STRING, "", true);
    
    public final Attribute COORDINATE_UNITS = new Attribute("COORDINATE_UNITS", this, LiteralType.STRING, "", true);
    
    private EUvcsObservation(String entityName) {
        super(entityName);
    }
    
    /**
     * This hides EObservation.getInstance, since static methods cannot be overridden. The declared
     * type is EObservation, so callers need a cast to reach the fields above; the cast holds
     * because INSTANCE is built as an EUvcsObservation.
     */
    public static EObservation getInstance() {

        return INSTANCE;
    }
    
}
