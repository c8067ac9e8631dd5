package esac.archive.absi.modules.dl.dd.rmi;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MaxResultsExceededSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UnexpectedRuntimeSDException;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.absi.modules.dl.dd.exceptions.RuntimeDataDistributionNestedException;
import esac.archive.absi.modules.dl.dd.requests.RequestProcessing;
import esac.archive.absi.modules.dl.dd.util.ExportUtils;
import esac.archive.absi.modules.dl.dd.util.Utils;
import esac.archive.absi.modules.dl.dd.xmlloaders.ParseEnvironment;

import java.io.Serializable;
import java.net.URL;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;

public class RMIddServer implements Serializable {

    static Logger logger = Logger.getLogger(RMIddServer.class);
    
    /**
     * Unused by the methods here.
     */
    private static final Integer MAX_RESULTS = new Integer(300);

    /*
     * Evironment Properties
     */
    public static Properties environmentDefs;
    
    /**
     * Query manager through which requests are logged and users looked up; handed in by the
     * archive through initializeQueryManagerInstance.
     */
    private QueryManagerInstance queryManagerInstance;

    public RMIddServer() throws RemoteException {
        initializeQueryManagerInstance();
    }

    /**
     * Archives override this to hand in their query manager with setQueryManagerInstance; the
     * constructor calls it.
     */
    public void initializeQueryManagerInstance() {
    }

    public void setQueryManagerInstance(QueryManagerInstance queryManagerInstance) {
        this.queryManagerInstance = queryManagerInstance;
    }

    public QueryManagerInstance getQueryManagerInstance() {
        return queryManagerInstance;
    }

    /**
     * Loads the properties from the file named after -xmlconfig and hands them to Utils; the
     * process exits if the option is absent.
     */
    public static void readEnvironment(String[] args) {
        try {
        	logger.info("Server starting ......");            
            ParseEnvironment environment = null;
            Properties props = null;
            for (int i = 0; i < args.length; i++) {
                if (args[i].trim().equals("-xmlconfig")) {
                    try {
                        // The post-increment skips the file name so it is not reread as an option;
                        // with -xmlconfig as the last argument this index is out of range and the
                        // inner catch prints it, leaving the check below to exit.
                        environment = new ParseEnvironment(args[i++ + 1]);
                        props = environment.getProperties();
                        // Runs only when parsing succeeded.
                        environmentDefs = environment.getProperties();
                        Utils.propertiesDefinition(environmentDefs);
                    } catch (Exception e) {
                        e.printStackTrace();
                        environment = null;
                    }
                }
            }
            // Only checked after the loop, so the last -xmlconfig given wins.
            if (environment == null) {
                System.out.println("You must provide an xmlconfig file with the option -xmlconfig");
                System.exit(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Installs an RMI security manager only when none is present, leaving an existing one in
     * place.
     */
    public static void securityAndPorts() {
        // Create and install a security manager
        if (System.getSecurityManager() == null) {
            System.setSecurityManager(new RMISecurityManager());
        }
    }
    
    
    /**
     * The implementation of the Direct Download Request: the files of the request are packed (or,
     * for a single file, linked) and the URL comes back in the result.
     */
    public RetrievalResultbean doDirectDownload(RetrievalBean retrievalBean, UserTO user)
            throws RemoteServiceException, QuotaExceededException, AuthorizationException, RemoteException {

        logger.debug("doDirectDownload implementation");

        // Checked before the medium is set, since setDataMedium would otherwise be called on null.
        if (retrievalBean == null) {
            throw new RemoteServiceException("Null RetrievalBean");
        }
        RequestProcessing thisRP = directDownload(retrievalBean, user, getQueryManagerInstance());

        RetrievalResultbean retrievalResultbean = newResult(retrievalBean, thisRP);
        ArrayList<URL> urlList = new ArrayList<URL>();
        URL url = thisRP.getDirectDownloadURL();
        // A null URL means no file was produced, reported in the error code.
        if (url == null) {
            logger.error("The tar file couldn't be created");
            retrievalResultbean.setErrorCode(RetrievalResultbean.PROBLEMS_IN_PROCESS);
            retrievalResultbean.setErrorMessage("The tar file couldn't be created");
        } else {
            logger.info(url.toString());
            urlList.add(url);
            retrievalResultbean.setDataLocation(url);
            retrievalResultbean.setErrorCode(RetrievalResultbean.PROCESS_OK);
        }
        retrievalResultbean.setDataLocationsArray(urlList);
        return retrievalResultbean;
    }

    /**
     * Starts the request processing in a separate thread and returns the reqID.
     */
    public String doAsynchronousDownload(RetrievalBean retrievalBean, UserTO user)
            throws RemoteServiceException, QuotaExceededException, AuthorizationException, RemoteException {
        logger.debug("doShoppingBasket implementation");

        if (retrievalBean == null) {
            throw new RemoteServiceException("Null RetrievalBean for Shopping Basket Request-> Input Details cannot be empty");
        }
        logger.info("RetrievalBean: " + retrievalBean.toString());

        // The returned ID is the user name followed by the numeric request ID, e.g. user "abc"
        // with ID 42 gives "abc42".
        String userName = retrievalBean.getUserName();
        if (userName == null) {
            throw new RemoteServiceException("Missing Data: username is null");
        }
        String reqID = userName + retrievalBean.getReqID();

        // Without a batch count the result goes to FTP; with one it is split into batches.
        if (retrievalBean.getTotalBatches() == null) {
            retrievalBean.setDataMedium("FTP");
        } else {
            retrievalBean.setDataMedium("BATCH");
        }
        // Processing runs on its own thread; the user is told the outcome by e-mail.
        new Thread(new RequestProcessing(retrievalBean, user, getQueryManagerInstance())).start();
        return reqID;
    }

    /**
     * The implementation of the Query Size Request 
     */
    public float doQuerySize(RetrievalBean retrievalBean, UserTO user)
            throws RemoteServiceException, QuotaExceededException, AuthorizationException, RemoteException {
     
        if (retrievalBean == null) {
            throw new RemoteServiceException("Null RetrievalBean");
        }
        // Size-only mode: nothing is exported and nothing logged.
        retrievalBean.setDataMedium("FTP");
        retrievalBean.setCalculateSize(true);
        RequestProcessing thisRP = new RequestProcessing(retrievalBean, user, getQueryManagerInstance());
        run(thisRP);
        logger.info("Size in the Process Client: " + thisRP.getSize());
        return thisRP.getSize();
    }

    /**
     * The implementation of the Query Postcards Request: the URLs of the postcards come back in
     * the result.
     */
    public RetrievalResultbean doQueryPostcards(RetrievalBean retrievalBean, UserTO user)
            throws RemoteServiceException, QuotaExceededException, AuthorizationException, RemoteException {

        logger.debug("doQueryPostcards implementation");

        RequestProcessing thisRP = queryPostcards(retrievalBean, user, getQueryManagerInstance());
        RetrievalResultbean retrievalResultbean = newResult(retrievalBean, thisRP);
        ArrayList<URL> urlList = thisRP.getDirectDownloadURLList();
        // An empty list, or a size of zero, means no matching products.
        if (thisRP.getSize() == 0 || urlList.size() == 0) {
            logger.warn("There are no products under this specification");
            retrievalResultbean.setErrorCode(RetrievalResultbean.PROBLEMS_IN_PROCESS);
            retrievalResultbean.setErrorMessage("There are no products under this specification");
            retrievalResultbean.setDataLocationsArray(new ArrayList<URL>());
        } else {
            logger.info(urlList.toString());
            retrievalResultbean.setDataLocationsArray(urlList);
            retrievalResultbean.setErrorCode(RetrievalResultbean.PROCESS_OK);
        }
        return retrievalResultbean;
    }

    /**
     * Deletes the files and folders of a finished retrieval.
     */
    public Integer doDeleteRetrieval(RetrievalResultbean retrievalResultbean)
            throws RemoteServiceException, RemoteException {
        try {
            return ExportUtils.deleteRequest(retrievalResultbean);
        } catch (Exception exc) {
            logger.error("Exception while deleting retrieval", exc);
            throw new RemoteServiceException("Could not delete retrieval", exc);
        }
    }

    /**
     * Oldest form of the direct download, for callers that hand in an RMIWrapper: returns the URL.
     */
    public String doDirectDownload(RetrievalBean retrievalBean, RMIWrapper rmiWrapper)
        throws InvalidDataSDException, MissingDataSDException, EmptyResultSDException,
            MaxResultsExceededSDException, ConnectionSDException, UnexpectedRuntimeSDException, RemoteException {
        if (retrievalBean == null) {
            throw new InvalidDataSDException("Null RetrievalBean");
        }
        try {
            URL url = directDownload(retrievalBean, userOf(retrievalBean), queryManagerOf(rmiWrapper)).getDirectDownloadURL();
            if (url == null) {
                throw new EmptyResultSDException("The tar file couldn't be created");
            }
            return url.toString();
        } catch (Exception exc) {
            throw toSDException("Direct Download", exc);
        }
    }

    /**
     * Oldest form of the asynchronous download, for callers that hand in an RMIWrapper.
     */
    public String doShoppingBasket(RetrievalBean retrievalBean, RMIWrapper rmiWrapper)
        throws InvalidDataSDException, MissingDataSDException, EmptyResultSDException,
            MaxResultsExceededSDException, ConnectionSDException, UnexpectedRuntimeSDException, RemoteException {
        if (retrievalBean == null || retrievalBean.getUserName() == null) {
            throw new MissingDataSDException("Null RetrievalBean or username for Shopping Basket Request");
        }
        retrievalBean.setDataMedium("FTP");
        new Thread(new RequestProcessing(retrievalBean, userOf(retrievalBean), queryManagerOf(rmiWrapper))).start();
        return retrievalBean.getUserName() + retrievalBean.getReqID();
    }

    /**
     * Oldest form of the size request, for callers that hand in an RMIWrapper: returns the size.
     */
    public float doQuerySize(RetrievalBean retrievalBean, RMIWrapper rmiWrapper)
        throws InvalidDataSDException, MissingDataSDException, EmptyResultSDException,
            MaxResultsExceededSDException, ConnectionSDException, UnexpectedRuntimeSDException, RemoteException {
        if (retrievalBean == null) {
            throw new InvalidDataSDException("Null RetrievalBean");
        }
        retrievalBean.setDataMedium("FTP");
        retrievalBean.setCalculateSize(true);
        try {
            RequestProcessing thisRP = new RequestProcessing(retrievalBean, userOf(retrievalBean), queryManagerOf(rmiWrapper));
            run(thisRP);
            return thisRP.getSize();
        } catch (Exception exc) {
            throw toSDException("Query Size", exc);
        }
    }

    /**
     * Oldest form of the postcards request, for callers that hand in an RMIWrapper: returns the
     * URL list.
     */
    public List doQueryPostcards(RetrievalBean retrievalBean, RMIWrapper rmiWrapper)
        throws InvalidDataSDException, MissingDataSDException, EmptyResultSDException,
            MaxResultsExceededSDException, ConnectionSDException, UnexpectedRuntimeSDException, RemoteException {
        try {
            RequestProcessing thisRP = queryPostcards(retrievalBean, userOf(retrievalBean), queryManagerOf(rmiWrapper));
            if (thisRP.getSize() == 0 || thisRP.getDirectDownloadURLList().size() == 0) {
                throw new EmptyResultSDException("There are no products under this specification");
            }
            return thisRP.getDirectDownloadURLList();
        } catch (Exception exc) {
            throw toSDException("Query Postcards", exc);
        }
    }

    /**
     * Runs a DIRECT request on the caller's thread; the URL is read from the result afterwards.
     */
    private RequestProcessing directDownload(RetrievalBean retrievalBean, UserTO user,
            QueryManagerInstance queryManager) throws RemoteServiceException, QuotaExceededException, AuthorizationException {
        // DIRECT makes RequestProcessing build a single file whose URL is read after run.
        retrievalBean.setDataMedium("DIRECT");
        RequestProcessing thisRP = new RequestProcessing(retrievalBean, user, queryManager);
        run(thisRP);
        logger.info("Size in the Process Client: " + thisRP.getSize());
        return thisRP;
    }

    /**
     * Runs a LOOSE request for the postcards of the elements on the caller's thread.
     */
    private RequestProcessing queryPostcards(RetrievalBean retrievalBean, UserTO user,
            QueryManagerInstance queryManager) throws RemoteServiceException, QuotaExceededException, AuthorizationException {
        if (retrievalBean == null) {
            throw new RemoteServiceException("Null RetrievalBean");
        }
        // Every element must be non-null; one null element rejects the whole request.
        HashSet retrievalElementSetOld = retrievalBean.getRetrievalElementSet();
        if (retrievalElementSetOld == null || retrievalElementSetOld.size() == 0) {
            throw new RemoteServiceException("Null or empty RetrievalElementSet");
        }
        HashSet retrievalElementSetNew = new HashSet();
        Iterator it = retrievalElementSetOld.iterator();
        while (it.hasNext()) {
            RetrievalElement retrievalElement = (RetrievalElement) it.next();
            if (retrievalElement == null) {
                throw new RemoteServiceException("Null RetrievalElement");
            }
            // Mutates the caller's elements in place, so they keep retrievalType postcard after
            // this call.
            retrievalElement.setValue("retrievalType", "postcard");
            retrievalElementSetNew.add(retrievalElement);
        }
        String userName = retrievalBean.getUserName();
        String compression = retrievalBean.getCompression();
        if (userName == null || compression == null) {
            throw new RemoteServiceException("Missing Data:userName or compression");
        }
        // A new bean carries only the request ID, user name, compression and the marked elements;
        // other settings of the incoming bean are not passed on.
        RetrievalBean newRetrievalBean = new RetrievalBean(retrievalBean.getReqID(), userName, compression, retrievalElementSetNew);
        // LOOSE asks for individual files, returned as a URL list rather than one tar.
        newRetrievalBean.setDataMedium("LOOSE");
        RequestProcessing thisRP = new RequestProcessing(newRetrievalBean, user, queryManager);
        run(thisRP);
        return thisRP;
    }

    /**
     * Runs a request, handing on the checked exceptions it carries out of run.
     */
    private static void run(RequestProcessing thisRP)
            throws RemoteServiceException, QuotaExceededException, AuthorizationException {
        try {
            thisRP.run();
        } catch (RuntimeDataDistributionNestedException exc) {
            Exception nestedException = exc.getNestedException();
            logger.error("Exception while executing Request", nestedException);
            if (nestedException instanceof QuotaExceededException) {
                throw (QuotaExceededException) nestedException;
            } else if (nestedException instanceof RemoteServiceException) {
                throw (RemoteServiceException) nestedException;
            } else if (nestedException instanceof AuthorizationException) {
                throw (AuthorizationException) nestedException;
            }
            throw new RuntimeArchiveNestedException("Unexpected exception", nestedException);
        }
    }

    private static RetrievalResultbean newResult(RetrievalBean retrievalBean, RequestProcessing thisRP) {
        RetrievalResultbean retrievalResultbean = new RetrievalResultbean(retrievalBean.getReqID());
        retrievalResultbean.setUserName(retrievalBean.getUserName());
        retrievalResultbean.setProprietaryStatus(thisRP.getProprietaryStatus());
        return retrievalResultbean;
    }

    /**
     * The oldest callers name the user only in the bean.
     */
    private static UserTO userOf(RetrievalBean retrievalBean) {
        UserTO user = new UserTO();
        user.setUserName(retrievalBean.getUserName());
        return user;
    }

    /**
     * Lets the oldest callers, who hand in an RMIWrapper, log and query through it.
     */
    private static QueryManagerInstance queryManagerOf(final RMIWrapper rmiWrapper) {
        return new QueryManagerInstance() {
            public ResultBean executeQuery(QueryBean queryBean, UserTO userTO) throws Exception {
                return rmiWrapper.executeQueryThroghQM(queryBean);
            }
            public void updateLog(Integer requestId, Date endTime, String media, Double size,
                    String status, String propStatus) throws Exception {
                rmiWrapper.updateLogThroughQM(requestId, endTime, media, size, status);
            }
            public void insertLog(String userName, Integer requestId, String ip, String dnsName,
                    Date startTime, String status, String origin) throws Exception {
                rmiWrapper.insertLogThroughQM(userName, requestId, startTime, status, origin);
            }
        };
    }

    /**
     * Maps a failure to the checked exceptions of the oldest API; the SD exception a request
     * failed with is handed on as it is.
     */
    private static UnexpectedRuntimeSDException toSDException(String request, Exception exc)
            throws InvalidDataSDException, MissingDataSDException, EmptyResultSDException, UnexpectedRuntimeSDException {
        logger.error("Exception while executing " + request + " Request", exc);
        Throwable cause = (exc instanceof RuntimeArchiveNestedException && exc.getCause() != null) ? exc.getCause() : exc;
        if (cause instanceof InvalidDataSDException) {
            throw (InvalidDataSDException) cause;
        } else if (cause instanceof MissingDataSDException) {
            throw (MissingDataSDException) cause;
        } else if (cause instanceof EmptyResultSDException) {
            throw (EmptyResultSDException) cause;
        }
        return new UnexpectedRuntimeSDException(exc.getMessage());
    }
}
