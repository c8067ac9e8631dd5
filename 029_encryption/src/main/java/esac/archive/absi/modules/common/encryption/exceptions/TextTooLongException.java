/*
 * Checked exception signalling that text is too long to encrypt with the given key; its
 * constructors take a message, a cause, both or neither, and pass them to Exception.
 */
package esac.archive.absi.modules.common.encryption.exceptions;

public class TextTooLongException extends Exception {

    private static final long serialVersionUID = 7695580263691048816L;

    public TextTooLongException() {
        super();
    }

    public TextTooLongException(String msg) {
        super(msg);
    }

    public TextTooLongException(Throwable cause) {
        super(cause);
    }

    public TextTooLongException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
