/*
 * Checked exception signalling that encrypted text could not be decrypted, such as altered
 * ciphertext or a private key that does not match; its constructors take a message, a cause, both
 * or neither.
 */
package esac.archive.absi.modules.common.encryption.exceptions;

public class TextDecryptingException extends Exception {

    private static final long serialVersionUID = -320941060972056724L;

    public TextDecryptingException() {
        super();
    }

    public TextDecryptingException(String msg) {
        super(msg);
    }

    public TextDecryptingException(Throwable cause) {
        super(cause);
    }

    public TextDecryptingException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
