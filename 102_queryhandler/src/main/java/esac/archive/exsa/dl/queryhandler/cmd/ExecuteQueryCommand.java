/*
 * Turns a QueryBean into a Hibernate DetachedCriteria, runs it through the general query DAO, and
 * wraps the returned rows in a ResultBean. Without pagination the whole result is fetched and its
 * size is the total. With pagination only one page is fetched, and a separate count query supplies
 * the total. That count query is rebuilt from the same bean after its group-by and order-by lists
 * are replaced with empty ones, so execute changes the bean it was given. getResult returns null
 * until execute has run.
 */
package esac.archive.exsa.dl.queryhandler.cmd;

import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.exsa.dl.querybuilder.QueryBuilder;
import esac.archive.exsa.dl.queryhandler.aux.ResultHandler;
import esac.archive.exsa.persistence.DAOServiceManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.DetachedCriteria;

/**
 * Executes a <code>QueryBean</code>.<br>
 * Input: QueryBean - Output: ResultBean
 * 
 */

public class ExecuteQueryCommand implements QueryManagerCommand {

	private static Log log = LogFactory.getLog(ExecuteQueryCommand.class);

	/** QueryBean to execute */
	private QueryBean queryBean;

	/** Result */
	private ResultBean resultBean;

	public ExecuteQueryCommand(final QueryBean queryBean) {
		log.debug("Into ExecuteQueryCommand()");
		this.queryBean = queryBean;
	}

	/**
	 * Executes a <code>QueryBean</code>.
	 */
	public final void execute() throws Exception {

		log.debug("Into ExecuteQueryCommand.execute()");
		
		Integer totalNumberOfResults = null;
		List list = null;
		
		QueryBuilder queryBuilder = new QueryBuilder();
		// translateQuery reads the bean as it stands now, so this criteria keeps the caller's
		// grouping and ordering.
		DetachedCriteria detachedCriteria = queryBuilder.translateQuery(this.queryBean);
		log.debug("Detached Criteria [" + detachedCriteria + "]");

		PaginationQB paginationQB = this.queryBean.getPaginationQB();
		
		if(paginationQB == null){
			// No paging			
			list = DAOServiceManager.getInstance().getGeneralQueryDAO().executeQuery(detachedCriteria);
			totalNumberOfResults = new Integer(list.size());			
		}else{
			// Paging
			
			// paging parameters calculation
			int numberOfResults = paginationQB.getPageSize();
			// Pages are numbered from 1: page 3 with a page size of 20 gives firstResult (3-1)*20
			// = 40, so rows 40 to 59 are requested.
			int firstResult = (paginationQB.getPage()-1)*numberOfResults;
			
			// A selection of exactly one EntityItem uses the distinct joined page and count
			// queries; every other selection uses the plain ones.
			if(queryBeanAsksForEntity(this.queryBean)){
				log.debug("QueryBeanAsksForEntity? -> [true]");
				list = DAOServiceManager.getInstance().getGeneralQueryDAO().executeDistinctJoinedQuery(detachedCriteria, numberOfResults, firstResult);			

				// The count query is built without grouping and ordering
				this.queryBean.setGroupByList(new ArrayList());
				this.queryBean.setOrderByList(new ArrayList());
				DetachedCriteria detachedCountCriteria = queryBuilder.translateQuery(this.queryBean);
				totalNumberOfResults = DAOServiceManager.getInstance().getGeneralQueryDAO().executeDistinctJoinedCountQuery(detachedCountCriteria);
			}else{			
				log.debug("QueryBeanAsksForEntity? -> [false]");
				list = DAOServiceManager.getInstance().getGeneralQueryDAO().executeQuery(detachedCriteria, numberOfResults, firstResult);
				
				this.queryBean.setGroupByList(new ArrayList());
				this.queryBean.setOrderByList(new ArrayList());
				DetachedCriteria detachedCountCriteria = queryBuilder.translateQuery(this.queryBean);
				totalNumberOfResults = DAOServiceManager.getInstance().getGeneralQueryDAO().executeCountQuery(detachedCountCriteria);
			}
		}	
		
		// Only a null list counts as no result; an empty list passes on to ResultHandler and
		// yields a ResultBean with zero rows.
		if (list == null) {
			log.warn("No Results returned!");
			throw new EmptyResultSDException("No Results returned for QueryBean [" + this.queryBean + "]");
		}

		log.debug("Results returned: [" + list.size() + "] objects");

		// Parse results to Resultbean
		this.resultBean = ResultHandler.getInstance().fillResultBean(list, paginationQB, totalNumberOfResults);
		
	}

	/**
	 * Returns the ResultBean filled by execute().
	 */
	public final Object getResult() {
		log.debug("Into ExecuteQueryCommand.getResult()");
		// Null if execute has not run or ended in an exception.
		return this.resultBean;
	}   
	
	/**
	 * Checks if the query bean asks for a single Entity item, in that case the
	 * query must be a DISTINCT joined one.
	 * @param queryBean
	 * @return true if the only selection item is an EntityItem
	 */
	private boolean queryBeanAsksForEntity(QueryBean queryBean) throws Exception {
		
		// Returns true only for a single selection item that is an EntityItem; a null bean, a null
		// or empty list, or two or more items all give false, e.g. [EntityItem, other item] is
		// false.
		if(queryBean == null)
			return false;
		
		List selectionItems = queryBean.getSelectionItems();
		
		if(selectionItems == null)
			return false;
		
		if(selectionItems.isEmpty() || selectionItems.size() > 1)
			return false;
		
		SelectionItem selItem = (SelectionItem) selectionItems.get(0);
		if(selItem instanceof EntityItem)
			return true;
		else
			return false;
	}	

    
}
