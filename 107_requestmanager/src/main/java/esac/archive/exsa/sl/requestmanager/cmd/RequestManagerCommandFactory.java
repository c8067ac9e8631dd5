/*
 * Builds the command objects that the request manager runs, with one factory method per operation.
 * Each method wraps its arguments in a new command and does not run it; callers call execute()
 * themselves. ExecuteQueryCommand and ExecuteQueryListCommand also use the shared instance to
 * build the log and target-resolving commands they run in turn. The factory keeps no state besides
 * its own instance, so every call returns a fresh, independent command.
 */
package esac.archive.exsa.sl.requestmanager.cmd;

import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.RequestManagerCommand;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.exsa.sl.requestmanager.cmd.log.InsertAccessLogCommand;
import esac.archive.exsa.sl.requestmanager.cmd.log.InsertQueryLogCommand;
import esac.archive.exsa.sl.requestmanager.cmd.query.ExecuteQueryCommand;
import esac.archive.exsa.sl.requestmanager.cmd.query.ExecuteQueryListCommand;
import esac.archive.exsa.sl.requestmanager.cmd.query.RequestRetrievalIdCommand;
import esac.archive.exsa.sl.requestmanager.cmd.resolvetarget.ResolveTargetCommand;
import esac.archive.exsa.sl.requestmanager.cmd.retrieval.AssyncRetrieveDataCommand;
import esac.archive.exsa.sl.requestmanager.cmd.retrieval.RetrieveDataCommand;
import esac.archive.exsa.sl.requestmanager.cmd.retrieval.RetrievePostcardsCommand;
import esac.archive.exsa.sl.requestmanager.cmd.user.LoginCommand;
import esac.archive.exsa.sl.requestmanager.cmd.user.RegisterCommand;

import java.util.List;

public class RequestManagerCommandFactory {

 // The singleton instance
 private static final RequestManagerCommandFactory INSTANCE =
     new RequestManagerCommandFactory();

	/**
	 * Returns the instance created when the class loads. The constructor is also public, so other
	 * instances can be made, but no method reads instance fields, so they all behave alike.
	 */
	public static RequestManagerCommandFactory getInstance(){
		return INSTANCE;
	}

	public RequestManagerCommandFactory(){
	}

	public RequestManagerCommand doLogin(UserTO user){
		return new LoginCommand(user);
	}

  public RequestManagerCommand doRegister(UserTO user){
    return new RegisterCommand(user);
  }

	public RequestManagerCommand doExecuteQuery(QueryBean query, QueryLogTO queryLog){
		return new ExecuteQueryCommand(query, queryLog);
	}

  public RequestManagerCommand doInsertAccessLog(AccessLogTO accessLogTO){
    return new InsertAccessLogCommand(accessLogTO);
  }

  public RequestManagerCommand doInsertQueryLog(QueryLogTO queryLogTO){
    return new InsertQueryLogCommand(queryLogTO);
  }

  /**
   * The targets list is untyped. ExecuteQueryListCommand casts each element to QueryTargetItem,
   * and its execute() throws EmptyTargetListCSException for a null or empty list.
   */
  public RequestManagerCommand doExecuteQueryList(QueryBean query, List targets, QueryLogTO queryLogTO){
    return new ExecuteQueryListCommand(query, targets, queryLogTO);
  }

  public RequestManagerCommand doRetrieveData(RetrievalBean retrievalBean){
    return new RetrieveDataCommand(retrievalBean);
  }

  public RequestManagerCommand doRetrievePostcards(RetrievalBean retrievalBean){
    return new RetrievePostcardsCommand(retrievalBean);
  }

  /**
   * The service argument is passed on unchanged; ExecuteQueryListCommand passes "SN" here.
   */
  public RequestManagerCommand doResolveTargetCommand(String targetName, String service){
    return new ResolveTargetCommand(targetName, service);
  }

  /**
   * Unlike the other methods, this one returns the concrete command type rather than
   * RequestManagerCommand.
   */
  public AssyncRetrieveDataCommand doAssyncRetrieveData(RetrievalBean retrievalBean){
    return new AssyncRetrieveDataCommand(retrievalBean);
  }
  
  public RequestManagerCommand doRequestRetrievalId() {
      return new RequestRetrievalIdCommand(); 
  }
}
