/*
 * Extends ESource into the ERCSC_SOURCE entity with measurement attributes, each given a
 * LiteralType and a unit string. EERCSCHighFreqSource inherits all of them and adds its own.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EERCSCSource extends ESource {

	private static final long serialVersionUID = 7828922164016747579L;

	private static final EERCSCSource INSTANCE = new EERCSCSource("ERCSC_SOURCE");
	
	/**
	 * FLUX and FLUX_ERR share mJy, as do FLUXDET, PSFFLUX and GAUFLUX with their _ERR partners;
	 * keep each pair in the same unit when editing.
	 */
	public final Attribute FLUX = new Attribute("FLUX", this, 
			LiteralType.FLOAT, "mJy", true);
	
	public final Attribute FLUX_ERR = new Attribute("FLUX_ERR", this, 
			LiteralType.FLOAT, "mJy", true);
	
	/**
	 * CMBSUBTRACT, EXTENDED and NUMOBS are INTEGER rather than FLOAT, with no unit.
	 */
	public final Attribute CMBSUBTRACT = new Attribute("CMBSUBTRACT", this, 
			LiteralType.INTEGER, "", true);
	
	public final Attribute EXTENDED = new Attribute("EXTENDED", this, 
			LiteralType.INTEGER, "", true);
	
	/**
	 * DATESOBS is a plain STRING with an empty unit string, unlike the DATE_OBS of ECatalog, which
	 * carries days.
	 */
	public final Attribute DATESOBS = new Attribute("DATESOBS", this, 
			LiteralType.STRING, "", true);
	
	public final Attribute NUMOBS = new Attribute("NUMOBS", this, 
			LiteralType.INTEGER, "", true);
	
	/**
	 * POS_ERR is in arcsec, while the beam and Gaussian axis widths below are in arcmin, a factor
	 * of 60 apart: 1.5 arcmin equals 90 arcsec.
	 */
	public final Attribute POS_ERR = new Attribute("POS_ERR", this, 
			LiteralType.FLOAT, "arcsec", true);
	
	public final Attribute BEAM_FWHMMAJ = new Attribute("BEAM_FWHMMAJ", this, 
			LiteralType.FLOAT, "arcmin", true);
	
	public final Attribute BEAM_FWHMMIN = new Attribute("BEAM_FWHMMIN", this, 
			LiteralType.FLOAT, "arcmin", true);	
	
	/**
	 * BEAM_THETA is the only attribute here in degrees.
	 */
	public final Attribute BEAM_THETA = new Attribute("BEAM_THETA", this, 
			LiteralType.FLOAT, "degrees", true);
	
	public final Attribute ELONGATION = new Attribute("ELONGATION", this, 
			LiteralType.FLOAT, "", true);
	
	public final Attribute FLUXDET = new Attribute("FLUXDET", this, 
			LiteralType.FLOAT, "mJy", true);
	
	public final Attribute FLUXDET_ERR = new Attribute("FLUXDET_ERR", this, 
			LiteralType.FLOAT, "mJy", true);	

	/**
	 * MX1 and MY1 are in arcmin, while MX2, MXY and MY2 use arcmin^2.
	 */
	public final Attribute MX1 = new Attribute("MX1", this, 
			LiteralType.FLOAT, "arcmin", true);
	
	public final Attribute MY1 = new Attribute("MY1", this, 
			LiteralType.FLOAT, "arcmin", true);
	
	public final Attribute MX2 = new Attribute("MX2", this, 
			LiteralType.FLOAT, "arcmin^2", true);
	
	public final Attribute MXY = new Attribute("MXY", this, 
			LiteralType.FLOAT, "arcmin^2", true);	

	public final Attribute MY2 = new Attribute("MY2", this, 
			LiteralType.FLOAT, "arcmin^2", true);
	
	public final Attribute PSFFLUX = new Attribute("PSFFLUX", this, 
			LiteralType.FLOAT, "mJy", true);
	
	public final Attribute PSFFLUX_ERR = new Attribute("PSFFLUX_ERR", this, 
			LiteralType.FLOAT, "mJy", true);
	
	public final Attribute GAUFLUX = new Attribute("GAUFLUX", this, 
			LiteralType.FLOAT, "mJy", true);
	
	public final Attribute GAUFLUX_ERR = new Attribute("GAUFLUX_ERR", this, 
			LiteralType.FLOAT, "mJy", true);	

	public final Attribute GAU_FWHMMAJ = new Attribute("GAU_FWHMMAJ", this, 
			LiteralType.FLOAT, "arcmin", true);
	
	public final Attribute GAU_FWHMMIN = new Attribute("GAU_FWHMMIN", this, 
			LiteralType.FLOAT, "arcmin", true);
	
	/**
	 * RELIABILITY, RELIABILITY_ERR, the two MCQA attributes and CIRRUS pass an empty unit string.
	 */
	public final Attribute RELIABILITY = new Attribute("RELIABILITY", this, 
			LiteralType.FLOAT, "", true);
	
	public final Attribute RELIABILITY_ERR = new Attribute("RELIABILITY_ERR", this, 
			LiteralType.FLOAT, "", true);	

	public final Attribute MCQA_FLUX_ERR = new Attribute("MCQA_FLUX_ERR", this, 
			LiteralType.FLOAT, "", true);
	
	public final Attribute MCQA_FLUX_BIAS = new Attribute("MCQA_FLUX_BIAS", this, 
			LiteralType.FLOAT, "", true);
	
	/**
	 * BACKGROUND_RMS is in mJy, the same unit as the flux attributes.
	 */
	public final Attribute BACKGROUND_RMS = new Attribute("BACKGROUND_RMS", this, 
			LiteralType.FLOAT, "mJy", true);
	
	public final Attribute CIRRUS = new Attribute("CIRRUS", this, 
			LiteralType.FLOAT, "", true);	

	/**
	 * super(entityName) runs ESource's setup first; the attributes here are initialized after it
	 * returns.
	 */
	protected EERCSCSource(String entityName) {
		super(entityName);
	}

	public static EERCSCSource getInstance() {
		return INSTANCE;
	}

}
