/*
 * Stand-in for healpix.core.base.set.LongRangeSet of the older HEALPix Java API (neither Maven
 * Central nor Debian serves healpix.core): a sorted set of longs kept as inclusive ranges.
 */
package healpix.core.base.set;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class LongRangeSet {
    /** first0, last0, first1, last1, ...: sorted, disjoint, not adjacent */
    private final long[] ranges;

    /** The set of the given values, which must be sorted ascending (repeats allowed). */
    public LongRangeSet(long[] sortedValues) {
        long[] r = new long[2 * sortedValues.length];
        int n = 0;
        for (long v : sortedValues) {
            if (n > 0 && v <= r[n - 1] + 1) {
                r[n - 1] = Math.max(r[n - 1], v);
            } else {
                r[n++] = v;
                r[n++] = v;
            }
        }
        ranges = new long[n];
        System.arraycopy(r, 0, ranges, 0, n);
    }

    /** The number of values in the set. */
    public long size() {
        long s = 0;
        for (int i = 0; i < ranges.length; i += 2) {
            s += ranges[i + 1] - ranges[i] + 1;
        }
        return s;
    }

    public boolean isEmpty() {
        return ranges.length == 0;
    }

    public boolean contains(long v) {
        for (int i = 0; i < ranges.length; i += 2) {
            if (v >= ranges[i] && v <= ranges[i + 1]) {
                return true;
            }
        }
        return false;
    }

    public LongRangeIterator rangeIterator() {
        return new LongRangeIterator() {
            private int i = -2;

            public boolean moveToNext() {
                i += 2;
                return i < ranges.length;
            }

            public long first() {
                return ranges[i];
            }

            public long last() {
                return ranges[i + 1];
            }
        };
    }

    /** The values in ascending order. */
    public Iterator<Long> iterator() {
        return new Iterator<Long>() {
            private int i = 0;
            private long next = ranges.length > 0 ? ranges[0] : 0;

            public boolean hasNext() {
                return i < ranges.length;
            }

            public Long next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                long v = next;
                if (next == ranges[i + 1]) {
                    i += 2;
                    if (i < ranges.length) {
                        next = ranges[i];
                    }
                } else {
                    next++;
                }
                return v;
            }

            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }
}
