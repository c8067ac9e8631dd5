/*
 * Builds the EPSA request manager commands: each get...Cmd method wraps its arguments in a new
 * command object and returns it as an IRequestManagerCommand without running it. Callers pass in
 * the service the command will later use and the requesting user. The factory adds no fields of
 * its own, and every call yields a fresh instance. Most commands take an IQueryManagerEpsa; only
 * the query-size command takes an IDataDistributionEpsa.
 */
package esac.archive.epsa.sl.server.cmd;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.sl.server.cmd.CommandFactory;
import esac.archive.epsa.common.model.FilesType;
import esac.archive.epsa.common.model.transferobjects.NotificationTO;
import esac.archive.epsa.ifsd.model.actions.IDataDistributionEpsa;
import esac.archive.epsa.ifsd.model.actions.IQueryManagerEpsa;

import java.util.List;

/**
 * Command Factory for creating request manager Commands.
 */
public class EpsaCommandFactory extends CommandFactory implements
		IEpsaCommandFactory {

	public IRequestManagerCommand getLoginCmd(final IQueryManagerEpsa qm,
			final UserTO user) {
		return new LoginCommand(qm, user);
	}

	public IRequestManagerCommand getRegisterUserCmd(final IQueryManagerEpsa qm,
			final UserTO user) {
		return new RegisterUserCommand(qm, user);
	}

	public IRequestManagerCommand getUpdateUserCmd(final IQueryManagerEpsa qm,
			final UserTO oldUser, final UserTO newUser) {
		return new UpdateUserCommand(qm, oldUser, newUser);
	}

	/**
	 * The notifications list arrives before the user here but is passed after it to the command
	 * constructor, so keep that swap if either signature changes.
	 */
	public IRequestManagerCommand getUpdateUserNotificationsCmd(
			final IQueryManagerEpsa qm, List<NotificationTO> notifications,
			final UserTO user) {
		return new UpdateUserNotificationsCommand(qm, user, notifications);
	}

	public IRequestManagerCommand getInsertAccessLogCmd(
			final IQueryManagerEpsa qm, final UserTO user) {
		return new InsertAccessLogCommand(qm, user);
	}

	public IRequestManagerCommand getInsertQueryLogCmd(
			final IQueryManagerEpsa queryManager, final UserTO user) {
		return new InsertQueryLogCommand(queryManager, user);
	}

	public IRequestManagerCommand getGetExtendedDatasetCmd(
			final IQueryManagerEpsa qm, final Integer dataSetOid,
			final UserTO user) {
		return new GetExtendedDatasetCommand(qm, dataSetOid, user);
	}

	public IRequestManagerCommand getExecuteTwoStepsQueryCmd(
			final IQueryManagerEpsa queryManager, final QueryBean qb,
			final IEntity coreEntity, final UserTO user) {
		// The method and command names differ; this two-step query command receives the query bean
		// and core entity as given.
		return new ExecuteInTwoStepsCommand(queryManager, qb, coreEntity, user);
	}

	public IRequestManagerCommand getSearchFilesCmd(final IQueryManagerEpsa qm,
			final String searchString, final PaginationQB paginationBean,
			final FilesType filesType, final UserTO user) {
		return new SearchFilesCommand(qm, searchString, paginationBean, filesType, user);
	}

	/**
	 * Unlike the other commands, this one is built on the data distribution service rather than
	 * the query manager.
	 */
	public IRequestManagerCommand getQuerySizeCmd(final IDataDistributionEpsa dd,
			final RetrievalBean retrievalBean, final UserTO user) {
		return new QuerySizeCommand(dd, retrievalBean, user);
	}
}
