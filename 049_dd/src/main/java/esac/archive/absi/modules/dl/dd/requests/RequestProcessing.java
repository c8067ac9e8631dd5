/*
 * Runs one data retrieval request on a thread. It logs the request as working, translates the
 * retrieval elements into a file set with RequestTranslator, then either only records a size or
 * exports the files for the chosen data medium. The media are a shopping basket tar with email, a
 * direct download URL or GIF, a list of loose URLs, or batches. Batches of one request are
 * gathered in a static table shared across instances until every tar link has arrived, then one
 * combined email goes out. Callers read the outcome afterwards through the size, URL and
 * proprietary status getters.
 */
package esac.archive.absi.modules.dl.dd.requests;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.dl.dd.conf.Media;
import esac.archive.absi.modules.dl.dd.dbase.QueryBeanFactory;
import esac.archive.absi.modules.dl.dd.exceptions.RuntimeDataDistributionNestedException;
import esac.archive.absi.modules.dl.dd.rmi.BatchRequest;
import esac.archive.absi.modules.dl.dd.rmi.QueryManagerInstance;
import esac.archive.absi.modules.dl.dd.util.ExportUtils;
import esac.archive.absi.modules.dl.dd.util.GifAnimationUtils;
import esac.archive.absi.modules.dl.dd.util.SystemUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * The fields set during run, such as size, directDownloadURL, directDownloadURLList and
 * proprietaryStatus, are only meaningful after run returns without throwing.
 */
public class RequestProcessing implements Runnable {
    public static int SUCCESS_IN_PROCESS=0;
    public static int ERROR_IN_PROCESS=-1;
    /**
     * Only 0 counts as public: setProprietaryStatus maps every other value to
     * PROPRIETARY_STATUS_PRIVATE.
     */
    public static int PROPRIETARY_STATUS_PUBLIC=0;
    public static int PROPRIETARY_STATUS_PRIVATE=1;

    static Logger logger = Logger.getLogger(RequestProcessing.class);
    public RetrievalBean retrievalBean;
    public QueryManagerInstance rmiWrapper;
    /**
     * Static, so batches of the same request handled by different instances share one queue keyed
     * by reqID; a request's entry is created under this table's own lock.
     */
    private static Hashtable batchRequestQueue = new Hashtable(); 
                          
    public HashSet totalFilesCopied = new HashSet();
    /**
     * Set only by the DirectDownload medium in run, as either a GIF animation URL or an archive
     * URL.
     */
    private URL directDownloadURL;
    private HashSet<URL> directDownloadURLSet = new HashSet<URL>();
    /**
     * Replaced wholesale by the Loose medium rather than appended to.
     */
    private ArrayList<URL> directDownloadURLList = new ArrayList<URL>();
    /**
     * In calculate-size mode this holds the translator's size, otherwise the size of the
     * translated files; handleBatchRequest builds a URL only when it is above zero.
     */
    public long size;
    public UserTO user;
    /**
     * Starts as private and is reset only on the non-empty export path of run, so a failed or
     * empty request still reports private.
     */
    public int proprietaryStatus=PROPRIETARY_STATUS_PRIVATE;

    public RequestProcessing(RetrievalBean retrievalBean, UserTO user, QueryManagerInstance rmiWrapper){
        this.rmiWrapper = rmiWrapper;
        this.retrievalBean = retrievalBean;
        this.user = user;
        // The wrapper is handed to QueryBeanFactory through a static setter at construction, so it
        // is in place before run issues any query.
        QueryBeanFactory.setRMIWrapper(this.rmiWrapper);
    }

    public void setTotalFilesCopied (HashSet set){
        totalFilesCopied = set;
    }

    public long getSize(){
        return size;
    }

    public void setSize(long size){
        this.size = size;
    }

    public URL getDirectDownloadURL(){
        return directDownloadURL;
    }

    public void setDirectDownloadURL(URL url){
        directDownloadURL = url;
    }

    public HashSet<URL> getDirectDownloadURLSet(){
        return directDownloadURLSet;
    }

    public ArrayList<URL> getDirectDownloadURLList(){
        return directDownloadURLList;
    }

    public int getProprietaryStatus(){
        return proprietaryStatus;
    }
    
    /**
     * Normalises the flag to the two known values: 0 gives public, while 1, -1 or 7 all give
     * private.
     */
    public void setProprietaryStatus(int status){
        if (status == PROPRIETARY_STATUS_PUBLIC ){
            proprietaryStatus = PROPRIETARY_STATUS_PUBLIC;
        } else {
            proprietaryStatus = PROPRIETARY_STATUS_PRIVATE;
        }
    }

    public void setDirectDownloadURLSet(HashSet<URL> set){
        directDownloadURLSet = set;
    }

    public void setDirectDownloadURLList(ArrayList<URL> list){
        directDownloadURLList = list;
    }

    public void addDirectDownloadURL(URL downloadURL){
        // Because the target is a set, adding a URL that is already present leaves it unchanged.
        directDownloadURLSet.add(downloadURL);
    }

    public synchronized void putInQueue(String reqID, BatchRequest batchRequest){
        // Hashtable.put replaces any batch already stored under reqID.
        batchRequestQueue.put(reqID, batchRequest);
    }
    
    public synchronized void removeFromQueue(String reqID){
        batchRequestQueue.remove(reqID);
    }

    public synchronized void getFromQueue(String reqID){
        batchRequestQueue.get(reqID);
    }

    /**
     * Merges this batch's output into the shared BatchRequest for reqID and sends the combined
     * notification once the request is complete. this.size must already be set, which run does
     * just before calling. For reqID "alice42" and batch number 3 the batch id is "alice42_3";
     * with no batch number it stays empty.
     */
    public synchronized void handleBatchRequest(String reqID, String userName, String email, 
                                                HashSet totalFiles, String compression, boolean obsIsProp)throws Exception{      
        BatchRequest batchRequest;
        Integer batchNumber = this.retrievalBean.getBatchNumber();
        Integer totalBatches = this.retrievalBean.getTotalBatches();
        String batchID="";
        if (batchNumber != null){
            batchID = reqID +"_"+ batchNumber.toString();
            logger.debug("BATCH ID: "+ batchID);
        }

        // Locking the table makes the check and the insert one step, so two batches of the same
        // request arriving together cannot each create their own BatchRequest and lose the other's
        // links.
        synchronized (batchRequestQueue) {
            if (!batchRequestQueue.containsKey(reqID)) {
                batchRequest = new BatchRequest(reqID,totalBatches);
                batchRequestQueue.put(reqID, batchRequest);
            }
        }
        BatchRequest batchRequestUpdate = (BatchRequest) batchRequestQueue.get(reqID);
        batchRequestUpdate.updateBatchCount();
        logger.debug("Current batches queue size: "+ batchRequestQueue.size());
        logger.debug("Current BatchRequest:       "+ ((BatchRequest) batchRequestQueue.get(reqID)).toString());
        logger.debug("reqID:       "+ reqID);
        logger.debug("batchCount:  "+ ((BatchRequest) batchRequestQueue.get(reqID)).batchCount);
        logger.debug("batchNumber: "+ this.retrievalBean.getBatchNumber());
        logger.debug("size:        "+ this.size);
        logger.debug("last?:       "+ ((BatchRequest) batchRequestQueue.get(reqID)).isLast());
        URL retrievalURL=null;
        // A URL is built only for a batch that has bytes to export.
        if(this.size >0){
            retrievalURL = ExportUtils.createRetrievalURLFromHash(totalFiles, userName,
                                                                      reqID, batchID, compression, obsIsProp);
        }
        
        // The tar link, file paths and size of this batch are appended to the shared entry, so the
        // entry accumulates across all the batches of the request.
        if ((BatchRequest) batchRequestQueue.get(reqID) != null) {
            logger.debug("UPDATING BATCH REQUEST FORBATCH COUNT : "+ ((BatchRequest) batchRequestQueue.get(reqID)).batchCount);
            logger.debug("REDID: "+ reqID + "and BATCHNUMBER: " + this.retrievalBean.getBatchNumber() );
            ((BatchRequest) batchRequestQueue.get(reqID)).updateTarLinks(retrievalURL.toString());
            ((BatchRequest) batchRequestQueue.get(reqID)).updateFilePaths(totalFiles);
            ((BatchRequest) batchRequestQueue.get(reqID)).updateSize(this.size);
            
        }
        // Completion needs both the lastBatch flag and one tar link per batch. With totalBatches
        // 3, after the third link is added the count 3 compares equal to 3 and the email is sent;
        // with only 2 links the entry stays queued.
        if(((BatchRequest) batchRequestQueue.get(reqID)).lastBatch == true){
            Integer size = (Integer)(((BatchRequest) batchRequestQueue.get(reqID)).tarLinks.size());
            if (size.compareTo(((BatchRequest) batchRequestQueue.get(reqID)).totalBatches)==0){
                logger.info("Last batch for request: "+ reqID);              
            //sending notification with all the data
                SystemUtils.emailNotify(retrievalBean, (BatchRequest)batchRequestQueue.get(reqID), userName, 
                                        email, obsIsProp);
                // Dropping the entry keeps the static table from holding finished requests and
                // lets a later request with the same reqID start from an empty BatchRequest.
                batchRequestQueue.remove(reqID);
            }
        }
        
    }
    
    /**
     * Order matters: insert the "Working" log, translate, then size or export, then update the
     * log. Checked failures are wrapped in unchecked exceptions because Runnable.run cannot
     * declare them.
     */
    @Override
    public void run() throws RuntimeException{
        int reqIDNumber = retrievalBean.getReqID();
        String userName = retrievalBean.getUserName();
        // The request key joins the user name and the number, so "alice" with 42 gives "alice42";
        // it keys the batch table and appears in URLs and emails.
        String reqID = userName + reqIDNumber;
        String dataMedium = retrievalBean.getDataMedium();
        String compression = retrievalBean.getCompression();
        HashSet retrievalElementSet = retrievalBean.getRetrievalElementSet();
        String origin = user.getOrigin();
        String email = user.getEmail();
        String ip = user.getInternetSite();
        String dnsName = user.getDnsName();
        dataMedium.substring(0,3);
        boolean calculateSizeFlag = false;
        // In calculate-size mode no log row is inserted or updated and nothing is exported; only
        // size is filled in.
        calculateSizeFlag = retrievalBean.getCalculateSize();
        
        if (email == null) {
            try {
                email = user.getEmail();
                logger.debug("User's email: " + email);
            } catch (Exception exc){
                logger.warn("Problems getting user's email from Database through QueryManager", exc);
            }
        }
        Date startTime = new Date();
        logger.info("Request ID:\t" + reqID);
        logger.info("User Name:\t " + userName);
        logger.debug("User's Email:\t" + email);
        logger.info("Data Medium:\t" + dataMedium);
        logger.debug("Compression:\t " + compression);
        logger.debug("CalculateSize:\t" + calculateSizeFlag);

        // A failure to insert the log is only reported, so the request is still processed.
        if (!calculateSizeFlag){
            try{
                logger.info("INSERTING DD LOG for reqID:"+reqIDNumber+" and StartTime:"+startTime);          
                rmiWrapper.insertLog(userName, reqIDNumber, ip, dnsName, startTime, "Working", origin);
                
            } catch ( Exception ex ) {
                logger.error("A problem occurred when trying to set WORKING status for reqID:"+reqIDNumber);
                ex.printStackTrace();
            }
        }
        /* Translate the request */
         RequestTranslator thisRequestTranslator =
             new RequestTranslator(retrievalElementSet, user);
        try{
            thisRequestTranslator.executeRequest();
        } catch (Exception exc){
            // An AuthorizationException is logged with the status "Proprietary" and any other
            // exception with "Failed"; the public or private label comes from what the translator
            // found before failing.
            String processStatus = "Failed";
            if (exc instanceof AuthorizationException){
                processStatus = "Proprietary";
            }
            String propStatus = "public";
            if (thisRequestTranslator.isProprietary()){
                propStatus = "private";
            }
            logger.error("A problem occurred when trying to processing the request",exc);
            try{
                Date endTime = new Date();
                rmiWrapper.updateLog(reqIDNumber,endTime,dataMedium,0.0,processStatus, propStatus );
                // Only the FTP medium gets an error email on a translation failure.
                if (dataMedium.equalsIgnoreCase("FTP")){
                    SystemUtils.emailError(email, reqID);
                }
            } catch ( Exception exc2 ) {
                logger.error("A problem occurred when trying to set FAILED status", exc2);
            }
            // Quota, remote service and authorization failures are wrapped in
            // RuntimeDataDistributionNestedException and all others in
            // RuntimeArchiveNestedException; either way run ends here with no export.
            if ((exc instanceof QuotaExceededException) || 
                (exc instanceof RemoteServiceException) || (exc instanceof AuthorizationException)){
                throw new RuntimeDataDistributionNestedException(exc);
            } else {
                throw new RuntimeArchiveNestedException(exc);
            }
        }
        if (calculateSizeFlag){
            setSize(thisRequestTranslator.getSize());
        } else {  
            /* If the translation is successful, export the files according to the data medium */
            HashSet totalFiles = thisRequestTranslator.getTotalFiles();
            boolean obsIsProp = thisRequestTranslator.isProprietary();
            // The size is stored before the switch because handleBatchRequest reads this.size to
            // decide whether to build a URL.
            long copiedFilesSize = SystemUtils.calculateSize(totalFiles);
            setSize(copiedFilesSize);
            // Media.getInt maps the medium name to the switch cases; a value with no case exports
            // nothing but is still logged as "Finished".
            int media = Media.getInt(dataMedium);
            if((totalFiles != null) && (totalFiles.size() != 0)) {
                logger.info("totalFiles: " + totalFiles.size());
                String processingStatus = "Finished";
                try {                
                    switch (media){
                        case 0: /* ShoppingBasket */
                            logger.info(reqID + " Shopping basket Request. Compression: "+compression+"==================");
                            try{  
                                // The shopping basket uses reqID as both the request and the batch
                                // id, so the archive is named for the whole request.
                                URL retrievalURL = ExportUtils.createRetrievalURLFromHash(totalFiles, userName, reqID, reqID, compression,obsIsProp);
                                // sending notification with all the data
                                SystemUtils.emailNotify(retrievalBean, retrievalURL, userName, email, 
                                                        reqID, totalFiles,obsIsProp, this.size);
                            } catch (Exception ftpTarCreationException ){
                                logger.error("Couldn't create FTP Tar File",ftpTarCreationException);
                                SystemUtils.emailError(email, reqID);
                                // Rethrowing sends control to the outer catch, which records
                                // "Failed" in the log.
                                throw ftpTarCreationException;
                            }        
                            break;

                        case 2: /* DirectDownload */
                            logger.info(reqID + " Direct Download Request. Compression: "+compression+"==================");
                            // GIF compression builds an animation from the files, and any other
                            // compression builds an archive URL.
                            if (compression.equalsIgnoreCase("GIF")){
                                setDirectDownloadURL(GifAnimationUtils.createGifAnimationFromHash(totalFiles, userName, reqID,obsIsProp));
                            } else {
                                setDirectDownloadURL(ExportUtils.createRetrievalURLFromHash(totalFiles,
                                                                                            userName, reqID, reqID, compression,obsIsProp));
                            }
			    break;
                        case 3: /* Loose */
                            logger.info(reqID + " Loose. Compression: "+compression+"====================================");
                            ArrayList<URL> urlList = ExportUtils.createDirectDownloadURLListFromHash(totalFiles, userName,
                                                                                       reqID,obsIsProp);
                            setDirectDownloadURLList(urlList);
                            break;
                                        
                        case 4: /* Batch */
                            logger.info(reqID + " Batch mode Request ========================================================");
                            try{
                                handleBatchRequest(reqID, userName, email,totalFiles, compression, obsIsProp);
                            } catch (Exception batchException ){
                                logger.error("Couldn't create Batch FTP Tar File" ,batchException);
                                SystemUtils.emailError(email, reqID);
                                throw batchException;
                            }                               
                            break;
                    }
                } catch (Exception e){
                    logger.error("Problems processing media: "+media);
                    processingStatus = "Failed";
                }
                try{
                    logger.info("Updating DD Logs for reqID="+reqID);
                    /* Update Logs */
                    Date endTime = new Date();
                    String propStatus ="";
                    // The same translator flag sets both the label written to the log and the
                    // proprietaryStatus the caller reads.
                    if (obsIsProp){
                        propStatus ="private";
                        setProprietaryStatus(PROPRIETARY_STATUS_PRIVATE);
                    } else {
                        propStatus ="public";
                        setProprietaryStatus(PROPRIETARY_STATUS_PUBLIC);
                    }
                    logger.debug("Proprietary status of reqID="+reqID+" is "+proprietaryStatus);
                    if (!calculateSizeFlag){
                        rmiWrapper.updateLog(reqIDNumber,endTime,dataMedium,new Double(getSize()),processingStatus, propStatus);
                    }
                } catch (Exception e){
                     logger.error("Problem updating DD logs",e);
                }
            } else {
                // Reached when translation produced no files; no export is attempted and the
                // request is logged as public with size 0.0.
                logger.error("RequestTranslator retuns a null or empty HashSet to RequestProcessing");
                try{
                    Date endTime = new Date();
                    int success = 0;
                    if (!calculateSizeFlag){
                        // Only the shopping basket medium sends a no-products email.
                        if (media==0) {	
                            SystemUtils.emailNoProductsNotify(email, reqID);
                        }
                        logger.info("UPDATING DD LOG");
                        // An empty set counts as a finished request with nothing found, while a
                        // null set is logged as "Failed".
                        if (totalFiles != null && totalFiles.size() == 0){
                            rmiWrapper.updateLog(reqIDNumber,endTime,dataMedium,
                                                           0.0,"Finished", "public");
                        }
                        else {
                            rmiWrapper.updateLog(reqIDNumber,endTime,dataMedium,
                                                           0.0,"Failed", "public");
                        }
                    }
                } catch (Exception exc){
                    // Failures while notifying or logging are only reported, so run still returns
                    // normally.
                    logger.error("No products found for request "+ reqIDNumber, exc);
                }
            }
        }
    }
}
