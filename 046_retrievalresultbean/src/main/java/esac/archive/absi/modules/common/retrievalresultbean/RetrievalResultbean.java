package esac.archive.absi.modules.common.retrievalresultbean;

import java.io.Serializable;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

/**
 * Retrieval result descriptor.
 * It is used to describe the result that is returned by 
 * the system after a retrieval process on its data.
 *  
 */

public class RetrievalResultbean  implements Serializable {
    	
    	//Explicit serial versionUID 
    	private static final long serialVersionUID = -4119802024376062037L;

	/**
	 * These status constants are public, static and not final, so any code can reassign them; the
	 * constructor and setProprietaryStatus compare against whatever value they hold at call time.
	 */
	public static int PROPRIETARY_STATUS_PUBLIC = 0; 
    public static int PROPRIETARY_STATUS_PRIVATE = 1; // By default
    public static int PROCESS_OK = 0;
    public static int PROBLEMS_IN_PROCESS = -1;

    private URL dataLocation;

    /**
     * Starts as "" rather than null, so getUserName returns null only if null is passed to
     * setUserName.
     */
    private String userName = ""; //By default empty
    
    // Kept as a list so that more than a single path can be returned.
    private List dataLocationsArray;

    // Identifier for the request
    private int reqID = 0;

    // Default value always private.
    private int proprietaryStatus = PROPRIETARY_STATUS_PRIVATE;

    // Flag to determine if any error in the process has happened.
    private int errorCode = PROBLEMS_IN_PROCESS;

    // Errormessage in case of problems in the process
    private String errorMessage = "";

    /**
     * Creates the RetrievalResultDescriptor and sets the reqID and the
     * proprietaryStatus to the values indicated as parameters. 
     * 
     * @param anReqID ID for the request
     * @param anProprietaryStatus Set of constants that represent the values for the proprietary status
     */
    public RetrievalResultbean(int anReqID, int anProprietaryStatus) {
	reqID = anReqID;
	// Only an exact match with PROPRIETARY_STATUS_PUBLIC makes the result public; any other value,
	// e.g. 5 or -1, becomes PROPRIETARY_STATUS_PRIVATE.
	if (anProprietaryStatus == PROPRIETARY_STATUS_PUBLIC) {
	    proprietaryStatus = PROPRIETARY_STATUS_PUBLIC;
	}
	else {
	    proprietaryStatus = PROPRIETARY_STATUS_PRIVATE;
	}
    }

    /**
     * Creates the RetrievalResultDescriptor with the 
     * reqID specified as parameter. The proprietary status
     * is left by default.
     * 
     * @param anReqID ID of the request
     */
    public RetrievalResultbean(int anReqID) {
        // The proprietary status keeps its field default, PROPRIETARY_STATUS_PRIVATE.
        reqID = anReqID;
    }

    /**
     * Returns the URL where the data has been storaged.
     * 
     * @return The location where the data has been storaged<URL> 
     */
    public URL getDataLocation() {
        return dataLocation;
    }

    /**
     * Sets the URL location where the Data has been storaged.
     * 
     * @param anDataLocation URL representing the location of the data
     */
    public void setDataLocation(URL anDataLocation) {
        dataLocation = anDataLocation;
    } 

    /**
     * Returns a list of Strings representing the locations of the data.
     * 
     * @return A <C>list </C>that contains the location of the linked data
     */
    public List getDataLocationsArray() {
        // Returns the stored list itself, so changes made by the caller show up in this bean; it
        // is null until setDataLocationsArray is called.
        return dataLocationsArray;
    } 

    /**
     * Sets the locations of the input list elements as location 
     * of the linked data.
     * 
     * @param anDataLocationsArray <C> List </C> that contains the location of DataElements
     */
    public void setDataLocationsArray(List anDataLocationsArray) {
        dataLocationsArray = anDataLocationsArray;
    } 

    /**
     * Returns the ID of the request.
     * 
     * @return the id of the request
     */
    public int getReqID() {
        return reqID;
    } 

    /**
     * Sets the ID for the request.
     * 
     * @param anReqID The ID of the request
     */
    public void setReqID(int anReqID) {
        reqID = anReqID;
    } 

    /**
     * This function returns the proprietary status stored.
     * The goal is to indicate if the data resulting of a given search is
     * storage as private or public on the node.
     * 
     * @return integer value that codifies the type of data.
     */
    public int getProprietaryStatus() {
        return proprietaryStatus;
    } 

    /**
     * Sets the proprietary status to the data retrieved.
     * 
     * @param anProprietaryStatus Value to be assigned to the Proprietary status. 
     * Strictly can be <C> PROPRIETARY_STATUS_PRIVATE</C> or <C> PROPRIETARY_STATUS_PUBLIC</C>.
     * If other value is passed as parameter the proprietary status is assigned to PROPRIETARY_STATUS_PRIVATE
     * 
     */
    public void setProprietaryStatus(int anProprietaryStatus) {
        // Same rule as the two-argument constructor: anything other than PUBLIC is stored as
        // PRIVATE.
        if (anProprietaryStatus == PROPRIETARY_STATUS_PUBLIC) {
            proprietaryStatus = PROPRIETARY_STATUS_PUBLIC;
        } else {
            proprietaryStatus = PROPRIETARY_STATUS_PRIVATE;
        }
    } 

    public int getErrorCode () {
	return errorCode;
    }

    /**
     * This function sets the error code passed as a parameter to the RetrievalResult 
     * description for the Request
     * 
     * @param anErrorCode  Code to be assigned, normally PROCESS_OK or 
     *                                         PROBLEMS_IN_PROCESS
     */
    public void setErrorCode (int anErrorCode) {
	// No range check is done here, so any integer is stored as given.
	errorCode = anErrorCode;
    }

    public String getErrorMessage () {
	return errorMessage;
    }

    /**
     * Function to set the error message describing
     * the problems in the process if any exists. 
     * 
     * @param anErrorMessage The error message to store
     */
    public void setErrorMessage (String anErrorMessage) {
	errorMessage = anErrorMessage;
    }

    /**
     * Store the userID that has ordered the process.
     * 
     * @param anUserName ID of the requester user.
     */
    public void setUserName(String anUserName) {
	userName = anUserName;
    }

    public String getUserName () {
	return userName;
    }

    /**
     * Returns the filename of the URL passed as a parameter
     * 
     * @param anURL URL to process
     * @return the filename (substring from the last '/')
     */
    static  public String getFilename(String anURL) {
        String aFilename = null;

        // If there is no '/', lastIndexOf gives -1 and the whole string is returned; for
        // "a/b/c.fits" the result is "c.fits", and for "a/b/" it is "". A null argument throws
        // NullPointerException.
        int aLocation = anURL.lastIndexOf("/");
        aFilename = anURL.substring(aLocation + 1);

        return aFilename;
    }

    /**
     * Returns the path of a file passed as a parameter
     * 
     * @param anPath path where to look for the directory
     * @return the directory path (substring from beginnig to the last '/')
     **/
    static public String getDirectory(String anPath) {
        String aDirectory = null;

        // The result excludes the last '/': "a/b/c.fits" gives "a/b". With no '/', substring(0,
        // -1) throws StringIndexOutOfBoundsException.
        int aLocation = anPath.lastIndexOf("/");
        aDirectory = anPath.substring(0, aLocation);

        return aDirectory;
    }

    public String toString() {
        String _s = "";

        _s += "ReqID: [ " + reqID + " ]";
        _s += "Proprietary Status: [ " + proprietaryStatus + " ]";
	_s += "errorCode: [ " + errorCode + " ]";
	_s += "errorMessage: [" + errorMessage + " ]";
	_s += "dataLocantionArray: [" + String.valueOf(dataLocationsArray) + " ]";
        _s += "List of paths to the elements retrieved: ";

	// Elements are printed as they are (URLs or paths). The null check avoids a NullPointerException
	// when no locations were set, and the list is printed twice: once through String.valueOf and again
	// element by element.
	if (dataLocationsArray != null && !dataLocationsArray.isEmpty()) {
	    Iterator iterator = dataLocationsArray.iterator();
	    while (iterator.hasNext()) {
		Object urlLocation = iterator.next();
		_s += " [ " + urlLocation + " ], ";
	    }
	}
	return _s;
    }
}
