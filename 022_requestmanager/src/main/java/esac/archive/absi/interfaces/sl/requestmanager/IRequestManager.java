/*
 * Defines a request manager contract: set a command, then call process for an untyped result.
 */
package esac.archive.absi.interfaces.sl.requestmanager;

import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;

public interface IRequestManager {
	
	public void setCommand(IRequestManagerCommand cmd);

	/**
	 * Callers must cast the Object result and handle any checked Exception.
	 */
	public Object process() throws Exception;	

}
