/*
 * Holds the string constants for the two file kinds; the constructor throws, so instances are
 * never made.
 */
package esac.archive.epsa.dl.datasetstructurefileparser.util;

public class FileType {

    public static final String COMPOSITE_FILE = "COMPOSITE_FILE";

    public static final String POINTER_FILE = "POINTER_FILE";

    protected FileType() {
        throw new UnsupportedOperationException();
    }

}
