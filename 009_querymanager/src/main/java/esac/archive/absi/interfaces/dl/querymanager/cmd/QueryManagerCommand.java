/*
 * Defines a command with an execute step that may throw and an untyped Object result.
 */
package esac.archive.absi.interfaces.dl.querymanager.cmd;

public interface QueryManagerCommand 
{
	public void execute () throws Exception;

	public Object getResult ();
	
}
