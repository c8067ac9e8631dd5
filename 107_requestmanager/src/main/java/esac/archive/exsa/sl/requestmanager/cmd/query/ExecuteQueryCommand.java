/*
 * Runs a single query through the query manager service, first recording it in the query log when
 * a log record was supplied. The log insert is a separate InsertQueryLogCommand built through the
 * factory, so it keeps that command's logging and exception mapping. Each known SD failure type
 * from the service is logged and converted to a CS exception, and remoting failures become a
 * communication exception.
 */
package esac.archive.exsa.sl.requestmanager.cmd.query;

import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.ifcs.model.exceptions.QueryManagerCommunicationCSException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.DataBaseSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.RequestManagerCommand;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.exsa.sl.requestmanager.cmd.RequestManagerCommandFactory;
import esac.archive.exsa.sl.requestmanager.helpers.DataBinder;
import esac.archive.exsa.sl.requestmanager.helpers.ExsaUtils;
import esac.archive.exsa.sl.requestmanager.helpers.ServiceHelper;

import java.rmi.RemoteException;

import org.springframework.remoting.RemoteAccessException;

public class ExecuteQueryCommand implements RequestManagerCommand {

	private QueryBean query;

	private QueryLogTO queryLog;

	/**
	 * The log record may be null; in that case execute() runs the query without writing a log
	 * entry.
	 */
	public ExecuteQueryCommand(QueryBean query, QueryLogTO queryLog){
		setQueryBean(query);
		setQueryLog(queryLog);
	}

	public QueryBean getQueryBean() {
		return query;
	}

	public void setQueryBean(QueryBean query) {
		this.query = query;
	}

  public QueryLogTO getQueryLog() {
		return queryLog;
	}

	public void setQueryLog(QueryLogTO queryLog) {
		this.queryLog = queryLog;
	}

	public Object execute() throws Exception {
	  
	  // The log is written before the query and outside the try block. If the insert fails, its
	  // exception propagates and the query never runs.
	  writeQueryLog();
	  
		try {
			// Whatever the service returns is handed back unchanged as the command's result.
			return ServiceHelper.getQueryManagerService().doExecuteQuery(getQueryBean());

		} catch (ConnectionSDException e) {
			ExsaUtils.getLogger().warn("[execute] ConnectionSDException");
			throw DataBinder.convertSDToCSException(e);
		} catch (InvalidDataSDException e) {
			ExsaUtils.getLogger().warn("[execute] InvalidDataSDException");
			throw DataBinder.convertSDToCSException(e);
		} catch (EmptyResultSDException e) {
			ExsaUtils.getLogger().warn("[execute] EmptyResultSDException");
			throw DataBinder.convertSDToCSException(e);
		} catch (MissingDataSDException e) {
			ExsaUtils.getLogger().warn("[execute] MissingDataSDException");
			throw DataBinder.convertSDToCSException(e);
		} catch (DataBaseSDException e) {
			ExsaUtils.getLogger().warn("[execute] DataBaseSDException");
			throw DataBinder.convertSDToCSException(e);
		} catch (RemoteAccessException ex) {
			ExsaUtils.getLogger().warn("[execute] Spring Remoting Exception: ",ex);
			// Spring RemoteAccessException and RMI RemoteException both end in the same exception,
			// so callers cannot tell them apart; the cause is recorded only in the log.
			throw new QueryManagerCommunicationCSException();
		} catch (RemoteException ex) {
			ExsaUtils.getLogger().warn("[execute] RemoteException: ",ex);
			throw new QueryManagerCommunicationCSException();
		}
	}
	
	private void writeQueryLog() throws Exception {
      
      if (getQueryLog() == null)
          return;
      
      RequestManagerCommand commandInsertQueryLog =
          RequestManagerCommandFactory.getInstance().doInsertQueryLog(getQueryLog());
      commandInsertQueryLog.execute();
  }
}
