package esac.archive.pla.ingest.file;

import esac.archive.pla.ingest.err.IngestException;
import esac.archive.pla.ingest.util.FileTypesProperties;

import java.util.Enumeration;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is an implementation of a Factory method for PlanckFile.
 * It allows the ingest of files of different types depending on filesystem, for
 * example, ingest maps from a planck directory, and images from an ERCSC directory.
 * 
 */
public class PlanckFileManager{

	private static Log log = LogFactory.getLog(PlanckFileManager.class);
	
	/** Single instance of PlanckFileManager */
	private static final PlanckFileManager _instance = new PlanckFileManager();
		
	/** Private constructor */
	private PlanckFileManager()
	{}
	
	/** Get instance of PlanckFileManager class
	 * @return
	 */
	public static PlanckFileManager getInstance()
	{
		// Eager singleton. getPlanckFile is static, so this instance holds no state that it uses.
		return _instance;		
	}
	
	/** 
	 * This method looks up a file path and returns a PlanckFile object with access to ingestStrategy
	 * depending on the filesystem defined in the properties.
	 * @param filepath
	 * @return
	 * @throws IngestException
	 */
	public static PlanckFile getPlanckFile(String filepath) throws IngestException
	{
		// Resolves the implementation class from the FileTypesProperties keys. An exact path match
		// takes priority over a substring match.
		log.debug("Input File Path [" + filepath + "]");
		log.debug("Looking for class names associated with this folder...");
		String fileSystemDefinedPath = null;
		boolean success = false;
		//Step 1: Search for path itself
		Enumeration<Object> pathEnumeration = FileTypesProperties.getKeys();
		while(pathEnumeration.hasMoreElements()){
			fileSystemDefinedPath = (String)pathEnumeration.nextElement();
			log.debug("Is [" + fileSystemDefinedPath + "] equal to [" + filepath + "]...");
			// A null filepath throws NullPointerException here, unless there are no keys at all.
			if(filepath.equals(fileSystemDefinedPath)){
				success = true;
				break;
			}
		}
		//Step 2: Search for a defined path contained in the path
		if(!success){
			Enumeration<Object> remainingPaths = FileTypesProperties.getKeys();
			while(remainingPaths.hasMoreElements()){
				fileSystemDefinedPath = (String)remainingPaths.nextElement();
				log.debug("Is [" + fileSystemDefinedPath + "] a subset of [" + filepath + "]...");
				// Substring match, not a prefix match. The first key found in enumeration order
				// wins, so overlapping keys resolve unpredictably.
				if(filepath.contains(fileSystemDefinedPath)){
					success = true;
					break;
				}
			}	
		}
		try{
			// Returns null when no key matches, so callers must handle a missing type as well as
			// IngestException.
			if((success)&&(fileSystemDefinedPath != null)){
				//Load class dynamically
				Class<?> fileClass = Class.forName(FileTypesProperties.getFileType(fileSystemDefinedPath));
				// The class named in the properties needs an accessible no-argument constructor
				// and must implement PlanckFile, or this throws.
				PlanckFile planckFile = (PlanckFile) fileClass.newInstance();
				return planckFile;	
		    }
			else{
				return null;
			}
		}
		catch (ClassNotFoundException cnfe) {
			log.debug("Class not found for file path [" + filepath +"]", cnfe);
			throw new IngestException(cnfe);
		} 
		catch (InstantiationException ie) {
			log.debug("InstantiationException for file path [" + filepath +"]", ie);
			throw new IngestException(ie);
		} 
		catch (IllegalAccessException iae) {
			log.debug("IllegalAccessException for file path [" + filepath +"]", iae);
			throw new IngestException(iae);
		}
	}
	
}
