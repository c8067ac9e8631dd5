package esac.archive.absi.modules.dl.dd.requests;

import esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MaxResultsExceededSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UnexpectedRuntimeSDException;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.dl.dd.conf.Media;
import esac.archive.absi.modules.dl.dd.dbase.QueryBeanFactory;
import esac.archive.absi.modules.dl.dd.exceptions.ConnectionSDRuntimeException;
import esac.archive.absi.modules.dl.dd.exceptions.EmptyResultSDRuntimeException;
import esac.archive.absi.modules.dl.dd.exceptions.InvalidDataSDRuntimeException;
import esac.archive.absi.modules.dl.dd.exceptions.MaxResultsExceededSDRuntimeException;
import esac.archive.absi.modules.dl.dd.exceptions.MissingDataSDRuntimeException;
import esac.archive.absi.modules.dl.dd.rmi.RMIWrapper;
import esac.archive.absi.modules.dl.dd.util.ExportUtils;
import esac.archive.absi.modules.dl.dd.util.SystemUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

import org.apache.log4j.Logger;

/**
 * This class is the MAIN class for processing a Download Disk Request. It implements
 * the Runnable Interface so that requests can be processed in parallel.
 * It is instantiated when a User submits a request
 * and gets the RequestTranslator to be executed.
 * <br/>It processes the retrievalBean.
 */

public class RequestProcessing implements Runnable {

    /**
     * Logger.
     * */

    static Logger logger = Logger.getLogger(RequestProcessing.class);

    /**
     * RetrievalBean object for storing all details about the query.
     * */

    public RetrievalBean retrievalBean;

    /**
     * Handler for the remote reference.
     * */

    public RMIWrapper rmiWrapper;

    /**
     * HashSet object for storing all the files to be copied.
     * */

    public HashSet totalFilesCopied = new HashSet();

    /**
     * Size of the query result.
     * */

    public float size;

    /**
     * Direct download URL file.
     * */

    private URL directDownloadURL;

    /**
     * HashSet with all the direct download URL.
     * */

    private HashSet directDownloadURLSet = new HashSet();

    /**
     * List with all the direct download URL.
     * */

    private ArrayList directDownloadURLList = new ArrayList();

    /**
     * Constructor.
     * @param retrievalBean RetrievalBean subject of the query.
     */
    public RequestProcessing(RetrievalBean retrievalBean) {
        // This constructor leaves rmiWrapper null, so run() will hit a NullPointerException at the
        // first rmiWrapper call it makes outside a catch. When calculateSize is set and no email
        // lookup is needed, run() makes no such call.
        this.retrievalBean = retrievalBean;
    }

    /**
     * Constructor.
     * @param retrievalBean RetrievalBean.
     * @param rmiWrapper RMIWrapper.
     */

    public RequestProcessing(RetrievalBean retrievalBean, RMIWrapper rmiWrapper) {
        this.rmiWrapper = rmiWrapper;
        this.retrievalBean = retrievalBean;
    }

    /**
     * Sets the files copied.
     * @param hashSet HashSet.
     */

    public void setTotalFilesCopied(HashSet hashSet) {
        totalFilesCopied = hashSet;
    }

    /**
     * Gets the size of the query result.
     * @return float.
     */

    public float getSize() {
        return size;
    }

    /**
     * Sets the size of the query result.
     * @param size size of the query result.
     */

    public void setSize(float size) {
        this.size = size;
    }

    /**
     * Gets the URL of the direct download file.
     * @return URL.
     */

    public URL getDirectDownloadURL() {
        return directDownloadURL;
    }

    /**
     * Sets the URL of the direct download file.
     * @param url URL of the direct download file.
     */

    public void setDirectDownloadURL(URL url) {
        directDownloadURL = url;
    }

    /**
     * Gets the URL set of the direct download file.
     * @return HashSet.
     */

    public HashSet getDirectDownloadURLSet()
    {
        return directDownloadURLSet;
    }

    /**
     * Gets the URL list of the direct download file.
     * @return ArrayList.
     */

    public ArrayList getDirectDownloadURLList() {
        return directDownloadURLList;
    }

    /**
     * Sets the URL set of the direct download file.
     * @param urlHashSet HashSet of the URLs.
     */

    public void setDirectDownloadURLSet(HashSet urlHashSet) {
        directDownloadURLSet = urlHashSet;
    }

    /**
     * Sets the URL list of the direct download file.
     * @param arrayList ArrayList of the URLs.
     */

    public void setDirectDownloadURLList(ArrayList arrayList)
    {
        directDownloadURLList = arrayList;
    }

    /**
     * Adds a URL to the set of direct download URLs.
     * @param url URL to add.
     */

    public void addDirectDownloadURL(URL url)
    {
        directDownloadURLSet.add(url);
    }

    /**
     * Processes the request.
     * In the first and second part of this method the retrievalBean is parsed and the variables initialised.
     *In the third part, the update to working status of the download disk form is done.
     *Afterwards, the actual processing is done in the fourth part.
     *Finally, a update of the status of the process is done.
     * @exception RuntimeException
     */

    public void run() throws RuntimeException {
        // 1st part: we retrieve the data from the input object
        int reqIDNumber = retrievalBean.getReqID();
        String userName = retrievalBean.getUserName();
        // The request key is the user name with the numeric id appended, for example "jdoe" and 42
        // give "jdoe42". It names the request in logs, in exports and in mails, while the remote
        // log is keyed on the bare number.
        String reqID = userName + reqIDNumber;
        String email = retrievalBean.getEmail();
        String dataMedium = retrievalBean.getDataMedium();
        String compression = retrievalBean.getCompression();
        HashSet retrievalElementSet = retrievalBean.getRetrievalElementSet();
        // The result of this call is thrown away, so its only effect is an exception for a null
        // dataMedium or one shorter than three characters.
        dataMedium.substring(0, 3);
        boolean calculateSizeFlag = false;

        // 2nd part:  we initialise some variables
        calculateSizeFlag = retrievalBean.getCalculateSize();

        // A lookup failure here is only logged. The email then stays null and the request still
        // goes on to be processed.
        if (email == null)
        {
            try {
                logger.info("About to retrieve user's mail");
                email = QueryBeanFactory.getEmail(userName, rmiWrapper);
                logger.info("User's email: " + email);
            }
            catch (Exception e)
            {
                logger.warn("Problems getting user's email from Database through QueryManager", e);
            }
        }
        Date startTime = new Date();

        logger.info("Request ID:\t " + reqID);
        logger.info("User Name:\t " + userName);
        logger.info("Data Medium:\t " + dataMedium);
        logger.info("Compression:\t " + compression);
        logger.info("CalculateSize:\t "+ calculateSizeFlag);

        // 3rd part: we put this value to working in the logs

        if (!calculateSizeFlag) {
            try
            {
                logger.info("INSERTING DD LOG");
                logger.info("reqIDNumber: " + reqIDNumber);
                logger.info("startTime: " + startTime);
                rmiWrapper.insertLogThroughQM(userName, reqIDNumber,
                                               startTime,"Working", "UI");
            }
            catch(Exception ex)
            {
                logger.error("A problem occurred when trying to set WORKING status");
                ex.printStackTrace();
            }
        }

        // 4th part: we do the processing
        RequestTranslator thisRequestTranslator = new RequestTranslator(retrievalElementSet);
        try {
            thisRequestTranslator.executeRequest();
        }
        catch (Exception exc) {

            // The Failed log update and the FTP notice are best effort. A failure inside them is
            // swallowed so that the original exception below is still the one rethrown.
            try {
                // Set log status to "Failed" with endTime = now
                Date endTime = new Date();
                rmiWrapper.updateLogThroughQM(reqIDNumber, endTime, dataMedium, 0.0, "Failed");

                // If media is FTP, send the email notification with no files

                if (dataMedium.equalsIgnoreCase("FTP")) {
                    // The empty set and the zero size tell the user that no files were produced.
                    SystemUtils.emailNotify(retrievalBean, userName, email, reqID, new HashSet(), false, 0.0);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            // Each checked type from the translator is mapped to its runtime counterpart, because
            // run() cannot throw checked exceptions. Anything unmatched becomes
            // UnexpectedRuntimeSDException.
            if (exc instanceof InvalidDataSDException) {
                logger.error("RequestProcessing: Invalid Data Exception");
                throw new InvalidDataSDRuntimeException(exc.getMessage());
            }
            if (exc instanceof MissingDataSDException) {
                logger.error("RequestProcessing: Missing Data Exception");
                throw new MissingDataSDRuntimeException(exc.getMessage());
            }
            if (exc instanceof EmptyResultSDException) {
                logger.error("RequestProcessing: Empty Result Exception");
                throw new EmptyResultSDRuntimeException(exc.getMessage());
            }
            if (exc instanceof MaxResultsExceededSDException) {
                logger.error("RequestProcessing: Max Result Esceeded Exception");
                throw new MaxResultsExceededSDRuntimeException(exc.getMessage());
            }
            if (exc instanceof ConnectionSDException) {
                logger.error("RequestProcessing: Connection Exception");
                throw new ConnectionSDRuntimeException(exc.getMessage());
            }
            logger.error("RequestProcessing: Unexpected Runtime Exception");
            throw new UnexpectedRuntimeSDException(exc.getMessage());
        }

        // A size-only request stops after storing the size. No files are exported and no log is
        // updated.
        if (calculateSizeFlag) {
            setSize(thisRequestTranslator.getSize());
        }
        else {
            boolean recompress = false;
            HashSet totalFiles = thisRequestTranslator.getTotalFiles();
            boolean obsIsProp = thisRequestTranslator.isProprietary();
            // The size is computed before the null check below, so the null check relies on
            // calculateSize accepting a null set.
            float copiedFilesSize = SystemUtils.calculateSize(totalFiles);
            setSize(copiedFilesSize);
            Double sizeDouble = new Double(copiedFilesSize);
            // The media codes in the switch are 0 for FTP, 2 for a single direct URL and 3 for a
            // per-file URL list. Any other code exports nothing but still reaches the Finished
            // update.
            int media = Media.getInt(dataMedium);

            if (totalFiles == null) {
                logger.error("RequestTranslator retuns a null HashSet to RequestProcessing");
                throw new EmptyResultSDRuntimeException("Null output");
            }

            logger.info("totalFiles: " + totalFiles.size());

            try {
                switch (media) {

                    case 0:
                        logger.info("==========>FTP Media <==============");
                        if (compression.equals("TAR")) {
                            try
                            {
                                logger.debug("TAR compression");
                                // A zero size skips building the tarball, but the user is still
                                // sent a notification.
                                if (size > 0) {
                                    //Create tarball with user files
                                    ExportUtils.createFtpTarFromHash(totalFiles,userName,reqID, obsIsProp, recompress);
                                }
                                SystemUtils.emailNotify(retrievalBean,userName,email,reqID, totalFiles, obsIsProp,sizeDouble);
                            }
                            catch (Exception e)
                            {
                                logger.error("Couldn't create FTP Tar File");
                                e.printStackTrace();
                                SystemUtils.emailError(userName, reqID, rmiWrapper);
                                Date endTime = new Date();
                                int success = 0;
                                // This records Failed when the tarball or the mail fails. Returning
                                // here skips the Finished update after the switch.
                                if (!calculateSizeFlag)
                                {
                                    rmiWrapper.updateLogThroughQM(reqIDNumber, endTime, dataMedium, sizeDouble, "Failed");
                                }
                                return;
                            }
                        }
                        else
                        {
                            logger.error("Compression different of TAR");
                            SystemUtils.emailNotify(retrievalBean,userName,email,reqID, totalFiles, obsIsProp,sizeDouble);
                        }
                        break;

                    case 2:
                        logger.info("==========>DIRECT Media <==============");
                        try {
                            // A single file gets its own direct download, and more than one file
                            // goes through the bundled variant.
                            if (totalFiles.size() == 1)
                            {
                                setDirectDownloadURL(ExportUtils.createOneDirectDownloadFileFromHash(totalFiles, userName,
                                                                                                     reqID, obsIsProp));
                            }
                            else
                            {
                                setDirectDownloadURL(ExportUtils.createDirectDownloadFileFromHash(totalFiles, userName,
                                                                                                  reqID, obsIsProp));
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                            logger.error("Couldn't create Direct Download file for: " + reqID);
                            Date endTime = new Date();
                            int success = 0;
                            if (!calculateSizeFlag)
                            {
                                rmiWrapper.updateLogThroughQM(reqIDNumber, endTime, dataMedium, sizeDouble, "Failed");
                            }
                            // Returning here skips the Finished update, so Failed stays as the
                            // final status.
                            return;
                        }
                        break;


                    case 3:
                        try {
                            // Builds a list with one direct download URL per file
                            ArrayList arrayList = ExportUtils.createDirectDownloadURLListFromHash(totalFiles, userName, reqID, obsIsProp);
                            setDirectDownloadURLList(arrayList);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            logger.error("Couldn't create Direct Download file for: " + reqID);
                            Date endTime = new Date();
                            int success = 0;
                            if (!calculateSizeFlag)
                            {
                                logger.info("UPDATING DD LOG");
                                logger.info("reqIDNumber: " + reqIDNumber);
                                logger.info("endTime: " + endTime);
                                logger.info("dataMedium: " + dataMedium);
                                logger.info("sizeDouble: " + sizeDouble);
                                rmiWrapper.updateLogThroughQM(reqIDNumber, endTime, dataMedium, sizeDouble, "Failed");
                            }
                            // As with media 2, the early return keeps Failed as the final log
                            // status.
                            return;
                        }

                        break;
                    default:
                        break;
                }

            }
            catch (Exception e) {
                logger.error("A problem occurred when trying to send the mail");
                e.printStackTrace();
            }

            try {
                Date endTime = new Date();
                int success = 0;
                // This check is always true here, because this else branch is only reached when
                // calculateSizeFlag is false.
                if (!calculateSizeFlag) {
                    logger.info("UPDATING DD LOG");
                    rmiWrapper.updateLogThroughQM(reqIDNumber, endTime, dataMedium, sizeDouble, "Finished");
                }
            }
            catch (Exception e) {
                logger.error("A problem occurred when trying to set FINISHED status");
                e.printStackTrace();
            }
        }
    }

   }
