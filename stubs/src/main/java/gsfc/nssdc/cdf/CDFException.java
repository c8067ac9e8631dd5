package gsfc.nssdc.cdf;

/**
 * Stand-in for NASA's CDF Java library class gsfc.nssdc.cdf.CDFException (see CDF).
 */
public class CDFException extends Exception {

    private static final long serialVersionUID = 1L;

    public CDFException(String message) {
        super(message);
    }
}
