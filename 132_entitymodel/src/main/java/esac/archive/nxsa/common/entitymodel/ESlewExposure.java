/*
 * Declares the SLEW_EXPOSURE entity as a single shared object. Its public Attribute fields list
 * the columns, each with a LiteralType and a unit string, and its two EntityFunction fields name a
 * DOUBLE distance function and a BOOLEAN field-of-view test. SLEW_EXPOSURE_OID serves as both the
 * primary and the ordering attribute, so rows are keyed and sorted by the same column.
 */
package esac.archive.nxsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.EntityFunction;
import esac.archive.absi.interfaces.common.entitymodel.IFunction;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ESlewExposure extends AbstractEntity {
    private static final long serialVersionUID = -7664077013762103088L;
    
    /**
     * Made once at class initialisation, and the private constructor prevents any other instance.
     */
    private static final ESlewExposure INSTANCE = new ESlewExposure("SLEW_EXPOSURE");

    /**
     * getPrimaryAttribute and getOrderByAttribute both return this integer OID, while
     * SLEW_EXPOSURE_ID is a separate STRING column.
     */
    public final Attribute SLEW_EXPOSURE_OID    = new Attribute("SLEW_EXPOSURE_OID", this, LiteralType.INTEGER, "", true);
    public final Attribute SLEW_EXPOSURE_ID     = new Attribute("SLEW_EXPOSURE_ID", this, LiteralType.STRING, "", true);
    public final Attribute INSTRUMENT           = new Attribute("INSTRUMENT", this, LiteralType.STRING, "", true);
    public final Attribute MODE                 = new Attribute("MODE", this, LiteralType.STRING, "", true);
    /**
     * Unit strings are free text held by the Attribute: decimal hours for RA and decimal degree
     * for DEC, LII and BII.
     */
    public final Attribute RA                   = new Attribute("RA", this, LiteralType.DOUBLE, "decimal hours", true);
    public final Attribute DEC                  = new Attribute("DEC", this, LiteralType.DOUBLE, "decimal degree", true);
    public final Attribute LII                  = new Attribute("LII", this, LiteralType.DOUBLE, "decimal degree", true);
    public final Attribute BII                  = new Attribute("BII", this, LiteralType.DOUBLE, "decimal degree", true);
    public final Attribute FILTER               = new Attribute("FILTER", this, LiteralType.STRING, "", true);
    /**
     * Two time ranges are declared, START_UTC/END_UTC and MJD_START/MJD_STOP, and all four are
     * typed DATE with no unit.
     */
    public final Attribute START_UTC            = new Attribute("START_UTC", this, LiteralType.DATE, "", true);
    public final Attribute END_UTC              = new Attribute("END_UTC", this, LiteralType.DATE, "", true);
    public final Attribute FITS_LOCATION        = new Attribute("FITS_LOCATION", this, LiteralType.STRING, "", true);
    public final Attribute POSTCARD_LOCATION    = new Attribute("POSTCARD_LOCATION", this, LiteralType.STRING, "", true);
    /**
     * NAXIS, NAXIS1 and NAXIS2 are plain INTEGER columns with an empty unit string.
     */
    public final Attribute NAXIS                = new Attribute("NAXIS", this, LiteralType.INTEGER, "", true);
    public final Attribute NAXIS1               = new Attribute("NAXIS1", this, LiteralType.INTEGER, "", true);
    public final Attribute NAXIS2               = new Attribute("NAXIS2", this, LiteralType.INTEGER, "", true);
    public final Attribute MJD_START            = new Attribute("MJD_START", this, LiteralType.DATE, "", true);
    public final Attribute MJD_STOP             = new Attribute("MJD_STOP", this, LiteralType.DATE, "", true);
    
    /**
     * The distance function takes a trailing 2 and the FOV test a 3, the same pairing the source
     * entities use.
     */
    public final IFunction SLEW_EXPOSURE_DISTANCE_EQUATORIAL = new EntityFunction("SLEW_EXPOSURE_DISTANCE_EQUATORIAL", this, LiteralType.DOUBLE, 2);
    public final IFunction IS_IN_SLEW_EXPOSURE_FOV = new EntityFunction("IS_IN_SLEW_EXPOSURE_FOV", this, LiteralType.BOOLEAN, 3);
    

    private ESlewExposure(String colName) {
        super(colName);
    }

    public static ESlewExposure getInstance(){
        return INSTANCE;
    }
    
    public Attribute getPrimaryAttribute() {
        return SLEW_EXPOSURE_OID;
    }

    public Attribute getOrderByAttribute() {
        return SLEW_EXPOSURE_OID;
    }
}
