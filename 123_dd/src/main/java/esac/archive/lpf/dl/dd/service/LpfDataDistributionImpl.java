package esac.archive.lpf.dl.dd.service;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.absi.modules.dl.dd.exceptions.RuntimeDataDistributionNestedException;
import esac.archive.absi.modules.dl.dd.requests.RequestProcessing;
import esac.archive.absi.modules.dl.dd.rmi.RMIddServer;
import esac.archive.lpf.common.model.transferobjects.controls.LpfUserTO;
import esac.archive.lpf.dl.dd.cmd.ChangeLoggingLevelCommand;
import esac.archive.lpf.dl.dd.core.LpfQueryManagerWrapper;
import esac.archive.lpf.dl.dd.util.LpfddUtils;
import esac.archive.lpf.dl.dd.util.RoleAccessProductTypesProperties;
import esac.archive.lpf.ifsd.model.IDataDistributionLpf;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Implementation of the remote class for LPF
 * 
 * 
 */
public class LpfDataDistributionImpl extends RMIddServer implements IDataDistributionLpf {

    private static final long serialVersionUID = -4988691718257589102L;

    /**
     * Logger
     */
    private static final Logger LOG = Logger.getLogger(LpfDataDistributionImpl.class);

    /**
     * One wrapper shared by every server instance in the JVM. Pending asynchronous products
     * therefore live only in memory and are shared across all requests.
     */
    public static final LpfQueryManagerWrapper LPF_QUERY_MANAGER_WRAPPER = new LpfQueryManagerWrapper(); 

    /**
     * Class constructor, calls the super constructor
     * 
     * @throws RemoteException
     */
    public LpfDataDistributionImpl() throws RemoteException {

    }
    
    /**
     * Set the query manager instance
     */
    @Override
    public void initializeQueryManagerInstance() {
        // The base class and this class's log calls then use the same wrapper and the same pending
        // list.
        setQueryManagerInstance(LPF_QUERY_MANAGER_WRAPPER);
    }

    /**
     * Asynchronous request for data retrieval. This Web service request is used for
     * retrieving data from the archive by "intelligent" clients and Web sites. In
     * contrast with direct download, asynchronous download requests are handled
     * asynchronously, i.e. the hypertext links to the data are not returned by
     * executing the download request, and the user is notified with the links by a process
     * external to the Web service (an email, for instance). This type of request
     * is intended to be used by applications or Web sites working on a "publish
     * and subscribe" mechanism, as the asynchronous behavior of the download
     * request fits better with the "publish" and "notify" model than the
     * synchronous mechanism itself.
     * 
     * @param retrievalBean
     *            RetrievalBean
     * @param user UserTO
     * @throws RemoteServiceException
     *             when Exception in EJB Remote invocation
     * @throws QuotaExceededException
     *             throws the Quota Exceeded Exception
     * @throws AuthorizationException
     *             throws the Authorization Exception
     * @throws RemoteException
     *             when RemoteException is raised
     * @return String a String holding rrBean.toString() result
     */
    @Override
    public final String doAsynchronousDownload(RetrievalBean retrievalBean, UserTO user) throws RemoteServiceException, QuotaExceededException, AuthorizationException, RemoteException {
        // user may be null. Only the name read is guarded; the user is passed on as is.
        String username = null;
        if (user != null) {
            username = user.getUserName();
        }
        LOG.info("Into LpfDataDistributionImpl.doAsynchronousDownload(" + retrievalBean
                + "," + username
                + ")");
        // The base download runs first; if it throws, nothing is stored for this request.
        String outputValue = super.doAsynchronousDownload(retrievalBean, user);
        LOG.info("End of LpfDataDistributionImpl.doAsynchronousDownload(" + retrievalBean
                + "," + username
                + ") -> [" + outputValue + "]");
        
        // Products are stored for a later updateLog with this request id, not written now. A
        // repeated request id throws IllegalStateException after the download has already been
        // accepted.
        LPF_QUERY_MANAGER_WRAPPER.storePendingProducts(retrievalBean, user);

        return outputValue;
    }

    /**
     * Retrieval Direct Download Web Service
     * 
     * @param retrievalBean
     *            RetrievalBean
     * @param user UserTO
     * @throws RemoteServiceException
     *             when Exception in EJB Remote invocation
     * @throws QuotaExceededException
     *             throws the Quota Exceeded Exception
     * @throws AuthorizationException
     *             throws the Authorization Exception
     * @throws RemoteException
     *             when RemoteException is raised
     * @return RetrievalResultbean a RetrievalResultbean representing returned
     *         links
     */
    @Override
    public final RetrievalResultbean doDirectDownload(RetrievalBean retrievalBean,
            UserTO user) throws RemoteServiceException,
            QuotaExceededException, AuthorizationException, RemoteException {

        String username = null;
        if (user != null) {
            username = user.getUserName();
        }

        // retrievalBean and its element set must be non-null here, since the size is read just for
        // logging.
        LOG.info("Into LpfDataDistributionImpl.doDirectDownload" + ". Number of retrieval elements: "
                + retrievalBean.getRetrievalElementSet().size());

        RetrievalResultbean retrievalResultBean = null;
        
        // Medium "LOOSE", in any letter case, is handled here. Any other or null medium goes to
        // the base implementation.
        if (retrievalBean.getDataMedium()!=null && retrievalBean.getDataMedium().equalsIgnoreCase("LOOSE")){
            LOG.info("[LpfDataDistributionImpl.doDirectDownload] LOOSE direct download");
            retrievalResultBean = doLooseDirectDownload(retrievalBean, user);
        }else{
            retrievalResultBean =  super.doDirectDownload(retrievalBean, user);
        }
        
        // A null result or a null location list counts as zero links.
        int rrBeanListSize = retrievalResultBean != null && retrievalResultBean.getDataLocationsArray() != null ? retrievalResultBean.getDataLocationsArray().size() : 0;
        LOG.info("End of LpfDataDistributionImpl.doDirectDownload(" + retrievalBean
                + "," + username
                + ") -> [" + rrBeanListSize
                + "] links returned");
        
        // Runs after every download, successful or not. A failure here throws
        // IllegalStateException even though the links were already produced.
        LPF_QUERY_MANAGER_WRAPPER.updateOnlyAssociatedProducts(retrievalBean, user);
        return retrievalResultBean;
        
    }

    /**
     * Direct download of loose files, processing the request synchronously
     * 
     * @param retrievalBean
     *            RetrievalBean
     * @param user UserTO
     * @throws RemoteServiceException
     *             when Exception in EJB Remote invocation
     * @throws QuotaExceededException
     *             throws the Quota Exceeded Exception
     * @throws AuthorizationException
     *             throws the Authorization Exception
     * @throws RemoteException
     *             when RemoteException is raised
     * @return RetrievalResultbean a RetrievalResultbean representing returned
     *         links
     */
    private RetrievalResultbean doLooseDirectDownload(RetrievalBean retrievalBean,
            UserTO user) throws RemoteServiceException,
            QuotaExceededException, AuthorizationException, RemoteException {

        String userName = user != null ? user.getUserName() : null;
        LOG.info("Into LpfDataDistributionImpl.doLooseDirectDownload(" + retrievalBean
                + "," + userName
                + ")");

        // The result carries the request id of the incoming bean.
        RetrievalResultbean retrievalResultbean = new RetrievalResultbean(retrievalBean.getReqID());
        retrievalResultbean.setUserName(userName);

        try {
            RequestProcessing thisRP = new RequestProcessing(retrievalBean, user, getQueryManagerInstance());
            // run is called on the current thread, so processing has finished before its status
            // and URLs are read below.
            thisRP.run();
            retrievalResultbean.setProprietaryStatus(thisRP.getProprietaryStatus());

            ArrayList<URL> urlList = thisRP.getDirectDownloadURLList();
            // An empty URL list is reported through the error code, with an empty non-null
            // location list, rather than as an exception.
            if (urlList.size() != 0) {
                retrievalResultbean.setDataLocationsArray(urlList);
                retrievalResultbean.setErrorCode(RetrievalResultbean.PROCESS_OK);
            } else {
                String errorMessage = "The URL list couldn't be created";
                retrievalResultbean.setErrorCode(RetrievalResultbean.PROBLEMS_IN_PROCESS);
                retrievalResultbean.setErrorMessage(errorMessage);
                retrievalResultbean.setDataLocationsArray(new ArrayList<URL>());
                LOG.error(errorMessage);
            }
            return retrievalResultbean;
        } catch (Exception e) {
            // Unwrap the nested exception so the declared exceptions reach the caller
            if (e instanceof RuntimeDataDistributionNestedException) {
                Exception nestedException = ((RuntimeDataDistributionNestedException) e).getNestedException();
                LOG.error("Exception while executing Loose Direct Download Request", nestedException);
                // Only the three declared checked types pass through unchanged; every other nested
                // cause is wrapped in RuntimeArchiveNestedException.
                if (nestedException instanceof QuotaExceededException) {
                    throw (QuotaExceededException) nestedException;
                }
                if (nestedException instanceof RemoteServiceException) {
                    throw (RemoteServiceException) nestedException;
                }
                if (nestedException instanceof AuthorizationException) {
                    throw (AuthorizationException) nestedException;
                }
                LOG.error("Unexpected Exception while executing Loose Direct Download Request", nestedException);
                throw new RuntimeArchiveNestedException("Unexpected exception", nestedException);
            }
            LOG.error("Unexpected Exception while executing Loose Direct Download Request", e);
            throw new RuntimeArchiveNestedException("Unexpected exception", e);
        }
    }

    /**
     * Retrieval Postcards Download Web Service
     * 
     * @param retrievalBean
     *            RetrievalBean
     * @param user UserTO
     * @throws RemoteServiceException
     *             when Exception in EJB Remote invocation
     * @throws QuotaExceededException
     *             throws the Quota Exceeded Exception
     * @throws AuthorizationException
     *             throws the Authorization Exception
     * @throws RemoteException
     *             when RemoteException is raised
     * @return RetrievalResultbean a RetrievalResultbean representing returned
     *         links
     */
    @Override
    public final RetrievalResultbean doQueryPostcards(RetrievalBean retrievalBean,
            UserTO user)
            throws RemoteServiceException, QuotaExceededException,
            AuthorizationException, RemoteException {

        String username = null;

        if (user != null) {
            username = user.getUserName();
        }

        LOG.info("Into LpfDataDistributionImpl.doQueryPostcards" + "(" + retrievalBean + "," + username + ")");
        RetrievalResultbean retrievalResultBean = super.doQueryPostcards(retrievalBean, user);
        
        int rrBeanListSize = 0;
        if (retrievalResultBean != null && retrievalResultBean.getDataLocationsArray() != null) {
            rrBeanListSize = retrievalResultBean.getDataLocationsArray().size();
        }

        LOG.info("End of LpfDataDistributionImpl.doQueryPostcards(" + retrievalBean
                + "," + username
                + ") -> [" + rrBeanListSize
                + "] links returned");
        
        // As with direct downloads, products are written right away whatever the result.
        LPF_QUERY_MANAGER_WRAPPER.updateOnlyAssociatedProducts(retrievalBean, user);
        return retrievalResultBean;
    }

    /**
     * Retrieval Query Size Web Service
     * 
     * @param retrievalBean
     *            RetrievalBean
     * @param user UserTO
     * @throws RemoteServiceException
     *             when Exception in EJB Remote invocation
     * @throws QuotaExceededException
     *             throws the Quota Exceeded Exception
     * @throws AuthorizationException
     *             throws the Authorization Exception
     * @throws RemoteException
     *             when RemoteException is raised
     * @return float the returned query size
     */
    @Override
    public final float doQuerySize(RetrievalBean retrievalBean, UserTO user) throws RemoteServiceException,
            QuotaExceededException, AuthorizationException, RemoteException {

        String username = null;

        if (user != null) {
            username = user.getUserName();
        }

        LOG.info("Into LpfDataDistributionImpl.doQuerySize"  + "(" + retrievalBean + "," + username + ")");

        // No log or product update follows a size query.
        float returnValue = super.doQuerySize(retrievalBean, user);
        
        LOG.info("End of LpfDataDistributionImpl.doQuerySize(" + retrievalBean
                + "," + username
                + ") -> [" + returnValue + "]");
        
        return returnValue;
    }

    /**
     * It invokes the ChangeLoggingLevelCommand.
     * 
     * @param level
     *            String
     * @throws RemoteException
     *             when RemoteException is raised
     */
    @Override
    public final void doChangeLoggingLevelCommand(String level) throws RemoteException {

        LOG.info("Into LpfDataDistributionImpl.doChangeLoggingLevelCommand()");

        try {
            ChangeLoggingLevelCommand changeLogginLevelCommand = new ChangeLoggingLevelCommand(level);
            changeLogginLevelCommand.execute();
            LOG.info("End of LpfDataDistributionImpl.doChangeLoggingLevelCommand()");
        } catch (RuntimeException e) {
            LOG.error("Runtime Exception in LpfDataDistributionImpl.doChangeLoggingLevelCommand()", e);
            throw new RuntimeArchiveNestedException(e);
        }
    }
    
     /**
     * Return the product types allowed to be seen by this user
     * 
     * @param user LpfUserTO
     * @return List<String> an array with the product types allowed
     * @throws RemoteException
     *             when RemoteException is raised
     * @throws UnknownUserException
     *              if the user has no role
     * @throws RemoteServiceException 
     */
    @Override
    public final List<String> doGetPermission(LpfUserTO user) throws RemoteException, UnknownUserException, RemoteServiceException{
        
        LOG.info("Into LpfDataDistributionImpl.doGetPermission()");
         // user must not be null; a user with no role is rejected.
         if (user.getRole()==null){
            throw new UnknownUserException("User " + user.getUserName() +" has not role associated ");
        }

        Integer role = user.getRole().getRoleId();
        LOG.info("User is: " + user.getUserName() + " and the roleId is: " + role);
        
        //Getting all the product types
        String productTypes = "PRODUCT_TYPES";
        // PRODUCT_TYPES lists the type names, comma-separated. Each name is also a key whose value
        // lists the roles allowed to see it. For example, with PRODUCT_TYPES=A,B, A=-1 and B=3,
        // role 3 sees A and B, and role 5 sees only A.
        String allTypes = RoleAccessProductTypesProperties.getProperty(productTypes);
        // Not trimmed, so spaces around a name become part of the key looked up.
        String[] types = allTypes.split(",");
        List<String> allowedRoles = new ArrayList<String>();
        for(String type : types){
            String allowed = RoleAccessProductTypesProperties.getProperty(type);
            if (allowed==null){
                // Every listed type needs its own entry; one missing entry fails the whole call.
                throw new IllegalStateException("[isPrivate] Product type " + type + " not found" + " in RoleAccessProductTypes.properties file");
            }
            // "-1" in the allowed list matches every role.
            if (LpfddUtils.containsRole(allowed, "-1") || LpfddUtils.containsRole(allowed, role.toString())){
                allowedRoles.add(type);
                LOG.info("Add type: " + type);
            }
        }
        
        // Holds type names, not roles, in PRODUCT_TYPES order.
        return allowedRoles;
    }
}
