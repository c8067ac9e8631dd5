/*
 * Defines a checked exception with no added fields; its four constructors give Exception an
 * optional message and/or an underlying cause.
 */
package esac.archive.absi.interfaces.ifcs.model.exceptions;

public class MissingDataCSException extends Exception{

    private static final long serialVersionUID = -500753434391468834L;
    
    public MissingDataCSException() {
        super();
    }

    public MissingDataCSException(String msg) {
        super(msg);
    }

    public MissingDataCSException(Throwable cause) {
        super(cause);
    }

    public MissingDataCSException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
