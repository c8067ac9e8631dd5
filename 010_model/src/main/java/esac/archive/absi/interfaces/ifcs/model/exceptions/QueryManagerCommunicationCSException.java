/*
 * Defines a checked exception whose four constructors pass an optional message and/or a wrapped
 * cause straight to Exception, adding no fields, so callers must catch or declare it.
 */
package esac.archive.absi.interfaces.ifcs.model.exceptions;

public class QueryManagerCommunicationCSException extends Exception {
    
    private static final long serialVersionUID = 6675328100905036976L;
    
    public QueryManagerCommunicationCSException() {
        super();
    }

    public QueryManagerCommunicationCSException(String msg) {
        super(msg);
    }

    public QueryManagerCommunicationCSException(Throwable cause) {
        super(cause);
    }

    public QueryManagerCommunicationCSException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
