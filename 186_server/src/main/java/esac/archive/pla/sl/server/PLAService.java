/*
 * Serves the PLA archive's remote calls by turning each request into a command from a shared
 * command factory, running it through a RequestManager and casting what process() returns to the
 * type the caller expects. Commands that touch the archive model receive the query manager, which
 * is looked up lazily from a Spring application context. That context, the factory, both model
 * services and the server properties bundle are held in static fields, so they are built once and
 * shared by every instance. Most query methods first record the caller's QueryLogTO and only then
 * run the query, and failures inside the log command are only logged so they never block the
 * query. The other public methods rethrow the checked exceptions they declare and wrap other
 * failures in the unchecked RuntimeArchiveNestedException, with the login methods also turning a
 * RemoteException into RemoteServiceException.
 */
package esac.archive.pla.sl.server;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.IRequestManager;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.geometry.EquatorialCoordinates;
import esac.archive.absi.modules.common.querybean.geometry.IShape;
import esac.archive.absi.modules.sl.requestmanager.RequestManager;
import esac.archive.absi.modules.sl.server.ArchiveService;
import esac.archive.pla.common.model.transferobjects.FileTO;
import esac.archive.pla.common.model.transferobjects.FrequencyTO;
import esac.archive.pla.common.model.utils.IntegerRangeList;
import esac.archive.pla.ifcs.remoting.IPLAService;
import esac.archive.pla.ifsd.model.actions.IDataDistributionPla;
import esac.archive.pla.ifsd.model.actions.IQueryManagerPla;
import esac.archive.pla.sl.server.cmd.IPlaCommandFactory;
import esac.archive.pla.sl.server.cmd.PlaCommandFactory;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.rmi.ConnectException;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * ****************************************
 * This class provides the functions registered 
 * to serve the PLA (sl implementation)
 * ****************************************
 */
public class PLAService extends ArchiveService implements IPLAService{

    /**
     * Base name of the configuration file for the service
     */
    public final static String SERVER_CONFIG_FILE_PATH = "server";

    //Logger
    private static Logger logger = Logger.getLogger(PLAService.class);
    
    //Service handlers
    private static ApplicationContext appContext;

/**
 * Properties file 
 */
    private static ResourceBundle serverProps;
    
    /**
     * Service to interface with the model
     */
    private static IQueryManagerPla queryManagerService;

    /**
     * Service to interface with the model
     */
    private static IDataDistributionPla dataDistributionService;

    
    /**
     * Factory of the service commands
     */
    private static IPlaCommandFactory commandFactory;
    
    /**
     * Login action is accomplished by this method
     *
     * @param user the user requesting to login
     * @return the logged in user
     * @throws esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException
     * @throws esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException
     */

    public UserTO doLogin(UserTO user) throws UnknownUserException, RemoteServiceException {
        logger.info("[doLogin] about to perform doLogin");
        try {
            // getQueryManager() is evaluated as an argument before any command exists, so an
            // unreachable query-model service surfaces here as RemoteServiceException and is
            // rethrown by the clause below.
            IRequestManager invoker = new RequestManager(this.getCmdFactory().getLoginCmd(this.getQueryManager(), user));
            // process() returns Object; if the login command yields anything other than a UserTO
            // the cast throws ClassCastException, which the last catch wraps in
            // RuntimeArchiveNestedException.
            return (UserTO) invoker.process();
        } catch (RemoteException e) {
            throw new RemoteServiceException(e);
        } catch (RemoteServiceException e) {
            // Declared checked exceptions are rethrown unchanged so the client can tell an unknown
            // user apart from a service fault.
            throw e;
        } catch (UnknownUserException e) {
            throw e;
        } catch (Exception e) {
            // Every other failure, checked or unchecked, becomes RuntimeArchiveNestedException
            // with the original as its cause.
            throw new RuntimeArchiveNestedException(e);
        }

    }

    /**
     * Login as anonymous is accomplished by this method
     *
     * @param user the user requesting to login
     * @return the logged in user
     * @throws esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException
     */

    public UserTO doAnonymousLogin(UserTO user) throws RemoteServiceException  {
        logger.info("[doLogin] about to perform anonymousLogin");
        try {
            // Same flow as doLogin but with the anonymous command; UnknownUserException is not
            // declared here, so if process() raises one the generic catch wraps it.
            IRequestManager invoker = new RequestManager(this.getCmdFactory().getAnonymousLoginCmd(this.getQueryManager(), user));
            return (UserTO) invoker.process();
        } catch (RemoteException e) {
            throw new RemoteServiceException(e);
        } catch (RemoteServiceException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeArchiveNestedException(e);
        }
    }

    /**
     * Executes query
     *
     * @param query
     * @throws esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException
     * @return instance implementing IResultBean
     * @throws esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException
     */

    public IResultBean doExecuteQuery(QueryBean query, UserTO user, QueryLogTO queryLog) throws RemoteServiceException, AuthorizationException {

        // The log command's own failures inside process() are only logged, so a logging problem
        // does not stop the query; a failure to reach the query manager while building that
        // command still propagates and aborts the query.
        this.doInsertQueryLog(queryLog);

        // Delegates to the inherited two-argument doExecuteQuery for the query itself.
        return this.doExecuteQuery(query, user);
    }
    
    /**
     * Logs the query, then hands query, coreEntity and user to the two-steps command; logging,
     * result cast and exception handling follow the same pattern as the other query methods.
     */
    public IResultBean doExecuteTwoStepsQuery(QueryBean query, IEntity coreEntity, UserTO user, QueryLogTO queryLog) throws RemoteServiceException,  AuthorizationException {

        // query.toString() runs outside the try, so a null query throws NullPointerException here,
        // before the query log is written and without the RuntimeArchiveNestedException wrapping.
        logger.info("[doExecuteTwoStepsQuery] About to perform query " + query.toString());        
        this.doInsertQueryLog(queryLog);

        try {
        	IRequestManager invoker = new RequestManager(this.getCmdFactory().getExecuteTwoStepsQueryCommand(this.getQueryManager(), query, coreEntity, user));
        	IResultBean result = (IResultBean) invoker.process();
        	// If the command returned null, result.size() throws NullPointerException, which the
        	// generic catch wraps.
        	logger.info("[doExecuteTwoStepsQuery] Query Done!. [" + result.size() + " results]");
        	return result;

        } catch (AuthorizationException e) {
            // AuthorizationException is logged and rethrown as is, so the client can report an
            // access error rather than a generic failure.
            logger.error("[doExecuteTwoStepsQuery] AuthorizationException",e);
            throw e;
        } catch (RemoteServiceException e) {
        	logger.error("[doExecuteTwoStepsQuery] RemoteServiceException",e);
        	throw e;
        } catch (Exception e) {
        	logger.error("[doExecuteTwoStepsQuery] Exception",e);
        	throw new RuntimeArchiveNestedException(e);
        }

    }    

    
    public IResultBean doGetSourcesPlusThumbnailsAndDocs(QueryBean query, UserTO user, QueryLogTO queryLog) throws RemoteServiceException, AuthorizationException {

        logger.info("[doGetSourcesPlusThumbnailsAndDocs] About to perform query " + query.toString());
        doInsertQueryLog(queryLog);
        try {
            // Passing null as the grouping attribute is what lets this call cast the outcome to a
            // single IResultBean; the grouped variant passes an attribute to the same factory
            // method and casts to a Map instead.
            IRequestManager invoker = new RequestManager(this.getCmdFactory().getSourcesPlusThumbnailsAndDocsCommand(this.getQueryManager(), query, null, user));
            IResultBean result = (IResultBean) invoker.process();
            logger.info("[doGetSourcesPlusThumbnailsAndDocs] Query Done!. [" + result.size() + " results]");
            return result;
        } catch (AuthorizationException e) {
            logger.error("[doGetSourcesPlusThumbnailsAndDocs] AuthorizationException", e);
            throw e;
        } catch (RemoteServiceException e) {
            logger.error("[doGetSourcesPlusThumbnailsAndDocs] RemoteServiceException", e);
            throw e;
        } catch (Exception e) {
            logger.error("[doGetSourcesPlusThumbnailsAndDocs] Exception", e);
            throw new RuntimeArchiveNestedException(e);
        }

        
    }

    
    public Map<String, IResultBean> doGetGroupedSourcesPlusThumbnailsAndDocs(QueryBean query, UserTO user, QueryLogTO queryLog, Attribute groupingAttr) throws RemoteServiceException, AuthorizationException {

        logger.info("[doGetGroupedSourcesPlusThumbnailsAndDocs] About to perform query " + query.toString());

        this.doInsertQueryLog(queryLog);

        try {

            IRequestManager invoker = new RequestManager(this.getCmdFactory().getSourcesPlusThumbnailsAndDocsCommand(this.getQueryManager(), query, groupingAttr, user));
            
            // The cast is unchecked: only the raw Map type is verified, so a value of the wrong
            // type would fail later, when a caller reads an entry.
            Map<String, IResultBean> result = (Map<String, IResultBean>) invoker.process();

            // size() here counts map entries, that is groups, not rows: three groups holding 40
            // rows in all are logged as [3 results].
            logger.info("[doGetGroupedSourcesPlusThumbnailsAndDocs] Query Done!. [" + result.size() + " results]");

            return result;
            
        } catch (AuthorizationException e) {
            logger.error("[doGetGroupedSourcesPlusThumbnailsAndDocs] AuthorizationException",e);
            throw e;
        } catch (RemoteServiceException e) {
        	logger.error("[doGetGroupedSourcesPlusThumbnailsAndDocs] RemoteServiceException",e);
        	throw e;
        } catch (Exception e) { 
            logger.error("[doGetGroupedSourcesPlusThumbnailsAndDocs] Exception",e);
        	throw new RuntimeArchiveNestedException(e);
        }

    }    
    
    public IResultBean doExecuteQueryPlusOdsAndDocs(QueryBean query, UserTO user, QueryLogTO queryLog,
            Attribute startTimeAttr, Attribute endTimeAttr, Attribute docKeyAttr) throws RemoteServiceException, AuthorizationException {

        logger.info("[doExecuteQueryPlusOdsAndDocs] About to perform query " + query.toString());
        this.doInsertQueryLog(queryLog);

        try {
            IRequestManager invoker = 
                new RequestManager(this.getCmdFactory().getExecuteQueryPlusOdsAndDocsCommand(this.getQueryManager(), query, user, startTimeAttr, endTimeAttr, docKeyAttr));
            IResultBean result = (IResultBean) invoker.process();
            logger.info("[doExecuteQueryPlusOdsAndDocs] Query Done!. [" + result.size() + " results]");
            return result;

        } catch (AuthorizationException e) {
            logger.error("[doExecuteQueryPlusOdsAndDocs] AuthorizationException",e);
            throw e;
        } catch (RemoteServiceException e) {
            logger.error("[doExecuteQueryPlusOdsAndDocs] RemoteServiceException",e);
            throw e;
        } catch (Exception e) {
            logger.error("[doExecuteQueryPlusOdsAndDocs] Exception",e);
            throw new RuntimeArchiveNestedException(e);
        }
    }

    public IResultBean doExecuteQueryPlusDocs(QueryBean query, Attribute attrDocKey, UserTO user, QueryLogTO queryLog) throws RemoteServiceException, AuthorizationException {

        logger.info("[doExecuteQueryPlusDocs] About to perform query " + query.toString());
        this.doInsertQueryLog(queryLog);

        try {
            // attrDocKey is forwarded unchanged; the parameter order puts the attribute before the
            // user, unlike the grouped and ODs variants.
            IRequestManager invoker = new RequestManager(this.getCmdFactory().getExecuteQueryPlusDocsCommand(this.getQueryManager(), query, attrDocKey, user));
            IResultBean result = (IResultBean) invoker.process();
            logger.info("[doExecuteQueryPlusDocs] Query Done!. [" + result.size() + " results]");
            return result;

        } catch (AuthorizationException e) {
            logger.error("[doExecuteQueryPlusDocs] AuthorizationException",e);
            throw e;
        } catch (RemoteServiceException e) {
            logger.error("[doExecuteQueryPlusDocs] RemoteServiceException",e);
            throw e;
        } catch (Exception e) {
            logger.error("[doExecuteQueryPlusDocs] Exception",e);
            throw new RuntimeArchiveNestedException(e);
        }
    }    
    
    /**
     * Inserts data for the log
     *
     * @param accessLog
     */
    public void doInsertAccessLog(AccessLogTO accessLog) throws RemoteServiceException {
        // accessLog.toString() is called before the try, so a null accessLog throws
        // NullPointerException straight to the caller.
        logger.info("[doInsertAccessLog] about to perform doInsertAccessLog: " + accessLog.toString());
        
        // getQueryManager() is called outside the try, so an unreachable query-model service still
        // throws the declared RemoteServiceException; only failures inside process() are
        // swallowed.
        IRequestManager invoker = new RequestManager(this.getCmdFactory().getInsertAccessLogCmd(this.getQueryManager(), accessLog));
        try {
        	invoker.process();
        } catch (RemoteException e) {
        	// Access-log failures are logged at info level and dropped, so the caller is never
        	// told the entry was lost.
        	logger.info("[doInsertAccessLog] RemoteException ",e);
        } catch (Exception e) {
        	logger.info("[doInsertAccessLog] Exception ",e);
        }
    }

    /**
     * Inserts data for the log
     *
     * @param queryLog
     */
    public void doInsertQueryLog(QueryLogTO queryLog) throws RemoteServiceException {
        logger.info("[doInsertQueryLog] about to perform doInsertQueryLog" + queryLog.toString());

        // Every query method calls this before its own try, so a getQueryManager() failure here
        // aborts that query before it runs and escapes without the query method's logging.
        IRequestManager invoker = new RequestManager(this.getCmdFactory().getInsertQueryLogCmd(this.getQueryManager(), queryLog));
        try {
        	invoker.process();
        } catch (RemoteException e) {
        	// Failures are logged at error level, unlike the access log, but are still swallowed
        	// so the following query proceeds.
        	logger.error("[doInsertQueryLog] RemoteException",e);
        } catch (Exception e) {
        	logger.error("[doInsertQueryLog] Exception",e);
        }
    }
    
    public EquatorialCoordinates doResolveTarget(String targetName, String service) throws RemoteServiceException {

        logger.info("[doResolveTarget] about to perform doResolveTarget: " + targetName + " for " + service);
        
        // This command needs no model service: it gets only the target name and the service
        // string, and no query log is written for it.
        IRequestManager invoker = new RequestManager(this.getCmdFactory().getResolveTargetCmd(targetName, service));

        try {
        	// A RemoteException from process() is not converted here; it falls to the generic
        	// catch and is wrapped in RuntimeArchiveNestedException.
        	return (EquatorialCoordinates) invoker.process();
        } catch (RemoteServiceException e) {
        	throw e;
        } catch (Exception e) { 
        	throw new RuntimeArchiveNestedException(e);
        }
    	
    }
    
    public IntegerRangeList doGetIntersectingODs(IShape roi, List<FrequencyTO> frequencies, QueryLogTO queryLog) throws RemoteServiceException, AuthorizationException {
    	// The query log is written before roi.toString() runs, so a null roi fails only after the
    	// log entry exists; that NullPointerException is outside the try and is not wrapped.
    	this.doInsertQueryLog(queryLog);
    	logger.info("[doGetIntersectingODs] about to get Intersecting ODs of : " + roi.toString());
    	IRequestManager invoker = new RequestManager(this.getCmdFactory().getIntersectingODsCommand(this.getQueryManager(), roi, frequencies));
    	try {
            // AuthorizationException is declared but this try has no clause for it, so one raised
            // by process() is wrapped by the generic catch.
            return (IntegerRangeList) invoker.process();
        } catch (RemoteServiceException e) {
        	throw e;
        } catch (Exception e) { 
        	throw new RuntimeArchiveNestedException(e);
        }

    }
    
    public List<FileTO> doGetAuthorizedFiles(UserTO user, QueryLogTO queryLog) throws RemoteServiceException {
    	this.doInsertQueryLog(queryLog);
    	// user.getUserName() runs after the query log is written and outside the try, so a null
    	// user throws an unwrapped NullPointerException.
    	logger.info("[doGetAuthorizedFiles] about to get authorized files offfffff: " + user.getUserName());
    	
    	
    	// The command is built from the user alone; the file list it produces is returned as is.
    	IRequestManager invoker = new RequestManager(this.getCmdFactory().getGetAuthorizedFilesCommand(this.getQueryManager(), user));
        try {
            // Unchecked cast: only the raw List type is verified, not that the elements are
            // FileTO.
            return (List<FileTO>) invoker.process();
        } catch (RemoteServiceException e) {
            logger.error("[doInsertQueryLog] RemoteException",e);
        	throw e;
        } catch (Exception e) { 
        	logger.error("[doInsertQueryLog] Exception",e);
        	throw new RuntimeArchiveNestedException(e);
        }


    }
    
    /**
     * ***************************************************
     * Defaults section. For using single object of type 
     * IQueryManager or IdataDistribution shared to all clients
     ****************************************************
     */
    
    /**
     * Initializes single object of type PlaCommandFactory for the service
     * @return Factory of the service commands
     */
    @Override
    protected IPlaCommandFactory getCmdFactory()  {
        // The factory lives in a static field, accessed through this, so the first call on any
        // instance creates it and all later calls reuse it.
        if (this.commandFactory == null) {
            this.commandFactory = new PlaCommandFactory();
        }
        return this.commandFactory;
    }
    
    /**
     * Initializes single object of type DataDistribution for the service
     * @return Service to interface with data -distribution module (DataDistribution)
     * @throws RemoteServiceException If the data-distribution service is not available
     */
    @Override
    protected IDataDistributionPla getDataDistribution() throws RemoteServiceException{
        // The bean is cached in a static field after the first successful getBean; a failed lookup
        // leaves it null, so the next call tries again.
        if (this.dataDistributionService == null) {
            try {
                // The context must exist before getBean, and building it can itself throw the
                // BeansException handled below.
                this.setAppContext();
                this.dataDistributionService = 
                        (IDataDistributionPla)this.appContext.getBean("dataDistributionService");
            } catch (BeansException e) {
                // Only a BeansException whose direct cause is ConnectException, raised when the
                // remote host refuses the connection, becomes the checked RemoteServiceException;
                // any other bean failure propagates unchanged as the unchecked BeansException.
                if (e.getCause() instanceof ConnectException){
                    logger.error("[dataDistributionService] ConnectException: ", e);
                    throw new RemoteServiceException(e);
                } else {
                    throw e;
                }
            }
        }
        return this.dataDistributionService;
    }
    
    
    /**
     * Initializes single object of type QueryManager for the service
     * @return Service to interface with query-model module (QueryManager)
     * @throws RemoteServiceException If the query-model service is not available
     */
    @Override
    protected IQueryManagerPla getQueryManager() throws RemoteServiceException {

        // Same lazy, retry-on-failure caching as getDataDistribution; most command methods reach
        // the model only through this getter.
        if (this.queryManagerService == null) {
            try {                
                this.setAppContext();
                this.queryManagerService = 
                        (IQueryManagerPla)this.appContext.getBean("queryManagerService");
            } catch (BeansException e) {
                // This rule decides whether a client sees the declared RemoteServiceException or
                // an unchecked BeansException when the query-model service cannot be reached.
                if (e.getCause() instanceof ConnectException){
                    logger.error("[getQueryManagerService] ConnectException: ", e);
                    throw new RemoteServiceException(e);
                } else {
                    throw e;
                }
            }
        }
        return this.queryManagerService;
    }
    
    /**
     * Initializes ApplicationContext object
     */
    private void setAppContext() {

        // Built once and shared by both service getters, whichever of them runs first.
        if (this.appContext == null) {
            
            String appContextLocation = this.getDefaultAppConfFile();

            // Null means the configured URL was missing, unreadable or empty, so the bundled
            // classpath file is used instead.
            if (appContextLocation == null) {
                appContextLocation = "classpath:services-config.xml";
            }
            logger.debug("[ServiceHelper.setAppContext] Application Context File: " + appContextLocation);
            // The constructor loads and refreshes the context at once, so bean definition or
            // connection errors surface here as BeansException, inside the getters' try blocks.
            this.appContext = new ClassPathXmlApplicationContext(appContextLocation);
        }
    }
    
    /**
     * Obtains the default application context file to be used
     * @return path to application context file
     */
    private String getDefaultAppConfFile() {

        try {

            // A missing bundle or key throws MissingResourceException, which lands in the catch
            // below and yields null.
            String urlAppCont = this.getPropertyAsString("app.context.url");
            StringBuffer sbuffer;
            String line;

            // A missing or malformed value fails here and is handled by the same catch.
            URL url = new URL(urlAppCont);
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(url.openStream()));

            sbuffer = new StringBuffer();
            // The content is read only to check that it is non-empty and is then discarded; the
            // URL string itself goes to Spring. readLine strips line terminators, so a file
            // containing only line breaks reads as empty and falls back to the default.
            while ((line = in.readLine()) != null) {
                sbuffer.append(line);
            }
            in.close();
            return ((sbuffer.toString().length() > 0) ? urlAppCont : null);

        } catch( Exception e) {
            // Failures are logged at debug level only, so a bad app.context.url falls back to the
            // classpath default without any visible error.
            logger.debug("[ServiceHelper.getDefaultAppConfFile] " + e.getMessage());
            return null;
        }
    }

    /**
     * Obtains the property from the properties file
     * @param key property name
     * @return value corresponding to provided key
     */
    private String getPropertyAsString(String key) {
        
        // The bundle is loaded on first use and kept in a static field for all later lookups.
        if (this.serverProps == null){
            this.serverProps = this.loadConfigFile(this.SERVER_CONFIG_FILE_PATH);
        }
        // For an absent key getObject throws MissingResourceException rather than returning null,
        // so that case reaches the caller's catch instead of returning null here.
        return (this.serverProps.getObject(key) == null)? null : this.serverProps.getObject(key).toString();
    }
    
    /**
     * Loads the properties bundle
     * @param propsFile base name of the properties bundle
     * @return ResourceBundle object storing the properties
     */
    private ResourceBundle loadConfigFile(String propsFile){

        // Uses the JVM default locale, so a locale-specific file such as server_fr.properties
        // would take precedence over server.properties when present.
        return ResourceBundle.getBundle(propsFile, Locale.getDefault());
    }
    
}
