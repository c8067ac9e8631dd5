/*
 * Asks the remote query manager which science data is available and returns the answer unchanged.
 * The stored user is used only to write the query log, which happens on every execute() before the
 * service call. Connection and database errors are converted to client-side exceptions, and
 * remoting failures to a communication exception.
 */
package esac.archive.ssa.sl.requestmanager.cmd.query;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.model.exceptions.QueryManagerCommunicationCSException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.DataBaseSDException;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.RequestManagerCommand;
import esac.archive.ssa.sl.requestmanager.helpers.DataBinder;
import esac.archive.ssa.sl.requestmanager.helpers.ServiceHelper;
import esac.archive.ssa.sl.requestmanager.helpers.SsaUtils;

import java.rmi.RemoteException;

import org.springframework.remoting.RemoteAccessException;

public class GetScienceDataAvailabilityCommand implements
		RequestManagerCommand {

	private UserTO user;

	public GetScienceDataAvailabilityCommand(UserTO user) {
		setUser(user);
	}

	public UserTO getUser() {
		return user;
	}

	public void setUser(UserTO user) {
		this.user = user;
	}

	public Object execute() throws Exception {

		// Unlike ExecuteQueryCommand there is no flag, so the query log is always written. It is
		// written before the try, so its own failures are not converted below.
		SsaUtils.writeQueryLog(getUser());

		try {
			return ServiceHelper.getQueryManagerService()
					.doGetScienceDataAvailability();
		} catch (ConnectionSDException e) {
			SsaUtils.getLogger().warn("[execute] ConnectionSDException");
			throw DataBinder.convertSDToCSException(e);
		} catch (DataBaseSDException e) {
			SsaUtils.getLogger().warn("[execute] DataBaseSDException");
			throw DataBinder.convertSDToCSException(e);
		} catch (RemoteAccessException e) {
			SsaUtils.getLogger().warn("[execute] Spring Remoting Exception", e);
			throw new QueryManagerCommunicationCSException();
		} catch (RemoteException e) {
			SsaUtils.getLogger().warn(
					"[GetScienceDataAvailabilityCommand.execute] RemoteException", e);
			throw new QueryManagerCommunicationCSException();
		}
	}
}
