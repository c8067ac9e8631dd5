package esac.archive.ssa.simport.file;

import esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException;
import esac.archive.ssa.simport.util.FileTypesProperties;

import java.io.File;
import java.util.Enumeration;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is the Soho file manager.
 *
 * This class gets the file type from the file's folder and instantiates the correct Java object
 */
public final class SohoFileManager {
	/** static Log or common's logging API */
	private static Log log = LogFactory.getLog(SohoFileManager.class);

	/** Instance of SohoFileManager */
	private static final SohoFileManager _instance = new SohoFileManager();

	/**
	 * Constructor
	 */
	private SohoFileManager() {}

	/**
	 * Get instance
	 *
	 * @return instance
	 */
	public static SohoFileManager getInstance() {
		return _instance;
	}

	/**
	 * Gets the SohoFile implementation related to the input file
	 * 
	 * @param file File
	 * @return SohoFile implementation
	 * @throws ArchiveNestedException on any error instantiating SohoFile
	 */
	public static SohoFile getSohoFile(final File file) throws ArchiveNestedException {
		log.debug("Input File [" + file + "]");
		// Matching uses the parent folder path, not the file name.
		String filePath = file.getParent();
		log.debug("Looking for class names associated with this folder...");
		String fileSystemDefinedPath = null;
		boolean success = false;
		// check if file is located within a set of defined paths 
		Enumeration<Object> pathEnumeration = FileTypesProperties.getKeys();
		while(pathEnumeration.hasMoreElements()) {
			fileSystemDefinedPath = (String) pathEnumeration.nextElement();
			log.debug("Comparing [" + filePath + "] against [" + fileSystemDefinedPath + "]...");
			// Substring match: a key also matches any longer path that contains it.
			if (filePath.contains(fileSystemDefinedPath)) {
				success = true;
				break;
			}
		}
		
		try {
			if (success && fileSystemDefinedPath != null) {
				// Get the SohoFile class from the file types properties
				Class c = Class.forName(FileTypesProperties.getFileType(fileSystemDefinedPath));
				// The configured class needs a public no-argument constructor.
				SohoFile sohoFile = (SohoFile) c.newInstance();
				sohoFile.setFilesystemFile(file);
				return sohoFile;
			}
		} catch (ClassNotFoundException cnfe) {
			log.debug("Class not found for file [" + file + "]", cnfe);
			throw new ArchiveNestedException(cnfe);
		} catch (InstantiationException ie) {
			log.debug("InstantiationException for file [" + file + "]", ie);
			throw new ArchiveNestedException(ie);
		} catch (IllegalAccessException iae) {
			log.debug("IllegalAccessException for file [" + file + "]", iae);
			throw new ArchiveNestedException(iae);
		}

		// nothing defined for this folder 
		return null;
	}
}
