/*
 * Defines LEGACY_SZ_SOURCE as a singleton that extends ESource directly rather than ELegacySource.
 * It therefore gets none of the legacy flux attributes and declares its own POS_ERR. Its
 * attributes are all floats, grouped by the unit text they carry: "arcmin", "arcmin^2" or empty.
 * The key and ordering methods are not overridden here, so they come from ESource's line of
 * classes.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ELegacySZSource extends ESource {

	/**
	 * Fixes the serialization version; changing it makes previously serialized forms of this class
	 * unreadable.
	 */
	private static final long serialVersionUID = -5478459510916427439L;
	
	private static final ELegacySZSource INSTANCE = new ELegacySZSource( "LEGACY_SZ_SOURCE" );
	
	/**
	 * Tagged "arcmin", whereas ELegacySource's POS_ERR uses "arcsec". Each is a separate Attribute
	 * on its own entity.
	 */
	public final Attribute POS_ERR = new Attribute( "POS_ERR", this, LiteralType.FLOAT, "arcmin", true );
	/**
	 * CY-prefixed values carry "arcmin^2", and the T-prefixed and TS values carry "arcmin".
	 */
	public final Attribute CY5R500 = new Attribute( "CY5R500", this, LiteralType.FLOAT, "arcmin^2", true );
	public final Attribute TS = new Attribute( "TS", this, LiteralType.FLOAT, "arcmin", true );
	/**
	 * SNR has empty unit text, like the per-frequency SNR attributes below.
	 */
	public final Attribute SNR = new Attribute( "SNR", this, LiteralType.FLOAT, "", true );
	public final Attribute CY500 = new Attribute( "CY500", this, LiteralType.FLOAT, "arcmin^2", true );
	public final Attribute T500 = new Attribute( "T500", this, LiteralType.FLOAT, "arcmin", true );
	/**
	 * This F-suffixed group repeats CY5R500, TS, CY500 and T500 as separate attributes. The ERR_
	 * group after it pairs one error with each F attribute, so adding an F attribute means adding
	 * its ERR_ partner.
	 */
	public final Attribute CY5R500F = new Attribute( "CY5R500F", this, LiteralType.FLOAT, "arcmin^2", true );
	public final Attribute TSF = new Attribute( "TSF", this, LiteralType.FLOAT, "arcmin", true );
	public final Attribute CY500F = new Attribute( "CY500F", this, LiteralType.FLOAT, "arcmin^2", true );
	public final Attribute T500F = new Attribute( "T500F", this, LiteralType.FLOAT, "arcmin", true );	
	public final Attribute ERR_CY5R500F = new Attribute( "ERR_CY5R500F", this, LiteralType.FLOAT, "arcmin^2", true );
	public final Attribute ERR_TSF = new Attribute( "ERR_TSF", this, LiteralType.FLOAT, "arcmin", true );
	public final Attribute ERR_CY500F = new Attribute( "ERR_CY500F", this, LiteralType.FLOAT, "arcmin^2", true );
	public final Attribute ERR_T500F = new Attribute( "ERR_T500F", this, LiteralType.FLOAT, "arcmin", true );

	/**
	 * One FLUX5R500 and SNR pair for each frequency suffix, six pairs from 100GHZ to 857GHZ. The
	 * flux attributes carry "arcmin^2" and the SNR ones carry empty text.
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
	 * A float with empty unit text, declared after all the per-frequency pairs.
	 */
	public final Attribute CHI2 = new Attribute( "CHI2", this, LiteralType.FLOAT, "", true );
	
	/**
	 * Protected and passing the name through unchanged, like the other entity constructors.
	 */
	protected ELegacySZSource( final String entityName ) {
		super( entityName );
	}
	
	public static ELegacySZSource getInstance() {
		return INSTANCE;
	}
	
}
