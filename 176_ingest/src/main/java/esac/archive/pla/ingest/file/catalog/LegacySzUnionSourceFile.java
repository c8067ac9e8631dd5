/*
 * Overrides two AbstractSourceFile methods so that legacy SZ union sources use the
 * LEGACY_SZ_UNION_SOURCE entity from the PLAModel singleton and a LegacySzUnionSourceTO per
 * source.
 */
package esac.archive.pla.ingest.file.catalog;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.transferobjects.LegacySzUnionSourceTO;
import esac.archive.pla.common.model.transferobjects.SourceTO;

public class LegacySzUnionSourceFile extends AbstractSourceFile {
    
    /**
     * Resolved once when the class loads, so every instance returns the same entity.
     */
    public static final IEntity SOURCE_ENTITY = PLAModel.getInstance().LEGACY_SZ_UNION_SOURCE;

    @Override
    public IEntity getSourceEntity() {
        return SOURCE_ENTITY;
    }

    /**
     * Returns a new object on every call.
     */
    @Override
    public SourceTO createSourceObject() {
        return new LegacySzUnionSourceTO();
    }

}
