/*
 * Defines the POSITION entity as one shared object that holds its sky-coordinate attributes and
 * two functions. Six DOUBLE attributes in degrees hold equatorial, galactic and ecliptic
 * coordinate pairs. Two DOUBLE attributes in arcsec hold sizes, and two STRING attributes hold
 * STC-S text. Callers get the object through getInstance. The primary attribute is STC_S, while
 * ordering uses RA.
 */
package esac.archive.ehst.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.EntityFunction;
import esac.archive.absi.interfaces.common.entitymodel.IFunction;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class EPosition extends AbstractEntity
{
    private static final long serialVersionUID = -6405629692916725372L;

    /**
     * Created once at class initialization, and the constructor is private, so getInstance always
     * returns this object and therefore the same attribute and function fields.
     */
    private static final EPosition INSTANCE = new EPosition("POSITION");

    public final Attribute RA = new Attribute("RA", this, LiteralType.DOUBLE, "degree", true, "pos.eq.ra", null);
    public final Attribute DEC = new Attribute("DEC", this, LiteralType.DOUBLE, "degree", true, "pos.eq.dec", null);
    public final Attribute GAL_LAT = new Attribute("GAL_LAT", this, LiteralType.DOUBLE, "degree", true, "pos.galactic.lat", null);
    public final Attribute GAL_LON = new Attribute("GAL_LON", this, LiteralType.DOUBLE, "degree", true, "pos.galactic.lon", null);
    public final Attribute ECL_LAT = new Attribute("ECL_LAT", this, LiteralType.DOUBLE, "degree", true, "pos.ecliptic.lat", null);
    public final Attribute ECL_LON = new Attribute("ECL_LON", this, LiteralType.DOUBLE, "degree", true, "pos.ecliptic.lon", null);
    public final Attribute SPATIAL_RESOLUTION = new Attribute("SPATIAL_RESOLUTION", this, LiteralType.DOUBLE, "arcsec", true);
    public final Attribute FOV_SIZE = new Attribute("FOV_SIZE", this, LiteralType.DOUBLE, "arcsec", true);
    public final Attribute STC_S = new Attribute("STC_S", this, LiteralType.STRING, "", true);
    public final Attribute STC_S_TAILORED = new Attribute("STC_S_TAILORED", this, LiteralType.STRING, "", true);
    /**
     * Functions are declared like attributes: each is owned by this entity and given a result
     * type, DOUBLE for the distance and BOOLEAN for the footprint test.
     */
    public final IFunction PLANE_DISTANCE_EQUATORIAL = new EntityFunction("PLANE_DISTANCE_EQUATORIAL", this, LiteralType.DOUBLE, 2);
    public final IFunction IS_IN_FOOTPRINT_FOV = new EntityFunction("IS_IN_FOOTPRINT_FOV", this, LiteralType.BOOLEAN, 3);
 
    private EPosition(String entityName)
    {
        super(entityName);
    }

    public static EPosition getInstance()
    {
        return INSTANCE;
    }
    public Attribute getPrimaryAttribute()
    {
        return STC_S;
    }
    /**
     * Unlike getPrimaryAttribute, which returns the STC_S string, sorting goes by the DOUBLE value
     * RA.
     */
    public Attribute getOrderByAttribute()
    {
       return RA;
    }
    
}
