/*
 * Describes the PRE_LEGACY_HIGH_FREQ_SOURCE entity: a LONG key plus flux and flux-error columns
 * suffixed 217, 353 and 545, all FLOAT with unit text mJy. One object is built at class
 * initialisation and returned by getInstance(); its key attribute is private, so outside code
 * reaches it only through getPrimaryAttribute().
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EPreLegacyHighFreqSource extends AbstractEntity {

	private static final long serialVersionUID = 3510248982443817263L;

	private static final EPreLegacyHighFreqSource INSTANCE
			= new EPreLegacyHighFreqSource("PRE_LEGACY_HIGH_FREQ_SOURCE");

	//PK
	private final Attribute SOURCE_OID = new Attribute(
    		"SOURCE_OID", this, LiteralType.LONG, "", true);
	
	public final Attribute FLUX_217 = new Attribute(
            "FLUX_217", this, LiteralType.FLOAT, "mJy", true);

	public final Attribute FLUX_ERR_217 = new Attribute(
            "FLUX_ERR_217", this, LiteralType.FLOAT, "mJy", true);

	public final Attribute FLUX_353 = new Attribute(
            "FLUX_353", this, LiteralType.FLOAT, "mJy", true);

	public final Attribute FLUX_ERR_353 = new Attribute(
            "FLUX_ERR_353", this, LiteralType.FLOAT, "mJy", true);

	public final Attribute FLUX_545 = new Attribute(
            "FLUX_545", this, LiteralType.FLOAT, "mJy", true);

	public final Attribute FLUX_ERR_545 = new Attribute(
            "FLUX_ERR_545", this, LiteralType.FLOAT, "mJy", true);

    protected EPreLegacyHighFreqSource(String entityName) {
        super(entityName);
    }

    public static EPreLegacyHighFreqSource getInstance() {
        return INSTANCE;
    }

    @Override
    public Attribute getPrimaryAttribute() {
        return SOURCE_OID;
    }

    /**
     * Ordering uses the SOURCE_OID attribute of the SOURCE member of PLAModel's shared instance,
     * not this entity's own private key, so this entity's ordering is tied to that other entity's
     * attribute; it is looked up on every call.
     */
    @Override
    public Attribute getOrderByAttribute() {
        return PLAModel.getInstance().SOURCE.SOURCE_OID;
    }

}
