/*
 * Construction fixes both the root criteria and the root entity, and every later translate call
 * resolves names against that root. Each condition gets its own ConditionTranslator, built over
 * the same renderer, root and criteria. Attributes of other entities add join aliases to the
 * shared renderer, so addAliasesToCriteria must run after all conditions and groupings are
 * translated, or the criteria would lack those joins.
 */
package esac.archive.exsa.dl.querybuilder.translator;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.OrderBy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;

/**
 * Translates the parts of a query bean into Hibernate criteria: the selection items into the root
 * criteria (at construction), then conditions, orderings and groupings against that root. All of
 * them share one NameRenderer, whose join aliases are added to the criteria at the end.
 */
public class Translator {

    /**
     * Shared with the CriteriaBuilder and every ConditionTranslator, so aliases recorded by any of
     * them collect in one map.
     */
    private NameRenderer nameRenderer = new NameRenderer();

    private DetachedCriteria criteria;

    private IEntity rootEntity;

    public Translator(List selectionItems) throws InvalidDataSDException {
        CriteriaBuilder criteriaBuilder = new CriteriaBuilder(nameRenderer);
        criteria = criteriaBuilder.createCriteriaFromSelectionItems(selectionItems);
        // Read only after createCriteriaFromSelectionItems has run, because that call is what sets
        // it.
        rootEntity = criteriaBuilder.getRootEntity();
    }

    public final DetachedCriteria getCriteria() {
        return criteria;
    }

    public final Criterion translateConditionIntoCriteria(Condition condition) throws InvalidDataSDException {
        return new ConditionTranslator(nameRenderer, rootEntity, criteria)
                .translateConditionIntoCriteria(condition);
    }

    /**
     * Orders by an attribute of the root entity.
     */
    public final Order translateOrderByElement(OrderBy orderByElement) throws InvalidDataSDException {
        AttributeItem attributeItem = (AttributeItem) orderByElement.getItem();
        String orderByEntityName = attributeItem.getEntity().getEntityName();
        // Only root attributes pass this check, so the ordering property never carries a join
        // alias.
        if (!orderByEntityName.equals(rootEntity.getEntityName())) {
            throw new InvalidDataSDException("Order by Element [" + attributeItem.getAttributeName()
                    + "] is from a different Entity [" + orderByEntityName
                    + "] than the one in the Select clause [" + rootEntity.getEntityName() + "]");
        }
        String propertyName = nameRenderer.translateAttributeIntoDbColumn(attributeItem, rootEntity);
        // Only an explicit FALSE gives descending order; TRUE or null give ascending.
        return Boolean.FALSE.equals(orderByElement.getAscOrder())
                ? Order.desc(propertyName) : Order.asc(propertyName);
    }

    /**
     * Groups by the given attributes.
     */
    public final ProjectionList translateGroupByElement(List groupByList) throws InvalidDataSDException {
        ProjectionList projectionList = Projections.projectionList();
        for (Iterator iter = groupByList.iterator(); iter.hasNext();) {
            AttributeItem attribute = (AttributeItem) iter.next();
            // Unlike ordering, grouping accepts attributes of joined entities; their aliases are
            // recorded here and reach the criteria only through addAliasesToCriteria.
            projectionList.add(Projections.groupProperty(
                    nameRenderer.translateAttributeIntoDbColumn(attribute, rootEntity)));
        }
        return projectionList;
    }

    /**
     * Adds the join aliases the translations recorded.
     */
    public final DetachedCriteria addAliasesToCriteria(DetachedCriteria inputCriteria) {
        HashMap aliasHash = nameRenderer.getAliasHash();
        for (Iterator iter = aliasHash.keySet().iterator(); iter.hasNext();) {
            String path = (String) iter.next();
            // Every recorded prefix becomes its own alias. For the path [a, b] this creates a as a
            // and a.b as ab.
            inputCriteria.createAlias(path, (String) aliasHash.get(path));
        }
        return inputCriteria;
    }

    public final Boolean getAliasNeeded() {
        return nameRenderer.getAliasNeeded();
    }

    public IEntity getRootEntity() {
        return rootEntity;
    }
}
