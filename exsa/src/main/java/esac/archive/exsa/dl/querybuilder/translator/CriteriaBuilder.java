/*
 * Accepts a query bean's selection list only when it holds exactly one item, and turns that item
 * into a DetachedCriteria rooted at the item's entity. It records that entity as the root so later
 * translations can tell root attributes from joined ones. Names go through the NameRenderer passed
 * in, so any join aliases it records are shared with the caller. getRootEntity returns null until
 * createCriteriaFromSelectionItems has reached createCriteria.
 */
package esac.archive.exsa.dl.querybuilder.translator;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.SelectionItem;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;

/**
 * Builds the root criteria from the one selection item of a query bean: an entity selects its
 * rows, an attribute selects that property of its entity's rows.
 */
public class CriteriaBuilder {

    private NameRenderer nameRenderer;

    private IEntity rootEntity;

    public CriteriaBuilder(NameRenderer inputNameRenderer) {
        this.nameRenderer = inputNameRenderer;
    }

    public final DetachedCriteria createCriteriaFromSelectionItems(List selectionItems)
            throws InvalidDataSDException {
        // A null list, an empty list and a list of more than one item are all rejected, so only a
        // single-item list gets past these checks.
        if (selectionItems == null || selectionItems.isEmpty()) {
            throw new InvalidDataSDException("Selection item list is empty!");
        }
        if (selectionItems.size() > 1) {
            throw new InvalidDataSDException("Functionality NOT implemented [Selection item size is > 1]");
        }
        SelectionItem selectionItem = (SelectionItem) selectionItems.get(0);
        if (selectionItem instanceof EntityItem) {
            return createCriteria((EntityItem) selectionItem);
        } else if (selectionItem instanceof AttributeItem) {
            AttributeItem attributeItem = (AttributeItem) selectionItem;
            // createCriteria must run first because it sets rootEntity, which the next call
            // compares against. Here the attribute's own entity becomes the root, so the names
            // match, no join path is looked up and the plain property name is projected.
            DetachedCriteria criteria = createCriteria(attributeItem.getEntity());
            criteria.setProjection(Projections.property(
                    nameRenderer.translateAttributeIntoDbColumn(attributeItem, rootEntity)));
            return criteria;
        }
        // Any SelectionItem that is neither an entity nor an attribute ends here.
        throw new InvalidDataSDException("Functionality NOT implemented [Selection item " + selectionItem + "]");
    }

    /**
     * Criteria on the persistent class of the entity, aliased by that class name; the entity
     * becomes the root.
     */
    private DetachedCriteria createCriteria(IEntity entity) throws InvalidDataSDException {
        String entityName = nameRenderer.translateEntityIntoDbTableClass(entity);
        rootEntity = entity;
        // The persistent class name is used as both entity name and alias.
        return DetachedCriteria.forEntityName(entityName, entityName);
    }

    public final IEntity getRootEntity() {
        return rootEntity;
    }
}
