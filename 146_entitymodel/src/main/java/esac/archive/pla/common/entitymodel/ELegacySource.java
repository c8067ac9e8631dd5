/*
 * Extends the source entity with flux measurements, their errors and integer flags, under the
 * entity name LEGACY_SOURCE. Because it subclasses ESource, it inherits the key, name, coordinate
 * and comment attributes, both distance functions, and ESource's choice of primary and sort
 * attributes. All of these are bound to this instance rather than to ESource's own. Every FLOAT
 * attribute except POS_ERR carries the unit mJy.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity class.
 */
public class ELegacySource extends ESource {

	private static final long serialVersionUID = -1580964929636071005L;
	private static final ELegacySource INSTANCE = new ELegacySource(
			"LEGACY_SOURCE");

	protected ELegacySource(String name) {
		super(name);
	}

	/**
	 * Hides ESource.getInstance(), so calling it through the ESource class still yields the SOURCE
	 * instance, not this one.
	 */
	public static ELegacySource getInstance() {
		return INSTANCE;
	}

	public final Attribute FLUX = new Attribute("FLUX", this, LiteralType.FLOAT,
			"mJy", true);

	public final Attribute FLUX_ERR = new Attribute("FLUX_ERR", this,
			LiteralType.FLOAT, "mJy", true);

	public final Attribute AFLUX = new Attribute("AFLUX", this,
			LiteralType.FLOAT, "mJy", true);

	public final Attribute AFLUX_ERR = new Attribute("AFLUX_ERR", this,
			LiteralType.FLOAT, "mJy", true);

	public final Attribute FLUXDET = new Attribute("FLUXDET", this,
			LiteralType.FLOAT, "mJy", true);

	public final Attribute FLUXDET_ERR = new Attribute("FLUXDET_ERR", this,
			LiteralType.FLOAT, "mJy", true);

	public final Attribute PSFFLUX = new Attribute("PSFFLUX", this,
			LiteralType.FLOAT, "mJy", true);

	public final Attribute PSFFLUX_ERR = new Attribute("PSFFLUX_ERR", this,
			LiteralType.FLOAT, "mJy", true);

	public final Attribute GAUFLUX =
			new Attribute("GAUFLUX", this, LiteralType.FLOAT, "mJy", true);

	public final Attribute GAUFLUX_ERR = new Attribute("GAUFLUX_ERR", this,
			LiteralType.FLOAT, "mJy", true);

	/**
	 * The three INTEGER attributes have an empty unit string, unlike the measured FLOAT values.
	 */
	public final Attribute EXTENDED = new Attribute("EXTENDED", this,
			LiteralType.INTEGER, "", true);

	public final Attribute CIRRUS_N = new Attribute("CIRRUS_N", this,
			LiteralType.INTEGER, "", true);

	public final Attribute METHOD_N = new Attribute("METHOD_N", this,
			LiteralType.INTEGER, "", true);

	public final Attribute POS_ERR = new Attribute("POS_ERR", this,
			LiteralType.FLOAT, "arcsec", true);

	public final Attribute RELIABILITY = new Attribute("RELIABILITY", this,
			LiteralType.FLOAT, "mJy", true);

	public final Attribute RELIABILITY_ERR = new Attribute("RELIABILITY_ERR",
			this, LiteralType.FLOAT, "mJy", true);

	public final Attribute BACKGROUND_RMS = new Attribute("BACKGROUND_RMS",
			this, LiteralType.FLOAT, "mJy", true);

}
