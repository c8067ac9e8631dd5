/*
 * Stand-in for healpix.core.base.set.LongRangeIterator of the older HEALPix Java API (neither Maven
 * Central nor Debian serves healpix.core): walks the ranges of a LongRangeSet.
 */
package healpix.core.base.set;

public interface LongRangeIterator {
    /** Moves to the next range; false when there is none. */
    boolean moveToNext();

    /** The first value of the current range. */
    long first();

    /** The last value of the current range (inclusive). */
    long last();
}
