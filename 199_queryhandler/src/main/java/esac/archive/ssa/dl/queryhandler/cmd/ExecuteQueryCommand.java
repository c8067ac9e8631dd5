/*
 * Runs a QueryBean against the persistence layer: QueryBuilder turns it into a Hibernate
 * DetachedCriteria, the general query DAO executes it, and ResultHandler packs the rows and a
 * total count into a ResultBean. execute must be called before getResult, which otherwise returns
 * null. With pagination, one query fetches the requested page and a second, built from the same
 * bean with grouping and ordering cleared, counts all matches. A bean selecting a single entity
 * uses the distinct joined variants of both queries.
 */
package esac.archive.ssa.dl.queryhandler.cmd;

import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.ssa.dl.querybuilder.QueryBuilder;
import esac.archive.ssa.dl.queryhandler.aux.ResultHandler;
import esac.archive.ssa.persistence.DAOServiceManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.DetachedCriteria;

public class ExecuteQueryCommand implements QueryManagerCommand {

	private static Log log = LogFactory.getLog(ExecuteQueryCommand.class);
	
	
	// Input Data
	private QueryBean queryBean;
	
	// Result Data
	private ResultBean resultBean;
	
	
	
	public ExecuteQueryCommand(QueryBean queryBean)
	{
		log.debug("Into ExecuteQueryCommand()");
		this.queryBean = queryBean;
	}
	
	
	public final void execute() throws Exception {
		
		log.debug("Into ExecuteQueryCommand.execute()");
		
	
		QueryBuilder queryBuilder = new QueryBuilder();
		
		DetachedCriteria detachedCriteria = queryBuilder.translateQuery(queryBean);
		log.debug("Detached Criteria [" + detachedCriteria + "]");
		
		PaginationQB paginationQB = queryBean.getPaginationQB();
		
		List list = null;
		Integer totalNumberOfResults = null;
		
		// Without pagination every row is fetched and the total is simply the list size.
		if (paginationQB==null) {
			list = DAOServiceManager.getInstance().getGeneralQueryDAO().executeQuery(detachedCriteria);
			totalNumberOfResults = new Integer(list.size());
		} else {
			int numberOfResults = paginationQB.getPageSize();
			// Pages are 1-based: page 3 with page size 20 skips the first 40 rows and returns up
			// to 20.
			int firstResult = (paginationQB.getPage().intValue() - 1) * numberOfResults;
			
			if (queryBeanAsksForEntity(queryBean)) {
				log.debug("QueryBeanAsksForEntity? -> [true]");
				list = DAOServiceManager.getInstance().getGeneralQueryDAO().executeDistinctJoinedQuery(detachedCriteria, numberOfResults, firstResult);
				
				// countQueryBean is the same object as queryBean, so clearing its group-by and
				// order-by lists here also changes the bean held by this command and by its
				// caller.
				QueryBean countQueryBean = queryBean;
				countQueryBean.setGroupByList(new ArrayList());
				countQueryBean.setOrderByList(new ArrayList());
				DetachedCriteria detachedCountCriteria = queryBuilder.translateQuery(countQueryBean);
				
				totalNumberOfResults = DAOServiceManager.getInstance().getGeneralQueryDAO().executeDistinctJoinedCountQuery(detachedCountCriteria);
				
			} else {
				log.debug("QueryBeanAsksForEntity? -> [false]");
				
				list = DAOServiceManager.getInstance().getGeneralQueryDAO().executeQuery(detachedCriteria, numberOfResults, firstResult);

				QueryBean countQueryBean = queryBean;
				countQueryBean.setGroupByList(new ArrayList());
				countQueryBean.setOrderByList(new ArrayList());
				DetachedCriteria detachedCountCriteria = queryBuilder.translateQuery(countQueryBean);
				totalNumberOfResults = DAOServiceManager.getInstance().getGeneralQueryDAO().executeCountQuery(detachedCountCriteria);
			}
		}
		
		// A null list from the DAO ends the command with EmptyResultSDException; an empty list
		// goes on to produce an empty ResultBean.
		if (list==null) {
			log.warn("No Results returned!");
			throw new EmptyResultSDException("No Results returned for QueryBean [" + queryBean + "]");
		}

		log.debug("Results returned: [" + list.size() + "] objects");

		
		
		
		this.resultBean = ResultHandler.getInstance().fillResultBean(list, paginationQB, totalNumberOfResults);

		

		
	}
	
	
	public final Object getResult() {
		
		log.debug("Into ExecuteQueryCommand.getResult()");
		
		return this.resultBean;
		
	}
	

	// assessing how the items to select look like
	private boolean queryBeanAsksForEntity(QueryBean queryBean) throws Exception {
		if (queryBean==null) {
			return false;
		}
		
		List selectionItems = queryBean.getSelectionItems();

		if (selectionItems==null ) {
			return false;
		}
		
		
		// The result is true only when there is exactly one selection item and it is an
		// EntityItem; more than one item, a null bean or a null list gives false.
		if (selectionItems.size()>1) {
			return false;
		}
		
		SelectionItem selectionItem = (SelectionItem)selectionItems.get(0);
		if (selectionItem instanceof EntityItem) {
			return true;
		}
		return false;
	}	
		
	
	
}
