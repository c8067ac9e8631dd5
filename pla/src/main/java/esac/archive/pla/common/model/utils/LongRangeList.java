package esac.archive.pla.common.model.utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Long counterpart of IntegerRangeList. Ordered list of longs and inclusive ranges; a single value is stored as a one-element array,
 * a range as {first, last}.
 */
public class LongRangeList implements Serializable {

    private static final long serialVersionUID = 3962120788540231725L;

    /**
     * Entries stay in insertion order; nothing here sorts or merges them.
     */
    private List<long[]> ranges;

    public LongRangeList() {
        this.ranges = new ArrayList<long[]>();
    }

    public void append(long value) {
        // Reject a value already covered by a stored single value or range
        for (long[] range : this.ranges) {
            // range[length - 1] is the value itself for singles and the upper bound for ranges, so
            // one test covers both.
            if (range[0] <= value && value <= range[range.length - 1]) {
                throw new IllegalArgumentException("Value already exists.");
            }
        }
        // A value next to a stored range is still added as its own one-element entry.
        this.ranges.add(new long[] {value});
    }

    /**
     * Unlike append, this performs no overlap check, so overlaps counted by getSize may be counted
     * twice.
     */
    public void appendRange(long first, long last) {
        if (first > last) {
            throw new IllegalArgumentException("first > last");
        }
        this.ranges.add(new long[] {first, last});
    }

    /**
     * This is the live list, so changes made through it skip the checks in append and appendRange.
     */
    public List<long[]> getRanges() {
        return ranges;
    }

    /**
     * For the range {Long.MIN_VALUE, Long.MAX_VALUE} the subtraction wraps and the range adds 0 to
     * the total.
     */
    public long getSize() {
        long cont = 0;
        for (long[] range : this.ranges) {
            // Inclusive count: a range {3, 7} adds 5, a single value adds 1.
            cont += (range.length == 1 ? 1 : range[1] - range[0] + 1);
        }
        return cont;
    }

    @Override
    public String toString() {
        // Each entry is printed as "3" for a single value or "3->7" for a range.
        StringBuffer buffer = new StringBuffer();
        for (long[] range : this.ranges) {
            // The header is written only before the first entry; an empty list yields an empty
            // string.
            buffer.append(buffer.length() > 0 ? "\n" : "LongRangeList:\n");
            buffer.append(range[0]);
                    buffer.append(range.length > 1 ? "->" + range[1] : "");
        }
        return buffer.toString();
    }

}
