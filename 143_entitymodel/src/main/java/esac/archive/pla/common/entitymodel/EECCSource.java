/*
 * Lays out the ECC_SOURCE entity as one shared instance: a signal-to-noise ratio, aperture fluxes
 * and their errors for four bands, fitted temperature, beta and S857 values with errors, plus a
 * core fit with FWHM axes. Each of these is a FLOAT Attribute whose fourth constructor argument is
 * a unit label such as mJy, K or arcmin. Rows are identified by the private SOURCE_OID, while
 * ordering uses the SOURCE_OID attribute of PLAModel's SOURCE entity, fetched on each call.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EECCSource extends AbstractEntity {
	//==========================================//
	//               Attributes                 //
	//==========================================//
	private static final long serialVersionUID = 6407802609413818159L;
	private static final EECCSource INSTANCE = new EECCSource( "ECC_SOURCE" );

	// Attributes
	private final Attribute SOURCE_OID             = new Attribute("SOURCE_OID", this, LiteralType.LONG, "", true);
	public final Attribute SNR                     = new Attribute("SNR", this, LiteralType.FLOAT, "", true);
	/**
	 * Aperture fluxes pair with the _ERR attributes below, one value and one error per band (353,
	 * 545, 857, 3000), all labelled mJy.
	 */
	public final Attribute APFLUX353               = new Attribute("APFLUX353", this, LiteralType.FLOAT, "mJy", true);
	public final Attribute APFLUX545               = new Attribute("APFLUX545", this, LiteralType.FLOAT, "mJy", true);
	public final Attribute APFLUX857               = new Attribute("APFLUX857", this, LiteralType.FLOAT, "mJy", true);
	public final Attribute APFLUX3000              = new Attribute("APFLUX3000", this, LiteralType.FLOAT, "mJy", true);
	public final Attribute APFLUX353_ERR           = new Attribute("APFLUX353_ERR", this, LiteralType.FLOAT, "mJy", true);
	public final Attribute APFLUX545_ERR           = new Attribute("APFLUX545_ERR", this, LiteralType.FLOAT, "mJy", true);
	public final Attribute APFLUX857_ERR           = new Attribute("APFLUX857_ERR", this, LiteralType.FLOAT, "mJy", true);
	public final Attribute APFLUX3000_ERR          = new Attribute("APFLUX3000_ERR", this, LiteralType.FLOAT, "mJy", true);
	public final Attribute TEMPERATURE             = new Attribute("TEMPERATURE", this, LiteralType.FLOAT, "K", true);
	public final Attribute BETA                    = new Attribute("BETA", this, LiteralType.FLOAT, "", true);
	public final Attribute S857                    = new Attribute("S857", this, LiteralType.FLOAT, "mJy", true);
	public final Attribute TEMPERATURE_ERR         = new Attribute("TEMPERATURE_ERR", this, LiteralType.FLOAT, "K", true);
	public final Attribute BETA_ERR                = new Attribute("BETA_ERR", this, LiteralType.FLOAT, "", true);
	public final Attribute S857_ERR                = new Attribute("S857_ERR", this, LiteralType.FLOAT, "mJy", true);
	/**
	 * Labelled mJy^2, a squared flux unit, unlike the mJy fluxes around it.
	 */
	public final Attribute BESTNORM                = new Attribute("BESTNORM", this, LiteralType.FLOAT, "mJy^2", true);
	/**
	 * The _CORE attributes repeat the temperature and beta fit for the core and add its major and
	 * minor FWHM axes in arcmin, each with a matching _ERR attribute.
	 */
	public final Attribute TEMPERATURE_CORE        = new Attribute("TEMPERATURE_CORE", this, LiteralType.FLOAT, "K", true);
	public final Attribute BETA_CORE               = new Attribute("BETA_CORE", this, LiteralType.FLOAT, "", true);
	public final Attribute MAJ_AXIS_FWHM_CORE      = new Attribute("MAJ_AXIS_FWHM_CORE", this, LiteralType.FLOAT, "arcmin", true);
	public final Attribute MIN_AXIS_FWHM_CORE      = new Attribute("MIN_AXIS_FWHM_CORE", this, LiteralType.FLOAT, "arcmin", true);
	public final Attribute TEMPERATURE_CORE_ERR    = new Attribute("TEMPERATURE_CORE_ERR", this, LiteralType.FLOAT, "K", true);
	public final Attribute BETA_CORE_ERR           = new Attribute("BETA_CORE_ERR", this, LiteralType.FLOAT, "", true);
	public final Attribute MAJ_AXIS_FWHM_CORE_ERR  = new Attribute("MAJ_AXIS_FWHM_CORE_ERR", this, LiteralType.FLOAT, "arcmin", true);
	public final Attribute MIN_AXIS_FWHM_CORE_ERR  = new Attribute("MIN_AXIS_FWHM_CORE_ERR", this, LiteralType.FLOAT, "arcmin", true);

 
	protected EECCSource( String name ) {
		super( name );
	}

	/**
	 * @returns the singleton instance for the entity
	 */
	public static EECCSource getInstance() {
		return INSTANCE;
	}

	
	@Override
	public Attribute getPrimaryAttribute() {
		return SOURCE_OID;
	}
	@Override
	public Attribute getOrderByAttribute() {
		// Resolved through PLAModel.getInstance() on every call instead of being stored in a
		// field, so it returns whatever SOURCE attribute the model holds at that time.
		return PLAModel.getInstance().SOURCE.SOURCE_OID;
	}
	

	
}
