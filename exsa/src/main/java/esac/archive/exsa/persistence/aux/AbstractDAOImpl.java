package esac.archive.exsa.persistence.aux;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projection;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.impl.CriteriaImpl;
import org.hibernate.transform.ResultTransformer;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Base of the EXSA DAOs: runs the detached criteria built by the query builder in the session
 * bound to the current thread.
 */
public abstract class AbstractDAOImpl extends HibernateDaoSupport {

    /**
     * Runs the criteria and returns every row.
     */
    public final List executeQuery(final DetachedCriteria criteriaQuery) {
        // -1 means no row limit, and 0 starts at the first row.
        return executeQuery(criteriaQuery, -1, 0);
    }

    /**
     * Runs the criteria and returns one page of rows; maxResults -1 means no limit.
     */
    public final List executeQuery(final DetachedCriteria criteriaQuery, final int maxResults,
            final int firstResult) {
        return (List) getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session session) {
                Criteria crit = criteriaQuery.getExecutableCriteria(session);
                // Only -1 disables the limit; every other value is passed on.
                if (maxResults != -1) {
                    crit.setMaxResults(maxResults);
                }
                crit.setFirstResult(firstResult);
                return crit.list();
            }
        });
    }

    /**
     * Runs an entity query whose joins may repeat a root row: one page of distinct root ids is
     * selected first (in the criteria's order), then the root entities with those ids.
     */
    public final List executeDistinctJoinedQuery(final DetachedCriteria criteriaQuery,
            final int maxResults, final int firstResult) {
        return (List) getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session session) {
                // The cast to Hibernate's CriteriaImpl is needed to read the entity name and the
                // orderings.
                CriteriaImpl idCriteria = (CriteriaImpl) criteriaQuery.getExecutableCriteria(session);
                // This second criteria reuses the root alias, so the ordering property names stay
                // valid in it.
                Criteria entityCriteria = session.createCriteria(idCriteria.getEntityOrClassName(),
                        criteriaQuery.getAlias());
                // Grouping by the ordered properties and the id keeps the ids distinct and lets the
                // database order them.
                ProjectionList groupBy = Projections.projectionList();
                for (Iterator it = idCriteria.iterateOrderings(); it.hasNext();) {
                    Order order = ((CriteriaImpl.OrderEntry) it.next()).getOrder();
                    entityCriteria.addOrder(order);
                    groupBy.add(Projections.groupProperty(
                            order.toString().replaceAll(" (asc|desc)$", "")));
                }
                // The id goes last, so it is the last element of each row.
                groupBy.add(Projections.groupProperty(Projections.id().toString()));
                idCriteria.setProjection(groupBy);
                if (maxResults != -1) {
                    idCriteria.setMaxResults(maxResults);
                }
                idCriteria.setFirstResult(firstResult);
                List ids = new ArrayList();
                for (Iterator it = idCriteria.list().iterator(); it.hasNext();) {
                    Object row = it.next();
                    // With no orderings only the id is projected, and each row is the id itself
                    // rather than an array.
                    ids.add(row instanceof Object[] ? ((Object[]) row)[((Object[]) row).length - 1] : row);
                }
                // An empty page returns here, without a second query and without an empty IN list.
                if (ids.isEmpty()) {
                    return new ArrayList();
                }
                // No page limits are set here, since the ids already bound the page.
                entityCriteria.add(Restrictions.in(Projections.id().toString(), ids));
                return entityCriteria.list();
            }
        });
    }

    /**
     * Counts the distinct root ids the criteria selects.
     */
    public final Integer executeDistinctJoinedCountQuery(final DetachedCriteria criteriaQuery) {
        return (Integer) getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session session) {
                Criteria crit = criteriaQuery.getExecutableCriteria(session);
                // A root row repeated by joins is counted once.
                crit.setProjection(Projections.countDistinct(Projections.id().toString()));
                // The offset is reset so that it does not skip the single count row.
                crit.setFirstResult(0);
                return crit.uniqueResult();
            }
        });
    }

    /**
     * Counts the rows the criteria selects.
     */
    public final Integer executeCountQuery(final DetachedCriteria criteriaQuery) {
        return (Integer) getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session session) {
                CriteriaImpl crit = (CriteriaImpl) criteriaQuery.getExecutableCriteria(session);
                Projection projection = crit.getProjection();
                // setProjection also replaces the result transformer, so both are saved and put
                // back after the count.
                ResultTransformer resultTransformer = crit.getResultTransformer();
                crit.setProjection(Projections.rowCount());
                crit.setFirstResult(0);
                Object count = crit.uniqueResult();
                crit.setProjection(projection);
                crit.setResultTransformer(resultTransformer);
                return count;
            }
        });
    }

    /**
     * Returns the one row of the given class whose property has the given value, or null.
     */
    protected final Object findUnique(final Class persistentClass, final String property,
            final Object value) {
        return getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session session) {
                // Returns null when no row matches; uniqueResult throws when more than one does.
                return session.createCriteria(persistentClass)
                        .add(Restrictions.eq(property, value)).uniqueResult();
            }
        });
    }
}
