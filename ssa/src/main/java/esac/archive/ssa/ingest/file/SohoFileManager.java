package esac.archive.ssa.ingest.file;

import esac.archive.ssa.ingest.err.IngestException;
import esac.archive.ssa.ingest.util.FileTypesProperties;

import java.util.Enumeration;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Picks the SohoFile class of a file from the folder it is stored in (fileTypes.properties maps
 * a folder to the class).
 */
public final class SohoFileManager {

    private static Log log = LogFactory.getLog(SohoFileManager.class);

    private SohoFileManager() {
    }

    /**
     * @param filepath the folder of the file
     * @return a new SohoFile of the class mapped to the first key the path contains, or null
     * @throws IngestException when the mapped class cannot be created
     */
    public static SohoFile getSohoFile(String filepath) throws IngestException {
        log.debug("Input File Path [" + filepath + "]");
        // The first key in enumeration order that the path contains wins. Keys that are substrings
        // of one another can both match the same path.
        Enumeration<Object> e = FileTypesProperties.getKeys();
        while (e.hasMoreElements()) {
            String fileSystemDefinedPath = (String) e.nextElement();
            // This is a plain substring test, so the key may appear anywhere in the path, not only
            // as a whole folder name.
            if (filepath.contains(fileSystemDefinedPath)) {
                try {
                    Class<?> c = Class.forName(FileTypesProperties.getFileType(fileSystemDefinedPath));
                    // The mapped class needs a public no-argument constructor and must implement
                    // SohoFile. A missing class, a failed creation or a failed cast all become an
                    // IngestException.
                    return (SohoFile) c.newInstance();
                } catch (Exception ex) {
                    throw new IngestException("No SohoFile class for [" + filepath + "]", ex);
                }
            }
        }
        // Reached when no key occurs in the path, so callers must check for null.
        return null;
    }
}
