package esac.archive.pla.ingest.file;

import esac.archive.pla.ingest.util.FileTypesProperties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Pattern with a simple Factory implementation. Uses properties to instantiate
 * the planck file class. This way we always try to keep the code out of changes. 
 *
 */
public class PlanckFileManager {

	private static Log log = LogFactory.getLog(PlanckFileManager.class);
	
	 /**
	  * Implementation of the Singleton Pattern.
	  */
	 private static final PlanckFileManager _instance = new PlanckFileManager();
	 
	 private PlanckFileManager() {
	 }
	 
	 public static PlanckFileManager getInstance() {
	        return _instance;
	 }
	 
	/////////////////////////////////////////////////////////////////////////
	//                             PUBLIC METHODS                          //
	/////////////////////////////////////////////////////////////////////////
	 
	/**
     * Returns a new object of the <code>PlanckFile</code> class configured for the given data type.
     * 
     * @param dataType
     *            Data type of the file provided.
     * @return <code>PlanckFile</code>
     */
    public static PlanckFile getPlanckFile(String dataType) throws Exception {
        
    	log.debug("Input Data Type ["+dataType+"]");
    	    	
        String planckFileClass = FileTypesProperties.getFileType(dataType);
        
        log.info("Retrieving dataType class ["+planckFileClass+"]");
               
        // Class names come from the file-types properties; an unknown data type or bad class name
        // fails here.
        Class clazz = Class.forName (planckFileClass);
       
        // Needs a public no-argument constructor; each call returns a new instance, so no state is
        // shared between files.
        PlanckFile planckFile= (PlanckFile) clazz.newInstance();
        
       return planckFile;    
    }
	
}
