/*
 * Supplies the ESZ_SOURCE entity and new ESZSourceTO objects to AbstractSourceFile. Its getSources
 * fills one object per FITS row, taking the columns named by that entity's attributes.
 */
package esac.archive.pla.ingest.file.catalog;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.transferobjects.ESZSourceTO;
import esac.archive.pla.common.model.transferobjects.SourceTO;

public class EszSourceFile  extends AbstractSourceFile {

	public static final IEntity SOURCE_ENTITY = PLAModel.getInstance().ESZ_SOURCE; 
	

	@Override
	public IEntity getSourceEntity() {
		return SOURCE_ENTITY;
	}


	@Override
	public SourceTO createSourceObject() {
		return new ESZSourceTO();
	}


} //EszSourceFile
