/*
 * Defines the ENERGY entity as one shared object whose public Attribute fields describe its
 * spectral values. Eight of the attributes are DOUBLE values with the NANOMETRE unit, and two are
 * STRING values with an empty unit. Callers get the object through getInstance and read the fields
 * directly. Both the primary lookup and the ordering lookup return WAVE_CENTRAL.
 */
package esac.archive.ehst.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class EEnergy extends AbstractEntity
{
    private static final long serialVersionUID = -6405629692916725372L;

    /**
     * Built once during class initialization, and the constructor is private, so every caller of
     * getInstance sees the same Attribute objects.
     */
    private static final EEnergy INSTANCE = new EEnergy("ENERGY");

    static private final String NANOMETRE = "nanometre";
    /**
     * These initializers run after super(entityName) returns, in declaration order. Each one hands
     * this entity to its Attribute as the owner.
     */
    public final Attribute WAVE_CENTRAL = new Attribute("WAVE_CENTRAL", this, LiteralType.DOUBLE, NANOMETRE, true, "em.wl.central", null);
    public final Attribute WAVE_BANDWIDTH = new Attribute("WAVE_BANDWIDTH", this, LiteralType.DOUBLE, NANOMETRE, true);
    public final Attribute WAVE_SCALE = new Attribute("WAVE_SCALE", this, LiteralType.DOUBLE, NANOMETRE, true);
    public final Attribute WAVE_RESPOWER = new Attribute("WAVE_RESPOWER", this, LiteralType.DOUBLE, NANOMETRE, true);
    public final Attribute WAVE_RESPOWER_LAMBDA = new Attribute("WAVE_RESPOWER_LAMBDA", this, LiteralType.DOUBLE, NANOMETRE, true);
    public final Attribute WAVE_MAX = new Attribute("WAVE_MAX", this, LiteralType.DOUBLE, NANOMETRE, true);
    public final Attribute WAVE_MIN = new Attribute("WAVE_MIN", this, LiteralType.DOUBLE, NANOMETRE, true);
    public final Attribute SPECTRAL_RESOLUTION = new Attribute("SPECTRAL_RESOLUTION", this, LiteralType.DOUBLE, NANOMETRE, true, "spect.resolution", null);
    public final Attribute FILTER = new Attribute("FILTER", this, LiteralType.STRING, "", true);
    public final Attribute BAND_NAME = new Attribute("BAND_NAME", this, LiteralType.STRING, "", true);

    private EEnergy(String entityName)
    {
        super(entityName);
    }

    public static EEnergy getInstance()
    {
        return INSTANCE;
    }

    public Attribute getPrimaryAttribute()
    {
        return WAVE_CENTRAL;
    }
    public Attribute getOrderByAttribute()
    {
       return WAVE_CENTRAL;
    }
}
