/*
 * Maps a file to its handler: getPlanckFile scans the keys of FileTypesProperties, takes the first
 * key that occurs in the file's parent path, loads the class named under that key by reflection,
 * and gives the new instance the file. No match returns null, and reflection failures are wrapped
 * in ImportException.
 */
package esac.archive.pla.plimport.core;

import esac.archive.pla.plimport.err.ImportException;
import esac.archive.pla.plimport.file.IPlanckFileSpecifier;
import esac.archive.pla.plimport.util.FileTypesProperties;

import java.io.File;
import java.util.Enumeration;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PlanckFileManager {

	private static Log log = LogFactory.getLog(PlanckFileManager.class);

	private static final PlanckFileManager _instance = new PlanckFileManager();


	private PlanckFileManager() {

	}


	public static PlanckFileManager getInstance() {

		return _instance;
	}




	public static IPlanckFileSpecifier getPlanckFile(File file) throws ImportException {

		log.debug("Input File [" + file + "]");

		String filePath = file.getParent();

		log.debug("Looking for class names associated with this folder...");

		String fileSystemDefinedPath = null;
		boolean success = false;
		Enumeration<Object> pathEnumeration = FileTypesProperties.getKeys();

		while (pathEnumeration.hasMoreElements()) {

			fileSystemDefinedPath = (String) pathEnumeration.nextElement();
			log.debug("Comparing [" + filePath + "] against [" + fileSystemDefinedPath + "]...");

			// A plain substring test where the first hit wins, so if two keys both occur in one
			// path, the order in which keys are enumerated decides which handler class is used.
			if (filePath.contains(fileSystemDefinedPath)) {

				success = true;
				break;
			}

		}

		try {

			if (success && fileSystemDefinedPath != null) {

				Class planckFileClass = Class.forName(FileTypesProperties.getFileType(fileSystemDefinedPath));
				// newInstance needs a public no-argument constructor, and a class not implementing
				// IPlanckFileSpecifier throws ClassCastException, which the handlers below do not
				// catch.
				IPlanckFileSpecifier planckFile = (IPlanckFileSpecifier) planckFileClass.newInstance();
				planckFile.setFilesystemFile(file);
				return planckFile;

			} else {

				return null;

			}

		} catch (ClassNotFoundException cnfe) {
			log.debug("Class not found for file [" + file + "]", cnfe);
			throw new ImportException(cnfe);
		} catch (InstantiationException ie) {
			log.debug("InstantiationException for file [" + file + "]", ie);
			throw new ImportException(ie);
		} catch (IllegalAccessException iae) {
			log.debug("IllegalAccessException for file [" + file + "]", iae);
			throw new ImportException(iae);
		}

	}

}
