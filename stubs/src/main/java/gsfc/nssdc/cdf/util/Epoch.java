package gsfc.nssdc.cdf.util;

/**
 * Stand-in for NASA's CDF Java library class gsfc.nssdc.cdf.util.Epoch (see gsfc.nssdc.cdf.CDF):
 * CDF_EPOCH values, milliseconds since 0000-01-01T00:00:00.000 on the proleptic Gregorian
 * calendar.
 */
public final class Epoch {

    /** Days from 0000-01-01 to 1970-01-01. */
    private static final long DAYS_0000_TO_1970 = 719528L;

    private Epoch() {
    }

    public static double compute(long year, long month, long day, long hour, long minute, long second,
            long msec) {
        // In this stub a month of 0, or any date java.time rejects, throws DateTimeException. The
        // CDF library instead reads month 0 as giving the day of the year in day.
        long days = java.time.LocalDate.of((int) year, (int) month, (int) day).toEpochDay() + DAYS_0000_TO_1970;
        return (double) ((((days * 24 + hour) * 60 + minute) * 60 + second) * 1000 + msec);
    }
}
