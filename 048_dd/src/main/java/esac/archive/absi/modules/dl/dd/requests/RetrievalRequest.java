package esac.archive.absi.modules.dl.dd.requests;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.conf.EnvironmentDefs;
import esac.archive.absi.modules.dl.dd.util.FilePath;
import esac.archive.absi.modules.dl.dd.util.Utils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;

import org.apache.log4j.Logger;

/**
 * The <code>RetrievalRequest</code> class is used to get the paths which 
 * should be retrieved do to one of the retrieval elements
 */
public class RetrievalRequest {
    
    /**
     * Logger to use
     */
    static Logger logger = Logger.getLogger(RetrievalRequest.class);
    
   
    /**
     * <code>retrievalElement</code>, RetrievalElement, containing the values 
     * for this particular request 
     */
    private RetrievalElement retrievalElement;

    /**
     * <code>user</code>, UserTO, user of the request; when set, the paths come from the
     * archive's filter specifier in EnvironmentDefs.getProjectClassesFactory()
     */
    private UserTO user;

    /**
     * RetrievalRequest constructor.
     * 
     * @param retrievalElement RetrievalElement
     * 
     */
    public RetrievalRequest (RetrievalElement retrievalElement) {
        
        this.retrievalElement = retrievalElement;
        
    }

    public RetrievalRequest (RetrievalElement retrievalElement, UserTO user) {

        this.retrievalElement = retrievalElement;
        this.user = user;
    }

    /**
     * This method is used to translate the retrieval elements into paths
     * 
     * @return HashSet 
     */
    public HashSet<FilePath> startProcessing() throws Exception {
        
        HashSet pathsSet = new HashSet();

        pathsSet = processRequest();

        return pathsSet;
    }
    
    /**
     * This method is used to translate the retrieval elements into paths
     * 
     * @return HashSet 
     */
    public synchronized HashSet processRequest() throws Exception {

        HashSet pathsSet = new HashSet();
        HashSet copiedFilesSet = new HashSet();
        
        if (user != null) {
            // Failures of the archive's filter specifier (authorization, quota) reach the caller
            pathsSet = EnvironmentDefs.getProjectClassesFactory().getFilterSpecifier().getPaths(retrievalElement, user);
        } else try {
        // The configured FilterSpecifier class is invoked through reflection
            Class filterSpecifier = Class.forName(EnvironmentDefs.FILTERSPECIFIER);
            Object fSObject = filterSpecifier.newInstance();
            
            Class[] paramType = {RetrievalElement.class};
            Method getPaths = filterSpecifier.getMethod("getPaths", paramType);
            RetrievalElement[] args = {retrievalElement};
            pathsSet = (HashSet) getPaths.invoke(fSObject, args);

            } catch (Exception exc) {
                if (exc instanceof InvocationTargetException) {
                    Throwable causeThrowable = exc.getCause();
                    // An empty result from the filter is expected and logged only as a warning.
                    if (causeThrowable instanceof EmptyResultSDException) {
                        logger.warn("EmptyResultSDException [" + retrievalElement + "]");
                    } else {
                        logger.error("RetrievalRequest: InvocationTargetException", exc);
                        throw exc;
                    }
                } else {
                    logger.error("Exception Not Found: ", exc);
                    throw exc;
                }
            }

            // Throws NullPointerException if getPaths itself returned null.
            logger.debug("RetrievalRequest: PathSet size: " + pathsSet.size());
            
            // The paths are searched from the file-system root separator.
            copiedFilesSet = Utils.findFiles(File.separator, pathsSet);
            
            logger.info(copiedFilesSet.size() + " Files found");

        return copiedFilesSet;
    }
}
