package esac.archive.pla.sl.server.cmd;

import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.sl.server.cmd.CommandFactory;
import esac.archive.pla.ifsd.model.actions.IQueryManagerPla;

/**
 * Command Factory implementing IPlaCommandFactory
 *
 */
public class PlaCommandFactory extends CommandFactory implements IPlaCommandFactory {




	/**
	 * Returns an instance of InsertAccessLogCommand for inserting a new log type entry
	 *  @param queryManagerService  IQueryManagerPla
	 *  @param log   AccessLogTO Log to insert
	 *  @return IRequestManagerCommand   InsertAccessLogCommand
	 */
	@Override
	public IRequestManagerCommand getInsertAccessLogCmd(
			IQueryManagerPla queryManagerService, AccessLogTO log) {
		// Each call builds a new command object, and no state is shared between requests.
		return new InsertAccessLogCommand(queryManagerService,log);
	}

	/**
	 * Returns an instance of InsertQueryLogCommand for inserting a new log-query type entry
	 * @param queryManager  IQueryManagerPla
	 * @param queryLog   QueryLogTO Log to insert
	 * @return IRequestManagerCommand   InsertQueryLogCommand
	 */
	@Override
	public IRequestManagerCommand getInsertQueryLogCmd(
			IQueryManagerPla queryManager, QueryLogTO queryLog) {
		// Takes the query manager and the log entry to insert.
		return new InsertQueryLogCommand(queryManager,queryLog);

	}

	/**
	 * Return the login command LoginCommand
	 * @param queryManager  IQueryManagerPla
	 * @param user UserTO
	 * @return IRequestManagerCommand   LoginCommand
	 */
	@Override
	public IRequestManagerCommand getLoginCmd(IQueryManagerPla queryManager,UserTO user) {
		// The returned command is run by RequestManager; PLAService casts its result to UserTO.
		return new LoginCommand(queryManager,user);
	}

	/**
	 * Returns the ResolveTargetCommand
	 * @param targetName  String
	 * @param service   String
	 * @return IRequestManagerCommand   ResolveTargetCommand
	 */
	@Override
	public IRequestManagerCommand getResolveTargetCmd(String targetName,
			String service) {
		// No query manager is passed in; the command takes only the target name and the service
		// name.
		return new ResolveTargetCommand(targetName,service);
	}

	/**
	 *  @param queryManagerService  IQueryManagerPla
	 * @param query QueryBean
	 * @param user UserTO
	 * @return IRequestManagerCommand   GetSourcesPlusTumbnailsCommand
	 */
	@Override
	public IRequestManagerCommand getSourcesPlusThumbnailsCommand(
			IQueryManagerPla queryManagerService, QueryBean query, UserTO user) {
		// The class name is spelled GetSourcesPlusTumbnailsCommand, which differs from the method
		// name.
		return new GetSourcesPlusTumbnailsCommand(queryManagerService,query,user);
	}


	/**
	 *  @param queryManagerService  IQueryManagerPla
	 * @param query QueryBean
	 * @param user UserTO
	 * @return IRequestManagerCommand   GetEventsPlusRingsCommand
	 */
	@Override
	public IRequestManagerCommand GetEventsPlusRingsCommand(
			IQueryManagerPla queryManagerService, QueryBean query, UserTO user) {
		// The bound query manager is used for both the event query and each per-event ring query.
		return new GetEventsPlusRingsCommand(queryManagerService,query,user);
	}
}
