package esac.archive.absi.modules.dl.dd.util;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

// Filtro para los nombres de ficheros que cumplen una expresion regular
public class RpFilterName implements FilenameFilter {
	String wildPattern = null;
	public RpFilterName(String wildPattern) {
		this.wildPattern = wildPattern;
	}

	public boolean accept(File dir, String name) {
		// Pattern.matches compiles the regex on every call and must match the whole name, not a
		// part; a null pattern throws.
		boolean result = Pattern.matches(wildPattern, name);
		return result;
	}
}
