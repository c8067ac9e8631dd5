/*
 * Two static helpers: one turns a two-digit year into a four-digit year, the other counts the text
 * lines in a file.
 */
package esac.archive.ssa.ingest.util;

import java.io.File;
import java.io.FileReader;
import java.io.LineNumberReader;

public class Utils {


	// Expands a two-digit year: below 50 means 20xx, 50..99 means 19xx.
	public static Integer fillYearValue(Integer year) throws Exception {
		// Any value below 50, negatives included, takes this branch, so -5 gives 1995; values of
		// 100 and above reach the exception.
		if (year < 50) return year + 2000;
		if (year >= 50 && year <= 99) return year + 1900;
		throw new Exception("Year value [" + year + "] is not accepted.");
	}

	public static int countNumberOfLinesInFile(File inputFile) throws Exception {

		if (inputFile == null) throw new Exception("Input for Utils.countNumberOfLinesInFile is null");
		if (!inputFile.isFile()) throw new Exception("Input for Utils.countNumberOfLinesInFile [" + inputFile.getPath() + "] does not exist");

		FileReader fileReader = new FileReader(inputFile);
		LineNumberReader ln = new LineNumberReader(fileReader);

		int count = 0;
		while (ln.readLine() != null) count++;
		ln.close();
		return count;
	}

}
