package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Singleton descriptor of LEGACY_SZ_SOURCE.
 */
public class ELegacySZSource  extends AbstractEntity {
    private static final long serialVersionUID = 7791148118118437810L;

    private static final ELegacySZSource INSTANCE = new ELegacySZSource("LEGACY_SZ_SOURCE");

    /**
     * Private key column, exposed only through getPrimaryAttribute.
     */
    private final Attribute SOURCE_OID     = new Attribute("SOURCE_OID"  , this, LiteralType.LONG , "", true );

    // standard parameters
    public final Attribute POS_ERR     = new Attribute("POS_ERR"  , this, LiteralType.FLOAT , "arcmin", true );
    public final Attribute SNR          = new Attribute("SNR"          ,this, LiteralType.FLOAT,"", true);
    public final Attribute SNR_COMPAT  = new Attribute("SNR_COMPAT"        ,this, LiteralType.FLOAT ,"", true);
    // footprint extent parameters
    public final Attribute TS_MIN     = new Attribute("TS_MIN"        ,this, LiteralType.FLOAT ,"arcmin", true);
    public final Attribute TS_MAX     = new Attribute("TS_MAX"        ,this, LiteralType.FLOAT ,"arcmin", true);
    /**
     * Y extents are in arcmin^2 while the TS extents above are in arcmin; keep the units distinct
     * when editing.
     */
    public final Attribute Y_MIN     = new Attribute("Y_MIN"        ,this, LiteralType.FLOAT ,"arcmin^2", true);
    public final Attribute Y_MAX     = new Attribute("Y_MAX"        ,this, LiteralType.FLOAT ,"arcmin^2", true);



    protected ELegacySZSource(final String entityName) {
        super(entityName);
    }

    public static ELegacySZSource getInstance() {
        return INSTANCE;
    }

    @Override
    public Attribute getPrimaryAttribute() {
        return SOURCE_OID;
    }

    @Override
    public Attribute getOrderByAttribute() {
        // Sorts by SOURCE.SOURCE_OID from PLAModel rather than this entity's own key.
        return PLAModel.getInstance().SOURCE.SOURCE_OID;

    }

}
