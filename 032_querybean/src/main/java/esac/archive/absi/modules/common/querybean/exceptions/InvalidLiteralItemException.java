package esac.archive.absi.modules.common.querybean.exceptions;

/**
 * {@code InvalidLiteralItemException} is thrown to indicate, from mapping
 * process, that the LiteralType has to be mapped is not supported.
 * 
 */

public class InvalidLiteralItemException extends Exception {
    
    /** <p>The class version identification.</p> */
    private static final long serialVersionUID = 4016714325648193443L;

    /**
     * Constructs an InvalidLiteralItemException with the specified detail message.
     * 
     * @param prop the detail message.
     */
    public InvalidLiteralItemException (String prop) { super (prop); }
    
    /**
     * Default constructor
     */
    public InvalidLiteralItemException () { }
    
    /**
     * Constructs an InvalidLiteralItemException with a given cause exception.
     * 
     * @param cause The exception cause.
     * 
     */
    public InvalidLiteralItemException (Throwable cause) { super (cause); }    
}
