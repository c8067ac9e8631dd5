/*
 * Describes the PRE_LEGACY_SOURCE entity as one AbstractEntity built at class initialisation and
 * returned by getInstance(), with a private LONG key reachable only through getPrimaryAttribute().
 * Most columns are FLOAT with unit text mJy, three are INTEGER with no unit, and POS_ERR alone is
 * in arcsec. Sorting is delegated to the SOURCE_OID attribute of PLAModel's SOURCE member, the
 * same choice the other pre-legacy entities make.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EPreLegacySource extends AbstractEntity {
	private static final long serialVersionUID = -1580964929636071005L;

    private static final EPreLegacySource INSTANCE
            = new EPreLegacySource("PRE_LEGACY_SOURCE");

    //PK
    private final Attribute SOURCE_OID = new Attribute(
            "SOURCE_OID", this, LiteralType.LONG, "", true);

    /**
     * Flux columns come in value and _ERR pairs for FLUX, AFLUX, FLUXDET, PSFFLUX and GAUFLUX,
     * each pair sharing the mJy unit text.
     */
    public final Attribute FLUX = new Attribute(
            "FLUX", this, LiteralType.FLOAT, "mJy", true);

    public final Attribute FLUX_ERR = new Attribute(
            "FLUX_ERR", this, LiteralType.FLOAT, "mJy", true);

    public final Attribute AFLUX = new Attribute(
            "AFLUX", this, LiteralType.FLOAT, "mJy", true);

    public final Attribute AFLUX_ERR = new Attribute(
            "AFLUX_ERR", this, LiteralType.FLOAT, "mJy", true);

    public final Attribute FLUXDET = new Attribute(
            "FLUXDET", this, LiteralType.FLOAT, "mJy", true);

    public final Attribute FLUXDET_ERR = new Attribute(
            "FLUXDET_ERR", this, LiteralType.FLOAT, "mJy", true);

    public final Attribute PSFFLUX = new Attribute(
            "PSFFLUX", this, LiteralType.FLOAT, "mJy", true);

    public final Attribute PSFFLUX_ERR = new Attribute(
            "PSFFLUX_ERR", this, LiteralType.FLOAT, "mJy", true);

    public final Attribute GAUFLUX = new Attribute(
            "GAUFLUX", this, LiteralType.FLOAT, "mJy", true);

    public final Attribute GAUFLUX_ERR = new Attribute(
            "GAUFLUX_ERR", this, LiteralType.FLOAT, "mJy", true);

    /**
     * EXTENDED, CIRRUS_N and METHOD_N are the only INTEGER columns here; their empty unit text
     * sets them apart from the mJy and arcsec columns.
     */
    public final Attribute EXTENDED = new Attribute(
            "EXTENDED", this, LiteralType.INTEGER, "", true);

    public final Attribute CIRRUS_N = new Attribute(
            "CIRRUS_N", this, LiteralType.INTEGER, "", true);

    public final Attribute METHOD_N = new Attribute(
            "METHOD_N", this, LiteralType.INTEGER, "", true);

    /**
     * Uses arcsec, while the POS_ERR of EPreLegacySZSource uses arcmin, so code comparing the two
     * columns must account for the different unit text.
     */
    public final Attribute POS_ERR = new Attribute(
            "POS_ERR", this, LiteralType.FLOAT, "arcsec", true);

    public final Attribute RELIABILITY = new Attribute(
            "RELIABILITY", this, LiteralType.FLOAT, "mJy", true);

    public final Attribute RELIABILITY_ERR = new Attribute(
            "RELIABILITY_ERR", this, LiteralType.FLOAT, "mJy", true);

    public final Attribute BACKGROUND_RMS = new Attribute(
            "BACKGROUND_RMS", this, LiteralType.FLOAT, "mJy", true);

    protected EPreLegacySource(String entityName) {
        super(entityName);
    }

    public static EPreLegacySource getInstance() {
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
