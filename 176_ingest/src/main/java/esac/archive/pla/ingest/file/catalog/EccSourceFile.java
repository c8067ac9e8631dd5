/*
 * Supplies the ECC_SOURCE entity and new ECCSourceTO objects to AbstractSourceFile. Its getSources
 * fills one object per FITS row, taking the columns named by that entity's attributes.
 */
package esac.archive.pla.ingest.file.catalog;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.transferobjects.ECCSourceTO;
import esac.archive.pla.common.model.transferobjects.SourceTO;

public class EccSourceFile extends AbstractSourceFile {

	public static final IEntity SOURCE_ENTITY = PLAModel.getInstance().ECC_SOURCE;
	

	@Override
	public IEntity getSourceEntity() {
		return SOURCE_ENTITY;
	}
	
	
	@Override
	public SourceTO createSourceObject() {
		return new ECCSourceTO();
	}

} //EccSourceFile
