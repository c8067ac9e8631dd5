package esac.archive.absi.modules.dl.dd.requests;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MaxResultsExceededSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UnexpectedRuntimeSDException;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.dl.dd.conf.EnvironmentDefs;
import esac.archive.absi.modules.dl.dd.conf.Media;
import esac.archive.absi.modules.dl.dd.dbase.QueryBeanFactory;
import esac.archive.absi.modules.dl.dd.exceptions.ConnectionSDRuntimeException;
import esac.archive.absi.modules.dl.dd.exceptions.EmptyResultSDRuntimeException;
import esac.archive.absi.modules.dl.dd.exceptions.InvalidDataSDRuntimeException;
import esac.archive.absi.modules.dl.dd.exceptions.MaxResultsExceededSDRuntimeException;
import esac.archive.absi.modules.dl.dd.exceptions.MissingDataSDRuntimeException;
import esac.archive.absi.modules.dl.dd.rmi.BatchRequest;
import esac.archive.absi.modules.dl.dd.rmi.RMIWrapper;
import esac.archive.absi.modules.dl.dd.util.ExportUtils;
import esac.archive.absi.modules.dl.dd.util.SystemUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * Runs one data download request from a RetrievalBean; the batch queue is static, so state is
 * shared by every instance and thread.
 */
public class RequestProcessing implements Runnable {


    /**
     * Logger to use
     */
    static Logger logger = Logger.getLogger(RequestProcessing.class);

    /**
     * <code>batchRequestQueue</code> holds the initiated BATCH requests
     */
    private static Hashtable batchRequestQueue = new Hashtable();

    /**
     * <code>retrievalBean</code> Retrieval Bean containing all the data
     * required to process the report data
     */
    public  RetrievalBean retrievalBean;
    public  RMIWrapper rmiWrapper;

    /**
     * <code>totalFilesCopied</code> HashSet containing the total number of copied files
     */
    public HashSet totalFilesCopied = new HashSet();

    /**
     * <code>directDownloadURL</code> URL of the file to be downloaded by the user
     */
    private URL directDownloadURL;

    /**
     * <code>directDownloadURLSet</code> HashSet containing first the elements of the retrieval set in a string format
     * and later the URLs to the files to be downloaded by the user
     */
    private HashSet directDownloadURLSet = new HashSet();

    /**
     * <code>directDownloadURLList</code> ArrayList containing first the elements of the retrieval set in a string format
     * and later the URLs to the files to be downloaded by the user
     */
    private ArrayList directDownloadURLList = new ArrayList();


    /**
     * <code>size</code> total size in bytes of the retrieved files
     */
    public float size;

    /**
     * <code>user</code>  UserTO associated to the Data Request
     */
    public UserTO user;


    /**
     * RequestProcessing Constructor
     *
     * @param retrievalBean
     * @see esac.archive.absi.modules.common.retrievalbean.RetrievalBean
     */
    public  RequestProcessing (RetrievalBean retrievalBean) {
        this.retrievalBean = retrievalBean;
    }

    /**
     * This is the constructor run() needs: the one-argument constructor leaves user and rmiWrapper
     * null, and run() dereferences user at once.
     */
    public  RequestProcessing (RetrievalBean retrievalBean, UserTO user, RMIWrapper rmiWrapper) {
        this.rmiWrapper = rmiWrapper;
        this.retrievalBean = retrievalBean;
        this.user = user;
    }

    public void setTotalFilesCopied(HashSet hashSet) {
        this.totalFilesCopied = hashSet;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public URL getDirectDownloadURL() {
        return directDownloadURL;
    }

    public void setDirectDownloadURL(URL url) {
        this.directDownloadURL = url;
    }

    public HashSet getDirectDownloadURLSet() {
        return directDownloadURLSet;
    }

    public ArrayList getDirectDownloadURLList() {
        return directDownloadURLList;
    }

    public void setDirectDownloadURLSet(HashSet urlHashSet) {
        directDownloadURLSet = urlHashSet;
    }

    public void setDirectDownloadURLList(ArrayList arrayList) {
        directDownloadURLList = arrayList;
    }

    /**
     * Adds to the set, not to the list, and not to directDownloadURL.
     */
    public void addDirectDownloadURL(URL url) {
        directDownloadURLSet.add(url);
    }

    /**
     * This method runs the Data Download Request according to the information
     * in the Retrieval Bean
     */
    public void  run () throws RuntimeException {

        // The request key is the user name followed by the number, e.g. "jdoe" and 42 give
        // "jdoe42"; the batch queue and tar names use this key.
        int reqIDNumber = retrievalBean.getReqID();
        String userName = retrievalBean.getUserName();
        String reqID = userName + reqIDNumber;
        String dataMedium = retrievalBean.getDataMedium();
        String compression = retrievalBean.getCompression();
        HashSet retrievalElementSet = retrievalBean.getRetrievalElementSet();
        // Throws NullPointerException if the object was built without a user.
        String origin = user.getOrigin();
        String email = user.getEmail();

        // Only the first three characters are kept, so dataMedium must have at least three
        // characters or this throws.
        String dataMediumID = dataMedium.substring(0, 3);

        boolean calculateSizeFlag = false;

        // Calculate size flag coming from RetrievalBean
        calculateSizeFlag = retrievalBean.getCalculateSize();

        // Recovering User email
        if (email == null) {

            // Email lookup failure is only logged; processing goes on with a null email.
            try {
                logger.info("About to retrieve user's mail");
                email = QueryBeanFactory.getEmail(userName, rmiWrapper);
                logger.info("User's email: " + email);
            } catch(Exception e) {
                logger.warn("Problems getting user's email from Database through QueryManager", e);
            }
        }

        Date startTime = new Date();
        logger.info("Request ID:\t " + reqID);
        logger.info("User Name:\t " + userName);
        logger.info("Data Medium:\t " + dataMedium);
        logger.info("Compression:\t " + compression);
        logger.info("CalculateSize:\t " + calculateSizeFlag);

        // Size-only requests never touch the log table, neither here nor in the later status
        // updates.
        if (!calculateSizeFlag) {
        // Setting 'logger.dd' Working status
            try {
                logger.info("INSERTING DD LOG");
                logger.info("reqIDNumber: " + reqIDNumber);
                logger.info("startTime: " + startTime);
                // We insert a new Data row with status "Working"
                rmiWrapper.insertLogThroughQM(userName, reqIDNumber, startTime, "Working", origin);
            } catch (Exception ex) {
                logger.error("A problem occurred when trying to set WORKING status");
                ex.printStackTrace();
            }
        }
        // We have to call the RequestTranslator to start the extraction of the
        // files and keys
        RequestTranslator thisRequestTranslator =
                new RequestTranslator(retrievalElementSet);

        // Marks the request as failed in case of Failure in RequestTranslator
        try {
            // A failure here is recorded as "Failed" but does not stop the method; execution
            // continues with whatever files the translator gathered before failing.
            thisRequestTranslator.executeRequest();
        } catch (Exception exc) {
            // We don't want an Exception here to interrupt the processing
            try {
                Date endTime = new Date();
                // We set the status "Failed"
                rmiWrapper.updateLogThroughQM(reqIDNumber, endTime, dataMedium, 0.0, "Failed");

                // Only FTP requests get a failure email, sent with an empty file set and zero
                // size.
                if (dataMedium.equalsIgnoreCase("FTP")) {
                    // Calling emailNotify method in Utils Class to
                    // inform the user
                    SystemUtils.emailNotify(retrievalBean, userName, email, reqID, new HashSet(), false, 0.0);
                }
            } catch (Exception e) { 
                e.printStackTrace();
            }
        }
        // Size-only mode ends here, with no export and no notification.
        if (calculateSizeFlag) {
            setSize(thisRequestTranslator.getSize());
        } else {
            HashSet totalFiles = thisRequestTranslator.getTotalFiles();
            boolean obsIsProp = thisRequestTranslator.isProprietary();
            // Size calculated after filtering of FilterSpecifier
            float copiedFilesSize = SystemUtils.calculateSize(totalFiles);
            setSize(copiedFilesSize);
            Double sizeDouble = new Double(copiedFilesSize);

            // Media codes handled below: 0 FTP, 2 direct file, 3 direct URL list, 4 batch; any
            // other code does nothing but reach the final status update.
            int media = Media.getInt(dataMedium);

            // This check runs after calculateSize has already received the set, so a null set only
            // reaches here if calculateSize accepts null.
            if (totalFiles == null) {
                logger.error("RequestTranslator retuns a null HashSet to RequestProcessing");
                throw new EmptyResultSDRuntimeException("Null output");
            }

            logger.info("totalFiles: " + totalFiles.size());
            try {
            switch (media) {
                // FTP Medium
                case 0 : logger.info("==========>FTP Media <==============");
                         if (compression.equals("TAR")) {
                            try {
                                logger.debug("TAR compression");
                                // The tar file is only created if there is something to pack
                                if (size > 0) {
                                    ExportUtils.createFtpTarFromHash(totalFiles, userName, reqID, obsIsProp, false);
                                }
                                // Calling emailNotify method in Utils Class to
                                // inform the user
                                SystemUtils.emailNotify(retrievalBean, userName, email, reqID, totalFiles, obsIsProp, sizeDouble);
                                // Leaving the switch lets the "Finished" log update run for
                                // successful TAR FTP requests.
                                break;

                            } catch(Exception e){
                                logger.error("Couldn't create FTP Tar File");
                                e.printStackTrace();

                                // Sending email to warn about the problem to the administrator
                                SystemUtils.emailError(userName, reqID, rmiWrapper);

                                // Setting 'logger.dd' Failed status
                                Date endTime = new Date();
                                int success = 0;
                                if (!calculateSizeFlag) {
                                        // We set the status "Failed"
                                    rmiWrapper.updateLogThroughQM(reqIDNumber, endTime, dataMedium, sizeDouble, "Failed");
                                }
                                return;
                            }

                         } else {
                            // compression != TAR
                            logger.error("Compression different of TAR");
                            SystemUtils.emailNotify(retrievalBean, userName, email, reqID, totalFiles, obsIsProp, sizeDouble);
                         }
                         break;

                

                // Direct Download Medium
                case 2 : logger.info("==========>DIRECT Media <==============");
                         try {
                            // A single file gets its own URL; several files go through the other
                            // export call.
                            if (totalFiles.size() == 1) {
                                setDirectDownloadURL(esac.archive.absi.modules.dl.dd.util.ExportUtils.createOneDirectDownloadFileFromHash(totalFiles,userName, reqID, obsIsProp));
                            } else {
                                setDirectDownloadURL(esac.archive.absi.modules.dl.dd.util.ExportUtils.createDirectDownloadFileFromHash(totalFiles,userName, reqID, obsIsProp));
                            }

                        } catch(Exception e) {
                            e.printStackTrace();
                            logger.error("Couldn't create Direct Download file for: " + reqID);
                            // Setting 'logger.dd' Failed status
                            Date endTime = new Date();
                            int success = 0;
                            if (!calculateSizeFlag) {
                                    // We set the status "Failed"
                                rmiWrapper.updateLogThroughQM(reqIDNumber, endTime, dataMedium, sizeDouble, "Failed");
                            }
                            return;
                         }
                         break;


                 //Direct Download List Medium
                 case 3 :
                         try {
                            // The list replaces the old contents of directDownloadURLList, which
                            // is left unchanged if the export throws.
                            ArrayList arrayList = esac.archive.absi.modules.dl.dd.util.ExportUtils.createDirectDownloadURLListFromHash(totalFiles,userName, reqID, obsIsProp);
                            setDirectDownloadURLList(arrayList);
                        } catch(Exception e) {
                            e.printStackTrace();
                            logger.error("Couldn't create Direct Download file for: " + reqID);
                            // Setting 'logger.dd' Failed status
                            Date endTime = new Date();
                            int success = 0;
                            if (!calculateSizeFlag) {
                                logger.info("UPDATING DD LOG");
                                logger.info("reqIDNumber: " + reqIDNumber);
                                logger.info("endTime: " + endTime);
                                logger.info("dataMedium: " + dataMedium);
                                logger.info("sizeDouble: " + sizeDouble);
                                    // We set the status "Failed"
                                rmiWrapper.updateLogThroughQM(reqIDNumber, endTime, dataMedium, sizeDouble, "Failed");
                            }
                            return;
                        }
                        break;

                // Batch Data Medium
                case 4 : logger.info("==========>BATCH Media <==============");
                        // Getting BatchNumber from the line
                        Integer batchNumber = retrievalBean.getBatchNumber();
                        // Getting Total number of batches for this request
                        Integer totalBatches = retrievalBean.getTotalBatches();

                        // When batchNumber is null, batchID stays empty and the link ends in
                        // "/.tar".
                        String batchID = "";
                        String tarLink = "";

                        if (batchNumber != null) {
                            // For example, "jdoe42" and batch 3 give "jdoe42_3".
                            batchID = reqID + "_" + batchNumber.toString();
                            logger.debug("BATCH ID: " + batchID);
                        }
                        if (obsIsProp) {
                            tarLink = EnvironmentDefs.PRIVATEDATAURL + reqID + "/" + batchID + ".tar";
                        } else {
                            tarLink = EnvironmentDefs.PUBLICDATAURL  + reqID + "/" + batchID + ".tar";
                        }
                        logger.debug("tar Link: " + tarLink);

                        if (compression.equals("TAR")) {

                            // Check if the Request is already on the queue
                            synchronized (batchRequestQueue) {
                            if (!batchRequestQueue.containsKey(reqID)) {
                                // We create a new Request Specification for the queue
                                BatchRequest batchRequest = new BatchRequest(reqID, totalBatches);
                                // We add the new entry to the queue
                                batchRequestQueue.put(reqID, batchRequest);
                            }
                            }

                            // DISPLAYING INFORMATION ABOUT THE BATCH REQUEST
                            logger.debug("Current batches queue size: " + batchRequestQueue.size());
                            logger.debug("Current BatchRequest: " + ((BatchRequest) batchRequestQueue.get(reqID)).toString());

                            ((BatchRequest) batchRequestQueue.get(reqID)).updateBatchCount();

                            logger.debug("reqID: " + reqID);
                            logger.debug("batchCount: " + ((BatchRequest) batchRequestQueue.get(reqID)).batchCount);
                            logger.debug("batchNumber: " + retrievalBean.getBatchNumber());

                            try{
                                logger.debug("TAR compression");
                                if (size > 0) {
                                    ExportUtils.createBatchFtpTarFromHash(totalFiles, userName, reqID, batchID, obsIsProp);
                                }

                                // We add the Tar Links to the BatchRequest Object
                                ((BatchRequest) batchRequestQueue.get(reqID)).updateTarLinks(tarLink);

                                ((BatchRequest) batchRequestQueue.get(reqID)).updateFilePaths(totalFilesCopied);

                                ((BatchRequest) batchRequestQueue.get(reqID)).updateSize(size);

                                // Once the last batch is processed, we call
                                // emailNotify method in SystemUtils Class to
                                // inform the user
                                if (((BatchRequest) batchRequestQueue.get(reqID)).lastBatch) {

                                    SystemUtils.emailNotify(retrievalBean, (BatchRequest) batchRequestQueue.get(reqID), userName, email, obsIsProp);

                                    /*  Once email has been sent notifying the user,
                                    we remove the entry from the queue */
                                    batchRequestQueue.remove(reqID);
                                }

                                // Like the FTP case, a successful batch goes on to the
                                // "Finished" update.
                                break;

                            } catch(Exception e){
                                logger.error("Couldn't create Batch FTP Tar File");
                                e.printStackTrace();

                                // Sending email to warn about the problem to the administrator
                                SystemUtils.emailError(userName, reqID, rmiWrapper);
                                // Setting 'logger.dd' Failed status
                                Date endTime = new Date();
                                int success = 0;
                                if (!calculateSizeFlag) {
                                        // We set the status "Failed"
                                    rmiWrapper.updateLogThroughQM(reqIDNumber, endTime, dataMedium, sizeDouble, "Failed");
                                }
                                return;
                            }

                         } else {
                            // compression != TAR
                            logger.error("Compression different of TAR");
                            SystemUtils.emailNotify(retrievalBean, userName, email, reqID, totalFiles, obsIsProp, sizeDouble);
                         }
                         break;

                default: break;
            }
            } catch (Exception exc) {
                logger.error("A problem occurred when trying to process the request");
                exc.printStackTrace();
                // Mapping the checked exceptions to their runtime counterparts
                if (exc instanceof InvalidDataSDException) {
                    logger.error("RequestProcessing: Invalid Data Exception", exc);
                    throw new InvalidDataSDRuntimeException(exc.getMessage());
                }
                if (exc instanceof MissingDataSDException) {
                    logger.error("RequestProcessing: Missing Data Exception", exc);
                    throw new MissingDataSDRuntimeException(exc.getMessage());
                }
                if (exc instanceof EmptyResultSDException) {
                    logger.error("RequestProcessing: Empty Result Exception", exc);
                    throw new EmptyResultSDRuntimeException(exc.getMessage());
                }
                if (exc instanceof MaxResultsExceededSDException) {
                    logger.error("RequestProcessing: Max Result Esceeded Exception", exc);
                    throw new MaxResultsExceededSDRuntimeException(exc.getMessage());
                }
                if (exc instanceof ConnectionSDException) {
                    logger.error("RequestProcessing: Connection Exception", exc);
                    throw new ConnectionSDRuntimeException(exc.getMessage());
                }
                // Anything else, including exceptions thrown by the failure handlers in the cases
                // above, ends here.
                logger.error("RequestProcessing: Unexpected Runtime Exception", exc);
                throw new UnexpectedRuntimeSDException(exc.getMessage());
            }

            // Every medium that does not fail reaches this "Finished" update.
            try {
            // Setting 'logger.dd' Finished status
                Date endTime = new Date();
                int success = 0;
                if (!calculateSizeFlag) {
                    logger.info("UPDATING DD LOG");
                        // We set the status "Finished"
                    rmiWrapper.updateLogThroughQM(reqIDNumber, endTime, dataMedium, sizeDouble, "Finished");
                }
            } catch (Exception ex) {
                logger.error("A problem occurred when trying to set FINISHED status");
                ex.printStackTrace();
            }
        
        }
    }
}
