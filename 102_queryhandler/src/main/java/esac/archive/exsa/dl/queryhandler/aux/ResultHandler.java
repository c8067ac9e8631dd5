package esac.archive.exsa.dl.queryhandler.aux;

import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class that handles a list of persistence objects and populate a ResultBean object with the corresponding
 * transfer objects which contain the data suitable for transfer between the server and the client
 */
public class ResultHandler {

	/* Member variables */
    private static Log log = LogFactory.getLog(ResultHandler.class);
    /**
     * Created eagerly when the class loads. The class holds no state of its own, so one shared
     * instance serves every caller.
     */
    private static final ResultHandler INSTANCE = new ResultHandler();


    /**
	 * Gets a singleton instance of the resultHandler
	 */
    public static ResultHandler getInstance() {
		return INSTANCE;
    }

    /**
     * Populates a ResultBean object which is the object that is passed as a result of a method of
     * a service interface to the Web layer with the results of a search.
     *
     * @param resultList The result of a query. List of persistence objects
     * @param paginationQB The pagination requested, or null if not paginated
     * @param numberOfResults The total number of results
     * @return A results object suitable for sending with web services.
     * @throws InvalidDataSDException Thrown if incorrect input data
     */
    public ResultBean fillResultBean(List resultList, PaginationQB paginationQB, Integer numberOfResults)
        throws InvalidDataSDException {

		log.debug("Into ResultHandler.fillResultBean()");

		// Checking input data
		if (resultList == null) {
			// Only a null list is rejected. An empty list is valid and yields a bean with
			// pagination set but no items.
			throw new InvalidDataSDException("Input data not valid [null] for ResultHandler.fillResultBean()");
		}

		// Result bean
		ResultBean resultBean = new ResultBean();

		// Any failure while building the bean, including an unsupported element class, comes out
		// of this method as InvalidDataSDException with the cause attached.
		try {
			// ------------------------------------------------------------------
			// ----------- Populating pagination object
			// ------------------------------------------------------------------
			PaginationRB paginationRB;

			// If there was no pagination querybean => it is not paginated. Then set page size = total number of results and page = first
			if (paginationQB == null) {
				 // When not paginated, one page holds everything. For example, 42 results give
				 // page size 42, page 1, total 42. If numberOfResults is null, the page size is
				 // null too.
				 paginationRB= new PaginationRB(numberOfResults, new Integer(1), numberOfResults);
			} else {
				paginationRB = new PaginationRB(paginationQB.getPageSize(), paginationQB.getPage(), numberOfResults);
			}

			resultBean.setPaginationRB(paginationRB);

			// ------------------------------------------------------------------
			// ----------- Populating results list
			// ------------------------------------------------------------------
			Iterator iter = resultList.iterator();

			// Items are added in the order of the list, so the order of the query results is kept.
			while (iter.hasNext()) {
				Object resultElement = iter.next();

				// Transforming
				ResultBeanItem resultBeanItem = resolveListElement(resultElement);
				log.debug("Item added to ResultBean [" + resultBeanItem + "]");

				resultBean.addItem(resultBeanItem);
			}

			return resultBean;

		} catch (Exception e) {
        	throw new InvalidDataSDException("Exception in ResultHandler.fillResultBean()", e);
		}
    }


	/**
     * Resolves an element of the list of results into the corresponding transfer object.
     * @param listElement Element of the list of results from query.
     * @return A ResultBeanItem filled with the data of the element
     */
    private ResultBeanItem resolveListElement(Object listElement)
        throws Exception {

		log.debug("Into ResultHandler.resolveListElement()");

		ResultBeanItem resultBeanItem = TransferObjectUtils.populateTransferObjectFromPersistenceClass(listElement);
		
		return resultBeanItem;

    }

}
