/*
 * Extends the catalog record with an instrument string from the model's ERCSC_CATALOG entry and an
 * Integer frequency value from the FREQUENCY entry, both kept in the inherited attribute store.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.pla.common.entitymodel.EERCSCCatalog;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;

public class ERCSCCatalogTO extends CatalogTO implements Serializable {
    
	private static final long serialVersionUID = -1262923035383603924L;

	private EERCSCCatalog ercscCatalog = PLAModel.getInstance().ERCSC_CATALOG; 
	private final Attribute INSTRUME = ercscCatalog.INSTRUME;	
	/**
	 * Taken from the FREQUENCY entry, not from ERCSC_CATALOG, and read back as an Integer under
	 * that entity's VALUE key.
	 */
	private final Attribute FREQUENCY_VALUE = PLAModel.getInstance().FREQUENCY.VALUE;
	
    public String getInstrume() {
        return (String) getAttribute(INSTRUME);
    }
    
    public void setInstrume(String instrume) {
        setAttribute(INSTRUME, instrume);
    }

    public Integer getFrequencyValue() {
        return (Integer) getAttribute(FREQUENCY_VALUE);
    }
    
    public void setFrequencyValue(Integer frequencyValue) {
        setAttribute(FREQUENCY_VALUE, frequencyValue);
    }
}
