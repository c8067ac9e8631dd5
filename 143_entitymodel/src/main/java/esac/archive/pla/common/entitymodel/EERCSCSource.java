/*
 * Lists the columns of the ERCSC_SOURCE entity, the widest source entity here: fluxes from several
 * fits with errors, observation count and dates, beam and Gaussian shape, second moments,
 * reliability, MCQA figures, background RMS and a cirrus value. Types mix FLOAT measurements,
 * INTEGER columns (CMBSUBTRACT, EXTENDED, NUMOBS) and one STRING, and many carry a unit label as
 * the fourth constructor argument. As with the other source entities, rows are keyed by the
 * private SOURCE_OID and ordered by PLAModel's SOURCE.SOURCE_OID.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EERCSCSource extends AbstractEntity {

	private static final long serialVersionUID = 7828922164016747579L;
	private static final EERCSCSource INSTANCE = new EERCSCSource( "ERCSC_SOURCE" );

	// Attributes
	private final Attribute SOURCE_OID       = new Attribute("SOURCE_OID", this, LiteralType.LONG, "", true);
	public final Attribute FLUX              = new Attribute("FLUX", this, LiteralType.FLOAT, "mJy", true);
	public final Attribute FLUX_ERR          = new Attribute("FLUX_ERR", this, LiteralType.FLOAT, "mJy", true);
	/**
	 * CMBSUBTRACT, EXTENDED and NUMOBS are INTEGER rather than FLOAT, so code reading them should
	 * expect whole numbers.
	 */
	public final Attribute CMBSUBTRACT       = new Attribute("CMBSUBTRACT", this, LiteralType.INTEGER, "", true);
	public final Attribute EXTENDED          = new Attribute("EXTENDED", this, LiteralType.INTEGER, "", true);
	/**
	 * DATESOBS is the only STRING attribute here; it is held as text, not as a date type.
	 */
	public final Attribute DATESOBS          = new Attribute("DATESOBS", this, LiteralType.STRING, "", true);
	public final Attribute NUMOBS            = new Attribute("NUMOBS", this, LiteralType.INTEGER, "", true);
	public final Attribute POS_ERR           = new Attribute("POS_ERR", this, LiteralType.FLOAT, "arcmin", true);
	public final Attribute BEAM_FWHMMAJ      = new Attribute("BEAM_FWHMMAJ", this, LiteralType.FLOAT, "arcmin", true);
	public final Attribute BEAM_FWHMMIN      = new Attribute("BEAM_FWHMMIN", this, LiteralType.FLOAT, "arcmin", true);
	/**
	 * The beam orientation is labelled degrees, while the beam axes beside it are in arcmin.
	 */
	public final Attribute BEAM_THETA        = new Attribute("BEAM_THETA", this, LiteralType.FLOAT, "degrees", true);
	public final Attribute ELONGATION        = new Attribute("ELONGATION", this, LiteralType.FLOAT, "", true);
	public final Attribute FLUXDET           = new Attribute("FLUXDET", this, LiteralType.FLOAT, "mJy", true);
	public final Attribute FLUXDET_ERR       = new Attribute("FLUXDET_ERR", this, LiteralType.FLOAT, "mJy", true);
	/**
	 * MX1 and MY1 are labelled arcmin and MX2, MXY and MY2 arcmin^2, so the second group is in
	 * squared units and should not be mixed with the first.
	 */
	public final Attribute MX1               = new Attribute("MX1", this, LiteralType.FLOAT, "arcmin", true);
	public final Attribute MY1               = new Attribute("MY1", this, LiteralType.FLOAT, "arcmin", true);
	public final Attribute MX2               = new Attribute("MX2", this, LiteralType.FLOAT, "arcmin^2", true);
	public final Attribute MXY               = new Attribute("MXY", this, LiteralType.FLOAT, "arcmin^2", true);
	public final Attribute MY2               = new Attribute("MY2", this, LiteralType.FLOAT, "arcmin^2", true);
	public final Attribute PSFFLUX           = new Attribute("PSFFLUX", this, LiteralType.FLOAT, "mJy", true);
	public final Attribute PSFFLUX_ERR       = new Attribute("PSFFLUX_ERR", this, LiteralType.FLOAT, "mJy", true);
	public final Attribute GAUFLUX           = new Attribute("GAUFLUX", this, LiteralType.FLOAT, "mJy", true);
	public final Attribute GAUFLUX_ERR       = new Attribute("GAUFLUX_ERR", this, LiteralType.FLOAT, "mJy", true);
	public final Attribute GAU_FWHMMAJ        = new Attribute("GAU_FWHMMAJ", this, LiteralType.FLOAT, "arcmin", true);
	public final Attribute GAU_FWHMMIN        = new Attribute("GAU_FWHMMIN", this, LiteralType.FLOAT, "arcmin", true);
	/**
	 * The reliability, MCQA and cirrus attributes are FLOATs; BACKGROUND_RMS among them is the one
	 * labelled mJy.
	 */
	public final Attribute RELIABILITY       = new Attribute("RELIABILITY", this, LiteralType.FLOAT, "", true);
	public final Attribute RELIABILITY_ERR   = new Attribute("RELIABILITY_ERR", this, LiteralType.FLOAT, "", true);
	public final Attribute MCQA_FLUX_ERR     = new Attribute("MCQA_FLUX_ERR", this, LiteralType.FLOAT, "", true);
	public final Attribute MCQA_FLUX_BIAS    = new Attribute("MCQA_FLUX_BIAS", this, LiteralType.FLOAT, "", true);
	public final Attribute BACKGROUND_RMS    = new Attribute("BACKGROUND_RMS", this, LiteralType.FLOAT, "mJy", true);
	public final Attribute CIRRUS            = new Attribute("CIRRUS", this, LiteralType.FLOAT, "", true);

 
	protected EERCSCSource( String name ) {
		super( name );
	}

	/**
	 * @returns the singleton instance for the entity
	 */
	public static EERCSCSource getInstance() {
		return INSTANCE;
	}

	
	@Override
	public Attribute getPrimaryAttribute() {
		return SOURCE_OID;
	}
	/**
	 * Sorting goes through the SOURCE entity held by PLAModel, fetched anew on each call, not
	 * through this class's private SOURCE_OID.
	 */
	@Override
	public Attribute getOrderByAttribute() {
		return PLAModel.getInstance().SOURCE.SOURCE_OID;
	}
	

	
}
