/*
 * Defines a checked exception that adds no state; each of its four constructors forwards a
 * message, a cause, both or neither to Exception.
 */
package esac.archive.absi.interfaces.ifcs.model.exceptions;

public class ConnectionCSException extends Exception{

    private static final long serialVersionUID = 427963838457939991L;
    
    public ConnectionCSException() {
        super();
    }

    public ConnectionCSException(String msg) {
        super(msg);
    }

    public ConnectionCSException(Throwable cause) {
        super(cause);
    }

    public ConnectionCSException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
