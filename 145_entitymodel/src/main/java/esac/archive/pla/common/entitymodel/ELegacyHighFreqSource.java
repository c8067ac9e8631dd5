/*
 * Defines LEGACY_HIGH_FREQ_SOURCE as a singleton that extends ELegacySource. Each instance holds
 * every legacy source attribute and adds flux and flux-error pairs for 217, 353 and 545. Neither
 * this class nor ELegacySource overrides the key or ordering methods, so both come from further up
 * the superclass chain.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ELegacyHighFreqSource extends ELegacySource {
	
	private static final long serialVersionUID = 3510248982443817263L;
	
	private static final ELegacyHighFreqSource INSTANCE = new ELegacyHighFreqSource( "LEGACY_HIGH_FREQ_SOURCE" );
	
	/**
	 * Each added attribute is a float tagged "mJy", the same text ELegacySource uses for its flux
	 * fields.
	 */
	public final Attribute FLUX_217 = new Attribute( "FLUX_217", this, LiteralType.FLOAT, "mJy", true );
	public final Attribute FLUX_ERR_217 = new Attribute( "FLUX_ERR_217", this, LiteralType.FLOAT, "mJy", true );
	public final Attribute FLUX_353 = new Attribute( "FLUX_353", this, LiteralType.FLOAT, "mJy", true );
	public final Attribute FLUX_ERR_353 = new Attribute( "FLUX_ERR_353", this, LiteralType.FLOAT, "mJy", true );
	public final Attribute FLUX_545 = new Attribute( "FLUX_545", this, LiteralType.FLOAT, "mJy", true );
	public final Attribute FLUX_ERR_545 = new Attribute( "FLUX_ERR_545", this, LiteralType.FLOAT, "mJy", true );
	
	/**
	 * Protected, and it passes the name given to it, so getInstance is the only route this class
	 * itself offers to an instance.
	 */
	protected ELegacyHighFreqSource( final String entityName ) {
		super( entityName );
	}
	
	public static ELegacyHighFreqSource getInstance() {
		return INSTANCE;
	}
	
}
