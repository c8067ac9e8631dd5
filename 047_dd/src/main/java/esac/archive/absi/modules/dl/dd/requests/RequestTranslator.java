package esac.archive.absi.modules.dl.dd.requests;

import esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.util.SystemUtils;
import esac.archive.absi.modules.dl.dd.util.Utils;

import java.net.URL;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Implement a Request Translator when it has a retrievalBeans attribute. It parses each
 * retrievalElement each having a file location set.
 * <br/>The final result are stored in A HashSet called totalFiles.
 * */

public class RequestTranslator {

  /**
   * Logger.
   * */

    static Logger logger = Logger.getLogger(RequestTranslator.class);

    /**
     * HashSet with all the retrievalElement.
     * */

    public HashSet retrievalElementSet;

    /**
     * HashSet of the total amount of files parsed from the
     * retrievalElement.
     * */

    private HashSet totalFiles = new HashSet();

    /**
     * Direct download URL file.
     * */

    private URL directDownloadURL;

    /**
     * Start time when the request was executed.
     * */

    Date startTime = new Date();

    /**
     * States whether is proprietary or not.
     * */

    boolean obsIsProp = false;

    /**
     * Size of the files found.
     * */

    float size;

    /**
     * Constructor.
     * @param retrievalElementSet HashSet with all the retrievalElements.
     */

    public RequestTranslator (HashSet retrievalElementSet){
        this.retrievalElementSet = retrievalElementSet;
    }

    /**
     * Executes the FilterSpecifier process and gets the files.
     * */

    public void executeRequest() throws Exception {

        // An empty or null element set is rejected with InvalidDataSDException before any lookup,
        // and RequestProcessing turns this into a runtime exception.
        HashSet filesFound = new HashSet();

        if ((retrievalElementSet == null) || (retrievalElementSet.size() == 0)) {
            throw new InvalidDataSDException("Null or empty" +
                                             " RetrievalElementSet");
        }

        // The count is only used to number the elements in the debug log.
        int count = 1;
        Iterator it = retrievalElementSet.iterator();

        while (it.hasNext()) {
            logger.debug("RetrievalElement number: " + count);
            count++;

            RetrievalElement retrievalElement = (RetrievalElement) it.next();

            // A single null element aborts the whole request, even if the elements before it have
            // already produced files.
            if (retrievalElement == null) {
                throw new InvalidDataSDException("Null RetrievalElement");
            }

            logger.info("RetrievalElement: " + retrievalElement);

            RetrievalRequest retrievalRequest = new RetrievalRequest(
                retrievalElement);

            filesFound = retrievalRequest.startProcessing();
            // Files are merged across all elements. A file reached from two elements is kept once,
            // assuming the helper merges as a set union.
            totalFiles = Utils.addHashSetToHashSet(totalFiles,filesFound);

        }

        // An empty result comes only after every element has been scanned. It is reported as
        // EmptyResultSDException, not InvalidData.
        if (totalFiles.size() == 0) {
            throw new EmptyResultSDException("RequestTranslator:" +
                                             " Empty Result");
        }

        // The size is stored only on success. It stays at 0 when an exception is thrown earlier.
        size = SystemUtils.calculateSize(totalFiles);
    }

    /**
     * Gets whether the observation is proprietary.
     * @return boolean.
     * */

    public boolean isProprietary() {
        // Nothing in this class ever sets obsIsProp, so it returns false unless something else in
        // the package changes the field.
        return obsIsProp;
    }

    /**
     * Gets the size of the data that is going to be retrieved.
     * @return float.
     * */

    public float getSize() {
        return size;
    }

    /**
     * Gets all the files.
     * @return HashSet.
     * */

    public HashSet getTotalFiles(){
        return totalFiles;
    }

}
