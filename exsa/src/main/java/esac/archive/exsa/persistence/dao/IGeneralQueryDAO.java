package esac.archive.exsa.persistence.dao;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;

/**
 * Runs the detached criteria the query builder makes from a query bean.
 */
public interface IGeneralQueryDAO {

    List executeQuery(DetachedCriteria criteriaQuery);

    /**
     * maxResults -1 means no limit; firstResult is the zero-based offset.
     */
    List executeQuery(DetachedCriteria criteriaQuery, int maxResults, int firstResult);

    /**
     * Returns each root entity once, even where joins repeat it.
     */
    List executeDistinctJoinedQuery(DetachedCriteria criteriaQuery, int maxResults, int firstResult);

    Integer executeDistinctJoinedCountQuery(DetachedCriteria criteriaQuery);

    Integer executeCountQuery(DetachedCriteria criteriaQuery);
}
