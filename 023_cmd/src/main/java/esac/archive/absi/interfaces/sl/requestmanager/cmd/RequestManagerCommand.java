/*
 * Defines a one-method command whose execute call returns an untyped result.
 */
package esac.archive.absi.interfaces.sl.requestmanager.cmd;

public interface RequestManagerCommand {
	/**
	 * Callers must cast the result, and any exception may propagate.
	 */
	public Object execute() throws Exception;
}
