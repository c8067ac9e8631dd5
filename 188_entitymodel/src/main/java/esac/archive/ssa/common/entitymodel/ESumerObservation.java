/*
 * Extends the observation entity with the attributes of one instrument's observations, so its
 * single instance carries every EObservation attribute plus the fourteen declared here. It
 * inherits the final ID primary and ordering attribute. The static getInstance hides the base one
 * and keeps the EObservation return type, so SSAModel casts the result back to this class.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class ESumerObservation extends EObservation  {
    
	private static final long serialVersionUID = 49700336017765300L;

	private static final ESumerObservation INSTANCE = new ESumerObservation("SUMER_OBSERVATION");

    public final Attribute DATA_DIMENSIONS = new Attribute("DATA_DIMENSIONS", this, LiteralType.STRING, "", true);
    
    public final Attribute UNITS = new Attribute("UNITS", this, LiteralType.STRING, "", true);
    
    /**
     * Field-of-view position, angle and size are typed as strings, even though each passes a
     * fourth argument such as "arcsec" or "degree".
     */
    public final Attribute POSITION_OF_FOV = new Attribute("POSITION_OF_FOV", this, LiteralType.STRING, "arcsec", true);
    
    public final Attribute ANGLE_OF_FOV = new Attribute("ANGLE_OF_FOV", this, LiteralType.STRING, "degree", true);
    
    public final Attribute SIZE_OF_FOV = new Attribute("SIZE_OF_FOV", this, LiteralType.STRING, "arcsec", true);
    
    public final Attribute WAVE_LIST = new Attribute("WAVE_LIST", this, LiteralType.STRING, "Angstrom", true);
    
    public final Attribute SPATIAL_RESOLUTION = new Attribute("SPATIAL_RESOLUTION", this, LiteralType.STRING, "arcsec", true);
    
    public final Attribute SPECTRAL_RESOLUTION = new Attribute("SPECTRAL_RESOLUTION", this, LiteralType.STRING, "Angstrom", true);
    
    /**
     * The count is an integer, while EXPOSURE_TIMES below is a float.
     */
    public final Attribute EXPOSURE_COUNT = new Attribute("EXPOSURE_COUNT", this, LiteralType.INTEGER, "", true);
    
    public final Attribute EXPOSURE_TIMES = new Attribute("EXPOSURE_TIMES", this, LiteralType.FLOAT, "second", true);
    
    public final Attribute OBSERVATION_MODE = new Attribute("OBSERVATION_MODE", this, LiteralType.STRING, "", true);
    
    public final Attribute OBSERVATION_NAME = new Attribute("OBSERVATION_NAME", this, LiteralType.STRING, "", true);
    
    public final Attribute ORIGIN = new Attribute("ORIGIN", this, LiteralType.STRING, "", true);
    
    public final Attribute OBSERVER = new Attribute("OBSERVER", this, LiteralType.STRING, "", true);
    
    private ESumerObservation(String entityName) {
        super(entityName);
    }
    
    /**
     * Static methods bind to the class named in the call, so ESumerObservation.getInstance()
     * returns this singleton and EObservation.getInstance() returns the base one. Reaching
     * DATA_DIMENSIONS or the other fields here needs a cast, which holds because INSTANCE is built
     * as an ESumerObservation.
     */
    public static EObservation getInstance() {

        return INSTANCE;
    }
    
}
