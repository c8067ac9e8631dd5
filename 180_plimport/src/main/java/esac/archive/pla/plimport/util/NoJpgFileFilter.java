/*
 * Filename filter that keeps every name except those ending, case-insensitively, in jpg, txt, tbl
 * or listing.
 */
package esac.archive.pla.plimport.util;

import java.io.File;
import java.io.FilenameFilter;

public class NoJpgFileFilter implements FilenameFilter {

	/* (non-Javadoc)
	 * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
	 */
	@Override
	public boolean accept(File dir, String name) {
		// Tests the bare suffix with no dot, so "MAP.JPG" is rejected and so is "notxt"; the dir
		// argument is ignored.
		if (name.toLowerCase().endsWith("jpg")) {
			return false;
		} else if (name.toLowerCase().endsWith("txt")) {
			return false;
		} else if (name.toLowerCase().endsWith("tbl")) {
			return false;
		} else if (name.toLowerCase().endsWith("listing")) {
			return false;
		} else {
			return true;
		}
	}
}
