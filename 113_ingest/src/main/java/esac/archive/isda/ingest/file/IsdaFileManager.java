package esac.archive.isda.ingest.file;

import esac.archive.isda.ingest.err.IngestException;
import esac.archive.isda.ingest.util.FileTypesProperties;

import java.util.Enumeration;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*******************************************************************************
 * 
 * Instantiates the corresponding IsdaFile, based on the respective configuration
 * properties file: <b><code> fileTypes.properties </code></b>
 * The file specifies a path plus a filename and their corresponding class to be instantiated 
 * for each processing stage.
 ******************************************************************************/
 
public class IsdaFileManager
{

    private static Log log = LogFactory.getLog(IsdaFileManager.class);
    
    private static final IsdaFileManager _instance = new IsdaFileManager();

    // Private Constructor Class
    private IsdaFileManager()
    {
    }

    // Instance of the File Manager
    public static IsdaFileManager getInstance()
    {
        return _instance;
    }

    
    /**
     * Instantiation of an IsdaFile implementation of the filepath found as 
     * a parameter in the method arguments. The IsdaFile to be instantiated is based 
     * on which directory the file is placed, and also on the file name. 
     * The configuration file fileTypes.properties is checked for a File (or directory) 
     * name corresponding to the input file parameter and its class to be instantiated 
     * when found. The Directory names in the properties file MUST be included in the 
     * input filepath. 
     * 
     * If there is a match, the class {@link esac.archive.isda.ingest.util.FileTypesProperties }
     * getFileType() method must return the class to be instantiated. If not found, 
     * then is return null. If a class is correctly loaded, it must have a no-argument constructor, 
     * as shown below: <code>Class.newInstance()</code> and Class.forName(${class_name}).
     * Otherwise, an IngestException is thrown.
     * 
     * 
     * @param filepath File Path that's being processed.
     * @return IsdaFile The instantiated object. If no such class is found, null is returned.
     * @throws IngestException in case that the class corresponding to the file is not found.
     * 		   							InstatiationException and IllegalAccessException are thrown internally by the newInstance() method
     */
    
    public static IsdaFile getIsdaFile(String filepath) throws IngestException
    {
    	log.debug("Input File Path [" + filepath + "]");
    	log.debug("Looking for class names associated with this folder...");
    	boolean success = false;
    	IsdaFile isdaFile = null;
    	String fileSystemDefinedPath = null;
    	// Keys are tried in the properties' enumeration order, which is not defined, so when
    	// several keys match one path the chosen class can vary.
    	Enumeration <Object> e = FileTypesProperties.getKeys();
    	while (e.hasMoreElements()) {
    		fileSystemDefinedPath = (String) e.nextElement();
    		// Do Comparison of Path -----------------------------------------------------------
    		String fileName = filepath.substring(filepath.lastIndexOf('/') + 1);
    		log.debug("Comparing [" + filepath + "] against [" + fileSystemDefinedPath + "]...");
    		// This is a substring test, not a prefix or directory-boundary test, so a key matches
    		// wherever it appears in the full path, including the file name.
    		if(filepath.contains(fileSystemDefinedPath)) {
    			log.debug("Comparison Successfull -->" + fileSystemDefinedPath);
    			success = true;
    			break;
    		} else if (fileName.startsWith("iop_") && fileName.endsWith(".fits") && fileSystemDefinedPath.compareTo("iop.fits") == 0) {
    			log.debug("Comparison Successfull -->" + fileSystemDefinedPath);
    			success = true;
    			break;
    		} else if (fileName.startsWith("pad_") && fileName.endsWith(".fits") && fileSystemDefinedPath.compareTo("pad.fits") == 0) {
    			log.debug("Comparison Successfull -->" + fileSystemDefinedPath);
    			success = true;
    			break;
    		}
    		//----------------------------------------------------------------------------------
    	}
    	// Do Instantiation ------------------------------------------------------------------
    	try
        {
    		// With no matching key, null is returned rather than an exception being thrown; the
    		// caller must handle that.
    		if (success) {
    			if (fileSystemDefinedPath != null) {
	    	    	// The configured class name must be found on the classpath, implement IsdaFile
	    	    	// and have an accessible no-argument constructor. A class that does not
	    	    	// implement IsdaFile throws ClassCastException, which is not wrapped.
	    	    	Class c = Class.forName(FileTypesProperties.getFileType(fileSystemDefinedPath));
	    			isdaFile = (IsdaFile) c.newInstance();
    			}
    		}
        }
        catch(ClassNotFoundException cnfe)
        {
        	log.debug("Class not found for file path [" + filepath + "]", cnfe);
        	throw new IngestException (cnfe);
        }
        catch(InstantiationException ie)
        {
        	log.debug("InstantiationException for file path [" + filepath + "]", ie);
        	throw new IngestException (ie);
        }
        catch(IllegalAccessException iae)
        {
        	log.debug("IllegalAccessException for file path [" + filepath + "]", iae);
        	throw new IngestException (iae);
        }
        //----------------------------------------------------------------------------------

    	return isdaFile;
    }

}
