/*
 * Turns a list of query results into a ResultBean holding a pagination summary plus one item per
 * list element, each converted by TransferObjectUtils.populateTransferObjectFromPersistenceClass.
 * One shared instance is handed out by getInstance and keeps no per-call state.
 */
package esac.archive.ssa.dl.queryhandler.aux;

import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ResultHandler {
	
	private static Log log = LogFactory.getLog(ResultHandler.class);

	
	private static final ResultHandler INSTANCE = new ResultHandler();

	public static ResultHandler getInstance() {
		return INSTANCE;
	}
	
	
	
	public ResultBean fillResultBean(List resultList, PaginationQB paginationQB, Integer numberOfResults) throws InvalidDataSDException {
		log.debug("Into ResultHandler.fillResultBean()");
		
		
		// A null list is rejected up front, while an empty list yields a bean with pagination but
		// no items.
		if (resultList==null) {
			throw new InvalidDataSDException("Input data not valid [null] for ResultHandler.fillResultBean()");
		}
		
		ResultBean resultBean = new ResultBean();
		
		
		
		try {
			PaginationRB paginationRB;
			
			// Without a pagination request the whole result counts as one page: for 57 results the
			// PaginationRB gets page size 57, page 1 and total 57.
			if (paginationQB==null) {
				paginationRB = new PaginationRB(numberOfResults, new Integer(1), numberOfResults);
			} else {
				paginationRB = new PaginationRB(paginationQB.getPageSize(), paginationQB.getPage(), numberOfResults);
			}
			resultBean.setPaginationRB(paginationRB);
			
			Iterator iter = resultList.iterator();
			while (iter.hasNext()) {
				Object resultElement = iter.next();
				
				ResultBeanItem resultBeanItem = resolveListElement(resultElement);
				log.debug("Item added to ResultBean [" + resultBeanItem + "]");
				resultBean.addItem(resultBeanItem);
			}
			
			return resultBean;
			
		} catch (Exception e) {
			throw new InvalidDataSDException("Exception in ResultHandler.fillResultBean()", e);
		}
		
		
		
		
		
		
		
		
	}
	
	
	private ResultBeanItem resolveListElement(Object listElement) throws Exception {
		log.debug("Into ResultHandler.resolveListElement()");
		
		ResultBeanItem resultBeanItem = TransferObjectUtils.populateTransferObjectFromPersistenceClass(listElement);
		return resultBeanItem;
		
	}
	
	
	
	
	
	
	
	
	
	

}
