/*
 * Supplies the ERCSC_SOURCE entity and new ERCSCSourceTO objects to AbstractSourceFile. Its
 * getSources fills one object per FITS row, taking the columns named by that entity's attributes.
 */
package esac.archive.pla.ingest.file.catalog;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.transferobjects.ERCSCSourceTO;
import esac.archive.pla.common.model.transferobjects.SourceTO;

public class ErcscSourceFile extends AbstractSourceFile {

	public static final IEntity SOURCE_ENTITY = PLAModel.getInstance().ERCSC_SOURCE;
	

	@Override
	public IEntity getSourceEntity() {
		return SOURCE_ENTITY;
	}

	@Override
	public SourceTO createSourceObject() {
		return new ERCSCSourceTO();
	}




} //ErcscSourceFile
