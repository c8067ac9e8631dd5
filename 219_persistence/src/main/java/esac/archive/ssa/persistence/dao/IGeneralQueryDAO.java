/*
 * Runs caller-built Hibernate DetachedCriteria, which are assembled without a session, as a full
 * list, a list capped at a record count, one page given a first item and a page size, or a count.
 */
package esac.archive.ssa.persistence.dao;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;

public interface IGeneralQueryDAO {

  List executeQuery(final DetachedCriteria _qbe);

  List executeQuery(final DetachedCriteria _qbe, final int nOfRecordsLimit);

  List executeQuery(final DetachedCriteria _qbe, final int firstItem, final int pageSize);

  List executeDistinctJoinedQuery(final DetachedCriteria _qbe, final int firstItem, final int pageSize);

  Integer executeDistinctJoinedCountQuery(final DetachedCriteria _qbe);

  Integer executeCountQuery(final DetachedCriteria _qbe);
}
