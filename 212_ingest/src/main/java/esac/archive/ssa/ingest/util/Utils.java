/*
 * Static helpers for ingestion: two-digit year expansion, line counting, the mission-long check
 * and temporal resolution in seconds parsed from CELIAS and VIRGO file names.
 */
package esac.archive.ssa.ingest.util;

import esac.archive.ssa.parser.util.ParserUtils;

import java.io.File;
import java.io.FileReader;
import java.io.LineNumberReader;
import java.math.BigDecimal;
import java.util.regex.Matcher;

public class Utils {

	/**
	 * Below 50 adds 2000 and 50 to 99 adds 1900, so 7 becomes 2007 and 63 becomes 1963; 100 or
	 * more throws.
	 */
	public static Integer fillYearValue(Integer year) throws Exception {
		if (year < 50) {
			return year + 2000;
		} else if (50 <= year && year <= 99) {
			return year + 1900;
		} else {
			throw new Exception("Year value [" + year + "] is not accepted.");
		}
	}

	/**
	 * Throws for null or for a path that is not a regular file; an empty file counts 0 lines.
	 */
	public static int countNumberOfLinesInFile(File inputFile)
			throws Exception {

		if (inputFile == null) {
			throw new Exception("Input for Utils.countNumberOfLinesInFile is null");
		}
		if (!inputFile.isFile()) {
			throw new Exception("Input for Utils.countNumberOfLinesInFile ["
					+ inputFile.getPath() + "] does not exist");
		}

		FileReader fileReader = new FileReader(inputFile);
		LineNumberReader ln = new LineNumberReader(fileReader);

		int count = 0;
		while (ln.readLine() != null) {
			count++;
		}
		ln.close();
		return count;
	}
	
	public static Boolean isMissionLongFile(String fileName, String instrument) {
		// The key is built from the lowercased instrument, so VIRGO reads
		// soho.virgo.mission.long.files.
		String longMissionFilesPropValue = 
			ConfigProperties.getProperty("soho.@instrument@.mission.long.files".replace("@instrument@", instrument.toLowerCase()));

		return  ParserUtils.isMissionLongFile(longMissionFilesPropValue, fileName, instrument);
	}
	
	public static BigDecimal getCeliasTempResFromFileName(String fileName) {
		Matcher matcher = IngestConstants.CELIAS_TEMP_RES_PATTERN.matcher(fileName);
		if(!matcher.matches()) {
			return null;
		}
		// Minutes are converted to seconds: x_5min.tar.gz gives 300; _30s and _30sec_avg give 30,
		// daily_avg gives 86400 and Carrington 3600; no match gives null.
		if(matcher.group(1) != null) {
			return new BigDecimal(Integer.valueOf((matcher.group(1))) * 60);
		} else if(matcher.group(2) != null) {
			return new BigDecimal(matcher.group(2));
		} else if(matcher.group(3) != null) {
			return new BigDecimal(matcher.group(3));
		} else if(matcher.group(4) != null) {
			return new BigDecimal(86400);
		} else if(matcher.group(5) != null) {
			return new BigDecimal(3600);
		} else {
			return null;
		}
	}
	
	public static BigDecimal getVirgoTempResFromFileName(String fileName) {
		Matcher matcher = IngestConstants.VIRGO_TEMP_RES_PATTERN.matcher(fileName);
		
		if(!matcher.matches()) {
			return null;
		}
		// daily maps to 86400 seconds and hourly to 3600.
		if(matcher.group(1) != null) {
			return new BigDecimal(86400);
		} else if(matcher.group(2) != null) {
			return new BigDecimal(3600);
		} else {
			return null;
		}
	}
}
