package esac.archive.ssa.persistence.aux;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Projection;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.impl.CriteriaImpl;
import org.hibernate.transform.ResultTransformer;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public abstract class AbstractDAOImpl extends HibernateDaoSupport {

	public abstract Class getPersistentClass();


	/**
	 * Returns a list of Objects from the database matching the example given.  
	 * 
	 * @param exampleObject  Example object to use to query for objects
	 * 
	 * @return List of Objects that match the example
	 */
	@SuppressWarnings("unchecked")
	public final List findByExample (final Object exampleObject) {
		// A maxResults of -1 means no row limit, and 0 means start at the first row.
		return findByExample(exampleObject, -1, 0);
	}


	/**
	 * Returns a list of Objects from the database matching the example given.  
	 * 
	 * @param exampleObject  Example object to use to query for objects
	 * 
	 * @param maxResults     Maximum number of objects to return
	 * 
	 * @return List of Objects that match the example
	 */
	@SuppressWarnings("unchecked")
	public final List findByExample (final Object exampleObject, final int maxResults) {
		return findByExample(exampleObject, maxResults, 0);
	}


	/**
	 * Returns a list of Objects from the database matching the example given.  The results can
	 * be paged by using firstResult to indicate where to start, and maxResults to indicate how
	 * many items to display in one page.
	 * 
	 * @param exampleObject  Example object to use to query for objects
	 * 
	 * @param firstResult    Index for first object to return in this page of results
	 * 
	 * @param maxResults     Maximum number of objects to return
	 * 
	 * @return List of Objects that match the example
	 */
	@SuppressWarnings("unchecked")
	public final List findByExample(final Object exampleObject, final int maxResults, final int firstResult) {

		// The callback runs inside the template's session handling, so the Session must not escape
		// doInHibernate.
		return (List) getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session session) {
						Criteria crit = session.createCriteria(
								getPersistentClass());

						// Hibernate's Example matches only the non-null properties of the object
						// and ignores its identifier, so an object with every property null
						// matches every row.
						Example example = Example.create(exampleObject);

						crit.add(example);
						
						// Only the value -1 turns the limit off. Any other value, including 0 or
						// other negatives, is passed straight to Hibernate.
						if( maxResults != -1 ){
							crit.setMaxResults(maxResults);
						}
						
						// This is a zero-based offset. For example, maxResults 20 with firstResult
						// 40 returns the third page of 20.
						crit.setFirstResult(firstResult);
						
						return crit.list();
					}
				});

	}


	/**
	 * Executes a query using a DetachedCriteria.
	 * 
	 * @param criteriaQuery     DetachedCriteria representing the query to execute
	 * 
	 * @return List of Objects that match the given query
	 */
	@SuppressWarnings("unchecked")
	public final List executeQuery (final DetachedCriteria criteriaQuery)  {
		return executeQuery(criteriaQuery, -1, 0);
	}


	/**
	 * Executes a query using a DetachedCriteria.
	 * 
	 * @param criteriaQuery     DetachedCriteria representing the query to execute
	 * @param maxResults        Maximum number of objects to return
	 * 
	 * @return List of Objects that match the given query
	 */
	@SuppressWarnings("unchecked")
	public final List executeQuery (final DetachedCriteria criteriaQuery, final int maxResults)  {
		return executeQuery(criteriaQuery, maxResults, 0);
	}


	/**
	 * Executes a query using a DetachedCriteria.
	 * 
	 * @param criteriaQuery     DetachedCriteria representing the query to execute
	 * @param firstResult       Index of first object to return for this page of results
	 * @param maxResults        Maximum number of objects to return
	 * 
	 * @return List of Objects that match the given query
	 */
	@SuppressWarnings("unchecked")
	public final List executeQuery (final DetachedCriteria criteriaQuery, 
			final int maxResults, final int firstResult) {

		return (List) getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session session) {
						// The DetachedCriteria is bound to this session, and the row limit and
						// offset are set on that bound copy.
						Criteria crit = criteriaQuery.getExecutableCriteria(session);
						if( maxResults != -1 ){
							crit.setMaxResults(maxResults);
						}
						crit.setFirstResult(firstResult);
						return crit.list();
					}
				});
	}
	


	/**
	 * Executes a query using a DetachedCriteria after paginating
	 * the join table query to prevent identical results if the
	 * query returns a 1-n or 1-1 table without DISTINCT.
	 * 
	 * @param criteriaQuery     DetachedCriteria representing the query to execute
	 * @param firstResult       Index of first object to return for this page of results
	 * @param maxResults        Maximum number of objects to return
	 * 
	 * @return List of Objects that match the given query
	 */
	@SuppressWarnings("unchecked")
	public final List executeDistinctJoinedQuery (final DetachedCriteria criteriaQuery, 
			final int maxResults, final int firstResult) {
		
		return (List) getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session session) {
						
						// Get main query criteria to process for IDs
						CriteriaImpl idCriteria = (CriteriaImpl)criteriaQuery.getExecutableCriteria(session);
						
						// Get secondary criteria to get final results with
						Criteria secondCriteria = session.createCriteria(idCriteria.getEntityOrClassName(), criteriaQuery.getAlias());

						// Create a projection list for adding needed properties and the ID to avoid duplicates
						ProjectionList groupByList = Projections.projectionList();
						
						// Every order property is also grouped on, so the grouped ID query can
						// still be sorted by it. The same orders are copied to the second query so
						// the final list keeps the page's order.
						Iterator orderByIterator = idCriteria.iterateOrderings();
						Iterator iter = orderByIterator;
						while (iter.hasNext()) {
						    CriteriaImpl.OrderEntry orderEntry = (CriteriaImpl.OrderEntry)iter.next();
						    secondCriteria.addOrder(orderEntry.getOrder());
						    // Relies on an order entry's toString having the form "property
						    // asc/desc".
						    String orderPropertyName = cleanOrderPropertyString(orderEntry.toString());
						    groupByList.add(Projections.groupProperty(orderPropertyName));
						}
						
						// Then add the ID grouping projection
						groupByList.add(Projections.groupProperty(Projections.id().toString()));
						
						// Set the projection to the one we need for the first query
						idCriteria.setProjection(groupByList);
						
						if( maxResults != -1 ){
							idCriteria.setMaxResults(maxResults);
						}
						idCriteria.setFirstResult(firstResult);
						
						// Get a list containing the object ID's we need for the following query
						List idResultList = idCriteria.list();

						// An empty page returns immediately. This also avoids running an IN clause
						// with an empty list.
						if( idResultList.size() > 0 ){
							
							// Check if the projection list contains just the ID or some other properties and the ID
							if( idResultList.get(0) instanceof Object[]){
								// The list is an Object[] type, extract the last ID field and add those to a target ArrayList
								List firstResultsList = new ArrayList(idResultList.size());
								
								Iterator resultsIterator = idResultList.iterator();
								while (resultsIterator.hasNext()) {
									// Extract the object list
									Object[] listElement = (Object[])resultsIterator.next();
									// Takes the final element, which is the ID added last to the
									// projection list.
									firstResultsList.add(listElement[listElement.length-1]);
								}
								
								// Pass the ArrayList result list to the second criteria object
								secondCriteria.add(
										Restrictions.in(Projections.id().toString(), firstResultsList));
								
							}else{
								// idResultList already holds just the IDs, pass it to the second criteria
								secondCriteria.add(
										Restrictions.in(Projections.id().toString(),idResultList));
							}

							// Execute the second criteria query to get the final query result
							return secondCriteria.list();
							
						}else{
							// No results, return empty list
							return new ArrayList();
						}
						
					}
				});
	}
	

	/**
	 * Counts the distinct objects matching a DetachedCriteria, so that
	 * a query joining a 1-n or 1-1 table without DISTINCT does not
	 * count the same object more than once.
	 * 
	 * @param criteriaQuery   DetachedCriteria representing the query to execute
	 * 
	 * @return Integer stating the total number of unique objects matching the query
	 */
	@SuppressWarnings("unchecked")
	public final Integer executeDistinctJoinedCountQuery (final DetachedCriteria criteriaQuery) {
		
		return (Integer) getHibernateTemplate().execute(
			new HibernateCallback() {
				public Object doInHibernate(Session session) {
					
					// Get main query criteria to process for IDs
					CriteriaImpl idCriteria = (CriteriaImpl)criteriaQuery.getExecutableCriteria(session);
					idCriteria.setProjection(Projections.countDistinct(Projections.id().toString()));
					idCriteria.setFirstResult(0);
					// Assumes the count projection comes back as an Integer. A count query always
					// yields exactly one row, so get(0) is present.
					return (Integer) idCriteria.list().get(0);
					
				}
			});
	}
	

	/**
	 * Executes a query using a DetachedCriteria.
	 * 
	 * @param criteriaQuery  DetachedCriteria representing the query to execute
	 * 
	 * @return Integer number of results that the DetachedCriteria would return
	 */
	@SuppressWarnings("unchecked")
	public final Integer executeCountQuery (final DetachedCriteria criteriaQuery) {

		return (Integer) getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session session) {
						CriteriaImpl crit = (CriteriaImpl)criteriaQuery.getExecutableCriteria(session);
						Projection projection = crit.getProjection();
						ResultTransformer resultTransformer = crit.getResultTransformer();
						crit.setProjection(Projections.rowCount());
						crit.setFirstResult(0);
						// The projection replaces any on the bound criteria. The single rowCount
						// row counts joined rows, so duplicates from joins are included, unlike
						// executeDistinctJoinedCountQuery.
						Integer count = (Integer) crit.list().get(0);
						crit.setProjection(projection);
						crit.setResultTransformer(resultTransformer);
						return count;
					}
				});
	}

	
	/**
	 * Returns the number of Objects in the database matching the example given.  
	 * 
	 * @param exampleObject  Example object to use to query for objects
	 * 
	 * @return Integer number of Objects that match the example
	 */
	@SuppressWarnings("unchecked")
	public final Integer findCountByExample(final Object exampleObject) {

		return (Integer) getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session session) {
						Criteria crit = session.createCriteria(
								getPersistentClass());

						// Counts with the same example rules as findByExample: only non-null
						// properties are matched.
						crit.setProjection(Projections.rowCount());
						
						Example example = Example.create(exampleObject);

						crit.add(example);
						
						return (Integer) crit.list().get(0);
					}
				});

	}

	
	/**
	 * Internal method to get rid of the order direction from the property path.
	 * 
	 * @param orderEntry  String form of an order entry, e.g. "name asc"
	 * @return the property path without the order direction, or null if orderEntry is null
	 */
	private String cleanOrderPropertyString(String orderEntry){

		// A null entry is returned as null without being processed.
		if(orderEntry == null) return null;
		
		// The string we'll use as the target to cleanup
		String columnName = orderEntry;				

		// Get rid of order ASC and DESC
		columnName = columnName.replace(" asc", "");
		// Only the lowercase suffixes are removed, and any matching substring inside the property
		// path is removed as well. For example, "name asc" becomes "name".
		columnName = columnName.replace(" desc", "");
		
		// Remove any leading or trailing spaces if present
		columnName = columnName.trim();

		return columnName;
	}
	
}
