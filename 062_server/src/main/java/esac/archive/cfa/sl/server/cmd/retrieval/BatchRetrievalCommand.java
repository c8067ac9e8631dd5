package esac.archive.cfa.sl.server.cmd.retrieval;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.model.AbstractTreeNode;
import esac.archive.absi.interfaces.common.model.exceptions.UnavailableThreadsException;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.IRequestManager;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.sl.requestmanager.RequestManager;
import esac.archive.cfa.ifsd.model.actions.IDataDistributionCfa;
import esac.archive.cfa.ifsd.model.actions.IQueryManagerCfa;
import esac.archive.cfa.sl.server.cmd.ICfaCommandFactory;
import esac.archive.cfa.sl.server.utils.ThreadPool;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 *
 * A command designed to process a user query in batches, in a background thread.
 * The user query is executed page by page, each page holding up to PAGE_SIZE items,
 * and every page is handed to the per-batch retrieval step.
 * The request id is returned right away.
 */
public class BatchRetrievalCommand implements IRequestManagerCommand {

	/**
	 * Shared by the command and its inner runnable for progress and error messages.
	 */
	Logger logger = Logger.getLogger(BatchRetrievalCommand.class);

	// Parameter data
	private ICfaCommandFactory commandFactory;
	private IQueryManagerCfa queryManager;
	private IDataDistributionCfa dataDistribution;
	private QueryBean queryBean;
	private RetrievalBean retrievalBean;
	private UserTO user;
	private Integer requestId;

	// Number of items per batch (page size of each paginated query)
	private static final Integer PAGE_SIZE = new Integer("1000");

	/**
	 * -----------------------------------------------------------------
	 * Constructors:
	 * -----------------------------------------------------------------
	*/
	public BatchRetrievalCommand(
			ICfaCommandFactory inputCommandFactory,
			IQueryManagerCfa inputQueryManager,
			IDataDistributionCfa inputDataDistribution,
			QueryBean inputQueryBean,
			RetrievalBean inputRetrievalBean,
			UserTO inputUser,
			Integer inputRequestId) {
		this.commandFactory = inputCommandFactory;
		this.queryManager = inputQueryManager;
		this.dataDistribution = inputDataDistribution;
		this.queryBean = inputQueryBean;
		this.retrievalBean = inputRetrievalBean;
		this.user = inputUser;
		this.requestId = inputRequestId;
	}

	@Override
	public Object execute() throws UnavailableThreadsException {
		// The work runs on a pool thread; execute returns as soon as the task is assigned and
		// throws UnavailableThreadsException if no thread is free.
		ThreadPool.getInstance().assign(new BatchRetrievalRunnable(this.requestId));
		// The request id is returned as a string; a null requestId throws NullPointerException
		// here, after the task has already been assigned.
		return this.requestId.toString();
	}

	/**
	 * Inner class: Performs all the logic to execute the retrieval of data in batches
	 *
	 */
	private class BatchRetrievalRunnable implements Runnable {

		private Integer retrievalId;

		BatchRetrievalRunnable(Integer inputRetrievalId) {
			this.retrievalId = inputRetrievalId;
		}

		@Override
		public void run() {
			// Pages are numbered from 1, as passed to PaginationQB.
			boolean lastQuery = false;
			int pageNumber = 1;
			ResultBean resultBean;
			// -1 marks that the total is still unknown; it is computed from the count of the first
			// page result.
			int totalBatches = -1;

			try {
				do {
					//1. Execute the query with the appropriate pageNumber and pageSize
					resultBean = this.doExecuteQuery(pageNumber);

					// Computed only once, so later changes in the item count do not change the
					// number of batches.
					if (totalBatches < 0) {
						totalBatches
							= (int) Math.ceil(resultBean.getPaginationRB().getCountItems().doubleValue()
									/ PAGE_SIZE);
					}

					//2. Perform the asynchronous data retrieval for this query request
					this.doAsyncDataRetrieval(resultBean, pageNumber, totalBatches, this.retrievalId);
					// With a count of 0, totalBatches is 0 and the loop stops after the first
					// page.
					lastQuery = pageNumber >= totalBatches;

					logger.info("[doBatchRetrieval] Batch " + pageNumber + " of " + totalBatches + " done!");
					pageNumber++;
				} while (!lastQuery);

			} catch (Exception e) {
				logger.error("[doBatchRetrieval] Exception", e);
			}
		}

		/**
		 * Executes the query with the appropriate QueryBean's
		 * PaginationQB parameters
		 *
		 * @param pageNumber the pagination number. Just a number of times the Pagination size must be added to get the rows to skip
		 * @return the resultBean
		 * @throws Exception
		 */
		private ResultBean doExecuteQuery(int pageNumber) throws Exception {
			// 1. Update the QueryBean and PaginationQB
			//reset the pagination object, set the page size to PAGE_SIZE and set the pageNumber
			QueryBean query = (QueryBean) queryBean.clone();
			// The shared queryBean is cloned so that setting a page does not change the original
			// query.
			query.setPaginationQB(new PaginationQB(new Integer(pageNumber), PAGE_SIZE));

			// 2. Perform the query, the other command would be used
			return (ResultBean) this.doExecuteQuery(query, user);
		}

		/**
		 * Process the operation to perform a query.
		 * Useful when no other data is used to perform the query,
		 * and no needs to customize the result.
		 * @param query the query to execute
		 * @param inputUser  the user with its session id
		 * @throws Exception
		 */
		public IResultBean doExecuteQuery(QueryBean query, UserTO inputUser) throws Exception {
			logger.info("[doBatchRetrieval] About to perform query " + query.toString());
			// Each page is run as its own execute-query command through the factory and a new
			// RequestManager.
			IRequestManager invoker
				= new RequestManager(
						commandFactory
						.getExecuteQueryCmd(queryManager, query, inputUser));

			return (IResultBean)invoker.process();
		}


		//---------------------------------------------------------------------------
		// ASYNCHRONOUSD RETRIEVAL
		//---------------------------------------------------------------------------
		/**
		 * Retrieval step for a single batch: every item of the page becomes one product
		 * retrieval element holding the item's values by attribute name, and the batch is sent
		 * to the data distribution as an asynchronous retrieval of the user's request, with its
		 * batch number and the total number of batches.
		 *
		 * @param resultBean
		 * @param batchNumber
		 * @param totalBatches
		 * @param requestId
		 * @throws Exception
		 */
		private void doAsyncDataRetrieval(
				ResultBean resultBean,
				int batchNumber,
				int totalBatches,
				int requestId) throws Exception {
			HashSet<RetrievalElement> retrievalElementSet = new HashSet<RetrievalElement>();
			for (IResultBeanItem item : resultBean.getResultBeanItems()) {
				Hashtable<String, String> values = new Hashtable<String, String>();
				for (Object entry : ((AbstractTreeNode) item).getAttributes().entrySet()) {
					Map.Entry<?, ?> attribute = (Map.Entry<?, ?>) entry;
					if (attribute.getKey() instanceof Attribute && attribute.getValue() != null) {
						values.put(((Attribute) attribute.getKey()).getAttributeName(),
								attribute.getValue().toString());
					}
				}
				retrievalElementSet.add(new RetrievalElement(values));
			}
			RetrievalBean batchedRetrieval = new RetrievalBean(requestId,
					retrievalBean.getUserName(), retrievalBean.getCompression(), retrievalElementSet);
			batchedRetrieval.setEmail(retrievalBean.getEmail());
			batchedRetrieval.setBatchNumber(new Integer(batchNumber));
			batchedRetrieval.setTotalBatches(new Integer(totalBatches));
			this.doAsynchronousRetrieval(batchedRetrieval, user);
		}

		/**
		 * Builds and runs an async retrieve command for one retrieval bean; the result is cast to
		 * the String that the command returns.
		 */
		public String doAsynchronousRetrieval(
				RetrievalBean retrieval,
				UserTO inputUser) throws Exception {
			IRequestManager invoker
				= new RequestManager(commandFactory.getAsyncRetrieveDataCmd
						(dataDistribution, retrieval, inputUser));
	    	logger.info("[doBatchRetrieval] About to perform request for batch retrieval: " + retrieval.toString());
	    	return (String) invoker.process();
		}

	}

}
