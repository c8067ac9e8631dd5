/*
 * Extends the catalog record with one instrument value, stored under the INSTRUM key of the
 * model's ECC_CATALOG entry; every other accessor and toString come from CatalogTO.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.pla.common.entitymodel.EECCCatalog;
import esac.archive.pla.common.entitymodel.PLAModel;

import java.io.Serializable;

public class ECCCatalogTO extends CatalogTO implements Serializable {
    
	private static final long serialVersionUID = 3058412058694433534L;

	private EECCCatalog eccCatalog = PLAModel.getInstance().ECC_CATALOG;     
	private final Attribute INSTRUM = eccCatalog.INSTRUM;
	
    public String getInstrum() {
        return (String) getAttribute(INSTRUM);
    }
    
    public void setInstrum(String instrum) {
        setAttribute(INSTRUM, instrum);
    }

}
