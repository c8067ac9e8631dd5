/*
 * Defines LEGACY_SOURCE as a singleton that extends ESource. It adds flux measurements, each
 * paired with an _ERR attribute, along with extent, count, position-error and quality attributes.
 * ELegacyHighFreqSource extends this class, so any attribute added here also appears on that
 * entity.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ELegacySource extends ESource {

	private static final long serialVersionUID = -1580964929636071005L;
	
	private static final ELegacySource INSTANCE = new ELegacySource( "LEGACY_SOURCE" );
	
	/**
	 * Every flux value and its error is a float tagged "mJy", which ELegacyHighFreqSource also
	 * uses for its frequency fluxes.
	 */
	public final Attribute FLUX = new Attribute( "FLUX", this, LiteralType.FLOAT, "mJy", true );
	public final Attribute FLUX_ERR = new Attribute( "FLUX_ERR", this, LiteralType.FLOAT, "mJy", true );
	public final Attribute AFLUX = new Attribute( "AFLUX", this, LiteralType.FLOAT, "mJy", true );
	public final Attribute AFLUX_ERR = new Attribute( "AFLUX_ERR", this, LiteralType.FLOAT, "mJy", true );
	
	/**
	 * Three more flux variants (FLUXDET, PSFFLUX and GAUFLUX), each declared with a matching _ERR
	 * attribute.
	 */
	public final Attribute FLUXDET = new Attribute( "FLUXDET", this, LiteralType.FLOAT, "mJy", true );
	public final Attribute FLUXDET_ERR = new Attribute( "FLUXDET_ERR", this, LiteralType.FLOAT, "mJy", true );
	public final Attribute PSFFLUX = new Attribute( "PSFFLUX", this, LiteralType.FLOAT, "mJy", true );
	public final Attribute PSFFLUX_ERR = new Attribute( "PSFFLUX_ERR", this, LiteralType.FLOAT, "mJy", true );
	public final Attribute GAUFLUX = new Attribute( "GAUFLUX", this, LiteralType.FLOAT, "mJy", true );
	public final Attribute GAUFLUX_ERR = new Attribute( "GAUFLUX_ERR", this, LiteralType.FLOAT, "mJy", true );

	/**
	 * EXTENDED is an integer and CIRRUS_N and METHOD_N are longs, all with empty unit text, unlike
	 * the float fields around them.
	 */
	public final Attribute EXTENDED = new Attribute( "EXTENDED", this, LiteralType.INTEGER, "", true );
	public final Attribute CIRRUS_N = new Attribute( "CIRRUS_N", this, LiteralType.LONG, "", true );
	public final Attribute METHOD_N = new Attribute( "METHOD_N", this, LiteralType.LONG, "", true );
	/**
	 * Carries "arcsec", unlike LEGACY_SZ_SOURCE's own POS_ERR, which carries "arcmin".
	 */
	public final Attribute POS_ERR = new Attribute( "POS_ERR", this, LiteralType.FLOAT, "arcsec", true );
	
	/**
	 * RELIABILITY, its error and BACKGROUND_RMS are floats tagged "mJy", the same as the flux
	 * fields.
	 */
	public final Attribute RELIABILITY = new Attribute( "RELIABILITY", this, LiteralType.FLOAT, "mJy", true );
	public final Attribute RELIABILITY_ERR = new Attribute( "RELIABILITY_ERR", this, LiteralType.FLOAT, "mJy", true );
	public final Attribute BACKGROUND_RMS = new Attribute( "BACKGROUND_RMS", this, LiteralType.FLOAT, "mJy", true );
	
	/**
	 * Protected so that ELegacyHighFreqSource can pass its own entity name.
	 */
	protected ELegacySource( final String entityName ) {
		super( entityName );
	}
	
	public static ELegacySource getInstance() {
		return INSTANCE;
	}
	
}
