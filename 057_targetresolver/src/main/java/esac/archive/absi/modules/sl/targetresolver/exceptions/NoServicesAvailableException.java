/*
 * Signals that resolution ran out of service URLs; TargetResolver throws it, without a message,
 * once every configured resolver has failed.
 */
package esac.archive.absi.modules.sl.targetresolver.exceptions;

public class NoServicesAvailableException extends Exception {

    private static final long serialVersionUID = -4522732488293445363L;


	public NoServicesAvailableException() {
    }


    public NoServicesAvailableException(String msg) {
        super(msg);
    }
}
