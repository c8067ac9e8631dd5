/*
 * Turns durations in milliseconds and sizes in bytes into short human-readable strings.
 */
package esac.archive.isda.dl.components.utils;

import java.text.DecimalFormat;

public class FormatUtils {

	/**
	 * Drops the leading units that are zero and pads each unit to two digits. For example, 3725000
	 * ms gives time 3725, which is "01h 02m 05s", and 65000 ms gives "01m 05s". Hours over 99 are
	 * not padded, and leftover milliseconds are truncated.
	 */
	public static String getMillisecondsFormatted(long milliseconds) {
		long time = milliseconds / 1000;

		String seconds = Integer.toString((int) (time % 60));
		String minutes = Integer.toString((int) ((time % 3600) / 60));
		String hours = Integer.toString((int) (time / 3600));

		String millisFormatted = null;

		if (seconds.length() < 2)
			seconds = "0" + seconds;
		if (minutes.length() < 2)
			minutes = "0" + minutes;
		if (hours.length() < 2)
			hours = "0" + hours;

		if (hours.equals("00"))
			if (minutes.equals("00"))
				millisFormatted = seconds + "s";
			else
				millisFormatted = minutes + "m " + seconds + "s";
		else
			millisFormatted = hours + "h " + minutes + "m " + seconds + "s";

		return millisFormatted;
	}

	public static String getSizeInBytesFormatted(long sizeInbytes) {
		String sizeToDisplay = new Long(sizeInbytes).toString() + " bytes";

		// The thresholds use strict greater-than, so exactly 1024 bytes still prints as "1024
		// bytes". GB keeps two decimals, but MB and KB use integer division, so 1572864 bytes
		// prints as "1 MB".
		if (sizeInbytes > 1073741824) {
			double totalFileSizeAsDouble = sizeInbytes;
			final double totalSizeInGb = totalFileSizeAsDouble / (1024.0 * 1024.0 * 1024.0);
			final DecimalFormat formatToApply = new DecimalFormat("#0.00 GB");
			sizeToDisplay = formatToApply.format(totalSizeInGb);

			return sizeToDisplay;
		}

		if (sizeInbytes > 1048576) {
			sizeToDisplay = (sizeInbytes / 1048576) + " MB";
			return sizeToDisplay;
		}

		if (sizeInbytes > 1024) {
			sizeToDisplay = sizeInbytes / 1024 + " KB";
			return sizeToDisplay;
		}

		return sizeToDisplay;
	}
}
