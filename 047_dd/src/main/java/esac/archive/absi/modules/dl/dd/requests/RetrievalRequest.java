package esac.archive.absi.modules.dl.dd.requests;

import esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.conf.EnvironmentDefs;
import esac.archive.absi.modules.dl.dd.util.Utils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;

import org.apache.log4j.Logger;

/**
 * This class has as a bean a retrievalElement and starts the processing of it.
 * <br/>
 * It processes the RetrievalElement.
 * */

public class RetrievalRequest {

    /**
     * Logger.
     */

    static Logger logger = Logger.getLogger(RetrievalRequest.class);

    /**
     * RetrievalElement object, it contains the filepaths
     * and subdirectories paths to be consulted to extract
     * the data files.
     * */

    private RetrievalElement retrievalElement;

    /**
     * Constructor.
     * @param retrievalElement RetrievalElement.
     * */

    public RetrievalRequest(RetrievalElement retrievalElement) {
        this.retrievalElement = retrievalElement;
    }

    /**
     * Starts the processing of the retrievalElement, it checks
     * whether the element was null.
     * @return HashSet.
     * */

    public HashSet startProcessing() throws Exception {

        HashSet copiedFiles = new HashSet();

        if (retrievalElement == null) {
            throw new InvalidDataSDException("Null Retrieval Element");
        }

        // A null result from processRequest is reported as an empty result rather than a null
        // pointer.
        copiedFiles = processRequest();

        if (copiedFiles == null) {
            throw new EmptyResultSDException("Null output");
        }

        return copiedFiles;
    }

    /**
     * Gets the paths from the configured filter specifier
     * and finds the files in them.
     * @return HashSet.
     * */

    public synchronized HashSet processRequest()
            throws Exception {

        HashSet pathsSet = new HashSet();
        HashSet copiedFilesSet = new HashSet();
        try {
            // The filter class is named by configuration and loaded on every call. It needs a
            // public no-argument constructor and a public getPaths(RetrievalElement) method that
            // returns a HashSet.
            Class filterSpecifier = Class.forName(
                EnvironmentDefs.FILTERSPECIFIER);
            Object fSObject = filterSpecifier.newInstance();
            Class[] paramType = new Class[1];
            paramType[0] = RetrievalElement.class;
            Method getPaths = filterSpecifier.getMethod("getPaths", paramType);
            RetrievalElement[] args = new RetrievalElement[] {
                retrievalElement};
            pathsSet = (HashSet) getPaths.invoke(fSObject, args);
        }
        catch (Exception exc) {
            // For a failure inside getPaths, the cause thrown by the filter is rethrown unwrapped.
            // This lets typed exceptions such as EmptyResultSDException reach RequestProcessing's
            // instanceof mapping. A cause that is an Error, not an Exception, fails the cast with
            // a ClassCastException.
            if (exc instanceof InvocationTargetException) {
                throw (Exception) exc.getCause();
            }
            else {
                logger.error("Exception Not Found: ", exc);
                throw exc;
            }
        }

        // A null return from getPaths fails here with a NullPointerException.
        logger.debug("RetrievalRequest: PathSet size: " + pathsSet.size());

        // finds the files
        copiedFilesSet = Utils.findFiles(File.separator,
                                         pathsSet);

        logger.info(copiedFilesSet.size() + " Files found");
        return copiedFilesSet;
    }

}
