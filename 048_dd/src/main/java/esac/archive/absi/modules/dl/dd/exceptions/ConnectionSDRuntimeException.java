/*
 * Unchecked exception that RequestProcessing.run throws in place of a ConnectionSDException, built
 * from that exception's message alone.
 */
package esac.archive.absi.modules.dl.dd.exceptions;

public class ConnectionSDRuntimeException extends RuntimeException {
    
    public ConnectionSDRuntimeException() {
        super();
    }
    
    public ConnectionSDRuntimeException(String msg) {
        super(msg);
    }
    
    /**
     * The message becomes cause.toString(), or null when cause is null.
     */
    public ConnectionSDRuntimeException(Throwable cause) {
        super(cause);
    }
    
    public ConnectionSDRuntimeException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
