/*
 * Writes one query-log record through the query manager service and maps its failures to CS
 * exceptions the same way the access-log command does. ExecuteQueryCommand and
 * ExecuteQueryListCommand run it before their queries.
 */
package esac.archive.exsa.sl.requestmanager.cmd.log;

import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.ifcs.model.exceptions.QueryManagerCommunicationCSException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.DataBaseSDException;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.RequestManagerCommand;
import esac.archive.exsa.sl.requestmanager.helpers.DataBinder;
import esac.archive.exsa.sl.requestmanager.helpers.ExsaUtils;
import esac.archive.exsa.sl.requestmanager.helpers.ServiceHelper;

import java.rmi.RemoteException;

import org.springframework.remoting.RemoteAccessException;

public class InsertQueryLogCommand implements RequestManagerCommand {

	private QueryLogTO queryLogTO;

	public InsertQueryLogCommand(QueryLogTO queryLogTO){
		setQueryLogTO(queryLogTO);
	}

	/**
	 * Returns null on success. DataBinder converts a DataBaseSDException, and either kind of
	 * remoting failure becomes a QueryManagerCommunicationCSException whose cause appears only in
	 * the log.
	 */
	public Object execute() throws Exception {
		try {
			ExsaUtils.getLogger().info("[execute] About to do InsertQueryLogCommand");
			// The record must be non-null here, because toString() is called on it before the
			// insert. The query commands check for null before they build this command.
			ExsaUtils.getLogger().debug("[execute] queryLogTO: "+getQueryLogTO().toString());	
			ServiceHelper.getQueryManagerService().insertQueryLog(getQueryLogTO());
			ExsaUtils.getLogger().info("[execute] InsertQueryLogCommand Done");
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

	public QueryLogTO getQueryLogTO() {
		return queryLogTO;
	}

	public void setQueryLogTO(QueryLogTO queryLogTO) {
		this.queryLogTO = queryLogTO;
	}

}
