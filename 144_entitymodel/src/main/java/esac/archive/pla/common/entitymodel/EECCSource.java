/*
 * Extends ESource into the ECC_SOURCE entity by adding FLOAT attributes, each given a unit string.
 * One shared object is returned by getInstance().
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EECCSource extends ESource {

	private static final long serialVersionUID = 6407802609413818159L;

	private static final EECCSource INSTANCE = new EECCSource("ECC_SOURCE");
	
	/**
	 * Dimensionless attributes such as SNR and BETA pass an empty unit string rather than omitting
	 * the argument.
	 */
	public final Attribute SNR = new Attribute("SNR", this,
			LiteralType.FLOAT, "", true);
	
	/**
	 * The four APFLUX values and their _ERR partners all use mJy. When changing a value's unit,
	 * change its _ERR partner too so the pair stays comparable.
	 */
	public final Attribute APFLUX353 = new Attribute("APFLUX353", this, 
			LiteralType.FLOAT, "mJy", true);
	
	public final Attribute APFLUX545 = new Attribute("APFLUX545", this, 
			LiteralType.FLOAT, "mJy", true);
	
	public final Attribute APFLUX857 = new Attribute("APFLUX857", this, 
			LiteralType.FLOAT, "mJy", true);
	
	public final Attribute APFLUX3000 = new Attribute("APFLUX3000", this, 
			LiteralType.FLOAT, "mJy", true);
	
	public final Attribute APFLUX353_ERR = new Attribute("APFLUX353_ERR", this, 
			LiteralType.FLOAT, "mJy", true);
	
	public final Attribute APFLUX545_ERR = new Attribute("APFLUX545_ERR", this, 
			LiteralType.FLOAT, "mJy", true);
	
	public final Attribute APFLUX857_ERR = new Attribute("APFLUX857_ERR", this, 
			LiteralType.FLOAT, "mJy", true);
	
	public final Attribute APFLUX3000_ERR = new Attribute("APFLUX3000_ERR", this, 
			LiteralType.FLOAT, "mJy", true);
	
	/**
	 * TEMPERATURE, BETA and S857 each have an _ERR attribute declared further down with the same
	 * type and unit.
	 */
	public final Attribute TEMPERATURE = new Attribute("TEMPERATURE", this, 
			LiteralType.FLOAT, "K", true);
	
	public final Attribute BETA = new Attribute("BETA", this, 
			LiteralType.FLOAT, "", true);
	
	public final Attribute S857 = new Attribute("S857", this, 
			LiteralType.FLOAT, "mJy", true);
	
	public final Attribute TEMPERATURE_ERR = new Attribute("TEMPERATURE_ERR", this, 
			LiteralType.FLOAT, "K", true);
	
	public final Attribute BETA_ERR = new Attribute("BETA_ERR", this, 
			LiteralType.FLOAT, "", true);
	
	public final Attribute S857_ERR = new Attribute("S857_ERR", this, 
			LiteralType.FLOAT, "mJy", true);
	
	/**
	 * BESTNORM alone uses a squared unit, mJy^2.
	 */
	public final Attribute BESTNORM = new Attribute("BESTNORM", this, 
			LiteralType.FLOAT, "mJy^2", true);
	
	/**
	 * The _CORE group repeats the pattern: TEMPERATURE_CORE in K, BETA_CORE unitless and the two
	 * FWHM axes in arcmin. Each is followed later by an _ERR attribute with the same unit.
	 */
	public final Attribute TEMPERATURE_CORE = new Attribute("TEMPERATURE_CORE", this, 
			LiteralType.FLOAT, "K", true);
	
	public final Attribute BETA_CORE = new Attribute("BETA_CORE", this, 
			LiteralType.FLOAT, "", true);
	
	public final Attribute MAJ_AXIS_FWHM_CORE = new Attribute("MAJ_AXIS_FWHM_CORE", this, 
			LiteralType.FLOAT, "arcmin", true);
	
	public final Attribute MIN_AXIS_FWHM_CORE = new Attribute("MIN_AXIS_FWHM_CORE", this, 
			LiteralType.FLOAT, "arcmin", true);
	
	public final Attribute TEMPERATURE_CORE_ERR = new Attribute("TEMPERATURE_CORE_ERR", this, 
			LiteralType.FLOAT, "K", true);
	
	public final Attribute BETA_CORE_ERR = new Attribute("BETA_CORE_ERR", this, 
			LiteralType.FLOAT, "", true);
	
	public final Attribute MAJ_AXIS_FWHM_CORE_ERR = new Attribute("MAJ_AXIS_FWHM_CORE_ERR", this, 
			LiteralType.FLOAT, "arcmin", true);
	
	public final Attribute MIN_AXIS_FWHM_CORE_ERR = new Attribute("MIN_AXIS_FWHM_CORE_ERR", this, 
			LiteralType.FLOAT, "arcmin", true);
	
	/**
	 * Runs super(entityName) first, then the field initializers, which bind every attribute above
	 * to this object.
	 */
	protected EECCSource(String entityName) {
		super(entityName);
	}

	public static EECCSource getInstance() {
		return INSTANCE;
	}

}
