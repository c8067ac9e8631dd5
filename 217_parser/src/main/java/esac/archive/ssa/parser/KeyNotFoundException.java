package esac.archive.ssa.parser;

/**
 * Signals that a key is not present
 * in the keywords stored by a parser.
 */
public class KeyNotFoundException extends Exception {

    /** Serialisation ID */
    static final long serialVersionUID = 1L;

    /** Constructor */
    KeyNotFoundException() {
    }

}
