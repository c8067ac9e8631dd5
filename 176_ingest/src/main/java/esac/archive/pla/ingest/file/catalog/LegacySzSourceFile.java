package esac.archive.pla.ingest.file.catalog;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.transferobjects.LegacySZSourceTO;
import esac.archive.pla.common.model.transferobjects.SourceTO;

/**
 * LegacySzSourceFile
 * Class wrapping a Legacy SZ Source FITS file.
 *
 */
public class LegacySzSourceFile extends AbstractSourceFile{

	/** Entity to set in objects destined to Database */
	public static final IEntity SOURCE_ENTITY = PLAModel.getInstance().LEGACY_SZ_SOURCE;
	
	/* (non-Javadoc)
	 * @see esac.archive.pla.ingest.file.catalog.AbstractSourceFile#getSourceEntity()
	 */
	@Override
	public IEntity getSourceEntity(){
		// Rows built by this file are tagged with the Legacy SZ source entity, shared by every
		// instance.
		return SOURCE_ENTITY;
	}
	
	/* (non-Javadoc)
	 * @see esac.archive.pla.ingest.file.catalog.AbstractSourceFile#createSourceObject()
	 */
	@Override
	public SourceTO createSourceObject(){
		// A fresh transfer object per call, so each parsed row gets its own instance.
		return new LegacySZSourceTO();
	}
	
}
