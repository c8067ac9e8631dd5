/*
 * Declares the EPSA-specific commands that a command factory must be able to build, on top of
 * those inherited from ICommandFactory. Each of its ten methods takes the service the command will
 * use and the requesting user, and returns an IRequestManagerCommand to be executed later. Callers
 * can therefore depend on this interface rather than on EpsaCommandFactory.
 */
package esac.archive.epsa.sl.server.cmd;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.sl.server.cmd.ICommandFactory;
import esac.archive.epsa.common.model.FilesType;
import esac.archive.epsa.common.model.transferobjects.NotificationTO;
import esac.archive.epsa.ifsd.model.actions.IDataDistributionEpsa;
import esac.archive.epsa.ifsd.model.actions.IQueryManagerEpsa;

import java.util.List;

/**
 * This presents a CommandFactory for creating request manager Commands.
 */
public interface IEpsaCommandFactory extends ICommandFactory {

	public IRequestManagerCommand getLoginCmd(final IQueryManagerEpsa qm,
			final UserTO userTO);

	public IRequestManagerCommand getRegisterUserCmd(final IQueryManagerEpsa qm,
			final UserTO userTO);

	public IRequestManagerCommand getExecuteTwoStepsQueryCmd(final IQueryManagerEpsa queryManager,
			final QueryBean qb, final IEntity coreEntity, final UserTO user);

	/**
	 * Both parameters have the same type, and the implementation passes them on in this order as
	 * the old user and then the new user. Swapping them at a call site would not be caught by the
	 * compiler.
	 */
	public IRequestManagerCommand getUpdateUserCmd(final IQueryManagerEpsa qm,
			final UserTO userTO, final UserTO paramValues);

	public IRequestManagerCommand getUpdateUserNotificationsCmd(final IQueryManagerEpsa qm,
			List<NotificationTO> notificationFields, final UserTO userTO);

	public IRequestManagerCommand getInsertAccessLogCmd(final IQueryManagerEpsa qm,
			final UserTO user);

	public IRequestManagerCommand getInsertQueryLogCmd(final IQueryManagerEpsa qm,
			final UserTO user);

	public IRequestManagerCommand getGetExtendedDatasetCmd(final IQueryManagerEpsa qm,
			final Integer dataSetOid, final UserTO user);

	/**
	 * The search string, pagination bean and file type are handed to the command as given.
	 */
	public IRequestManagerCommand getSearchFilesCmd(final IQueryManagerEpsa qm, 
			final String searchString, final PaginationQB paginationBean,
			final FilesType filesType, final UserTO user);

	public IRequestManagerCommand getQuerySizeCmd(final IDataDistributionEpsa dd,
			final RetrievalBean retrievalBean, final UserTO user);
}
