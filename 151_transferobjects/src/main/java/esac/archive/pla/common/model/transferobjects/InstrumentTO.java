/*
 * Result-bean item for an instrument row, holding an oid, a name and a description under keys from
 * the instrument entity of the shared PLAModel instance. Each getter casts what getAttribute
 * returns for its key, and each setter writes under the same key.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.EInstrument;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;

public class InstrumentTO extends ResultBeanItem implements Serializable {
	
	private static final long serialVersionUID = -6059214518798447626L;

	private EInstrument instrument = PLAModel.getInstance().INSTRUMENT;
	
	private final Attribute INSTRUMENT_OID = instrument.INSTRUMENT_OID;
	private final Attribute NAME = instrument.NAME;
	private final Attribute DESCRIPTION = instrument.DESCRIPTION;
	
	public Long getInstrumentOid() {
		return (Long) this.getAttribute(INSTRUMENT_OID);
	}
	
	public void setInstrumentOid(Long instrumentOid) {
		this.setAttribute(INSTRUMENT_OID, instrumentOid);
	}
	
	public String getName() {
		// NAME is the key that FrequencyMapTO reuses for its instrument name, so the value is read
		// as a String in both classes.
		return (String) this.getAttribute(NAME);
	}
	
	public void setName(String name) {
		this.setAttribute(NAME, name);
	}
	
	public String getDescription() {
		return (String) this.getAttribute(DESCRIPTION);
	}
	
	public void setDescription(String description) {
		this.setAttribute(DESCRIPTION, description);
	}
}
