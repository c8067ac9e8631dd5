/*
 * Extends the ERCSC source transfer object with six more Float values, three bands each paired
 * with an error, stored under keys taken from the high-frequency source entity of the shared
 * PLAModel instance. The inherited values keep their keys from the plain ERCSC source entity. Each
 * getter here reads the inherited attribute store by key and casts the result, and each setter
 * writes under the same key, so both go through one store.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.pla.common.entitymodel.EERCSCHighFreqSource;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;

public class ERCSCHighFreqSourceTO extends ERCSCSourceTO implements Serializable {
	
	private static final long serialVersionUID = -8183875121246769934L;
	/**
	 * Must stay declared above the Attribute fields: instance field initializers run in textual
	 * order, so moving it below them would leave it null when they read it, and construction would
	 * throw NullPointerException.
	 */
	private EERCSCHighFreqSource ercscHighFreqSource = PLAModel.getInstance().ERCSC_HIGH_FREQ_SOURCE;
	
	private final Attribute BANDFILL217 = ercscHighFreqSource.BANDFILL217;
    private final Attribute BANDFILL217_ERR = ercscHighFreqSource.BANDFILL217_ERR;
    private final Attribute BANDFILL353 = ercscHighFreqSource.BANDFILL353;
    private final Attribute BANDFILL353_ERR = ercscHighFreqSource.BANDFILL353_ERR; 
    private final Attribute BANDFILL545 = ercscHighFreqSource.BANDFILL545;
    private final Attribute BANDFILL545_ERR = ercscHighFreqSource.BANDFILL545_ERR;
    
    public Float getBandfill217() {
		// Returns null when nothing is stored under the key; a stored value that is not a Float
		// throws ClassCastException here, not where it was stored.
		return (Float) this.getAttribute(BANDFILL217);
	}

	public void setBandfill217(Float bandfill217) {
		this.setAttribute(BANDFILL217, bandfill217);
	}
	
	public Float getBandfill217Err() {
		return (Float) this.getAttribute(BANDFILL217_ERR);
	}

	public void setBandfill217Err(Float bandfill217Err) {
		this.setAttribute(BANDFILL217_ERR, bandfill217Err);
	}
		
    public Float getBandfill353() {
		return (Float) this.getAttribute(BANDFILL353);
	}

	public void setBandfill353(Float bandfill353) {
		this.setAttribute(BANDFILL353, bandfill353);
	}
	
    public Float getBandfill353Err() {
		return (Float) this.getAttribute(BANDFILL353_ERR);
	}

	public void setBandfill353Err(Float bandfill353Err) {
		this.setAttribute(BANDFILL353_ERR, bandfill353Err);
	}
	
    public Float getBandfill545() {
		return (Float) this.getAttribute(BANDFILL545);
	}

	public void setBandfill545(Float bandfill545) {
		this.setAttribute(BANDFILL545, bandfill545);
	}
	
    public Float getBandfill545Err() {
		return (Float) this.getAttribute(BANDFILL545_ERR);
	}

	public void setBandfill545Err(Float bandfill545Err) {
		this.setAttribute(BANDFILL545_ERR, bandfill545Err);
	}	
}
