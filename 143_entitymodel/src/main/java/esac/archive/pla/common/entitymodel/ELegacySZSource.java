/*
 * Describes the LEGACY_SZ_SOURCE entity as one shared AbstractEntity. Every column except the LONG
 * key is FLOAT: position error, signal-to-noise values, footprint extent ranges, pairs of arcmin
 * and arcmin^2 measures with F-suffixed variants and their errors, and FLUX5R500/SNR pairs for six
 * frequencies from 100 to 857 GHz. getInstance hands out the instance built at class load. The
 * private SOURCE_OID is the primary attribute, while ordering uses PLAModel's SOURCE.SOURCE_OID.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ELegacySZSource  extends AbstractEntity {
    private static final long serialVersionUID = 7791148118118437810L;

    /**
     * Created during class initialization. The constructor is protected, so a subclass could
     * create further instances, but getInstance hands out only this one.
     */
    private static final ELegacySZSource INSTANCE = new ELegacySZSource("LEGACY_SZ_SOURCE");

    /**
     * Private, so this key is exposed only through getPrimaryAttribute. It is a separate object
     * from the SOURCE_OID that getOrderByAttribute returns.
     */
    private final Attribute SOURCE_OID     = new Attribute("SOURCE_OID"  , this, LiteralType.LONG , "", true );

    // standard parameters
    public final Attribute POS_ERR     = new Attribute("POS_ERR"  , this, LiteralType.FLOAT , "arcmin", true );
    /**
     * The signal-to-noise columns pass an empty label because they carry no unit, unlike POS_ERR
     * above with arcmin.
     */
    public final Attribute SNR          = new Attribute("SNR"          ,this, LiteralType.FLOAT,"", true);
    public final Attribute SNR_COMPAT  = new Attribute("SNR_COMPAT"        ,this, LiteralType.FLOAT ,"", true);
    // footprint extent parameters
    public final Attribute TS_MIN     = new Attribute("TS_MIN"        ,this, LiteralType.FLOAT ,"arcmin", true);
    /**
     * The extent columns come in MIN/MAX pairs. TS_* is labelled arcmin and Y_* is labelled
     * arcmin^2, so the two pairs are not interchangeable.
     */
    public final Attribute TS_MAX     = new Attribute("TS_MAX"        ,this, LiteralType.FLOAT ,"arcmin", true);
    public final Attribute Y_MIN     = new Attribute("Y_MIN"        ,this, LiteralType.FLOAT ,"arcmin^2", true);
    public final Attribute Y_MAX     = new Attribute("Y_MAX"        ,this, LiteralType.FLOAT ,"arcmin^2", true);
    // moved from the 145 copy: the transfer objects read these columns too
    public final Attribute CY5R500 = new Attribute( "CY5R500", this, LiteralType.FLOAT, "arcmin^2", true );
    /**
     * The measures alternate between arcmin^2 and arcmin, as in CY5R500 with TS and CY500 with
     * T500. The same four names with an F suffix follow.
     */
    public final Attribute TS = new Attribute( "TS", this, LiteralType.FLOAT, "arcmin", true );
    public final Attribute CY500 = new Attribute( "CY500", this, LiteralType.FLOAT, "arcmin^2", true );
    public final Attribute T500 = new Attribute( "T500", this, LiteralType.FLOAT, "arcmin", true );
    public final Attribute CY5R500F = new Attribute( "CY5R500F", this, LiteralType.FLOAT, "arcmin^2", true );
    public final Attribute TSF = new Attribute( "TSF", this, LiteralType.FLOAT, "arcmin", true );
    public final Attribute CY500F = new Attribute( "CY500F", this, LiteralType.FLOAT, "arcmin^2", true );
    public final Attribute T500F = new Attribute( "T500F", this, LiteralType.FLOAT, "arcmin", true );
    /**
     * Only the F-suffixed measures have ERR_ columns, and each error keeps the label of its value:
     * ERR_CY5R500F is arcmin^2, while ERR_TSF is arcmin.
     */
    public final Attribute ERR_CY5R500F = new Attribute( "ERR_CY5R500F", this, LiteralType.FLOAT, "arcmin^2", true );
    public final Attribute ERR_TSF = new Attribute( "ERR_TSF", this, LiteralType.FLOAT, "arcmin", true );
    public final Attribute ERR_CY500F = new Attribute( "ERR_CY500F", this, LiteralType.FLOAT, "arcmin^2", true );
    public final Attribute ERR_T500F = new Attribute( "ERR_T500F", this, LiteralType.FLOAT, "arcmin", true );
    /**
     * One flux and one SNR column per frequency, from 100 through 857 GHz. Flux carries arcmin^2
     * and SNR carries an empty label. A new frequency needs both fields to keep the pairing.
     */
    public final Attribute FLUX5R500_100GHZ = new Attribute( "FLUX5R500_100GHZ", this, LiteralType.FLOAT, "arcmin^2", true );
    public final Attribute SNR_100GHZ = new Attribute( "SNR_100GHZ", this, LiteralType.FLOAT, "", true );
    public final Attribute FLUX5R500_143GHZ = new Attribute( "FLUX5R500_143GHZ", this, LiteralType.FLOAT, "arcmin^2", true );
    public final Attribute SNR_143GHZ = new Attribute( "SNR_143GHZ", this, LiteralType.FLOAT, "", true );
    public final Attribute FLUX5R500_217GHZ = new Attribute( "FLUX5R500_217GHZ", this, LiteralType.FLOAT, "arcmin^2", true );
    public final Attribute SNR_217GHZ = new Attribute( "SNR_217GHZ", this, LiteralType.FLOAT, "", true );
    public final Attribute FLUX5R500_353GHZ = new Attribute( "FLUX5R500_353GHZ", this, LiteralType.FLOAT, "arcmin^2", true );
    public final Attribute SNR_353GHZ = new Attribute( "SNR_353GHZ", this, LiteralType.FLOAT, "", true );
    public final Attribute FLUX5R500_545GHZ = new Attribute( "FLUX5R500_545GHZ", this, LiteralType.FLOAT, "arcmin^2", true );
    public final Attribute SNR_545GHZ = new Attribute( "SNR_545GHZ", this, LiteralType.FLOAT, "", true );
    public final Attribute FLUX5R500_857GHZ = new Attribute( "FLUX5R500_857GHZ", this, LiteralType.FLOAT, "arcmin^2", true );
    public final Attribute SNR_857GHZ = new Attribute( "SNR_857GHZ", this, LiteralType.FLOAT, "", true );
    /**
     * CHI2 is the only fit statistic here and, like the SNR columns, has no unit label.
     */
    public final Attribute CHI2 = new Attribute( "CHI2", this, LiteralType.FLOAT, "", true );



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

    /**
     * Orders by the SOURCE_OID attribute of PLAModel's SOURCE field, not by this entity's private
     * key.
     */
    @Override
    public Attribute getOrderByAttribute() {
        return PLAModel.getInstance().SOURCE.SOURCE_OID;

    }

}
