/*
 * Records a query in the query log through the remote query manager service, following the same
 * steps as the access-log command. It builds a QueryLogTO from the stored user, skips the
 * insertion when that yields null, and otherwise sends the record to the service. Database errors
 * are converted to client-side exceptions and remoting errors to a communication exception, and
 * execute() returns null whenever it does not throw.
 */
package esac.archive.ssa.sl.requestmanager.cmd.log;

import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.model.exceptions.QueryManagerCommunicationCSException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.DataBaseSDException;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.RequestManagerCommand;
import esac.archive.ssa.sl.requestmanager.helpers.DataBinder;
import esac.archive.ssa.sl.requestmanager.helpers.ServiceHelper;
import esac.archive.ssa.sl.requestmanager.helpers.SsaUtils;

import java.rmi.RemoteException;

import org.springframework.remoting.RemoteAccessException;

public class InsertQueryLogCommand implements RequestManagerCommand {

	private UserTO user;
	
	public InsertQueryLogCommand(UserTO user) {
		setUser(user);
	}
	
	public Object execute() throws Exception {
		try {
			SsaUtils.getLogger().info("[execute] About to do InsertQueryLogCommand");
			
			/*
			 * Check User
			 */
			QueryLogTO queryLog = null;
			// A null record returns null before any service call. Unlike the access-log command,
			// the starting log line does not include the user name.
			if ( (queryLog = SsaUtils.createQueryLogTO(getUser()) ) == null ){
				SsaUtils.getLogger().info("[execute] InsertQueryLogCommand Aborted. User is null or has no ip address info.");
				return null;
			}
			
			/*
			 * Perform Actual Query Log Insertion
			 */
			ServiceHelper.getQueryManagerService().doInsertQueryLog(queryLog);

			SsaUtils.getLogger().info("[execute] InsertQueryLogCommand Done");
			}			
			catch (DataBaseSDException e) {
				SsaUtils.getLogger().info("[execute] DataBaseSDException Done");
				throw DataBinder.convertSDToCSException(e);
			}
			catch (RemoteAccessException e){
				SsaUtils.getLogger().warn("[execute] RemoteAccessException", e);
				// The Spring and RMI remoting failures are reported the same way, and only the log
				// keeps the original exception.
				throw new QueryManagerCommunicationCSException();
			}catch (RemoteException e) {
				SsaUtils.getLogger().warn("[execute] RemoteException", e);
				throw new QueryManagerCommunicationCSException();
			}			
			return null;
	}	
	
	public UserTO getUser() {
		return user;
	}

	public void setUser(UserTO user) {
		this.user = user;
	}
	
}
