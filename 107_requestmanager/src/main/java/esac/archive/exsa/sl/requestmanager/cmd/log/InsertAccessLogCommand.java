/*
 * Writes one access-log record through the query manager service and turns the service's failures
 * into the CS exceptions that callers of this layer receive.
 */
package esac.archive.exsa.sl.requestmanager.cmd.log;

import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.ifcs.model.exceptions.QueryManagerCommunicationCSException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.DataBaseSDException;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.RequestManagerCommand;
import esac.archive.exsa.sl.requestmanager.helpers.DataBinder;
import esac.archive.exsa.sl.requestmanager.helpers.ExsaUtils;
import esac.archive.exsa.sl.requestmanager.helpers.ServiceHelper;

import java.rmi.RemoteException;

import org.springframework.remoting.RemoteAccessException;

public class InsertAccessLogCommand implements RequestManagerCommand {

	private AccessLogTO accessLogTO;

	/**
	 * The record is stored as given and is only read when execute() runs.
	 */
	public InsertAccessLogCommand(AccessLogTO AccessLogTO){
		setAccessLogTO(AccessLogTO);
	}

	/**
	 * Returns null on success, because the insert has no result. A database failure is rethrown in
	 * its converted CS form. Spring remoting and RMI failures are both logged with their cause and
	 * replaced by a QueryManagerCommunicationCSException that carries no cause.
	 */
	public Object execute() throws Exception {

		try {

			ExsaUtils.getLogger().info("[execute] About to do InsertAccessLogCommand");
			ServiceHelper.getQueryManagerService().insertAccessLog(getAccessLogTO());
			ExsaUtils.getLogger().info("[execute] InsertAccessLogCommand Done");
			return null;
			
		} catch (DataBaseSDException e) {
			ExsaUtils.getLogger().info("[execute] DataBaseSDException Done");
			throw DataBinder.convertSDToCSException(e);
		} catch (RemoteAccessException ex) {
			ExsaUtils.getLogger().warn("[execute] Spring Remoting Exception",ex);
			throw new QueryManagerCommunicationCSException();
		} catch (RemoteException ex) {
			ExsaUtils.getLogger().warn("[execute] RemoteException",ex);
			throw new QueryManagerCommunicationCSException();
		}
	}

	public AccessLogTO getAccessLogTO() {
		return accessLogTO;
	}

	public void setAccessLogTO(AccessLogTO accessLogTO) {
		this.accessLogTO = accessLogTO;
	}

}
