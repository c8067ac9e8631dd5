/*
 * Runs a query through the remote query manager and returns its result unchanged. The command
 * holds the query, the user and a writeLog flag. execute() first writes the query log for the user
 * when the flag is set, then sends the query to the service. Each service-side exception is logged
 * and converted to a client-side exception, and remoting failures become a communication
 * exception.
 */
package esac.archive.ssa.sl.requestmanager.cmd.query;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.model.exceptions.QueryManagerCommunicationCSException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.DataBaseSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.RequestManagerCommand;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.ssa.sl.requestmanager.helpers.DataBinder;
import esac.archive.ssa.sl.requestmanager.helpers.ServiceHelper;
import esac.archive.ssa.sl.requestmanager.helpers.SsaUtils;

import java.rmi.RemoteException;

import org.springframework.remoting.RemoteAccessException;

public class ExecuteQueryCommand implements RequestManagerCommand {
	
	private QueryBean query;
	private UserTO user;
	/**
	 * True by default through the two-argument constructor; false makes execute() skip the
	 * query-log write.
	 */
	private boolean writeLog;
	
	public ExecuteQueryCommand(QueryBean query,
							   UserTO user, boolean doWriteLog) {
		
		setQueryBean(query);
		setUser(user);
		setWriteLog(doWriteLog);
	}
	
	public ExecuteQueryCommand(QueryBean query,
			   				   UserTO user) {
		// Delegates with writeLog set to true, so callers that do not choose get logging.
		this(query,user,true);
	}
	
	public QueryBean getQueryBean() {
		return query;
	}

	public void setQueryBean(QueryBean query) {
		this.query = query;
	}

	public UserTO getUser() {
		return user;
	}

	public void setUser(UserTO user) {
		this.user = user;
	}

	public boolean isWriteLog() {
		return this.writeLog;
	}

	public void setWriteLog(boolean writeLog) {
		this.writeLog = writeLog;
	}

	public Object execute() throws Exception {
	
		/*
		 * Write query to query log
		 */
		if (isWriteLog()){
			SsaUtils.writeQueryLog(getUser());
		}
		
		try {
			return ServiceHelper.getQueryManagerService().doExecuteQuery(getQueryBean());
		}catch (ConnectionSDException e){
			SsaUtils.getLogger().warn("[execute] ConnectionSDException");
			throw DataBinder.convertSDToCSException(e);
		} catch (InvalidDataSDException e) {
			SsaUtils.getLogger().warn("[execute] InvalidDataSDException");
			throw DataBinder.convertSDToCSException(e);
		} catch (EmptyResultSDException e) {
			SsaUtils.getLogger().warn("[execute] EmptyResultSDException");
			throw DataBinder.convertSDToCSException(e);
		} catch (MissingDataSDException e) {
			SsaUtils.getLogger().warn("[execute] MissingDataSDException");
			throw DataBinder.convertSDToCSException(e);
		} catch (DataBaseSDException e) {
			SsaUtils.getLogger().warn("[execute] DataBaseSDException");
			throw DataBinder.convertSDToCSException(e);
		} catch (RemoteAccessException e){
			SsaUtils.getLogger().warn("[ExecuteQueryCommand.execute] Spring Remoting Exception", e);
			throw new QueryManagerCommunicationCSException();
		} catch (RemoteException e) {
			SsaUtils.getLogger().warn("[ExecuteQueryCommand.execute] RemoteException", e);
			throw new QueryManagerCommunicationCSException();
		}	
				
	}

}
