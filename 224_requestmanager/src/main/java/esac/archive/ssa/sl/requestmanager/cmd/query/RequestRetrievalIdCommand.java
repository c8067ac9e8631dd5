/*
 * Obtains a new request number from the remote query manager and returns it as an Integer. The
 * command holds no state, so every execute() makes one independent service call. A null number is
 * treated as an empty result, and service and remoting failures are mapped to client-side
 * exceptions.
 */
package esac.archive.ssa.sl.requestmanager.cmd.query;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.DataBaseCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.EmptyResultCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.QueryManagerCommunicationCSException;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.RequestManagerCommand;
import esac.archive.ssa.sl.requestmanager.helpers.ServiceHelper;
import esac.archive.ssa.sl.requestmanager.helpers.SsaUtils;

import java.rmi.RemoteException;

import org.springframework.remoting.RemoteAccessException;

public class RequestRetrievalIdCommand implements RequestManagerCommand {


	public Object execute() throws Exception {
		try{
			Integer requestNumber = ServiceHelper.getQueryManagerService().doGetRequestNumber();
			// A null from the service is reported as an empty result rather than returned, so a
			// successful execute() never yields null.
			if (requestNumber == null){
				SsaUtils.getLogger().warn("[execute] Request Number is NULL");
				throw new EmptyResultCSException("Request Number is null");
			}

			SsaUtils.getLogger().debug("[execute]Requested Number: " + requestNumber);
			return requestNumber;
		}catch (RemoteServiceException e) {
			// The query manager reports a database failure as a RemoteServiceException.
			SsaUtils.getLogger().warn("[execute] RemoteServiceException");
			// Only the message of the service exception is carried into the DataBaseCSException.
			throw new DataBaseCSException(e.getMessage());
		} catch (RemoteAccessException e) {
			SsaUtils.getLogger().warn("[execute] RemoteAccessException", e);
			// Spring and RMI remoting failures become the same communication exception, with the
			// cause kept only in the log.
			throw new QueryManagerCommunicationCSException();
		} catch (RemoteException e) {
			SsaUtils.getLogger().warn("[execute] RemoteException", e);
			throw new QueryManagerCommunicationCSException();
		}		
	}

}
