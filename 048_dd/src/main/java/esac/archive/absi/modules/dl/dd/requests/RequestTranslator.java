package esac.archive.absi.modules.dl.dd.requests;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.conf.EnvironmentDefs;
import esac.archive.absi.modules.dl.dd.util.SystemUtils;
import esac.archive.absi.modules.dl.dd.util.Utils;

import java.net.URL;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * The <code>RequestTranslator</code> class translates the retrieval element to the set
 * of paths and keywords to search
 */
public class RequestTranslator {

    /**
     * Logger to use
     */
    static Logger logger = Logger.getLogger(RequestTranslator.class);

    /**
     * <code>retrievalElementSet</code> HashSet containing the retrieval elements.
     * Any element of this hashset should be of type Retrieval Element.
     */
    public HashSet retrievalElementSet;

    /**
     * <code>totalFiles</code> HashSet containing the total number of found files
     */
    private HashSet totalFiles = new HashSet();

    /**
     * <code>directDownloadURL</code> URL of the found file(s) if any. Used for the Direct Download Medium
     */
    private URL directDownloadURL;

    /**
     * <code>startTime</code> Start time of the Request Translator Execution
     */
    Date startTime = new Date();

    /**
     * <code> obsIsProp </code> flag activated when observation proprietary
     */
    boolean obsIsProp = false;

    /**
    * <code> size </code> total size of folder
    */
    long size;

    /**
     * <code>user</code> user of the request; with a user the archive's ProjectClassesFactory
     * gives the paths and tells which elements are proprietary
     */
    private UserTO user;

    /**
     * RequestTranslator constructor.
     *
     * @param retrievalElementSet
     *
     */
    public RequestTranslator (HashSet retrievalElementSet) {

        this.retrievalElementSet = retrievalElementSet;
    }

    public RequestTranslator (HashSet retrievalElementSet, UserTO user) {

        this.retrievalElementSet = retrievalElementSet;
        this.user = user;
    }

    /**
     * This method is used to translate the retrieval elements into paths
     */
    public void executeRequest() throws Exception {

        HashSet filesFound = new HashSet();

        // Null or empty input is rejected before any lookup.
        if (retrievalElementSet == null || retrievalElementSet.size() == 0) {
            throw new InvalidDataSDException("Null or empty RetrievalElementSet");

        } else {
            Iterator it = retrievalElementSet.iterator();

            int count = 1;
            // Getting back the Filtering Specifier to get the paths and the keys for the current
            // query. Any Archive should have this class
            while (it.hasNext()) {
                logger.debug("RetrievalElement number: " + count);
                count++;
                RetrievalElement retrievalElement = (RetrievalElement) it.next();

                // Flag up if retrieval element is null
                if (retrievalElement == null) {
                    logger.error("Null RetrievalElement");
                }
                
                logger.info("RetrievalElement: " + retrievalElement);
                // Request Object is Created to process the retrieval element and translate to paths and keys
                RetrievalRequest retrievalRequest = (user == null) ? new RetrievalRequest(retrievalElement)
                        : new RetrievalRequest(retrievalElement, user);
                if (user != null) {
                    // 0 public, 1 proprietary, any other value: not allowed for this user
                    int proprietary = EnvironmentDefs.getProjectClassesFactory().getProprietaryInterface()
                            .getProprietary(retrievalElement, user);
                    if (proprietary == 1) {
                        obsIsProp = true;
                    } else if (proprietary != 0) {
                        throw new AuthorizationException("User " + user.getUserName()
                                + " is not authorised to request " + retrievalElement);
                    }
                }
                // Request is launched and a Set containing the results from the pool is sent back
                filesFound = retrievalRequest.startProcessing();
                // Files are added to a totalFiles total counter
                totalFiles = Utils.addHashSetToHashSet(totalFiles, filesFound);
            }

            // Empty only if every element found nothing; this is thrown as a checked exception to
            // the caller.
            if (totalFiles.size() == 0) {
                throw new EmptyResultSDException("RequestTranslator: Empty Result");
            }

            size = SystemUtils.calculateSize(totalFiles);

        }
    }

    /**
     * True when an element is proprietary; only set for a request with a user.
     */
    public boolean isProprietary() {
        return obsIsProp;
    }

    public long getSize() {
        return size;
    }

    public HashSet getTotalFiles() {
        return totalFiles;
    }

}
