/*
 * Describes the SLEW_SOURCE entity as a single shared instance. Its public fields list
 * identifiers, position and RADEC_ERR, and per-band SCTS, DET_ML and FLUX values for bands B6, B7
 * and B8, each with a LiteralType and a unit string. It also declares a DOUBLE distance function
 * and a BOOLEAN field-of-view test, and SLEW_SOURCE_OID is both the primary and the ordering
 * attribute.
 */
package esac.archive.nxsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.EntityFunction;
import esac.archive.absi.interfaces.common.entitymodel.IFunction;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ESlewSource extends AbstractEntity {
    private static final long serialVersionUID = -7664077013762103088L;
    
    /**
     * Built at class initialisation, and the private constructor leaves getInstance as the only
     * way to obtain it.
     */
    private static final ESlewSource INSTANCE = new ESlewSource("SLEW_SOURCE");

    /**
     * Only this integer OID is returned by getPrimaryAttribute and getOrderByAttribute.
     */
    public final Attribute SLEW_SOURCE_OID      = new Attribute("SLEW_SOURCE_OID", this, LiteralType.INTEGER, "", true);
    /**
     * The Java field name and the column name passed to Attribute differ here: SLEW_EXPOSURE_OID
     * holds SLEW_EXPOSURE_ID, and the next field does the same for the observation. Both are typed
     * STRING, and the string argument is what the Attribute holds.
     */
    public final Attribute SLEW_EXPOSURE_OID    = new Attribute("SLEW_EXPOSURE_ID", this, LiteralType.STRING, "", true);
    public final Attribute SLEW_OBSERVATION_OID = new Attribute("SLEW_OBSERVATION_ID", this, LiteralType.STRING, "", true);
    public final Attribute SRC_NAME             = new Attribute("SRC_NAME", this, LiteralType.STRING, "", true);
    /**
     * RA carries the unit text decimal hours and DEC decimal degree, while RADEC_ERR has an empty
     * unit.
     */
    public final Attribute RA                   = new Attribute("RA", this, LiteralType.DOUBLE, "decimal hours", true);
    public final Attribute DEC                  = new Attribute("DEC", this, LiteralType.DOUBLE, "decimal degree", true);
    public final Attribute RADEC_ERR            = new Attribute("RADEC_ERR", this, LiteralType.DOUBLE, "", true);
    /**
     * Bands B6, B7 and B8 each follow the same pattern of a DOUBLE value column and a matching
     * _ERR column.
     */
    public final Attribute SCTS_B6              = new Attribute("SCTS_B6", this, LiteralType.DOUBLE, "", true);
    public final Attribute SCTS_B6_ERR          = new Attribute("SCTS_B6_ERR", this, LiteralType.DOUBLE, "", true);
    public final Attribute SCTS_B7              = new Attribute("SCTS_B7", this, LiteralType.DOUBLE, "", true);
    public final Attribute SCTS_B7_ERR          = new Attribute("SCTS_B7_ERR", this, LiteralType.DOUBLE, "", true);
    public final Attribute SCTS_B8              = new Attribute("SCTS_B8", this, LiteralType.DOUBLE, "", true);
    public final Attribute SCTS_B8_ERR          = new Attribute("SCTS_B8_ERR", this, LiteralType.DOUBLE, "", true);
    public final Attribute DET_ML_B6            = new Attribute("DET_ML_B6", this, LiteralType.DOUBLE, "", true);
    public final Attribute DET_ML_B7            = new Attribute("DET_ML_B7", this, LiteralType.DOUBLE, "", true);
    public final Attribute DET_ML_B8            = new Attribute("DET_ML_B8", this, LiteralType.DOUBLE, "", true);
    /**
     * Only the FLUX columns and their _ERR partners carry a unit string, erg cm-2 s-1.
     */
    public final Attribute FLUX_B6              = new Attribute("FLUX_B6", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);
    public final Attribute FLUX_B6_ERR          = new Attribute("FLUX_B6_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);
    public final Attribute FLUX_B7              = new Attribute("FLUX_B7", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);
    public final Attribute FLUX_B7_ERR          = new Attribute("FLUX_B7_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);
    public final Attribute FLUX_B8              = new Attribute("FLUX_B8", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);
    public final Attribute FLUX_B8_ERR          = new Attribute("FLUX_B8_ERR", this, LiteralType.DOUBLE, "erg cm-2 s-1", true);
    
    
    /**
     * The distance function takes a trailing 2 and the FOV test a 3, as in ERgsSource and
     * ESlewExposure.
     */
    public final IFunction SLEW_SOURCE_DISTANCE_EQUATORIAL = new EntityFunction("SLEW_SOURCE_DISTANCE_EQUATORIAL", this, LiteralType.DOUBLE, 2);
    public final IFunction IS_IN_SLEW_SOURCE_FOV = new EntityFunction("IS_IN_SLEW_SOURCE_FOV", this, LiteralType.BOOLEAN, 3);
    

    private ESlewSource(String colName) {
        super(colName);
    }

    public static ESlewSource getInstance(){
        return INSTANCE;
    }
    
    public Attribute getPrimaryAttribute() {
        return SLEW_SOURCE_OID;
    }

    public Attribute getOrderByAttribute() {
        return SLEW_SOURCE_OID;
    }
}
