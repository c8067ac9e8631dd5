/*
 * Static helpers for placing dataset files on disk. copy calls createParentFolders before it
 * streams bytes, so the destination's folders exist first. solveDirectoryPath turns a directory
 * tag name into a folder suffix that starts with the platform separator. cleanDatasetCharacters
 * rewrites slashes in dataset names. The file-system helpers wrap failures in a plain Exception
 * that keeps the original cause.
 */
package esac.archive.epsa.dl.datasetstructurefileparser.util;

import esac.archive.epsa.dl.datasetstructurefileparser.tag.DirectoryTag;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Utils {

    private static final Log LOG = LogFactory.getLog(Utils.class);

    /**
     * Bytes moved per loop pass in copy; e.g. a 3000-byte file takes three reads of at most 1024.
     */
    private static final int COPY_FILE_BUFFER_SIZE = 1024;

    protected Utils() {
        throw new UnsupportedOperationException();
    }

    /**
     * Copies src to dst, creating missing parent folders. An existing dst is
     * left untouched and only a warning is logged.
     */
    public static void copy(File src, File dst) throws Exception {

        try {

            if (dst.exists()) {
                LOG.warn("File [" + dst + "] already exists!");
            } else {

                if (!dst.exists()) {
                    createParentFolders(dst);
                }

                InputStream in = new FileInputStream(src);
                OutputStream out = new FileOutputStream(dst);

                byte[] buf = new byte[COPY_FILE_BUFFER_SIZE];
                int len;

                // read returns -1 at end of stream, which ends the loop; only the len bytes
                // actually read are written, so a final partial buffer, e.g. 200 of 1024 bytes, is
                // not padded.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }

                in.close();
                out.close();
            }
        } catch (IOException ioe) {
            // Only IOException is rewrapped here; the Exception thrown by createParentFolders is
            // not an IOException and passes through unchanged.
            throw new Exception("IOException while copying file [" + src + "] to [" + dst + "]", ioe);
        }
    }

    public static void createParentFolders(File file) throws Exception {
        try {

            File parentFolder = file.getParentFile();

            // A bare file name has no parent, so there is nothing to create.
            if (parentFolder == null) {
                return;
            }

            if (parentFolder.exists()) {
                return;
            }

            // mkdirs creates every missing level, e.g. a/b/c when only a exists.
            parentFolder.mkdirs();

        } catch (Exception e) {
            throw new Exception(e);
        }
    }

    /**
     * Maps a directory tag name to its relative folder path; unknown tags give
     * an empty path.
     */
    public static String solveDirectoryPath(String directoryType) {
        // The comparison uses the enum constant's toString, so directoryType must match it
        // exactly, including case; a null directoryType matches no branch and gets the empty
        // result.
        if (DirectoryTag.DATA_DIR.toString().equals(directoryType)) {
            return File.separatorChar + "DATA";
        } else if (DirectoryTag.CALIB_DIR.toString().equals(directoryType)) {
            return File.separatorChar + "CALIB";
        } else if (DirectoryTag.EXTRAS_DIR.toString().equals(directoryType)) {
            return File.separatorChar + "EXTRAS";
        } else if (DirectoryTag.DOCUMENT_DIR.toString().equals(directoryType)) {
            return File.separatorChar + "DOCUMENT";
        } else if (DirectoryTag.QUICK_LOOK_DIR.toString().equals(directoryType)) {
            return File.separatorChar + "BROWSE";
        } else if (DirectoryTag.GAZETTER_DIR.toString().equals(directoryType)) {
            // The gazetteer tag adds no subfolder, which gives the same empty string as an unknown
            // tag.
            return "";
        } else if (DirectoryTag.GEOMETRY_DIR.toString().equals(directoryType)) {
            return File.separatorChar + "GEOMETRY";
        } else if (DirectoryTag.SOFTWARE_DIR.toString().equals(directoryType)) {
            return File.separatorChar + "SOFTWARE";
        } else if (DirectoryTag.LABEL_DIR.toString().equals(directoryType)) {
            return File.separatorChar + "LABEL";
        } else if (DirectoryTag.INDEX_DIR.toString().equals(directoryType)) {
            return File.separatorChar + "INDEX";
        } else if (DirectoryTag.CATALOG_DIR.toString().equals(directoryType)) {
            return File.separatorChar + "CATALOG";
        }

        return "";
    }

    /**
     * Replaces every '/' in the dataset name with '-'.
     */
    public static String cleanDatasetCharacters(String datasetName) {
        if (datasetName == null) {
            return null;
        }

        // replaceAll reads "/" as a regular expression, and it matches only the literal slash;
        // e.g. "A/B/C" becomes "A-B-C".
        String cleanDatasetName = datasetName.replaceAll("/", "-");

        return cleanDatasetName;
    }
}
