package esac.archive.exsa.dl.querybuilder;

import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.exsa.dl.querybuilder.translator.Translator;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;

/**
 * Constructs a  Hibernate DetachedCriteria  by retrieving  the different  
 * elements specified in the QueryBean
 */
public class QueryBuilder {

    /** The log. */
    private static Log log = LogFactory.getLog(QueryBuilder.class);

    /**
     * Translate <code>QueryBean</code> into Hibernate
     * DetachedCriteria object.
     * 
     * @param queryBean
     *            query bean
     * 
     * @return the detached criteria
     * 
     * @throws MissingDataSDException
     *             the missing data sd exception
     * @throws InvalidDataSDException
     *             the invalid data sd exception
     */
    public final DetachedCriteria translateQuery(QueryBean queryBean)
            throws MissingDataSDException, InvalidDataSDException {
        // The whole body is wrapped so that the two declared exception types pass through
        // unchanged and any other failure, including a runtime exception from a translator,
        // reaches the caller as an InvalidDataSDException.
        try {
            log.debug("Into QueryBuilder.translateQuery()");
            /* Check whether query bean is present */
            if (queryBean == null) {
                // Thrown inside the try block, so it is caught below and rethrown as the same
                // MissingDataSDException.
                throw new MissingDataSDException("QueryBean is null!");
            }
            log.debug(new StringBuffer().append("QueryBean [").append(queryBean)
                    .append("]").toString());

            /* initialize DetachedCriteria */
            DetachedCriteria detachedCriteriaQuery = null;

            /*
             * Step 1: parse the selection items and build the root criteria
             * from them
             */
            log.debug("Identifying object/attribute/entity to return...");
            List selectionItems = queryBean.getSelectionItems();
            // The same translator instance is reused for the filter, ordering and grouping steps,
            // so alias needs recorded during those steps are still known when step 5 runs.
            Translator translator = new Translator(selectionItems);
            // Every later step adds to this root criteria, so it must be built first from the
            // selection items.
            detachedCriteriaQuery = translator.getCriteria();

            /*
             * Step 2: parse SearchFilter
             * 
             * Translate the search filter condition into a 'Criterion'
             * object
             */
            log.debug("Identifying condition elements...");
            Condition searchFilterCondition = queryBean.getSearchFilter();
            // A null search filter means no restriction; a criterion that translates to null is
            // also skipped (a rejected geometrical condition fails the query instead).
            if (searchFilterCondition != null) {
                Criterion criterion = translator
                        .translateConditionIntoCriteria(searchFilterCondition);
                if (criterion != null) {
                    detachedCriteriaQuery.add(criterion);
                }
            }

            /*
             * Step 3: parse  OrderByList
             * 
             * For each orderBy item in the list, add order element to the
             * detached criteria
             */
            log.debug("Identifying order by clauses...");
            List orderByList = queryBean.getOrderByList();
            // A null order list adds no ordering; elements are cast to OrderBy, so any other
            // element type raises a ClassCastException, which is then wrapped as
            // InvalidDataSDException.
            if (orderByList != null) {
                Iterator iter = orderByList.iterator();
                while (iter.hasNext()) {
                    OrderBy orderByElement = (OrderBy) iter.next();
                    // Orders are added in list order, so the first element is the primary sort
                    // key.
                    detachedCriteriaQuery.addOrder(translator
                            .translateOrderByElement(orderByElement));
                }
            }

            /* Step 4: parse GroupBy elements */
            log.debug("Identifying group by clauses...");
            List groupByList = queryBean.getGroupByList();
            if (groupByList != null && !groupByList.isEmpty()) {
                // The whole group-by list becomes one projection, which replaces any projection
                // set earlier on the criteria.
                detachedCriteriaQuery.setProjection(translator
                        .translateGroupByElement(groupByList));
            }

            /*
             * Step 5: once all the entities have been added (in steps before)
             * add also the corresponding alias
             */
            if (translator.getAliasNeeded()) {
                // This must stay after steps 2 to 4, since the aliases it adds are only the ones
                // those steps asked for; the returned criteria replaces the local reference.
                detachedCriteriaQuery = translator
                        .addAliasesToCriteria(detachedCriteriaQuery);
            }

            log.debug("Returning detached Criteria Object");
            return detachedCriteriaQuery;

        } catch (Exception e) {
            /* treat specific exceptions */
            if (e instanceof MissingDataSDException) {
                // The declared exception types are rethrown unwrapped so callers can tell missing
                // data from invalid data.
                throw (MissingDataSDException) e;
            }
            if (e instanceof InvalidDataSDException) {
                throw (InvalidDataSDException) e;
            }

            /* All the others are wrapped into an InvalidDataSDException */
            log.error("Exception in QueryBuilder.translateQuery()", e);
            // Only exceptions other than the two declared types are logged here before wrapping.
            throw new InvalidDataSDException(e);
        }
    }
}
