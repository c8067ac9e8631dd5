/*
 * Holds one parsed row of the image table: the date and time as the given text, the exposure time
 * as a BigDecimal and the wavelength as an Integer.
 */
package esac.archive.ssa.ingest.file.aux;

import java.math.BigDecimal;

public class EitImageTextCommentLine {
	private String date;
	private String time;
	private BigDecimal exposureTime;
	private Integer wavelength;
	
	public EitImageTextCommentLine(final String inputDate, final String inputTime, final String inputExposureTime, final String inputWavelength) throws Exception{
			this.date = inputDate;
			// Both numeric conversions throw NumberFormatException on text that is not a number,
			// so a bad row fails construction instead of giving a partial object.
			this.exposureTime = new BigDecimal(inputExposureTime);
			this.time = inputTime;
			this.wavelength = new Integer(inputWavelength);
	}

	/**
	 * @return the date
	 */
	public final String getDate() {
		return date;
	}
	/**
	 * @return the time
	 */
	public final String getTime() {
		return time;
	}
	/**
	 * @return the exposureTime
	 */
	public final BigDecimal getExposureTime() {
		return exposureTime;
	}
	/**
	 * @return the wavelength
	 */
	public final Integer getWavelength() {
		return wavelength;
	}
}
