/*
 * Extends the observation entity with field-of-view, exposure and coordinate attributes, held by a
 * single instance created at class initialisation. ID stays primary and ordering attribute through
 * EObservation's final methods. getInstance returns the EObservation type, so SSAModel casts its
 * result to this class.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class ESwanObservation extends EObservation  {
    
	private static final long serialVersionUID = 4783305916756158435L;

	private static final ESwanObservation INSTANCE = new ESwanObservation("SWAN_OBSERVATION");

    public final Attribute POSITION_OF_FOV = new Attribute("POSITION_OF_FOV", this, LiteralType.STRING, "arcsec", true);

    public final Attribute SIZE_OF_FOV = new Attribute("SIZE_OF_FOV", this, LiteralType.STRING, "arcsec", true);
    
    public final Attribute EXPOSURE_COUNT = new Attribute("EXPOSURE_COUNT", this, LiteralType.INTEGER, "", true);

    public final Attribute EXPOSURE_TIMES = new Attribute("EXPOSURE_TIMES", this, LiteralType.FLOAT, "second", true);

    public final Attribute COORDINATE_SYSTEM = new Attribute("COORDINATE_SYSTEM", this, LiteralType.STRING, "", true);

    public final Attribute COORDINATE_UNITS = new Attribute("COORDINATE_UNITS", this, LiteralType.STRING, "", true);
    
    private ESwanObservation(String entityName) {
        super(entityName);
    }
    
    /**
     * This hides EObservation.getInstance; it does not override it, so which singleton comes back
     * depends on the class named in the call.
     */
    public static EObservation getInstance() {

        return INSTANCE;
    }
    
}
