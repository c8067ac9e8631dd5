/*
 * Builds one IRequestManagerCommand per EPSA server operation by wrapping the caller's query
 * manager and arguments in a command object. No method here runs anything. The work happens later,
 * when the returned command's execute() is called and forwards to the matching IQueryManagerEpsa
 * method. This class declares no fields of its own, so each getter only depends on its arguments.
 */
package esac.archive.epsa.sl.server.cmd;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.sl.server.cmd.CommandFactory;
import esac.archive.epsa.common.model.FilesType;
import esac.archive.epsa.common.model.transferobjects.NotificationTO;
import esac.archive.epsa.ifsd.model.actions.IQueryManagerEpsa;

import java.util.List;

/**
 * Each method pairs one interface operation with one command class and passes its arguments
 * through in the same order, with one exception in the notifications command.
 */
public class EpsaCommandFactory extends CommandFactory implements IEpsaCommandFactory {

	public IRequestManagerCommand getLoginCmd(IQueryManagerEpsa queryManager, UserTO user) {
		return new LoginCommand(queryManager, user);
	}

	public IRequestManagerCommand getRegisterUserCmd(IQueryManagerEpsa queryManager, UserTO user) {
		return new RegisterUserCommand(queryManager, user);
	}

	public IRequestManagerCommand getUpdateUserCmd(IQueryManagerEpsa queryManager, UserTO oldUser, UserTO newUser) {
		return new UpdateUserCommand(queryManager, oldUser, newUser);
	}
	
	public IRequestManagerCommand getUpdateUserNotificationsCmd(IQueryManagerEpsa queryManager, List<NotificationTO> notifications, 
			UserTO user) {
		// The argument order changes here: the factory takes notifications before user, but the
		// command constructor takes user first. The two types differ, so a swap would not compile.
		return new UpdateUserNotificationsCommand(queryManager, user, notifications);
	}

	public IRequestManagerCommand getInsertAccessLogCmd(IQueryManagerEpsa queryManager, UserTO user) {
		return new InsertAccessLogCommand(queryManager, user);
	}

	public IRequestManagerCommand getInsertQueryLogCmd(IQueryManagerEpsa queryManager, UserTO user) {
		return new InsertQueryLogCommand(queryManager, user);
	}

	public IRequestManagerCommand getGetExtendedDatasetCmd(IQueryManagerEpsa queryManager, Integer dataSetOid, UserTO user) {
		return new GetExtendedDatasetCommand(queryManager, dataSetOid, user);
	}

	/**
	 * The query bean and core entity are stored untouched and only reach the query manager when
	 * the command is executed.
	 */
	public IRequestManagerCommand getExecuteTwoStepsQueryCmd(IQueryManagerEpsa queryManager, QueryBean query, IEntity coreEntity,
			UserTO user) {
		return new ExecuteInTwoStepsCommand(queryManager, query, coreEntity, user);
	}

	/**
	 * filesType is not examined here. It selects between the catalog search and the data-label
	 * search only when the command runs.
	 */
	public IRequestManagerCommand getSearchFilesCmd(IQueryManagerEpsa queryManager, String query, PaginationQB paginationBean, FilesType filesType, UserTO user) {
		return new SearchFilesCommand(queryManager, query, paginationBean, filesType, user);
	}

}
