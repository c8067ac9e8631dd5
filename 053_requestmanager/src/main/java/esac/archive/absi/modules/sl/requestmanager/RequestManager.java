/*
 * Holds one replaceable command and runs it on demand, returning whatever its execute call yields.
 */
package esac.archive.absi.modules.sl.requestmanager;

import esac.archive.absi.interfaces.sl.requestmanager.IRequestManager;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;

public class RequestManager implements IRequestManager {
	IRequestManagerCommand command;

	public RequestManager(IRequestManagerCommand command) {
		this.command = command;
	}

	public void setCommand(IRequestManagerCommand command) {
		this.command = command;
	}

	@Override
	public Object process() throws Exception {
		// A null command, passed to the constructor or setCommand, is reported here as an
		// IllegalStateException.
		if (command == null) {
			throw new IllegalStateException("Command is not set");
		}
		return command.execute();
	}

}
