/*
 * Extends the observation entity with exposure, origin, field-of-view position and
 * temporal-resolution attributes, held by a single instance created at class initialisation. ID
 * stays primary and ordering attribute through EObservation's final methods. getInstance returns
 * the EObservation type, so SSAModel casts its result back to this class.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class EVirgoObservation extends EObservation  {
    
	private static final long serialVersionUID = -1451506563448172456L;

	private static final EVirgoObservation INSTANCE = new EVirgoObservation("VIRGO_OBSERVATION");

    public final Attribute EXPOSURE_COUNT = new Attribute("EXPOSURE_COUNT", this, LiteralType.INTEGER, "", true);

    public final Attribute EXPOSURE_TIMES = new Attribute("EXPOSURE_TIMES", this, LiteralType.FLOAT, "second", true);

    public final Attribute ORIGIN = new Attribute("ORIGIN", this, LiteralType.STRING, "", true);

    public final Attribute POSITION_OF_FOV = new Attribute("POSITION_OF_FOV", this, LiteralType.STRING, "arcsec", true);

    /**
     * A float attribute, unlike the string-typed position attribute above.
     */
    public final Attribute TEMPORAL_RESOLUTION = new Attribute("TEMPORAL_RESOLUTION", this, LiteralType.FLOAT, "second", true);
    
    private EVirgoObservation(String entityName) {
        super(entityName);
    }
    
    public static EObservation getInstance() {

        return INSTANCE;
    }
    
}
