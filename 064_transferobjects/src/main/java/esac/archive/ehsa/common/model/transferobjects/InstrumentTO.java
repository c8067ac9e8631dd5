/*
 * Holds one instrument row, its key and name, as values in the inherited ResultBeanItem attribute
 * storage. The values are keyed by Attribute objects that the constructor copies from the
 * INSTRUMENT entity of the EHSAModel singleton. Each getter casts the value stored under its key,
 * and each setter stores under that same key.
 */
package esac.archive.ehsa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ehsa.common.entitymodel.EHSAModel;
import esac.archive.ehsa.common.entitymodel.EInstrument;

import java.io.Serializable;

/**
 * Instrument Transfer Object.
 */
public class InstrumentTO extends ResultBeanItem implements Serializable  {

	private static final long serialVersionUID = -8845176680516771727L;
	
	/**
	 * Read only in the constructor, as the source of the two Attribute keys.
	 */
	private EInstrument instrument = null;
	
	private final Attribute INSTRUMENT_OID;
	private final Attribute INSTRUMENT_NAME;
	
	public InstrumentTO() {
		instrument = EHSAModel.getInstance().INSTRUMENT;
		
		INSTRUMENT_OID = instrument.INSTRUMENT_OID;
		INSTRUMENT_NAME = instrument.INSTRUMENT_NAME;
	}

	/**
	 * The primary key of the Instrument.
	 * @return
	 */
	public Integer getInstrumentOid() {
		// The cast throws ClassCastException if a value of another type was stored under
		// INSTRUMENT_OID through the base class.
		return (Integer)super.getAttribute(INSTRUMENT_OID);
	}

	public void setInstrumentOid(Integer instrumentOid) {
		super.setAttribute(INSTRUMENT_OID, instrumentOid);
	}

	/**
	 * The name of the Instrument.
	 * @return
	 */
	public String getInstrumentName() {
		return (String)super.getAttribute(INSTRUMENT_NAME);
	}

	public void setInstrumentName(String name) {
		super.setAttribute(INSTRUMENT_NAME, name);
	}

}
