/*
 * Describes the LEGACY_HIGH_FREQ_SOURCE entity as one shared AbstractEntity. It holds FLOAT flux
 * columns labelled mJy for the 217, 353 and 545 bands in two families, APERFLUX_* and FLUX_*, and
 * each value has a matching error column. The key SOURCE_OID is private and reachable only through
 * getPrimaryAttribute. Ordering uses the SOURCE_OID attribute of PLAModel's SOURCE field instead.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ELegacyHighFreqSource extends AbstractEntity {
    private static final long serialVersionUID = -6211571449340374366L;

    private static final ELegacyHighFreqSource INSTANCE = new ELegacyHighFreqSource("LEGACY_HIGH_FREQ_SOURCE");

    /**
     * Private, unlike every other column here, so callers reach this key only through
     * getPrimaryAttribute. It is a different Attribute object from the one getOrderByAttribute
     * returns, even though the column name matches.
     */
    private final Attribute SOURCE_OID     = new Attribute("SOURCE_OID"  , this, LiteralType.LONG , "", true );

    /**
     * Each band has a value field and an _ERR_ field of the same type and label, for example
     * APERFLUX_217 with APERFLUX_ERR_217. The FLUX_* block below repeats this pattern.
     */
    public final Attribute APERFLUX_217        = new Attribute("APERFLUX_217"   , this, LiteralType.FLOAT ,"mJy", true);
    public final Attribute APERFLUX_ERR_217    = new Attribute("APERFLUX_ERR_217"   , this, LiteralType.FLOAT ,"mJy", true);
    public final Attribute APERFLUX_353        = new Attribute("APERFLUX_353"   , this, LiteralType.FLOAT ,"mJy", true);
    public final Attribute APERFLUX_ERR_353    = new Attribute("APERFLUX_ERR_353"   , this, LiteralType.FLOAT ,"mJy", true);
    public final Attribute APERFLUX_545         = new Attribute("APERFLUX_545"   , this, LiteralType.FLOAT ,"mJy", true);
    public final Attribute APERFLUX_ERR_545     = new Attribute("APERFLUX_ERR_545"   , this, LiteralType.FLOAT ,"mJy", true);
    // moved from the 145 copy: the transfer objects read these columns too
    public final Attribute FLUX_217 = new Attribute( "FLUX_217", this, LiteralType.FLOAT, "mJy", true );
    public final Attribute FLUX_ERR_217 = new Attribute( "FLUX_ERR_217", this, LiteralType.FLOAT, "mJy", true );
    public final Attribute FLUX_353 = new Attribute( "FLUX_353", this, LiteralType.FLOAT, "mJy", true );
    public final Attribute FLUX_ERR_353 = new Attribute( "FLUX_ERR_353", this, LiteralType.FLOAT, "mJy", true );
    public final Attribute FLUX_545 = new Attribute( "FLUX_545", this, LiteralType.FLOAT, "mJy", true );
    public final Attribute FLUX_ERR_545 = new Attribute( "FLUX_ERR_545", this, LiteralType.FLOAT, "mJy", true );

    protected ELegacyHighFreqSource(final String entityName) {
        super(entityName);
    }

    public static ELegacyHighFreqSource getInstance() {
        return INSTANCE;
    }

    @Override
    public Attribute getPrimaryAttribute() {
        return SOURCE_OID;
    }

    /**
     * Returns an Attribute owned by another entity, found through PLAModel.getInstance(), not this
     * class's own SOURCE_OID. The ordering column therefore belongs to SOURCE, not to
     * LEGACY_HIGH_FREQ_SOURCE.
     */
    @Override
    public Attribute getOrderByAttribute() {
        return PLAModel.getInstance().SOURCE.SOURCE_OID;

    }

}
