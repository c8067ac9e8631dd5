package esac.archive.absi.interfaces.sl.requestmanager.cmd;

/**
 * All request manager command must implement this interface
 * 
 *
 */
public interface IRequestManagerCommand {
	
	/**
	 * Returns Object and may throw any Exception, so callers must cast and catch broadly.
	 */
	public Object execute() throws Exception;

}
