/*
 * Routes query execution and data-retrieval log writes to the remote query manager service, which
 * ServiceClientHelper supplies on each call. A retrieval log is opened with insertLog and
 * completed with updateLog. updateLog attaches a request's files only if storePendingProducts
 * registered that request id earlier and the reported size is positive. Pending requests live in a
 * list held by the instance, and each updateLog call removes the matched entry and every entry
 * older than 24 hours. updateOnlyAssociatedProducts resolves and sends a request's files at once,
 * and both paths use getDataRetrievalProducts to turn retrieval elements into file names and
 * product types.
 */
package esac.archive.lpf.dl.dd.core;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.requests.RetrievalRequest;
import esac.archive.absi.modules.dl.dd.rmi.QueryManagerInstance;
import esac.archive.absi.modules.dl.dd.util.FilePath;
import esac.archive.lpf.common.constants.client.LpfRetrievalConstants.LpfProductType;
import esac.archive.lpf.common.model.transferobjects.controls.LpfDataRetrievalLogTO;
import esac.archive.lpf.dl.dd.service.ServiceClientHelper;
import esac.archive.lpf.dl.dd.util.LpfddUtils;
import esac.archive.lpf.ifsd.model.IQueryManagerLpf;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class LpfQueryManagerWrapper extends QueryManagerInstance {

    /** Logger */
    private static final Logger LOG = Logger.getLogger(LpfQueryManagerWrapper.class);
    
    /**
     * Null until the first storePendingProducts call creates it; each getPendingProducts call
     * replaces it with a new, pruned list.
     */
    private List<PendingDataRetrievalLogProducts> pendingDataRetrievalLogProducts;
	
    /**
     * Fetched through ServiceClientHelper on every call; the helper caches the service after the
     * first lookup.
     */
    public IQueryManagerLpf getQueryManagerService(){
        return ServiceClientHelper.getQueryManagerService();
    }
    
    @Override
    public ResultBean executeQuery(QueryBean queryBean, UserTO user) throws Exception {
        final String methodName = "executeQueryThroughQM";
        LOG.debug("Into LpfRmiWrapper." + methodName + "(" + queryBean + "," + user + ")");
        // The remote result is cast to ResultBean, so any other IResultBean implementation raises
        // ClassCastException here.
        IResultBean resultBean = getQueryManagerService().doExecuteQuery(queryBean, user);
        LOG.debug("End of LpfRmiWrapper." + methodName + "()");
        return (ResultBean) resultBean;
    }
    
     /**
     * Insert Log on data retrieval
     * @param userName
     * @param reqid
     * @param ip
     * @param dnsName
     * @param startTime
     * @param status
     * @param origin
     * @throws Exception 
     */
    public final void insertLog(String userName, Integer reqid, String ip, String dnsName, Date startTime, String status, String origin) throws Exception {
        final String methodName = "insertLog";
        LOG.debug("Into LpfQueryManagerWrapper." + methodName + "(" + userName + "," + reqid + "," + ip + "," + dnsName + "," + startTime + "," + status + "," + origin + ")");
        DataRetrievalLogTO dataRetrievalLog = new DataRetrievalLogTO();
        dataRetrievalLog.setUser(userName);
        dataRetrievalLog.setReqId(reqid);
        dataRetrievalLog.setInternetSite(ip);
        dataRetrievalLog.setDnsName(dnsName);
        dataRetrievalLog.setStartTime(startTime);
        dataRetrievalLog.setStatus(status);
        dataRetrievalLog.setOrigin(origin);
        // Only these fields reach the service; end time, media and size are sent later by
        // updateLog for the same reqid.
        getQueryManagerService().insertDataRetrievalLog(dataRetrievalLog);
        LOG.debug("End of LpfQueryManagerWrapper." + methodName + "()");
    }

    /**
     * Update Log on data retrieval
     * @param reqid
     * @param endTime
     * @param media
     * @param size
     * @param status
     * @param propStatus
     * @throws Exception 
     */
    public final void updateLog(Integer reqid, Date endTime, String media, Double size, String status, String propStatus) throws Exception{
        final String methodName = "updateLog";
        LOG.debug("Into LpfQueryManagerWrapper." + methodName + "(" + reqid + "," + endTime + "," + media + "," + size + "," + status + "," + propStatus + ")");
        LpfDataRetrievalLogTO dataRetrievalLog = new LpfDataRetrievalLogTO();
        dataRetrievalLog.setReqId(reqid);
        dataRetrievalLog.setEndTime(endTime);
        dataRetrievalLog.setMedia(media);
        dataRetrievalLog.setSize(size);
        dataRetrievalLog.setStatus(status);
        dataRetrievalLog.setPropStatus(propStatus);
        
        // Runs before the size check, so expired entries and this request's entry are pruned on
        // every update, even when no products are attached.
        Map<String, LpfProductType> pendingProducts = getPendingProducts(reqid);
        // A request with size 0 or with nothing pending is logged without any files.
        if (size > 0 && pendingProducts != null){
            for(String fileName : pendingProducts.keySet()){
                // The product type is stored as its enum name() string next to the file name.
                dataRetrievalLog.addProduct(fileName, pendingProducts.get(fileName).name());
            }
        }
        getQueryManagerService().updateDataRetrievalLog(dataRetrievalLog);
        LOG.debug("End of LpfQueryManagerWrapper.updateLog()");
    }

    /**
     * Update only the products associated to the logs  
     * @param retrievalBean
     * @param user 
     */
    public final void updateOnlyAssociatedProducts(RetrievalBean retrievalBean, UserTO user) {
    	LOG.info("Into LpfQueryManagerWrapper.updateOnlyAssociatedProducts()");
    	try {
            
    		// Only the request id and products are set, so the service call changes the product
    		// list of a log entry that already exists.
    		LpfDataRetrievalLogTO dataRetrievalLog = new LpfDataRetrievalLogTO();
        	dataRetrievalLog.setReqId(retrievalBean.getReqID());
    
        	// Never null: an empty map comes back for missing elements, and a partial map after an
        	// error.
        	Map<String, LpfProductType> requestedFiles = getDataRetrievalProducts(retrievalBean, user);
        	if (!requestedFiles.isEmpty()) {
        		for (String fileName : requestedFiles.keySet()) {
        			dataRetrievalLog.addProduct(fileName, requestedFiles.get(fileName).name());
        		}
        		// Skipped when no file was resolved, so an empty product list never reaches the
        		// service.
        		getQueryManagerService().updateProductsForDataRetrievalLog(dataRetrievalLog);
        	}
    	} catch (Exception e) {
    		// Any failure, including one from the remote update, is rethrown unchecked with the
    		// exception's text in the message.
    		throw new IllegalStateException("[updateOnlyAssociatedProducts]Unexpected exception " + e);
    	}
        LOG.info("End of LpfQueryManagerWrapper.updateOnlyAssociatedProducts()");
    }

    /**
     * Store the pending products to be included in the DataLog
     * @param retrievalBean
     * @param user 
     */
    public void storePendingProducts(RetrievalBean retrievalBean, UserTO user){
            Integer reqid = retrievalBean.getReqID();
            LOG.info("storePendingProducts; storing the products temporarily for reqid" + reqid);
            if (pendingDataRetrievalLogProducts== null){
                pendingDataRetrievalLogProducts = new ArrayList<PendingDataRetrievalLogProducts>();
            }
            PendingDataRetrievalLogProducts tmp = new PendingDataRetrievalLogProducts(reqid, retrievalBean, user);
            // contains uses equals, which compares request ids only, so storing a reqid that is
            // still pending throws.
            if (pendingDataRetrievalLogProducts.contains(tmp)){
                throw new IllegalStateException("[updateOnlyAssociatedProducts] Unexpected exception, the requestId " + reqid + " is already stored in the temporary list");
            }
            // Only the bean and user are kept; the file list is resolved later, when updateLog
            // asks for it.
            pendingDataRetrievalLogProducts.add(tmp);
            LOG.info("[storePendingProducts] Stored pending products " + pendingDataRetrievalLogProducts.size());
    }


    /**
     * Returns true for any user and entity list; neither argument is read.
     */
    public Boolean checkAuthorizationPolicy(UserTO user, List<Serializable> entities) throws AuthorizationException,Exception{
        Boolean result = true;
        
        return result;
    }

    /**
     * Get stored pending products and remove from list expired or found products 
     * 
     * @param reqid
     * @return 
     */
    private Map<String, LpfProductType> getPendingProducts(Integer reqid){
        // Stays null when reqid has no pending entry, and updateLog treats null as no products.
        Map<String, LpfProductType> result = null;    
        
        	
        // Entries that survive are copied into a new list instead of being removed in place while
        // iterating.
        List<PendingDataRetrievalLogProducts> newList = new ArrayList<PendingDataRetrievalLogProducts>();
        if (pendingDataRetrievalLogProducts != null){
            for (PendingDataRetrievalLogProducts item : pendingDataRetrievalLogProducts){
                    // The matched entry is not copied over, so a request's products can be fetched
                    // once; a second updateLog with the same reqid finds nothing.
                    if (item.requestId.equals(reqid)){
                            // Runs the full file resolution now, one RetrievalRequest per element.
                            result = item.getRequestedFiles();
                    }else{
                            // Example: an entry stored at 09:00 is kept until 09:00 the next day
                            // and dropped by the first call after that.
                            if (!item.hasExpired()){
                                    newList.add(item);
                            }
                    }
            }
        }
        pendingDataRetrievalLogProducts = newList;
        LOG.info("[getPendingProducts] Stored pending products " + pendingDataRetrievalLogProducts.size());		
        return result;
    }
    
    /**
     * Get the files associated to the retrieval element set
     * @param retrievalBean
     * @param user
     * @return 
     */
    private Map<String, LpfProductType> getDataRetrievalProducts(RetrievalBean retrievalBean, UserTO user) {
        
        LOG.debug("[doUpdateDataRetrievalLog] About to include products associated to the data retrieval");
        Map<String, LpfProductType> files = new HashMap<String, LpfProductType>();
        // Raw set; each element is cast to RetrievalElement below, and a ClassCastException would
        // fall to the catch that logs errors.
        HashSet retrievalElementSet = retrievalBean.getRetrievalElementSet();
        if (retrievalElementSet==null ||retrievalElementSet.isEmpty()){
	       LOG.info("Null or empty RetrievalElementSet");
               return files;
        }

        try{
            Iterator it = retrievalElementSet.iterator();
            while(it.hasNext()) {
                RetrievalElement retrievalElement = (RetrievalElement) it.next();
                // A null element is skipped instead of failing the whole request.
                if (retrievalElement==null){
                    continue;
                }
                LpfProductType productType = LpfddUtils.getProductType(retrievalElement);

                // MUST_PARAMS elements are recorded under one fixed file name without running a
                // retrieval request, so several of them yield one entry.
                if (LpfProductType.MUST_PARAMS.equals(productType)){
                    files.put("MustParams.csv", productType);
                    continue;
                }

                RetrievalRequest retrievalRequest = new RetrievalRequest(retrievalElement, user);

                // Files are located by processing the element as a retrieval request for this
                // user.
                HashSet<FilePath> filesFound = retrievalRequest.startProcessing();

                for(FilePath item : filesFound){
                    // Keeps the text after the last slash, so "data/obs/a.fits" gives "a.fits"; a
                    // path with no slash gives lastIndexOf -1, and the whole path is kept.
                    String fileName = item.getPath().substring(item.getPath().lastIndexOf('/')+1);
                    // When several elements yield the same file name, the product type of the
                    // first one is kept.
                    if (files.containsKey(fileName)){
                        continue;
                    }
                    files.put(fileName, productType);
                }
            }
        
            LOG.debug("[doUpdateDataRetrievalLog]" + files.size() + " products in the data retrieval " + retrievalBean.getReqID());
        }catch(Exception e){
            // Errors are logged and emailed but not rethrown, so the caller receives whatever
            // files were collected before the failure.
            LOG.error("[doUpdateDataRetrievalLog]Unexpected exception ",e);
            LpfddUtils.emailError("Statistics error", e.getLocalizedMessage());
        }        
        
        return files;
    }
    
    /**
     * Class used to store the requested files for each pending data retrieval
     */
    private class PendingDataRetrievalLogProducts {
        
        /**
         * A non-static inner class, so getRequestedFiles can call the enclosing wrapper's
         * getDataRetrievalProducts; the expiry window is read per instance by hasExpired.
         */
        private Integer HOURS_EXPIRES = 24; // requests are kept for 24 hours
        private Integer requestId;
        private RetrievalBean retrievalBean;
        private Date dateStorage;
        private UserTO user;
    	
    	/**
    	 * The storage time is taken at construction and sets the start of the expiry window.
    	 */
    	PendingDataRetrievalLogProducts (Integer requestId, RetrievalBean retrievalBean, UserTO user){
            this.retrievalBean = retrievalBean;
            this.requestId = requestId;
            this.user = user;
            dateStorage = new Date();
    	}
    	
    	Map<String, LpfProductType> getRequestedFiles(){
           return getDataRetrievalProducts(retrievalBean, user);
    	}
    	
    	Boolean hasExpired(){
            Calendar endDate = Calendar.getInstance();
            endDate.setTime(dateStorage);
            // Adds 24 hours to the storage time, so an entry stored at 09:00 has a deadline of
            // 09:00 the next day.
            endDate.add(Calendar.HOUR, HOURS_EXPIRES);
            // The comparison is strict, so an entry checked exactly at its deadline is still kept.
            return new Date().after(endDate.getTime());
    	}
    	
        /**
         * Equality uses requestId alone; the bean, user and storage time are ignored.
         */
        @Override
        public boolean equals(Object o){
            if (o == null || !(o instanceof PendingDataRetrievalLogProducts)){
                return false;
            }
            
            PendingDataRetrievalLogProducts other = (PendingDataRetrievalLogProducts) o;

            return other.requestId.equals(requestId);
        }
    	
    }
}
