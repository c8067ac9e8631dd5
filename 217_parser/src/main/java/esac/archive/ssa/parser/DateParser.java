/*
 * Turns a date string into a java.util.Date by trying a fixed list of eleven SimpleDateFormat
 * patterns, one private helper per pattern. parseDate calls the helpers in order and keeps the
 * first non-null result; each helper builds its own formatter, catches any parse failure and
 * returns null instead. A null input gives null, and a string no pattern accepts raises an
 * Exception. Only getDateKeyWithTimeZone and getDateKeyWithAsterisks set UTC; the others read the
 * time in the JVM's default time zone and locale.
 */
package esac.archive.ssa.parser;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DateParser {

	/** Logger */
	private static Log log = LogFactory.getLog(DateParser.class);

	public static Date parseDate(String dateString) throws Exception {

		log.debug("Into DatePaser.parseDate(" + dateString + ")");
	

		// A missing key in a caller such as getDateKey therefore yields null, not an exception.
		if (dateString == null) {
			return null;
		}
		// Order matters because SimpleDateFormat.parse may stop before the end of the string:
		// "2010-05-03T12:00:00.123Z" is taken in UTC by the second try, but if the plain .SSS
		// pattern ran first it would accept the same prefix, ignore the Z and use the default
		// zone.
		Date result = null;
		
		// Try every format until successful parse.
		result = getDateKeyWithoutTimeZonePlusTAI(dateString);
		if (result == null) {
			// The literal 'Z' is matched as text; the time is read in UTC.
			result = getDateKeyWithTimeZone(dateString);
		}
		// Strings ending in Z were already accepted above, so this sees only unzoned forms like
		// "2010-05-03T12:00:00.123".
		if (result == null) {
			result = getDateKeyWithoutTimeZone(dateString);
		}
		if (result == null) {
			// Minutes are kept and the seconds place must hold the literal "*****Z", e.g.
			// "2010-05-03T12:07:*****Z" gives 12:07:00 UTC.
			result = getDateKeyWithAsterisks(dateString);
		}
		if (result == null) {
			result = getDateKeyWithTwoMilisecondsZ(dateString);
		}
		if (result == null) {
			// Catches "2010-05-03T12:00:00", which every earlier pattern rejects for lacking a
			// fraction or the asterisks.
			result = getDateKeyWithNoMiliseconds(dateString);
		}
		if (result == null) {
			// Tried before the date-only dd-MMM-yy form, which would otherwise accept the date
			// prefix and lose the time.
			result = getDateKeyMinusSeparator(dateString);
		}
		if (result == null) {
			// Numeric month, e.g. "03-5-2010 12:00:00".
			result = getDateKeyParticularDateTime(dateString);
		}
		if (result == null) {
			// The timed slash form precedes the slash date-only one for the same prefix reason as
			// the minus forms.
			result = getDateKeyDateOnlySlashSeparatorTimeDate(dateString);
		}
		if (result == null) {
			result = getDateKeyDateOnlyMinusSeparator(dateString);
		}
		if (result == null) {
			result = getDateKeyDateOnlySlashSeparatorDate(dateString);
		}
		// Reached only when all eleven helpers returned null.
		if (result == null) {
			// If unsuccessful, throw exception
			throw new Exception("Date [" + dateString + "] could not be " + "parsed to a Date type.");
		} else {
			log.debug("Returning date [" + result + "]");
		}
		return result;
	}

	/**
	 * Pattern dd-M-yyyy kk:mm:ss with a numeric month.
	 */
	private static Date getDateKeyParticularDateTime(String dateString) {
		DateFormat formatterWithTimeZone = new SimpleDateFormat("dd-M-yyyy kk:mm:ss");
		Date result = null;
		try {
			result = formatterWithTimeZone.parse(dateString);
		} catch (Exception e) {
			log.debug("Input Date [" + dateString + "] could not be parsed to a Date type " + "using " + "[dd-M-yyyy kk:mm:ss].");
			result = null;
		}
		log.debug("Date parsed using Date Format [dd-M-yyyy kk:mm:ss]");
		return result;
	}

	/**
	 * Date only, e.g. "2010/05/03", giving midnight in the default zone.
	 */
	private static Date getDateKeyDateOnlySlashSeparatorDate(String dateString) {
		DateFormat formatterWithTimeZone = new SimpleDateFormat("yyyy/MM/dd");
		Date result = null;
		try {
			result = formatterWithTimeZone.parse(dateString);
		} catch (Exception e) {
			log.debug("Input Date [" + dateString + "] could not be parsed to a Date type " + "using " + "[yyyy/MM/dd].");
			result = null;
		}
		log.debug("Date parsed using Date Format [yyyy/MM/dd]");
		return result;
	}

	/**
	 * Slash date with a T and time, e.g. "2010/05/03T12:00:00.123".
	 */
	private static Date getDateKeyDateOnlySlashSeparatorTimeDate(String dateString) {
		DateFormat formatterWithTimeZone = new SimpleDateFormat("yyyy/MM/dd'T'kk:mm:ss.SSS");
		Date result = null;
		try {
			result = formatterWithTimeZone.parse(dateString);
		} catch (Exception e) {
			log.debug("Input Date [" + dateString + "] could not be parsed to a Date type " + "using " + "[yyyy/MM/dd'T'kk:mm:ss.SSS].");
			result = null;
		}
		log.debug("Date parsed using Date Format [yyyy/MM/dd'T'kk:mm:ss.SSS]");
		return result;
	}

	/**
	 * Month given by name in the default locale, e.g. "03-May-10 12:00:00.50", with a two-digit
	 * year.
	 */
	private static Date getDateKeyMinusSeparator(String dateString) {
		DateFormat formatterWithTimeZone = new SimpleDateFormat("dd-MMM-yy kk:mm:ss.SS");
		Date result = null;
		try {
			result = formatterWithTimeZone.parse(dateString);
		} catch (Exception e) {
			log.debug("Input Date [" + dateString + "] could not be parsed to a Date type " + "using " + "[dd-MMM-yy kk:mm:ss.SS].");
			result = null;
		}
		log.debug("Date parsed using Date Format [dd-MMM-yy kk:mm:ss.SS]");
		return result;
	}

	/**
	 * Same as the timed minus form without the time, giving midnight.
	 */
	private static Date getDateKeyDateOnlyMinusSeparator(String dateString) {
		DateFormat formatterWithTimeZone = new SimpleDateFormat("dd-MMM-yy");
		Date result = null;
		try {
			result = formatterWithTimeZone.parse(dateString);
		} catch (Exception e) {
			log.debug("Input Date [" + dateString + "] could not be parsed to a Date type " + "using " + "[dd-MMM-yy].");
			result = null;
		}
		log.debug("Date parsed using Date Format [dd-MMM-yy]");
		return result;
	}

	/**
	 * Like getDateKeyWithTimeZone but without the Z and read in the default zone.
	 */
	private static Date getDateKeyWithoutTimeZone(String dateString) {
		DateFormat formatterWithTimeZone = new SimpleDateFormat("yyyy-MM-dd'T'kk:mm:ss.SSS");
		Date result = null;
		try {
			result = formatterWithTimeZone.parse(dateString);
		} catch (Exception e) {
			log.debug("Input Date [" + dateString + "] could not be parsed to a Date type " + "using " + "[yyyy-MM-dd'T'kk:mm:ss.SSS].");
			result = null;
		}
		log.debug("Date parsed using Date Format [yyyy-MM-dd'T'kk:mm:ss.SSS]");
		return result;
	}

	/**
	 * Needs the literal prefix "TAI-", e.g. "TAI-2010-05-03T12:00:00.123"; the TAI label is only
	 * matched, no offset is applied.
	 */
	private static Date getDateKeyWithoutTimeZonePlusTAI(String dateString) {
		DateFormat formatterWithTimeZone = new SimpleDateFormat("'TAI'-yyyy-MM-dd'T'kk:mm:ss.SSS");
		Date result = null;
		try {
			result = formatterWithTimeZone.parse(dateString);
		} catch (Exception e) {
			log.debug("Input Date [" + dateString + "] could not be parsed to a Date type " + "using " + "['TAI'-yyyy-MM-dd'T'kk:mm:ss.SSS].");
			result = null;
		}
		log.debug("Date parsed using Date Format ['TAI'-yyyy-MM-dd'T'kk:mm:ss.SSS]");
		return result;
	}

	/**
	 * ISO form with seconds and no fraction, e.g. "2010-05-03T12:00:00".
	 */
	private static Date getDateKeyWithNoMiliseconds(String dateString) {
		DateFormat formatterWithTimeZone = new SimpleDateFormat("yyyy-MM-dd'T'kk:mm:ss");
		Date result = null;
		try {
			result = formatterWithTimeZone.parse(dateString);
		} catch (Exception e) {
			log.debug("Input Date [" + dateString + "] could not be parsed to a Date type " + "using " + "[yyyy-MM-dd'T'kk:mm:ss]");
			result = null;
		}
		log.debug("Date parsed using Date Format [yyyy-MM-dd'T'kk:mm:ss]");
		return result;
	}

	/**
	 * The fraction digits are read as a millisecond count, so ".5Z" gives 5 ms, not 500.
	 */
	private static Date getDateKeyWithTimeZone(String dateString) {
		DateFormat formatterWithTimeZone = new SimpleDateFormat("yyyy-MM-dd'T'kk:mm:ss.SSS'Z'");
		formatterWithTimeZone.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date result = null;
		try {
			result = formatterWithTimeZone.parse(dateString);
		} catch (Exception e) {
			log.debug("Input Date [" + dateString + "] could not be parsed to a Date type " + "using " + "[yyyy-MM-dd'T'kk:mm:ss.SSS'Z'].");
			result = null;
		}
		log.debug("Date parsed using Date Format [yyyy-MM-dd'T'kk:mm:ss.SSS'Z']");
		return result;
	}

	/**
	 * Seconds are not read, so the result always has zero seconds.
	 */
	private static Date getDateKeyWithAsterisks(String dateString) {
		DateFormat formatterWithTimeZone = new SimpleDateFormat("yyyy-MM-dd'T'kk:mm:'*****Z'");
		formatterWithTimeZone.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date result = null;
		try {
			result = formatterWithTimeZone.parse(dateString);
		} catch (Exception e) {
			log.debug("Input Date [" + dateString + "] could not be parsed to a Date type " + "using " + "[yyyy-MM-dd'T'kk:mm:'*****Z'].");
			result = null;
		}
		log.debug("Date parsed using Date Format [yyyy-MM-dd'T'kk:mm:'*****Z']");
		return result;
	}

	/**
	 * Same layout as getDateKeyWithTimeZone, but the time is read in the default zone, not UTC.
	 */
	private static Date getDateKeyWithTwoMilisecondsZ(String dateString) {
		DateFormat formatterWithTimeZone = new SimpleDateFormat("yyyy-MM-dd'T'kk:mm:ss.SS'Z'");
		Date result = null;
		try {
			result = formatterWithTimeZone.parse(dateString);
		} catch (Exception e) {
			log.debug("Input Date [" + dateString + "] could not be parsed to a Date type " + "using " + "[yyyy-MM-dd'T'kk:mm:ss.SS'Z'].");
			result = null;
		}
		log.debug("Date parsed using Date Format [yyyy-MM-dd'T'kk:mm:ss.SS'Z']");
		return result;
	}
}
