/*
 * Defines a checked exception with four constructors that forward any message and/or underlying
 * cause to Exception and add no behaviour.
 */
package esac.archive.absi.interfaces.ifcs.model.exceptions;

public class InvalidDataCSException extends Exception{

    private static final long serialVersionUID = 581499795052045080L;
    
    public InvalidDataCSException() {
        super();
    }

    public InvalidDataCSException(String msg) {
        super(msg);
    }

    public InvalidDataCSException(Throwable cause) {
        super(cause);
    }

    public InvalidDataCSException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
