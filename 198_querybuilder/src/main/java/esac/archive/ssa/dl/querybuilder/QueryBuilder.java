package esac.archive.ssa.dl.querybuilder;

import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.ssa.dl.querybuilder.translator.Translator;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.DetachedCriteria;

/** This Class is responsible for the creation of the query in the database query language.
 *
 */
public class QueryBuilder {

    private static Log log = LogFactory.getLog(QueryBuilder.class);

    /**
     * Builds the emptyDB detachedCriteria Object out of the QueryBean.
     *
     */
    public final DetachedCriteria translateQuery(QueryBean queryBean)
            throws MissingDataSDException, InvalidDataSDException {

        // Any exception thrown inside this block is rethrown as one of the two declared exception
        // types, so callers only ever see MissingDataSDException or InvalidDataSDException.
        try {
            log.debug("Into QueryBuilder.translateQuery()");

            if (queryBean == null) {
                throw new MissingDataSDException("QueryBean is null!");
            }
            log.debug("QueryBean [" + queryBean + "]");

            DetachedCriteria detachedCriteriaQuery = null;

            // Analysisng selection queryBean elements...
            log.debug("Identifying object/attribute/entity to return...");

            List selectionItems = queryBean.getSelectionItems();
            // The Translator is built from the selection items, and the same instance translates
            // the search filter, order by and group by, so they all resolve names against one
            // root.
            Translator translator = new Translator(selectionItems);

            // translate die selectionItems
            detachedCriteriaQuery = translator.getCriteria();

            // Analysisng condition queryBean elements...
            log.debug("Identifying condition elements...");

            Condition searchFilterCondition = queryBean.getSearchFilter();
            if (searchFilterCondition != null) {
                // A null search filter adds no restriction, so every row of the selected entity is
                // returned.
                detachedCriteriaQuery.add(translator
                        .translateConditionIntoCriteria(searchFilterCondition));
            }

            // Analysing Order By queryBean elements...
            log.debug("Identifying order by clauses...");

            List orderByList = queryBean.getOrderByList();
            // A null order by list is skipped; an empty one adds no order either.
            if (orderByList != null) {
                Iterator iter = orderByList.iterator();
                OrderBy orderByElement;
                while (iter.hasNext()) {
                    orderByElement = (OrderBy) iter.next();
                    // Orders are added in list order, which sets the sort priority of the
                    // resulting query.
                    detachedCriteriaQuery.addOrder(translator
                            .translateOrderByElement(orderByElement));
                }
            }

            // Analysing Group By queryBean elements...
            log.debug("Identifying group by clauses...");

            List groupByList = queryBean.getGroupByList();
            if (groupByList != null && !groupByList.isEmpty()) {
                // Group by replaces the projection as a whole; a null or empty list leaves the projection
                // set by the Translator unchanged.
                detachedCriteriaQuery.setProjection(translator.translateGroupByElement(groupByList));
            }

            // if aliasing is required, add alisases
            if (translator.getAliasNeeded() == true) {
                // Aliases are added last, after all restrictions, orders and projections, so that
                // every property path used by those steps can have its alias in place.
                detachedCriteriaQuery = translator.addAliasesToCriteria(detachedCriteriaQuery);
            }

            log.debug("Returning detached Criteria Object");
            return detachedCriteriaQuery;

        } catch (Exception e) {
            // The declared exceptions pass through unchanged; only other exceptions are logged
            // here and wrapped as InvalidDataSDException.
            if (e instanceof MissingDataSDException) {
                throw (MissingDataSDException) e;
            } else if (e instanceof InvalidDataSDException) {
                throw (InvalidDataSDException) e;
            } else {
                log.error("Exception in QueryBuilder.translateQuery()", e);
                throw new InvalidDataSDException(e);
            }
        }
    }
}
