/*
 * Extends the observation entity with mode, field-of-view, resolution, exposure, wavelength,
 * filter and compression attributes, held by a single instance created at class initialisation. ID
 * stays primary and ordering attribute through EObservation's final methods. getInstance returns
 * the EObservation type, so SSAModel casts its result to this class.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class ESwapObservation extends EObservation  {
    
	private static final long serialVersionUID = 8372686250487688099L;

	private static final ESwapObservation INSTANCE = new ESwapObservation("SWAP_OBSERVATION");

    public final Attribute OBSERVATION_MODE = new Attribute("OBSERVATION_MODE", this, LiteralType.STRING, "", true);
    
    public final Attribute POSITION_OF_FOV = new Attribute("POSITION_OF_FOV", this, LiteralType.STRING, "arcsec", true);
    
    public final Attribute ANGLE_OF_FOV = new Attribute("ANGLE_OF_FOV", this, LiteralType.STRING, "degree", true);
    
    public final Attribute SIZE_OF_FOV = new Attribute("SIZE_OF_FOV", this, LiteralType.STRING, "arcsec", true);
    
    /**
     * Typed BIGDECIMAL here, whereas the SPATIAL_RESOLUTION attributes in ESumerObservation and
     * EUvcsObservation are STRING.
     */
    public final Attribute SPATIAL_RESOLUTION = new Attribute("SPATIAL_RESOLUTION", this, LiteralType.BIGDECIMAL, "arcsec", true);
    
    public final Attribute EXPOSURE_COUNT = new Attribute("EXPOSURE_COUNT", this, LiteralType.INTEGER, "", true);
    
    /**
     * Named EXPOSURE_TIME, singular, while the sibling observation entities use EXPOSURE_TIMES;
     * code that finds attributes by name must use this spelling for this entity.
     */
    public final Attribute EXPOSURE_TIME = new Attribute("EXPOSURE_TIME", this, LiteralType.FLOAT, "second", true);
    
    public final Attribute ORIGIN = new Attribute("ORIGIN", this, LiteralType.STRING, "", true);
    
    public final Attribute WAVE_LIST = new Attribute("WAVE_LIST", this, LiteralType.STRING, "Angstrom", true);
    
    public final Attribute FILTER = new Attribute("FILTER", this, LiteralType.STRING, "", true);
    
    public final Attribute COMPRESSION = new Attribute("COMPRESSION", this, LiteralType.STRING, "", true);
    
    private ESwapObservation(String entityName) {
        super(entityName);
    }
    
    /**
     * This hides EObservation.getInstance; the returned object is always this class's INSTANCE, so
     * SSAModel's cast back to ESwapObservation succeeds.
     */
    public static EObservation getInstance() {

        return INSTANCE;
    }
    
}
