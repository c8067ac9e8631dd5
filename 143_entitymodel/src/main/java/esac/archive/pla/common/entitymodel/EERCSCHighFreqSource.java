/*
 * Covers the ERCSC_HIGH_FREQ_SOURCE entity, which adds band-filled fluxes and their errors at 217,
 * 353 and 545 to a source key, all as FLOAT Attributes labelled mJy. It is identified by its
 * private SOURCE_OID and ordered by the SOURCE_OID of PLAModel's SOURCE entity, like the other
 * source entities here.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EERCSCHighFreqSource extends AbstractEntity {


	private static final long serialVersionUID = -3980080037516870147L;

	private static final EERCSCHighFreqSource INSTANCE = new EERCSCHighFreqSource( "ERCSC_HIGH_FREQ_SOURCE" );

	// Attributes
	private final Attribute SOURCE_OID         = new Attribute("SOURCE_OID", this, LiteralType.LONG, "", true);
	/**
	 * Each BANDFILL value is followed by its _ERR attribute for the same band.
	 */
	public final Attribute  BANDFILL217        = new Attribute("BANDFILL217", this, LiteralType.FLOAT, "mJy", true);
	public final Attribute  BANDFILL217_ERR    = new Attribute("BANDFILL217_ERR", this, LiteralType.FLOAT, "mJy", true);
	public final Attribute  BANDFILL353        = new Attribute("BANDFILL353", this, LiteralType.FLOAT, "mJy", true);
	public final Attribute  BANDFILL353_ERR    = new Attribute("BANDFILL353_ERR", this, LiteralType.FLOAT, "mJy", true);
	public final Attribute  BANDFILL545        = new Attribute("BANDFILL545", this, LiteralType.FLOAT, "mJy", true);
	public final Attribute  BANDFILL545_ERR    = new Attribute("BANDFILL545_ERR", this, LiteralType.FLOAT, "mJy", true);

	protected EERCSCHighFreqSource( String name ) {
		super( name );
	}

	/**
	 * @returns the singleton instance for the entity
	 */
	public static EERCSCHighFreqSource getInstance() {
		return INSTANCE;
	}

	
	@Override
	public Attribute getPrimaryAttribute() {
		return SOURCE_OID;
	}
	/**
	 * Uses the SOURCE key from PLAModel rather than this class's private SOURCE_OID.
	 */
	@Override
	public Attribute getOrderByAttribute() {
		return PLAModel.getInstance().SOURCE.SOURCE_OID;
	}
	
	
}
