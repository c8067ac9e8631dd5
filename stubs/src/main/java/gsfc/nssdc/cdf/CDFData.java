package gsfc.nssdc.cdf;

/**
 * Stand-in for NASA's CDF Java library class gsfc.nssdc.cdf.CDFData (see CDF): the value of one
 * variable record.
 */
public class CDFData {

    private final Object data;

    CDFData(Object data) {
        this.data = data;
    }

    /** A String for character data, a boxed number for a single value, else an Object[]. */
    public Object getData() {
        return data;
    }
}
