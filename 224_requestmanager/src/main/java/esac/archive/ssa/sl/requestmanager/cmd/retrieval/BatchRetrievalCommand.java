/*
 * Splits a query's results into pages of PAGE_SIZE items and starts one asynchronous download per
 * page, all under a single retrieval id. execute logs the user in, obtains the id, hands a
 * BatchRetrievalRunnable to the thread pool and returns the id as a string at once, before any
 * page is queried. The runnable queries page by page; it takes the number of batches from the
 * first page's total count and, for each page, builds one retrieval element per result item and
 * runs an async retrieval command. The query bean, retrieval bean and user fields are read by the
 * background thread after execute has returned.
 */
package esac.archive.ssa.sl.requestmanager.cmd.retrieval;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.RequestManagerCommand;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.ssa.common.model.transferobjects.CampaignTO;
import esac.archive.ssa.common.model.transferobjects.ObservationTO;
import esac.archive.ssa.common.model.transferobjects.StudyTO;
import esac.archive.ssa.sl.requestmanager.cmd.RequestManagerCommandFactory;
import esac.archive.ssa.sl.requestmanager.helpers.SsaUtils;
import esac.archive.ssa.sl.requestmanager.helpers.ThreadPool;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Batch retrieval command that does a query (getQueryBean) in batches of PAGE_SIZE items and then it retrieves the 
 * batch of items using the Data Distribution Service (DDS). 
 */
public class BatchRetrievalCommand implements RequestManagerCommand {

	private QueryBean queryBean;
    private RetrievalBean retrievalBean;
    private UserTO user;
    
	/**
	 * Page size for each query and the divisor for the batch count.
	 */
	private static final Integer  PAGE_SIZE = Integer.valueOf("1000");
    
	public BatchRetrievalCommand(QueryBean queryBean, RetrievalBean retrievalBean, UserTO user) {
		setQueryBean(queryBean);
        setRetrievalBean(retrievalBean);
        setUser(user);
    }
    
    /**
     * Returns the queryBean value.
     * 
     * @return the queryBean to get
     */
    public QueryBean getQueryBean() {
        return this.queryBean;
    }

    /**
     * Sets the queryBean value.
     * 
     * @param queryBean the queryBean to set
     */
    public void setQueryBean(QueryBean queryBean) {
        this.queryBean = queryBean;
    }
    
	public RetrievalBean getRetrievalBean() {
        return this.retrievalBean;
    }
    
    public void setRetrievalBean(RetrievalBean retrievalBean) {
        this.retrievalBean = retrievalBean;
    }
    
    public UserTO getUser() {
        return this.user;
    }

    public void setUser(UserTO user) {
        this.user = user;
    }
    
    public Object execute() throws Exception {
        SsaUtils.doLogin(this.getUser());
        
    	// The id is fetched once here, so every batch bean built later in the runnable carries the
    	// same request id.
    	int retrievalId = SsaUtils.doRequestRetrievalId();
    	
    	BatchRetrievalRunnable runnable = new BatchRetrievalRunnable(retrievalId);
    	ThreadPool.getInstance().assign(runnable);
        // The caller gets only the id; failures in the background run are logged, not returned.
        return new Integer(retrievalId).toString();
    }
    
    /**
     * Runnable implementation which creates as many assycn retrieval as queries are being split to fulfill the
     * query
     * 
     */
    class BatchRetrievalRunnable implements Runnable {
        /**
         * Request id shared by every batch bean this runnable builds.
         */
        private int retrievalId;
        
        BatchRetrievalRunnable(int retrievalId) {            
            this.setRetrievalId(retrievalId);
        }
        
        public void run() {           
            boolean lastQuery = false;
            int pageNumber = 1;
            // -1 means the batch count is not known yet; it is set once, from the first page.
            int totalBatches = -1;
            try {
                do {
                    ResultBean resultBean = this.doExecuteQuery(pageNumber);
                    
                    if(totalBatches < 0) {
                        // The batch count is the total item count divided by the page size,
                        // rounded up: 2500 items give ceil(2.5) = 3 batches, and 0 items give 0.
                        totalBatches = (int) Math.ceil(resultBean.getPaginationRB().getCountItems().doubleValue() / BatchRetrievalCommand.PAGE_SIZE.intValue());
                    }
                    
                    this.doAsyncDataRetrieval(resultBean, pageNumber, totalBatches, this.getRetrievalId());
                    // With 0 batches, page 1 still runs once and then 1 >= 0 ends the loop. The
                    // count is fixed from page 1, so later changes in the item count do not add or
                    // drop pages.
                    lastQuery = (pageNumber >= totalBatches);                    
                    SsaUtils.getLogger().info("[doBatchRetrieval] Batch " + pageNumber + " of " + totalBatches + " done!");
                    pageNumber++;
                } while(!lastQuery);                
            }
            catch(Exception e) {
                // Any exception ends the run; batches already started are not undone and the later
                // ones are never queried.
                SsaUtils.getLogger().info("[doBatchRetrieval] Exception", e);
            }           
           
        }
        
        private ResultBean doExecuteQuery(int pageNumber) throws Exception {
            // Each page works on a clone, so the shared query bean's own pagination is left
            // untouched.
            QueryBean query = (QueryBean) getQueryBean().clone();
            query.setPaginationQB(new PaginationQB(new Integer(pageNumber), PAGE_SIZE));
            SsaUtils.getLogger().info("[doBatchRetrieval] About to do the query " + query.toString());
            return (ResultBean) RequestManagerCommandFactory.getInstance().doExecuteQuery(query, getUser(), false).execute();        
        }
        
        private void doAsyncDataRetrieval(ResultBean resultBean, int batchNumber, int totalBatches, int requestId) throws Exception {
            
            //---------------------------------------
            // Build a retrieval element for each item of the batch
            //---------------------------------------
            HashSet retrievalElementSet = new HashSet();
            Iterator it = resultBean.getResultBeanItems().iterator();
            while(it.hasNext()) retrievalElementSet.add(this.createRetrievalElement((ResultBeanItem) it.next()));
           
            //---------------------------------------
            // Launch the asynchronous retrieval of the batch
            //---------------------------------------
            RetrievalBean retrieval = getRetrievalBean();
            // Each batch gets a new bean that copies the user name and compression from the shared
            // template bean, but holds only this page's elements and the shared request id.
            RetrievalBean batchedRetrieval = new RetrievalBean(requestId, retrieval.getUserName(), retrieval.getCompression(), retrievalElementSet);
            batchedRetrieval.setBatchNumber(new Integer(batchNumber));
            batchedRetrieval.setTotalBatches(new Integer(totalBatches));
            // Login is requested only for the first batch; later batches rely on that session.
            RequestManagerCommandFactory.getInstance().doAssyncRetrieveData(batchedRetrieval, getUser(), (batchNumber == 1)).execute();
        }
        
        private RetrievalElement createRetrievalElement(ResultBeanItem item) {
            // Campaigns are keyed by number and studies by study oid. Any other item is cast to
            // ObservationTO, so an item of another type throws, and the catch in run then stops
            // the batch.
            if((Object) item instanceof CampaignTO) return this.createGenericRetrievalElement("CAMPAIGN_NUMBER", SsaUtils.formatInteger(((CampaignTO) (Object) item).getNumber()));
            else if((Object) item instanceof StudyTO) return this.createGenericRetrievalElement("STUDY_OID", SsaUtils.formatInteger(((StudyTO) (Object) item).getStudyOid()));
            else return this.createGenericRetrievalElement("OBSERVATION_OID", SsaUtils.formatInteger(((ObservationTO) (Object) item).getId()));
        }
        
        private RetrievalElement createGenericRetrievalElement(String dataType, String dataValue) {
            // Each element holds one identifying key, plus retrievalType set to "product".
            Hashtable hashtable = new Hashtable();
            hashtable.put(dataType, dataValue);
            hashtable.put("retrievalType", "product");
            return new RetrievalElement(hashtable);
        }
        
        /**
         * Returns the retrievalId value.
         * 
         * @return the retrievalId to get
         */
        public int getRetrievalId() {
            return this.retrievalId;
        }

        /**
         * Sets the retrievalId value.
         * 
         * @param retrievalId the retrievalId to set
         */
        public void setRetrievalId(int retrievalId) {
            this.retrievalId = retrievalId;
        }
        
    }
     
}
