package esac.archive.pla.plimport.file;

import esac.archive.pla.plimport.err.ImportException;
import esac.archive.pla.plimport.util.FileTypesProperties;

import java.io.File;
import java.util.Enumeration;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Contains static methods to handle PlanckFile instances.
 */
public class PlanckFileManager {

    /** Logger */
    private static Log log = LogFactory.getLog(PlanckFileManager.class);

    /** Singleton. */
    private static final PlanckFileManager _instance = new PlanckFileManager();

    /**
     * Private constructor.
     */
    private PlanckFileManager() {
    }

    /**
     * Get singleton instance.
     * @return
     */
    public static PlanckFileManager getInstance() {
        return _instance;
    }

    /**
     * This is the single method for accessing the different implementations of
     * PlanckFiles.
     * <p>
     * It reads the incoming file and returns the corresponding implementation
     * object related to the folder of that File, or null if none is defined.
     * <p>
     * @param file
     * @return
     * @throws ImportException
     */
    public static IPlanckFile getPlanckFile(final File file) throws ImportException {

        log.debug("Input File [" + file + "]");
        String filePath = file.getParent();


        log.debug("Looking for class names associated with this folder...");
        String fileSystemDefinedPath = null;
        boolean success = false;
        Enumeration<Object> pathEnumeration = FileTypesProperties.getKeys();
        while (pathEnumeration.hasMoreElements()) {
            fileSystemDefinedPath = (String) pathEnumeration.nextElement();
            log.debug("Comparing [" + filePath + "] against [" + fileSystemDefinedPath + "]...");
            // Substring match on the parent path: the first key found in the parent path wins, and
            // the properties enumeration order is not fixed, so overlapping keys can map a file to
            // either type.
            if (filePath.contains(fileSystemDefinedPath)) {
                success = true;
                break;
            }
        }

        try {
            if ((success) && (fileSystemDefinedPath != null)) {
                Class c = Class.forName(FileTypesProperties.getFileType(fileSystemDefinedPath));
                // The configured class must be an IPlanckFile with an accessible no-argument
                // constructor; otherwise the errors below are rethrown as ImportException.
                IPlanckFile planckFile = (IPlanckFile) c.newInstance();
                planckFile.setFilesystemFile(file);
                return planckFile;
            } else {
                // No PlanckFile has been defined for this file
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
