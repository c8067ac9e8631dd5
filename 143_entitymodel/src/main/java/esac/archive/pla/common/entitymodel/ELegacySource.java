/*
 * Describes the LEGACY_SOURCE entity as one shared AbstractEntity holding FLOAT flux measurements
 * in mJy from several methods, each paired with an error column. It also holds INTEGER flags,
 * Gaussian shape parameters in arcmin and deg with their errors, an ERCSC string, and a further
 * block of flux, position and reliability columns. The private SOURCE_OID is the primary
 * attribute, and getOrderByAttribute returns PLAModel's SOURCE.SOURCE_OID.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ELegacySource extends AbstractEntity {
    private static final long serialVersionUID = -4507846791287215483L;

    private static final ELegacySource INSTANCE = new ELegacySource("LEGACY_SOURCE");

    /**
     * Private, so this key is exposed only through getPrimaryAttribute. It is a different object
     * from the ordering attribute.
     */
    private final Attribute SOURCE_OID     = new Attribute("SOURCE_OID"  , this, LiteralType.LONG , "", true );

    /**
     * Four flux methods (APERFLUX, DETFLUX, PSFFLUX, GAUFLUX), each followed by its _ERR column.
     * All are FLOAT labelled mJy.
     */
    public final Attribute APERFLUX          = new Attribute("APERFLUX"     , this, LiteralType.FLOAT ,"mJy", true);
    public final Attribute APERFLUX_ERR      = new Attribute("APERFLUX_ERR" , this, LiteralType.FLOAT ,"mJy", true);
    public final Attribute DETFLUX           = new Attribute("DETFLUX"      , this, LiteralType.FLOAT ,"mJy", true);
    public final Attribute DETFLUX_ERR       = new Attribute("DETFLUX_ERR"  , this, LiteralType.FLOAT ,"mJy", true);
    public final Attribute PSFFLUX           = new Attribute("PSFFLUX"      , this, LiteralType.FLOAT ,"mJy", true);
    public final Attribute PSFFLUX_ERR       = new Attribute("PSFFLUX_ERR"  , this, LiteralType.FLOAT ,"mJy", true);
    public final Attribute GAUFLUX           = new Attribute("GAUFLUX"      , this, LiteralType.FLOAT ,"mJy", true);
    public final Attribute GAUFLUX_ERR       = new Attribute("GAUFLUX_ERR"  , this, LiteralType.FLOAT ,"mJy", true);

    /**
     * EXTENDED and CIRRUS_N are INTEGER with no unit label, unlike the FLOAT measurements around
     * them.
     */
    public final Attribute EXTENDED    = new Attribute("EXTENDED"       ,this, LiteralType.INTEGER ,"", true);
    public final Attribute CIRRUS_N    = new Attribute("CIRRUS_N"       ,this, LiteralType.INTEGER ,"", true);

    /**
     * Gaussian semi-axes and effective FWHM use arcmin, while GAU_THETA and its error use deg.
     * Mixing the two labels would misreport angles.
     */
    public final Attribute GAU_SEMI1     = new Attribute("GAU_SEMI1"     ,this, LiteralType.FLOAT ,"arcmin", true);
    public final Attribute GAU_SEMI1_ERR = new Attribute("GAU_SEMI1_ERR" ,this, LiteralType.FLOAT ,"arcmin", true);
    public final Attribute GAU_SEMI2     = new Attribute("GAU_SEMI2"     ,this, LiteralType.FLOAT ,"arcmin", true);
    public final Attribute GAU_SEMI2_ERR = new Attribute("GAU_SEMI2_ERR" ,this, LiteralType.FLOAT ,"arcmin", true);
    public final Attribute GAU_THETA     = new Attribute("GAU_THETA"     ,this, LiteralType.FLOAT ,"deg", true);
    public final Attribute GAU_THETA_ERR = new Attribute("GAU_THETA_ERR" ,this, LiteralType.FLOAT ,"deg", true);
    public final Attribute GAU_FWHM_EFF  = new Attribute("GAU_FWHM_EFF"  ,this, LiteralType.FLOAT ,"arcmin", true);


    /**
     * EXT_VAL is INTEGER like EXTENDED and is a separate column from it.
     */
    public final Attribute EXT_VAL  = new Attribute("EXT_VAL"  ,this, LiteralType.INTEGER ,"", true);

    /**
     * ERCSC is the only STRING column in this entity.
     */
    public final Attribute ERCSC  = new Attribute("ERCSC"  ,this, LiteralType.STRING ,"", true);
    // moved from the 145 copy: the transfer objects read these columns too
    public final Attribute FLUX = new Attribute( "FLUX", this, LiteralType.FLOAT, "mJy", true );
    /**
     * FLUX, AFLUX and FLUXDET each have an _ERR partner with the same mJy label.
     */
    public final Attribute FLUX_ERR = new Attribute( "FLUX_ERR", this, LiteralType.FLOAT, "mJy", true );
    public final Attribute AFLUX = new Attribute( "AFLUX", this, LiteralType.FLOAT, "mJy", true );
    public final Attribute AFLUX_ERR = new Attribute( "AFLUX_ERR", this, LiteralType.FLOAT, "mJy", true );
    public final Attribute FLUXDET = new Attribute( "FLUXDET", this, LiteralType.FLOAT, "mJy", true );
    public final Attribute FLUXDET_ERR = new Attribute( "FLUXDET_ERR", this, LiteralType.FLOAT, "mJy", true );
    /**
     * METHOD_N is LONG, whereas the flags above use INTEGER.
     */
    public final Attribute METHOD_N = new Attribute( "METHOD_N", this, LiteralType.LONG, "", true );
    /**
     * POS_ERR here is labelled arcsec, whereas the SZ source entities label their POS_ERR arcmin.
     * The two columns are on different scales.
     */
    public final Attribute POS_ERR = new Attribute( "POS_ERR", this, LiteralType.FLOAT, "arcsec", true );
    public final Attribute RELIABILITY = new Attribute( "RELIABILITY", this, LiteralType.FLOAT, "mJy", true );
    public final Attribute RELIABILITY_ERR = new Attribute( "RELIABILITY_ERR", this, LiteralType.FLOAT, "mJy", true );
    public final Attribute BACKGROUND_RMS = new Attribute( "BACKGROUND_RMS", this, LiteralType.FLOAT, "mJy", true );


    /**
     * Protected. INSTANCE, returned by getInstance, is the instance callers share.
     */
    protected ELegacySource(final String entityName) {
        super(entityName);
    }

    public static ELegacySource getInstance() {
        return INSTANCE;
    }

    @Override
    public Attribute getPrimaryAttribute() {
        return SOURCE_OID;
    }

    @Override
    public Attribute getOrderByAttribute() {
        return PLAModel.getInstance().SOURCE.SOURCE_OID;

    }

}
