/*
 * Rejects file names ending in jpg, txt, tbl or listing, ignoring case and the directory argument.
 * Because no dot is required, both "IMAGE.JPG" and "mytxt" are rejected; all other names pass.
 */
package esac.archive.ssa.simport.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filter that rejects jpg, txt, tbl and listing files.
 *
 * <b>File:</b> NoJpgFileFilter.java
 */
public class NoJpgFileFilter implements FilenameFilter {

    @Override
    public boolean accept(final File dir, final String name) {

        if (name.toLowerCase().endsWith("jpg")) {
            return false;
        }
        if (name.toLowerCase().endsWith("txt")) {
            return false;
        }
        if (name.toLowerCase().endsWith("tbl")) {
            return false;
        }
        if (name.toLowerCase().endsWith("listing")) {
            return false;
        }
        return true;
    }

}
