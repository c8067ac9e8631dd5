/*
 * Defines a manager that runs one command object and lets its exceptions propagate.
 */
package esac.archive.absi.interfaces.dl.querymanager;

import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;

public interface IQueryManager {
	public void executeCommand (QueryManagerCommand aCmd) throws Exception;	
}
