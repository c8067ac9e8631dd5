package esac.archive.absi.modules.dl.dd.rmi;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MaxResultsExceededSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UnexpectedRuntimeSDException;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.exceptions.ConnectionSDRuntimeException;
import esac.archive.absi.modules.dl.dd.exceptions.EmptyResultSDRuntimeException;
import esac.archive.absi.modules.dl.dd.exceptions.InvalidDataSDRuntimeException;
import esac.archive.absi.modules.dl.dd.exceptions.MaxResultsExceededSDRuntimeException;
import esac.archive.absi.modules.dl.dd.exceptions.MissingDataSDRuntimeException;
import esac.archive.absi.modules.dl.dd.requests.RequestProcessing;
import esac.archive.absi.modules.dl.dd.util.Utils;
import esac.archive.absi.modules.dl.dd.xmlloaders.ParseEnvironment;

import java.io.Serializable;
import java.net.URL;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.util.ArrayList;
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
    
    public RMIddServer() throws RemoteException {
        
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
                        // outer catch only prints it.
                        environment = new ParseEnvironment(args[i++ + 1]);
                        props = environment.getProperties();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs even when parsing failed, so a null environment makes this throw,
                    // caught by the outer handler.
                    environmentDefs = environment.getProperties();
                    Utils.propertiesDefinition(environmentDefs);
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
     * The implementation of the Direct Download Request
     */
    public String doDirectDownload(RetrievalBean retrievalBean, UserTO user, RMIWrapper rmiWrapper) 
        throws InvalidDataSDException,
            MissingDataSDException,
            EmptyResultSDException,
            MaxResultsExceededSDException, 
            ConnectionSDException, UnexpectedRuntimeSDException, RemoteException {
        
        logger.debug("doDirectDownload implementation");
                
        // Checked before the medium is set, since setDataMedium would otherwise be called on null.
        if (retrievalBean == null)
            throw new InvalidDataSDException("Null RetrievalBean");        
            
        // DIRECT makes RequestProcessing build a single tar whose URL is read after run.
        retrievalBean.setDataMedium("DIRECT");
        
        try {
            
            RequestProcessing thisRP = new RequestProcessing(retrievalBean, user, rmiWrapper);
            
            // Runs synchronously on the caller's thread; the URL is only available after it
            // returns.
            thisRP.run();
                        
            logger.info("Size in the Process Client: " + thisRP.getSize());
            
            URL url = thisRP.getDirectDownloadURL();            
            
            // A null URL means no tar was produced, reported as an empty result.
            if(url == null) {
                logger.error("The tar file couldn't be created");
                throw new EmptyResultSDException("The tar file couldn't be created");
            } else {
                logger.info(url.toString());
                return url.toString();
            }
     
        } catch (Exception exc) {
            // Core runtime exceptions are mapped to their checked counterparts; the
            // EmptyResultSDException thrown above for a null URL is not in this list and ends up
            // as UnexpectedRuntimeSDException.
            logger.error("Exception while executing Direct Download Request", exc);
            
            // Exceptions from core
            if(exc instanceof InvalidDataSDRuntimeException) {
                throw new InvalidDataSDException(exc.getMessage());
            } else if(exc instanceof MissingDataSDRuntimeException){
                throw new MissingDataSDException(exc.getMessage());
            } else if(exc instanceof EmptyResultSDRuntimeException) {
                // The original message is replaced by a fixed text here, unlike the other
                // branches.
                throw new EmptyResultSDException("RMIddServer: Empty Result Exception");
            } else if(exc instanceof ConnectionSDRuntimeException) {
                throw new ConnectionSDException(exc.getMessage());
            } else if(exc instanceof MaxResultsExceededSDRuntimeException) {
                throw new MaxResultsExceededSDException(exc.getMessage());
            }
            
            // Exceptions from client
            else if(exc instanceof RemoteException) {
                throw new RemoteException(exc.getMessage());
            }
            
            logger.error("Exception Not Found: ", exc);
            throw new UnexpectedRuntimeSDException(exc.getMessage());
        }
        
    }
    
    /**
     * Starts the request processing in a separate thread and returns the reqID.
     */
    public String doAsynchronousDownload(RetrievalBean retrievalBean, UserTO user, RMIWrapper rmiWrapper)
        throws InvalidDataSDException,
            MissingDataSDException,
            EmptyResultSDException,
            MaxResultsExceededSDException,
            ConnectionSDException, UnexpectedRuntimeSDException, RemoteException {
        logger.debug("doShoppingBasket implementation");

        if (retrievalBean == null) {
            throw new MissingDataSDException("Null RetrievalBean for Shopping Basket Request-> Input Details cannot be empty");         
        }

        /*
         * For Logging purposes
         */
        logger.info("RetrievalBean: " + retrievalBean.toString());

        int reqIDNumber = retrievalBean.getReqID();
        String userName = retrievalBean.getUserName();
        // The returned ID is the user name followed by the numeric request ID, e.g. user "abc"
        // with ID 42 gives "abc42"; built before the null check, so a null name would give
        // "null42", but that case throws below.
        String reqID = userName + reqIDNumber;
        
        Integer totalBatches = retrievalBean.getTotalBatches();
        
        if (userName == null) {
            throw new MissingDataSDException("Missing Data: username is null");         
        }

        try {

            // Without a batch count the result goes to FTP; with one it is split into batches.
            if(totalBatches == null) {
                retrievalBean.setDataMedium("FTP");
            } else {
                retrievalBean.setDataMedium("BATCH");
            }
            
            // Processing runs on its own thread, so failures inside run are not seen by this
            // catch; it only covers setup and thread start.
            Thread shoppingBasketThread = new Thread(new RequestProcessing(retrievalBean, user, rmiWrapper));
            shoppingBasketThread.start();
            
            // Returned as soon as the thread starts, before any data is ready.
            return reqID;
            
        } catch (Exception exc) {
            logger.error("Exception while executing Shopping Basket Request", exc);
            
            // Exceptions from core
            if(exc instanceof InvalidDataSDException || exc instanceof InvalidDataSDRuntimeException) {
                throw new InvalidDataSDException(exc.getMessage());
            } else if(exc instanceof MissingDataSDException || exc instanceof MissingDataSDRuntimeException) {
                throw new MissingDataSDException(exc.getMessage());
            } else if(exc instanceof EmptyResultSDException || exc instanceof EmptyResultSDRuntimeException) {
                logger.error("RMIddServer: Empty Result Exception");
                throw new EmptyResultSDException(exc.getMessage());
            } else if(exc instanceof ConnectionSDRuntimeException) {
                throw new ConnectionSDException(exc.getMessage());
            } else if(exc instanceof MaxResultsExceededSDRuntimeException) {
                throw new MaxResultsExceededSDException(exc.getMessage());            
            } else if(exc instanceof RemoteException) {
                throw new RemoteException(exc.getMessage());
                
            // Anything unknown   
            } else {
                throw new UnexpectedRuntimeSDException(exc.getMessage());
            }            
        }
    }

    /**
     * The implementation of the Query Size Request 
     */
    public float doQuerySize(RetrievalBean retrievalBean, UserTO user, RMIWrapper rmiWrapper)
            throws InvalidDataSDException,
            MissingDataSDException,
            EmptyResultSDException,
            MaxResultsExceededSDException, 
            ConnectionSDException, UnexpectedRuntimeSDException, RemoteException {
     
        if (retrievalBean == null) {
            throw new InvalidDataSDException("Null RetrievalBean");
        }
        
        // Forces FTP and size-only mode; this constructor takes no user or wrapper, so nothing is
        // logged through the query manager.
        retrievalBean.setDataMedium("FTP");
        retrievalBean.setCalculateSize(true);
        
        try {
            RequestProcessing thisRP = new RequestProcessing(retrievalBean);
            
            // Runs synchronously; the size is read only after run completes.
            thisRP.run();
            
            logger.info("Size in the Process Client: " + thisRP.getSize());
            return thisRP.getSize();
            
        } catch(Exception exc) {
            logger.error("Exception while executing Query Size Request", exc);
            
            // Exceptions from core
            if(exc instanceof InvalidDataSDException || exc instanceof InvalidDataSDRuntimeException) {
                throw new InvalidDataSDException(exc.getMessage());
            } else if(exc instanceof MissingDataSDException || exc instanceof MissingDataSDRuntimeException) {
                throw new MissingDataSDException(exc.getMessage());
            } else if(exc instanceof EmptyResultSDException || exc instanceof EmptyResultSDRuntimeException) {
                throw new EmptyResultSDException(exc.getMessage());
            } else if(exc instanceof ConnectionSDRuntimeException) {
                throw new ConnectionSDException(exc.getMessage());
            } else if(exc instanceof MaxResultsExceededSDRuntimeException) {
                throw new MaxResultsExceededSDException(exc.getMessage());            
            } else if(exc instanceof RemoteException) {
                throw new RemoteException(exc.getMessage());
                
            // Anything unknown   
            } else {
                throw new UnexpectedRuntimeSDException(exc.getMessage());
            }               
        }
        
    }
    
    /**
     * The implementation of the Query Postcards Request 
     */
    public List doQueryPostcards(RetrievalBean retrievalBean, UserTO user, RMIWrapper rmiWrapper) 
    throws InvalidDataSDException,
        MissingDataSDException,
        EmptyResultSDException,
        MaxResultsExceededSDException, 
        ConnectionSDException, UnexpectedRuntimeSDException, RemoteException {
        
        logger.debug("doQueryPostcards implementation");
                
        if (retrievalBean == null) {
            throw new InvalidDataSDException("Null RetrievalBean");        
        }
        
        // Every element must be non-null; one null element rejects the whole request.
        HashSet retrievalElementSetOld = retrievalBean.getRetrievalElementSet();
        
        if (retrievalElementSetOld == null || retrievalElementSetOld.size() == 0) {
            throw new InvalidDataSDException("Null or empty RetrievalElementSet");        
        }

        HashSet retrievalElementSetNew = new HashSet();
        Iterator it = retrievalElementSetOld.iterator();
        while (it.hasNext()) {
            RetrievalElement retrievalElement = (RetrievalElement) it.next();
            if(retrievalElement == null)
                throw new InvalidDataSDException("Null RetrievalElement");        
            // Mutates the caller's elements in place, so they keep retrievalType postcard after
            // this call.
            retrievalElement.setValue("retrievalType", "postcard");
            retrievalElementSetNew.add(retrievalElement);
        }

        int reqId = retrievalBean.getReqID();
        String userName = retrievalBean.getUserName();
        String compression = retrievalBean.getCompression();
       
        if (userName == null || compression == null) {
            throw new MissingDataSDException("Missing Data:userName or compression");        
        }
        
        // A new bean carries only the request ID, user name, compression and the marked elements;
        // other settings of the incoming bean are not passed on.
        RetrievalBean newRetrievalBean = new RetrievalBean(reqId, userName, compression, retrievalElementSetNew);
        // LOOSE asks for individual files, returned as a URL list rather than one tar.
        newRetrievalBean.setDataMedium("LOOSE");
        
        try {
            RequestProcessing thisRP = new RequestProcessing(newRetrievalBean, user, rmiWrapper);
            
            thisRP.run();
            
            // A size of zero is treated as no matching products, checked before the URL list is
            // read.
            if(thisRP.getSize() == 0) {
                logger.warn("There are no products under this specification");
                throw new EmptyResultSDException("There are no products under this specification");
            }
            
            ArrayList urlList = thisRP.getDirectDownloadURLList();
            
            // An empty list is reported as an empty result even when the size was non-zero.
            if(urlList.size() == 0) {
                logger.error("The URL list couldn't be created");
                throw new EmptyResultSDException("The URL list couldn't be created");
            } else {
                logger.info(urlList.toString());
                return urlList;
            }
            
        } catch (Exception exc) {
            
            // Exceptions from core
            if(exc instanceof InvalidDataSDException || exc instanceof InvalidDataSDRuntimeException) {
                throw new InvalidDataSDException(exc.getMessage());
            } else if(exc instanceof MissingDataSDException || exc instanceof MissingDataSDRuntimeException) {
                throw new MissingDataSDException(exc.getMessage());
            } else if(exc instanceof EmptyResultSDException || exc instanceof EmptyResultSDRuntimeException) {
                logger.error("RMIddServer: Empty Result Exception", exc);
                throw new EmptyResultSDException(exc.getMessage());
            } else if(exc instanceof ConnectionSDRuntimeException) {
                throw new ConnectionSDException(exc.getMessage());
            } else if(exc instanceof MaxResultsExceededSDRuntimeException) {
                throw new MaxResultsExceededSDException(exc.getMessage());            
            } else if(exc instanceof RemoteException) {
                throw new RemoteException(exc.getMessage());
                
            // Anything unknown   
            } else {
                throw new UnexpectedRuntimeSDException(exc.getMessage());
            }               
        }
        
    }
    
}
