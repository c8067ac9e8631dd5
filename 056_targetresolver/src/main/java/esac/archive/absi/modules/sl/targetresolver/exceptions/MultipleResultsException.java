/*
 * Checked exception that carries a result string, with an optional message, and returns that
 * string unchanged from getFirstResult.
 */
package esac.archive.absi.modules.sl.targetresolver.exceptions;

public class MultipleResultsException extends Exception {
     
	private static final long serialVersionUID = 1L;
	
	private String resultReturned;
     
    /**
     * The exception message stays null here; only the result string is kept, and it may itself be
     * null.
     */
    public MultipleResultsException(String resultReturned) {
    	this.resultReturned = resultReturned;
    }
    
    public MultipleResultsException(String msg, String resultReturned) {
        super(msg);
    	this.resultReturned = resultReturned;
    }
    
    public String getFirstResult() {
    	
    	return this.resultReturned;
    }
    
}
