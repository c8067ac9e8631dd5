package esac.archive.ssa.ingest.file;

import esac.archive.ssa.ingest.util.ConfigProperties;
import esac.archive.ssa.parser.Parser;

import java.io.File;

/**
 * Base of the ingested files: holds the file on disk and the overwrite flag.
 */
public class SohoIngestedFile {

    /** Whether an observation already in the archive is replaced (property soho.overwriteData). */
    public static final Boolean OVERWRITE_DATA =
        Boolean.parseBoolean(ConfigProperties.getProperty("soho.overwriteData"));

    private File filesystemFile;

    public final File getFilesystemFile() {
        return filesystemFile;
    }

    public final void setFilesystemFile(File filesystemFile) {
        this.filesystemFile = filesystemFile;
    }

    /** @return the length of the file in bytes */
    public final Long getFileSize() {
        // File.length() gives 0 for a file that does not exist, so a missing file reads as size 0
        // instead of failing.
        return Long.valueOf(getFilesystemFile().length());
    }

    /**
     * Joins the values of the keywords initialString1, initialString2, ... (up to the first that
     * is missing) as "[value1],[value2]".
     */
    public final String concatenateKeywordsFromFitsFile(String initialString, Parser fileParser) {
        StringBuilder allKeywords = new StringBuilder();
        // Numbering starts at 1 and stops at the first missing index. With KEY1="a", KEY2="b" and
        // no KEY3 the result is "[a],[b]". With KEY1 and KEY3 but no KEY2, only "[KEY1's value]"
        // is returned. With no KEY1 the result is the empty string.
        for (int i = 1; fileParser.getKey(initialString + i) != null; i++) {
            if (i > 1) {
                allKeywords.append(',');
            }
            // getKey is called again here, so each keyword is looked up twice.
            allKeywords.append('[').append(fileParser.getKey(initialString + i)).append(']');
        }
        return allKeywords.toString();
    }
}
