/*
 * Records a user access in the access log through the remote query manager service. execute()
 * first builds an AccessLogTO from the stored user. When that yields null, the insertion is
 * skipped; otherwise the record is sent to the service. Service failures are translated into
 * client-side exceptions, and execute() returns null whenever it does not throw.
 */
package esac.archive.ssa.sl.requestmanager.cmd.log;

import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.model.exceptions.QueryManagerCommunicationCSException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.DataBaseSDException;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.RequestManagerCommand;
import esac.archive.ssa.sl.requestmanager.helpers.DataBinder;
import esac.archive.ssa.sl.requestmanager.helpers.ServiceHelper;
import esac.archive.ssa.sl.requestmanager.helpers.SsaUtils;

import java.rmi.RemoteException;

import org.springframework.remoting.RemoteAccessException;

public class InsertAccessLogCommand implements RequestManagerCommand{
	
	private UserTO user;
	
	public InsertAccessLogCommand(UserTO user) {
		setUser(user);
	}
	
	public Object execute() throws Exception {
		try {
			// The null check keeps this log call from failing when the command was built with a
			// null user.
			SsaUtils.getLogger().info("[execute] About to do InsertAccessLogCommand for " + ((getUser() != null)? getUser().getUserName() : ""));
			
			/*
			 * Check Current User
			 */
			AccessLogTO accessLog = null;
			// A null access-log record ends execute() early with null, without contacting the
			// service.
			if ( (accessLog = SsaUtils.createAccessLogTO(getUser())) == null ){
				
				SsaUtils.getLogger().info("[execute] InsertAccessLogCommand Aborted. User is null or has no ip address info.");
 				return null;
			}
			
			/*
			 * Perform Actual Access Log Insertion
			 */
			ServiceHelper.getQueryManagerService().doInsertAccessLog(accessLog);
			SsaUtils.getLogger().info("[execute] InsertAccessLogCommand Done");
			
			
			
			} catch (DataBaseSDException e) {
				SsaUtils.getLogger().info("[execute] DataBaseSDException Done");
				// The database exception is converted into its client-side counterpart before it
				// leaves this layer.
				throw DataBinder.convertSDToCSException(e);
			}			
			catch (RemoteAccessException e){
				SsaUtils.getLogger().warn("[execute] RemoteAccessException", e);
				// Both remoting failure types map to the same communication exception, and the
				// original cause is kept only in the log.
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
