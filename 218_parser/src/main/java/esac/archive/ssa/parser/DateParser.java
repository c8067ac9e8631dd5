package esac.archive.ssa.parser;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DateParser {

	private static int JGREG = 588829;

	private static Log log = LogFactory.getLog(DateParser.class);

	
	protected DateParser() {
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Create a Date type using different date formats.
	 * 
	 * @param String
	 * @return Date
	 * @throws Exception
	 */
	public static Date parseDate(String dateString) throws Exception {

		log.debug("Into DatePaser.parseDate(" + dateString + ")");

		if (dateString == null) {
			return null;
		}

		Date result = null;

		// Patterns are tried in order and the first one that parses wins, so more specific
		// patterns must stay ahead of shorter ones that could accept a prefix of the same text.
		result = getDateUsingDateFormat(dateString,
				"'TAI'-yyyy-MM-dd'T'HH:mm:ss.SSS");

		if (result == null) {
			result = getDateUsingDateFormat(dateString,
					"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		}

		if (result == null) {
			result = getDateUsingDateFormat(dateString,
					"yyyy-MM-dd'T'HH:mm:ss.SSS'T'");
		}

		if (result == null) {
			result = getDateUsingDateFormat(dateString,
					"yyyy-MM-dd'T'HH:mm:ss.SSS");
		}

		if (result == null) {
			result = getDateUsingDateFormat(dateString,
					"yyyy-MM-dd'T'HH:mm:'*****Z'");
		}

		if (result == null) {
			result = getDateUsingDateFormat(dateString,
					"yyyy-MM-dd'T'HH:mm:ss.SS'Z'");
		}
		if (result == null) {
			result = getDateUsingDateFormat(dateString,
					"yyyy-MM-dd'T'HH:mm:ss");
		}

		if (result == null) {
			// dd-MMM-yyyy HH:mm:ss.SS
			result = getDateUsingDateFormat(dateString,
					"dd-MMM-yyyy HH:mm:ss.SS");
		}
		if (result == null) {
			// dd-M-yyyy HH:mm:ss
			result = getDateUsingDateFormat(dateString, "dd-M-yyyy HH:mm:ss");
		}
		if (result == null) {
			// yyyy-MM-dd HH:mm:ss
			result = getDateUsingDateFormat(dateString,
					"yyyy-MM-dd HH:mm:ss");
		}
		// 2005/10/14T00:00:00.000
		if (result == null) {
			result = getDateUsingDateFormat(dateString,
					"yyyy/MM/dd'T'HH:mm:ss.SSS");
		}

		if (result == null) {
			result = getDateUsingDateFormat(dateString,
					"yyyy/MM/dd HH:mm:ss.SSS");
		}

		// 12-OCT-11
		if (result == null) {
			result = getDateUsingDateFormat(dateString, "dd-MMM-yy");
		}

		if (result == null) {
			result = getDateUsingDateFormat(dateString, "yyyy/MM/dd");
		}

		// Reaching here means every pattern failed; null input returns null earlier instead of
		// throwing.
		if (result == null) {
			throw new Exception("Date [" + dateString
					+ "] could not be parsed to a Date type.");
		} else {
			log.debug("Returning date [" + result + "]");
		}

		return result;

	} // End parseDate().

	/**
	 * Parses the received date string to a Date using a specific date format.
	 * 
	 * @param String
	 *            Date in String format.
	 * @param String
	 *            The date format.
	 * @return Date Date received in the string as a Date type. If it could not
	 *         be parsed to a date it will be null.
	 */
	private static Date getDateUsingDateFormat(String dateString, String dateFormat) {
		// The formatter's own zone makes the parse GMT; the JVM-wide default zone is left alone.
		TimeZone tzGMT = TimeZone.getTimeZone("GMT0");
		DateFormat formatter = new SimpleDateFormat(dateFormat);
		formatter.setTimeZone(tzGMT);
		// Strict parsing makes a pattern reject out-of-range fields such as month 13 instead of
		// rolling them over, which is what lets the caller fall through to the next pattern.
		formatter.setLenient(false);

		Date result = null;
		try {
			result = formatter.parse(dateString);
		} catch (Exception e) {
			log.debug("Input Date [" + dateString + "] could not be parsed to a Date type using [" + dateFormat + "].");
			result = null;
		}

		if (result != null)
			log.debug("Date parsed using Date Format [" + dateFormat + "]");

		return result;

	} // end getDateUsingDateFormat

	public static Date convertFromJDToGregorianDate(String inputJulianDate) {
		double julianDate = new Double(inputJulianDate);
		double julianDateFloor = Math.floor(julianDate);
		double frac = julianDate - julianDateFloor;
		int j1;

		// At or above this day number the Gregorian leap-year correction is applied; below it the
		// day count is used as is.
		if (julianDateFloor >= JGREG) {
			/* cross-over to Gregorian Calendar produces this correction */
			double tmp = Math.floor(((julianDateFloor - 1867216.0) - 0.25) / 36524.25);
			j1 = (int) (julianDateFloor + 1 + tmp - Math.floor(0.25 * tmp));
		} else {
			j1 = (int) julianDateFloor;
		}
		// Julian days start at noon, so half a day is added to get a fraction from midnight; a
		// fraction of 0.5 or more rolls into the next civil day.
		double dayfrac = frac + 0.5;
		if (dayfrac >= 1) {
			dayfrac -= 1;
			j1 = j1 + 1;
		}

		int j2 = j1 + 1524;
		// j3 counts years from the epoch of the algorithm; j5 is a month index where 14 and 15
		// stand for January and February of the following year.
		int j3 = (int) Math.floor(6680.0 + ((j2 - 2439870) - 122.1) / 365.25);
		int j4 = (int) Math.floor(j3 * 365.25);
		int j5 = (int) Math.floor((j2 - j4) / 30.6001);

		int day = (int) Math.floor((j2 - j4) - Math.floor(j5 * 30.6001));
		int month = (int) Math.floor(j5 - 1);

		if (month > 12) {
			month = month - 12;
		}
		int year = (int) Math.floor(j3 - 4715);

		// Months March onward belong to the previous computed year because the algorithm starts
		// its year in March.
		if (month > 2) {
			year = year - 1;
		}
		// No year zero exists in this scheme, so non-positive years shift down by one before the
		// sign is dropped further below.
		if (year <= 0) {
			year = year - 1;
		}

		int hour = (int) Math.floor(dayfrac * 24.0);
		int minute = (int) Math.floor((dayfrac * 24.0 - hour) * 60.0);
		double fr = ((dayfrac * 24.0 - hour) * 60.0 - minute) * 60.0;
		double second = Math.floor(fr);
		fr = fr - second;
		// Seconds are rounded, so a value of 59.6 becomes 60; Calendar then carries that into the
		// next minute.
		if (fr > 0.5) {
			second += 1.0;
		}

		if (year < 0)
			year = -year;

		// Uses GMT, as getDateUsingDateFormat does; milliseconds keep the current time's value
		// because set() does not clear them.
		Calendar finalDate = Calendar.getInstance(TimeZone.getTimeZone("GMT0"));
		finalDate.set(year, month - 1, day, hour, minute, (int)second);
		
		return finalDate.getTime();

	}

}
