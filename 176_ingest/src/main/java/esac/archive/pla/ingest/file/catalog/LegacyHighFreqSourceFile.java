/*
 * Supplies the LEGACY_HIGH_FREQ_SOURCE entity and new LegacyHighFreqSourceTO objects to
 * AbstractSourceFile. Its getSources fills one object per FITS row from the columns named by the
 * entity's attributes.
 */
package esac.archive.pla.ingest.file.catalog;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.transferobjects.LegacyHighFreqSourceTO;
import esac.archive.pla.common.model.transferobjects.SourceTO;

public class LegacyHighFreqSourceFile extends AbstractSourceFile {

	public static final IEntity SOURCE_ENTITY = PLAModel.getInstance().LEGACY_HIGH_FREQ_SOURCE;
	

	@Override
	public IEntity getSourceEntity() {
		return SOURCE_ENTITY;
	}
	


	@Override
	public SourceTO createSourceObject() {
		return new LegacyHighFreqSourceTO();
	}

} // LegacyHighFreqSourceFile
