/*
 * Binds the generic catalog reader to the legacy SZ union source entity and its transfer object,
 * and redirects the comment column so that it fills the HAS_COMMENT attribute instead of the
 * COMMENT attribute.
 */
package esac.archive.pla.ingest.file.catalog;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.transferobjects.LegacySzUnionSourceTO;
import esac.archive.pla.common.model.transferobjects.SourceTO;

public class LegacySzUnionSourceFile extends AbstractSourceFile {

    public static final IEntity SOURCE_ENTITY = PLAModel.getInstance().LEGACY_SZ_UNION_SOURCE;

    /*
     * (non-Javadoc)
     * @see esac.archive.pla.ingest.file.catalog.AbstractSourceFile#getSourceEntity()
     */
    @Override
    public IEntity getSourceEntity() {
        return SOURCE_ENTITY;
    }

    /*
     * (non-Javadoc)
     * @see esac.archive.pla.ingest.file.catalog.AbstractSourceFile#createSourceObject()
     */
    @Override
    public SourceTO createSourceObject() {
        return new LegacySzUnionSourceTO();
    }

    /*
     * (non-Javadoc)
     * @see
     * esac.archive.pla.ingest.file.catalog.AbstractSourceFile#getColumnName(esac
     * .archive.absi.interfaces.common.entitymodel.Attribute)
     */
    @Override
    protected String getColumnName(Attribute attr) {
        // The HAS_COMMENT attribute reads the COMMENT column, while the COMMENT attribute maps to
        // an empty name that getSources skips, so the column value ends up only under HAS_COMMENT;
        // any other attribute uses its own name. For a row whose COMMENT cell holds a value,
        // HAS_COMMENT receives that value and COMMENT stays unset.
        String columnName = attr.getAttributeName().equals(PLAModel.getInstance().LEGACY_SZ_UNION_SOURCE.HAS_COMMENT.getAttributeName()) ?
                PLAModel.getInstance().LEGACY_SZ_UNION_SOURCE.COMMENT.getAttributeName() : attr.getAttributeName()
                .equals(PLAModel.getInstance().LEGACY_SZ_UNION_SOURCE.COMMENT.getAttributeName()) ? "" : attr.getAttributeName();

        return columnName;
    }
}
