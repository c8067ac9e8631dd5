/*
 * Describes the PRE_LEGACY_SZ_SOURCE entity as one shared AbstractEntity built at class
 * initialisation and returned by getInstance(). Apart from the private LONG key, every column is
 * FLOAT, and the fourth constructor argument carries its unit text: arcmin^2 for the CY, FLUX5R500
 * and ERR_CY columns, arcmin for POS_ERR and the TS and T500 columns with their F and ERR_ forms,
 * and empty text for the SNR columns and CHI2. Ordering is delegated to the SOURCE entity of
 * PLAModel rather than to this class's key.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EPreLegacySZSource extends AbstractEntity {

	private static final long serialVersionUID = -5478459510916427439L;

	private static final EPreLegacySZSource INSTANCE
			= new EPreLegacySZSource("PRE_LEGACY_SZ_SOURCE");

	//PK
	private final Attribute SOURCE_OID = new Attribute(
    		"SOURCE_OID", this, LiteralType.LONG, "", true);
	
    public final Attribute POS_ERR = new Attribute(
            "POS_ERR", this, LiteralType.FLOAT, "arcmin", true);

    public final Attribute CY5R500 = new Attribute(
            "CY5R500", this, LiteralType.FLOAT, "arcmin^2", true);

    public final Attribute TS = new Attribute(
            "TS", this, LiteralType.FLOAT, "arcmin", true);

    public final Attribute SNR = new Attribute(
            "SNR", this, LiteralType.FLOAT, "", true);

    public final Attribute CY500 = new Attribute(
            "CY500", this, LiteralType.FLOAT, "arcmin^2", true);

    public final Attribute T500 = new Attribute(
            "T500", this, LiteralType.FLOAT, "arcmin", true);

    /**
     * The F-suffixed columns from here to ERR_T500F repeat the CY5R500, TS, CY500 and T500 set,
     * and each ERR_ column keeps the unit text of the same-named column without ERR_.
     */
    public final Attribute CY5R500F = new Attribute(
            "CY5R500F", this, LiteralType.FLOAT, "arcmin^2", true);

    public final Attribute TSF = new Attribute(
            "TSF", this, LiteralType.FLOAT, "arcmin", true);

    public final Attribute CY500F = new Attribute(
            "CY500F", this, LiteralType.FLOAT, "arcmin^2", true);

    public final Attribute T500F = new Attribute(
            "T500F", this, LiteralType.FLOAT, "arcmin", true);

    public final Attribute ERR_CY5R500F = new Attribute(
            "ERR_CY5R500F", this, LiteralType.FLOAT, "arcmin^2", true);

    public final Attribute ERR_TSF = new Attribute(
            "ERR_TSF", this, LiteralType.FLOAT, "arcmin", true);

    public final Attribute ERR_CY500F = new Attribute(
            "ERR_CY500F", this, LiteralType.FLOAT, "arcmin^2", true);

    public final Attribute ERR_T500F = new Attribute(
            "ERR_T500F", this, LiteralType.FLOAT, "arcmin", true);

    /**
     * Per-band columns come in FLUX5R500 and SNR pairs for 100, 143, 217, 353, 545 and 857 in the
     * name; each FLUX column carries arcmin^2 and each SNR column has empty unit text.
     */
    public final Attribute FLUX5R500_100GHZ = new Attribute(
            "FLUX5R500_100GHZ", this, LiteralType.FLOAT, "arcmin^2", true);

    public final Attribute SNR_100GHZ = new Attribute(
            "SNR_100GHZ", this, LiteralType.FLOAT, "", true);

    public final Attribute FLUX5R500_143GHZ = new Attribute(
            "FLUX5R500_143GHZ", this, LiteralType.FLOAT, "arcmin^2", true);

    public final Attribute SNR_143GHZ = new Attribute(
            "SNR_143GHZ", this, LiteralType.FLOAT, "", true);

    public final Attribute FLUX5R500_217GHZ = new Attribute(
            "FLUX5R500_217GHZ", this, LiteralType.FLOAT, "arcmin^2", true);

    public final Attribute SNR_217GHZ = new Attribute(
            "SNR_217GHZ", this, LiteralType.FLOAT, "", true);

    public final Attribute FLUX5R500_353GHZ = new Attribute(
            "FLUX5R500_353GHZ", this, LiteralType.FLOAT, "arcmin^2", true);

    public final Attribute SNR_353GHZ = new Attribute(
            "SNR_353GHZ", this, LiteralType.FLOAT, "", true);

    public final Attribute FLUX5R500_545GHZ = new Attribute(
            "FLUX5R500_545GHZ", this, LiteralType.FLOAT, "arcmin^2", true);

    public final Attribute SNR_545GHZ = new Attribute(
            "SNR_545GHZ", this, LiteralType.FLOAT, "", true);

    public final Attribute FLUX5R500_857GHZ = new Attribute(
            "FLUX5R500_857GHZ", this, LiteralType.FLOAT, "arcmin^2", true);

    public final Attribute SNR_857GHZ = new Attribute(
            "SNR_857GHZ", this, LiteralType.FLOAT, "", true);

    public final Attribute CHI2 = new Attribute(
            "CHI2", this, LiteralType.FLOAT, "", true);

    /**
     * Protected, so subclasses can create further instances under other entity names;
     * getInstance() still returns the PRE_LEGACY_SZ_SOURCE object built at class initialisation.
     */
    protected EPreLegacySZSource(String entityName) {
        super(entityName);
    }

    public static EPreLegacySZSource getInstance() {
        return INSTANCE;
    }

    /**
     * SOURCE_OID is private, so this is the only way outside code gets the key attribute.
     */
    @Override
    public Attribute getPrimaryAttribute() {
        return SOURCE_OID;
    }

    /**
     * Returns an attribute owned by a different entity, read from PLAModel's shared instance on
     * each call rather than cached here.
     */
    @Override
    public Attribute getOrderByAttribute() {
        return PLAModel.getInstance().SOURCE.SOURCE_OID;
    }

}
