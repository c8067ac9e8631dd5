/*
 * Adds no accessors to ERCSCCatalogTO; at construction it only reads the model's
 * ERCSC_HIGH_FREQ_CATALOG entry into a field, and every stored value is inherited.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.pla.common.entitymodel.EERCSCHighFreqCatalog;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;

public class ERCSCHighFreqCatalogTO extends ERCSCCatalogTO implements Serializable {
    
	private static final long serialVersionUID = -7428282428261541492L;

	@SuppressWarnings("unused")
	private EERCSCHighFreqCatalog ercscHighFreqCatalog = PLAModel.getInstance().ERCSC_HIGH_FREQ_CATALOG; 
	
}
