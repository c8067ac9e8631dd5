/*
 * Result-bean item for a frequency row, holding an oid as a Long and a value as an Integer under
 * keys from the frequency entity of the shared PLAModel instance. Getters cast what getAttribute
 * returns, and setters write under the same keys.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.EFrequency;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;

public class FrequencyTO extends ResultBeanItem implements Serializable {
	
	private static final long serialVersionUID = -3327200823784044342L;

	private EFrequency frequency = PLAModel.getInstance().FREQUENCY;
	
	private final Attribute FREQUENCY_OID = frequency.FREQUENCY_OID;
	private final Attribute VALUE = frequency.VALUE;

	public Long getFrequencyOid() {
		return (Long) this.getAttribute(FREQUENCY_OID);
	}
	
	public void setFrequencyOid(Long frequencyOid) {
		this.setAttribute(FREQUENCY_OID, frequencyOid);
	}
	
	public Integer getValue() {
		// The same VALUE key is also read by FrequencyMapTO, and both read it as an Integer.
		return (Integer) this.getAttribute(VALUE);
	}
	
	public void setValue(Integer value) {
		this.setAttribute(VALUE, value);
	}
}
