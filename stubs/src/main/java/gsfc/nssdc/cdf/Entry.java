package gsfc.nssdc.cdf;

/**
 * Stand-in for NASA's CDF Java library class gsfc.nssdc.cdf.Entry (see CDF): one attribute entry.
 */
public class Entry {

    private final long dataType;

    private final long id;

    private final Object data;

    Entry(long dataType, long id, Object data) {
        this.dataType = dataType;
        this.id = id;
        this.data = data;
    }

    public long getDataType() {
        return dataType;
    }

    /** The entry number: for a variable attribute, the number of the variable it belongs to. */
    public long getID() {
        return id;
    }

    /** A String for character data, a boxed number for a single value, else an Object[]. */
    public Object getData() {
        return data;
    }
}
