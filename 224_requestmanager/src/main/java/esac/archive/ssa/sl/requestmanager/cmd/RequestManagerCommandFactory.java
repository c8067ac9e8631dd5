/*
 * Creates request-manager command objects: each method wraps its arguments in a new command
 * instance and returns it without running it, so the caller decides when to call execute(). One
 * shared factory is reached through getInstance(). The factory keeps no state of its own, so its
 * methods have no required call order. Most methods return the RequestManagerCommand interface,
 * while the asynchronous and batch variants return their concrete classes.
 */
package esac.archive.ssa.sl.requestmanager.cmd;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.RequestManagerCommand;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.ssa.sl.requestmanager.cmd.log.InsertAccessLogCommand;
import esac.archive.ssa.sl.requestmanager.cmd.log.InsertQueryLogCommand;
import esac.archive.ssa.sl.requestmanager.cmd.query.ExecuteQueryCommand;
import esac.archive.ssa.sl.requestmanager.cmd.query.GetScienceDataAvailabilityCommand;
import esac.archive.ssa.sl.requestmanager.cmd.query.RequestRetrievalIdCommand;
import esac.archive.ssa.sl.requestmanager.cmd.retrieval.AsyncDataRetrievalCommand;
import esac.archive.ssa.sl.requestmanager.cmd.retrieval.BatchRetrievalCommand;
import esac.archive.ssa.sl.requestmanager.cmd.retrieval.DataRetrievalCommand;
import esac.archive.ssa.sl.requestmanager.cmd.retrieval.PostcardsRetrievalCommand;
import esac.archive.ssa.sl.requestmanager.cmd.retrieval.PostcardsRetrievalForAnimatorCommand;
import esac.archive.ssa.sl.requestmanager.cmd.user.LoginCommand;
import esac.archive.ssa.sl.requestmanager.cmd.user.RegisterCommand;
import esac.archive.ssa.sl.requestmanager.cmd.user.UpdateUserCommand;

import java.util.List;

public class RequestManagerCommandFactory {

	/**
	 * Created eagerly when the class loads, so getInstance() needs no locking and returns the same
	 * object on every call.
	 */
	private static final RequestManagerCommandFactory INSTANCE = 
						new RequestManagerCommandFactory();
	
	public static RequestManagerCommandFactory getInstance() {
		 return INSTANCE;
	}

	
	public RequestManagerCommand doLogin(UserTO user) {
		return new LoginCommand(user);
	}
	
	public RequestManagerCommand doRegister(UserTO user) {
		return new RegisterCommand(user);
	}

	public RequestManagerCommand doUpdateUser(UserTO oldUser, UserTO newUser) {	
		return new UpdateUserCommand(oldUser, newUser);
	}
	
	/**
	 * Two-argument form: ExecuteQueryCommand's matching constructor sets writeLog to true, so the
	 * query log is written before the query runs.
	 */
	public RequestManagerCommand doExecuteQuery(QueryBean query,
												UserTO user) {
		return new ExecuteQueryCommand(query, user);
	}
	
	/**
	 * Passing false makes the command's execute() skip the query-log write and only run the query.
	 */
	public RequestManagerCommand doExecuteQuery(QueryBean query, 
			UserTO user,
			boolean doWriteLog) {
		return new ExecuteQueryCommand(query, user, doWriteLog);
	}
	
	public RequestManagerCommand doGetScienceDataAvailability(UserTO user) {
		return new GetScienceDataAvailabilityCommand(user);
	}
	
	public RequestManagerCommand doInsertAccessLog(UserTO user) {
		return new InsertAccessLogCommand(user);
	}

	public RequestManagerCommand doInsertQueryLog(UserTO user) {
		return new InsertQueryLogCommand(user);
	}
	
	public RequestManagerCommand doRetrieveData(RetrievalBean retrievalBean,
												UserTO user) {
		return new DataRetrievalCommand(retrievalBean,
										user);
	}
	
	/**
	 * Returns the concrete AsyncDataRetrievalCommand rather than the interface, and passes the
	 * query-log flag through unchanged to the command's constructor.
	 */
	public AsyncDataRetrievalCommand doAssyncRetrieveData
						(RetrievalBean retrievalBean,
						 UserTO user, boolean doWriteQueryLog) {
	
		return new AsyncDataRetrievalCommand(retrievalBean,
												 user,
												 doWriteQueryLog);
	}
	
	/**
	 * Same as the overload above but without the query-log flag, so the command's two-argument
	 * constructor decides the logging behaviour.
	 */
	public AsyncDataRetrievalCommand doAssyncRetrieveData
						(RetrievalBean retrievalBean,
						 UserTO user) {
	
		return new AsyncDataRetrievalCommand(retrievalBean,
												 user);
	}
	
	public BatchRetrievalCommand doBatchRetrieval
						(QueryBean queryBean, RetrievalBean retrievalBean,
						 UserTO user) {
		return new BatchRetrievalCommand(queryBean, retrievalBean, user);
	}
	
	public RequestManagerCommand doRetrievePostcards
									(RetrievalBean retrievalBean,
									 UserTO user) {
		return new PostcardsRetrievalCommand(retrievalBean, user);
	}
	
	/**
	 * The list is handed as a raw List straight to the command, and its element type is not
	 * checked here.
	 */
	public RequestManagerCommand doRetrievePostcardsForAnimator(List retrievalBeanList,
																UserTO user) {
		return new PostcardsRetrievalForAnimatorCommand(retrievalBeanList,
														user);
	}
	
	/**
	 * Takes no arguments because the command only asks the query manager for a new request number.
	 */
	public RequestManagerCommand doRequestRetrievalId() {
		return new RequestRetrievalIdCommand();
	}
	
}
