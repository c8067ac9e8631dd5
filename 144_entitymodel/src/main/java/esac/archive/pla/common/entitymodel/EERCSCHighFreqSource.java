/*
 * Extends EERCSCSource for ERCSC_HIGH_FREQ_SOURCE, keeping all its attributes and adding BANDFILL
 * values for 217, 353 and 545, each with a matching _ERR attribute.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EERCSCHighFreqSource extends EERCSCSource {

	private static final long serialVersionUID = -3980080037516870147L;

	private static final EERCSCHighFreqSource INSTANCE = new EERCSCHighFreqSource("ERCSC_HIGH_FREQ_SOURCE");
	
	/**
	 * Each BANDFILL value and its _ERR partner are FLOAT in mJy, the same unit as the inherited
	 * FLUX and FLUX_ERR.
	 */
	public final Attribute BANDFILL217 = new Attribute("BANDFILL217", this, 
			LiteralType.FLOAT, "mJy", true);
	
	public final Attribute BANDFILL217_ERR = new Attribute("BANDFILL217_ERR", this, 
			LiteralType.FLOAT, "mJy", true);
		
	public final Attribute BANDFILL353 = new Attribute("BANDFILL353", this, 
			LiteralType.FLOAT, "mJy", true);
	
	public final Attribute BANDFILL353_ERR = new Attribute("BANDFILL353_ERR", this, 
			LiteralType.FLOAT, "mJy", true);
	
	public final Attribute BANDFILL545 = new Attribute("BANDFILL545", this, 
			LiteralType.FLOAT, "mJy", true);
	
	public final Attribute BANDFILL545_ERR = new Attribute("BANDFILL545_ERR", this, 
			LiteralType.FLOAT, "mJy", true);		

	
	/**
	 * The inherited attribute fields are initialized inside super(entityName), before the BANDFILL
	 * fields.
	 */
	protected EERCSCHighFreqSource(String entityName) {
		super(entityName);
	}

	public static EERCSCHighFreqSource getInstance() {
		return INSTANCE;
	}

}
