/*
 * Works out a file's format from its name and finds detector identifiers in three ways: from
 * mission long file names through regex maps, from TSI column lines in a VIRGO header, and from a
 * GOLF data key. Format checks test the upper-cased name against the ParserConstants regexes in a
 * fixed order. VIRGO header scanning reads a plain text file or each entry of a gzipped tar, and
 * feeds lines to one shared builder until the version line.
 */
package esac.archive.ssa.parser.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;

public class ParserUtils {
	
	
	
	/**
	 * propertyValue is a colon-separated list of regexes, each tested case-insensitively against
	 * the whole file name; null or empty gives false. Example: "a.*:b.*" with "B1.txt" gives true
	 * through the second entry.
	 */
	public static Boolean isMissionLongFile(String propertyValue, String fileName, String instrument) {
				
		if(propertyValue != null && !propertyValue.isEmpty()) {
			
			List<String> files = Arrays.asList(propertyValue.split(":"));		

			for (String file : files) {
			
				// pattern to ignore case
				Pattern pattern = Pattern.compile(file , Pattern.CASE_INSENSITIVE);			
				if (pattern.matcher(fileName).matches()) {
					return true;
				}
			}		
		}
		
		return false;
	}
	
	
	public static String getDetectorFromMissionLongFileName(String fileName, Map<String, String> detectorPatternMap) {
		
		for (String detector : detectorPatternMap.keySet()) {
			// The first key in the map's iteration order whose pattern occurs in the name is
			// returned; if none matches, an IllegalStateException is thrown.
			if(fileName.matches(ParserConstants.COMPLETE_PATTERN.replace("@pattern@",detectorPatternMap.get(detector)))) {
				return detector;
			}
		}

		throw new IllegalStateException("[getDetectorFromMissionLongFileName] Unexpected file name format for " + fileName);
	}
	
	/**
	 * Gives the detector names found in all scanned header lines joined with "+", or an empty
	 * string if none were found.
	 */
	public static String getDetectorFromMissionLongVirgoFile(File inputFile) throws FileNotFoundException, IOException {
		
		StringBuilder detectorBuilder = new StringBuilder();
		
		if(isCompressedFile(inputFile)) {
			
			TarArchiveInputStream tarInput = null;
			BufferedReader br = null;
			
			try {
			
				tarInput = new TarArchiveInputStream(new GzipCompressorInputStream(new FileInputStream(inputFile)));
				TarArchiveEntry currentEntry = tarInput.getNextTarEntry();

				while (currentEntry != null) { //for each entry in the archive

					// The reader wraps the tar stream, which yields only the current entry's
					// bytes; after a break, getNextTarEntry skips the rest of the entry, so every
					// entry's header is scanned into the same builder.
					br = new BufferedReader(new InputStreamReader(tarInput)); //read File
					String line;
					while ((line = br.readLine()) != null) {
						
						if(!processVirgoFileLineForDetector(line, detectorBuilder)) {
							break;
						}
					}
					
					currentEntry = tarInput.getNextTarEntry();
				}

			} catch (Exception e) {
				// Any read or parse failure becomes unchecked; errors thrown while closing in
				// finally still escape as IOException.
				throw new IllegalStateException(e);
			} finally {

				if (tarInput != null) {
					tarInput.close();
				}

				// close BufferReader
				if (br != null) {
					br.close();
				}
			}
			
		} else {
			
			BufferedReader reader = null;
			
			try {
				
				reader = new BufferedReader(new FileReader(inputFile));
				String line;
				while ((line = reader.readLine()) != null) {
					
					if(!processVirgoFileLineForDetector(line, detectorBuilder)) {
						break;
					}
				}

			} catch (Exception e) {
				throw new IllegalStateException(e);
			} finally {
				if (reader != null) {
					reader.close();
				}
			}
		}
		
		return detectorBuilder.toString();
	}
	
	
	private static Boolean processVirgoFileLineForDetector(String lineFile, StringBuilder builder) {
		
		// check if end header reached
		Matcher matcherEndHeader = ParserConstants.VIRGO_MISSION_LONG_FILE_HEADER_VERSION_PATTERN.matcher(lineFile);
		// Returning false tells the caller to stop reading this file or entry.
		if(matcherEndHeader.matches()) {
			return false;
		}
		
		// check if header line describes a TSI column
		Matcher matcher = ParserConstants.VIRGO_MISSION_LONG_FILE_HEADER_PATTERN.matcher(lineFile);
		
		// Greedy group(1) takes the text after "TSI" up to the last two whitespace-separated
		// tokens before "scale": "col: TSI AB u scale" gives "AB". Values equal to "virgo" in any
		// case are skipped, and later names are added after a "+".
		if(matcher.matches() && !matcher.group(1).equalsIgnoreCase("virgo")) {
			
			builder.append(builder.length() > 0 ? "+" : "");
			builder.append(matcher.group(1));
		}
		
		return true;
	}

	
	public static Boolean isCompressedFile(File inputFile) {
		
		Matcher matcher = ParserConstants.COMPRESSED_FILE_EXTENSION_PATTERN.matcher(inputFile.getName().toUpperCase());
		return matcher.matches();
	}
	

	public static Boolean isFitsFile(File inputFile) {
		
		Matcher matcher = ParserConstants.FITS_FILE_EXTENSION_PATTERN.matcher(inputFile.getName().toUpperCase());
		return matcher.matches();
	}
	
	public static Boolean isCdfFile(File inputFile) {
		
		Matcher matcher = ParserConstants.CDF_FILE_EXTENSION_PATTERN.matcher(inputFile.getName().toUpperCase());
		return matcher.matches();
	}
	
	public static String getFileFormat(File inputFile) {
		
		// Compressed is tested first, so "x.fits.tar.gz" gives GZIPPEDTAR; a name matching no
		// pattern falls back to ASCII.
		if(isCompressedFile(inputFile))
			return ParserConstants.GZIPPEDTAR_FORMAT_TYPE;
		else if(isFitsFile(inputFile))
			return ParserConstants.FITS_FORMAT_TYPE;
		else if(isCdfFile(inputFile))
			return ParserConstants.CDF_FORMAT_TYPE;
		else
			return ParserConstants.ASCII_FORMAT_TYPE;
	}
	
	
	/**
	 * Matching ignores case: "golf_pm1_pm2" gives "PM1+PM2", and a key with neither token gives
	 * null.
	 */
	public static String getGolfDetectorFromDataKey(String dataKey) {
		
		if(dataKey.toUpperCase().contains("PM1") && dataKey.toUpperCase().contains("PM2")) {
			return "PM1+PM2";
		} else if(dataKey.toUpperCase().contains("PM1")) {
			return "PM1";
		} else if(dataKey.toUpperCase().contains("PM2")) {
			return "PM2";
		} else {
			return null;
		}
		
	}
	
	
}
