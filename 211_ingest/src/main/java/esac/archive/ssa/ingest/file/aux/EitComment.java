/*
 * Reads the free-text comment lines of a FITS primary header and keeps a summary of the
 * multiple-image table found there. The constructor does all the work, and the getters only return
 * what it stored. Rows count only when they sit between the BEGIN and END MULTIPLE IMAGE
 * INFORMATION markers, after a header row holding START_TIME and EXP_TIME and before one holding
 * START_TIME and CF_TEMP. Each such row is split into an EitImageTextCommentLine. The date, time
 * and exposure time of the last row in the set's iteration order are kept, along with the lowest
 * and highest wavelength over all rows.
 */
package esac.archive.ssa.ingest.file.aux;

import java.math.BigDecimal;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EitComment {
	
	private Log log = LogFactory.getLog(EitComment.class);
	
	/**
	 * Null until processing ends. With a null comment set it and the other summary fields stay
	 * null.
	 */
	private Integer commentLowerWavelength;
	
	private Integer commentHigherWavelength = null;
	
	private String commentLatestDate = null;
	
	private String commentLatestTime;
	
	private BigDecimal commentLatestExposureTime;
	
	public EitComment(final Set<String> comments) throws Exception {
		this.commentLowerWavelength = null;
		processFitsComments(comments);
	}

	/**
	 * Process all the comment lines located within Primary HDU.
	 * 
	 * @param comments
	 * @throws Exception
	 */
	private void processFitsComments(final Set<String> comments) throws Exception{
		// A null set leaves every summary field null rather than failing.
		if (comments == null){
			return;
		}
		// Start processing comments (data)
		Boolean insideImageInformation = Boolean.FALSE;
		Boolean insideFirstPartOfImageInformation = Boolean.FALSE;
		String latestDate = null;
		String latestTime = null;
		Map<BigDecimal, Integer> allExposureTimes = new TreeMap<BigDecimal, Integer>();
		BigDecimal latestExposureTime = null;
		// These start at the extreme int values so the first row always replaces both. If no row
		// is parsed they are stored unchanged: lower as Integer.MAX_VALUE and higher as
		// Integer.MIN_VALUE.
		Integer lowerWavelength = Integer.MAX_VALUE;
		Integer higherWavelength = Integer.MIN_VALUE;
		for (String commentLine : comments){
			// The BEGIN marker is tested before the inside check, so the flag is already set when
			// the marker line itself is examined.
			if (commentLine.contains("BEGIN MULTIPLE IMAGE INFORMATION")){
				insideImageInformation = Boolean.TRUE;
			}
			if (insideImageInformation){
				// The END marker is tested first so it is never parsed as a data row.
				if (commentLine.contains("END MULTIPLE IMAGE INFORMATION")){
					insideImageInformation = Boolean.FALSE;
					continue;
				}
				// The first header row only opens the data rows and is skipped itself, because its
				// text would not split into a date, time, number and integer.
				if (commentLine.contains("START_TIME") && commentLine.contains("EXP_TIME")){
					insideFirstPartOfImageInformation = Boolean.TRUE;
					continue;
				}
				// The second header row closes the data part, so lines after it in the block are
				// ignored.
				if (commentLine.contains("START_TIME") && commentLine.contains("CF_TEMP")){
					insideFirstPartOfImageInformation = Boolean.FALSE;
					continue;
				}
				if (insideFirstPartOfImageInformation){
					log.debug("Processing line [" + commentLine + "]");
					// Throws when a row has fewer than four tokens or a non-numeric exposure or
					// wavelength, which aborts the whole constructor.
					EitImageTextCommentLine line = processFitsCommentsLine(commentLine);
					latestDate = line.getDate();
					latestTime = line.getTime();
					latestExposureTime = line.getExposureTime();
					// Find most frequent exposure times
					if (allExposureTimes.containsKey(latestExposureTime)){
						Integer numberOfOcurrences = allExposureTimes.remove(latestExposureTime);
						allExposureTimes.put(latestExposureTime, numberOfOcurrences++);
					}
					else{
						allExposureTimes.put(latestExposureTime, new Integer(1));
					}
					
					// Get wavelengths
					Integer wavelength = line.getWavelength();
					// For example, rows with wavelengths 195, 304 and 171 leave lower at 171 and
					// higher at 304.
					if (wavelength < lowerWavelength){
						lowerWavelength = wavelength;
					}
					if (wavelength > higherWavelength){
						higherWavelength = wavelength;
					}
				}
			}
		}
		log.debug("Latest Date [" + latestDate + "]");
		log.debug("Latest Time [" + latestTime + "]");
		log.debug("Latest ExposureTime [" + latestExposureTime + "]");
		log.debug("Lower Wavelength [" + lowerWavelength + "]");
		log.debug("Higher Wavelength [" + higherWavelength + "]");

		// Fields are assigned only here, after the full scan, so an exception during the loop
		// leaves no object at all.
		this.commentLatestDate = latestDate;
		this.commentLatestTime = latestTime;
		this.commentLatestExposureTime = latestExposureTime;
		this.commentHigherWavelength = higherWavelength;
		this.commentLowerWavelength = lowerWavelength;
	}

	/**
	 * Process a file line from CommentLines set, creating a line with all given data.
	 * @param commentLine
	 * @return
	 * @throws Exception
	 */
	private EitImageTextCommentLine processFitsCommentsLine(final String commentLine) throws Exception {
		// The pattern splits on each run of one or more spaces, so "a  b 12.6 195" gives the four
		// tokens a, b, 12.6 and 195. Tokens after the fourth are ignored.
		String[] linePieces = commentLine.split(" [ ]*");
		if (linePieces != null && linePieces.length >= 4){
			String linePieces0 = linePieces[0];
			String linePieces1 = linePieces[1];
			String linePieces2 = linePieces[2];
			String linePieces3 = linePieces[3];
			EitImageTextCommentLine line = new EitImageTextCommentLine(linePieces0, linePieces1, linePieces2, linePieces3);
			return line;
		}
		throw new Exception("Error while processing input line [" + commentLine + "]");
	}

	/**
	 * @return the commentLowerWavelength
	 */
	public final Integer getCommentLowerWavelength() {
		return commentLowerWavelength;
	}

	/**
	 * @return the commentLatestTime
	 */
	public final String getCommentLatestTime() {
		return commentLatestTime;
	}

	/**
	 * @return the commentLatestExposureTime
	 */
	public final BigDecimal getCommentLatestExposureTime() {
		return commentLatestExposureTime;
	}

	/**
	 * @return the commentHigherWavelength
	 */
	public final Integer getCommentHigherWavelength() {
		return commentHigherWavelength;
	}

	/**
	 * @return the commentLatestDate
	 */
	public final String getCommentLatestDate() {
		return commentLatestDate;
	}
}
