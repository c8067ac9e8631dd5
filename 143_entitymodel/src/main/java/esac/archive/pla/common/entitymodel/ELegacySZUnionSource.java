/*
 * Describes the LEGACY_SZ_UNION_SOURCE entity as one shared AbstractEntity that mixes FLOAT
 * measures (POS_ERR in arcmin, SNR, REDSHIFT), LONG codes (PIPELINE, PIPE_DET, VALIDATION),
 * BOOLEAN flags (PCCS, COSMO, HAS_COMMENT) and STRING text (ID_EXT, COMMENT). As in the other
 * legacy source entities, its private SOURCE_OID is the primary attribute, and ordering goes
 * through PLAModel's SOURCE.SOURCE_OID.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ELegacySZUnionSource  extends AbstractEntity {
    private static final long serialVersionUID = 7791148118118437810L;

    private static final ELegacySZUnionSource INSTANCE = new ELegacySZUnionSource("LEGACY_SZ_UNION_SOURCE");

    /**
     * Private, so this key is exposed only through getPrimaryAttribute.
     */
    private final Attribute SOURCE_OID     = new Attribute("SOURCE_OID"  , this, LiteralType.LONG , "", true );

    // standard parameters
    public final Attribute POS_ERR           = new Attribute("POS_ERR"        ,this, LiteralType.FLOAT ,"arcmin", true);
    public final Attribute SNR               = new Attribute("SNR"            ,this, LiteralType.FLOAT ,"", true);
    /**
     * PIPELINE and PIPE_DET are LONG, not STRING, so their values are numeric codes in this model.
     */
    public final Attribute PIPELINE          = new Attribute("PIPELINE"        ,this, LiteralType.LONG ,"", true);
    public final Attribute PIPE_DET          = new Attribute("PIPE_DET"        ,this, LiteralType.LONG ,"", true);
    /**
     * PCCS is declared BOOLEAN, the same LiteralType as the COSMO and HAS_COMMENT flags below.
     */
    public final Attribute PCCS              = new Attribute("PCCS"        ,this, LiteralType.BOOLEAN ,"", true);
    // source validation status
    public final Attribute VALIDATION        = new Attribute("VALIDATION"        ,this, LiteralType.LONG ,"", true);
    // external source id
    public final Attribute ID_EXT            = new Attribute("ID_EXT"        ,this, LiteralType.STRING ,"", true);
    //measured/estimated redshift
    public final Attribute REDSHIFT          = new Attribute("REDSHIFT"        ,this, LiteralType.FLOAT ,"", true);
   //flag to indicate if source is in cosmological cluster sample
    public final Attribute COSMO             = new Attribute("COSMO"        ,this, LiteralType.BOOLEAN ,"", true);
    //flag to indicate if source has comment
    public final Attribute HAS_COMMENT       = new Attribute("HAS_COMMENT"        ,this, LiteralType.BOOLEAN ,"", true);
    //comment text of the source, read by the ingest to set HAS_COMMENT
    public final Attribute COMMENT           = new Attribute("COMMENT"        ,this, LiteralType.STRING ,"", true);

    /**
     * Protected. Instances come from INSTANCE through getInstance.
     */
    protected ELegacySZUnionSource(final String entityName) {
        super(entityName);
    }

    public static ELegacySZUnionSource getInstance() {
        return INSTANCE;
    }

    @Override
    public Attribute getPrimaryAttribute() {
        return SOURCE_OID;
    }

    /**
     * Returns an Attribute owned by PLAModel's SOURCE field rather than the SOURCE_OID declared
     * above.
     */
    @Override
    public Attribute getOrderByAttribute() {
        return PLAModel.getInstance().SOURCE.SOURCE_OID;

    }

}
