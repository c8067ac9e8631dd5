package esac.archive.cfa.sl.server.cmd;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.sl.server.cmd.ICommandFactory;
import esac.archive.cfa.ifsd.model.actions.IDataDistributionCfa;
import esac.archive.cfa.ifsd.model.actions.IQueryManagerCfa;

/**
 * The ICfaCommandFactory is the type definition for the factory to
 * construct and return the supported commands. When requesting a
 * commands to a factory you can expect that the implementation behind
 * will perform all the needed logic in order to return a ready-to-execute
 * command.
 * <br/><br/>
 * The ICfaCommandFactory is the type definition for the generation of
 * AggregateCommands, which define the operations which are supported at
 * the SL server level.
 * <br/> This interface defines those AggregateCommands that are less
 * general, and more specific, unique to the CFA implementation.
 *
 */
public interface ICfaCommandFactory extends ICommandFactory {

	/**
	 * Gets a Login command. This command will connect to the appropriate
	 * operation defined by the queryManager.
	 * @param queryManager the queryManager to perform the functionality
	 */
	public IRequestManagerCommand getLoginCmd(IQueryManagerCfa queryManager, UserTO user);

	/**
	 * Gets a RegisterUser command. This command will connect to the
	 * appropriate operation defined by the queryManager.
	 * @param queryManager the queryManager to perform the functionality
	 */
	public IRequestManagerCommand getRegisterUserCmd(IQueryManagerCfa queryManager, UserTO user);

	/**
	 * Gets a UpdateUser command. This command will connect to the
	 * appropriate operation defined by the queryManager.
	 * @param queryManager the queryManager to perform the functionality
	 */
	public IRequestManagerCommand getUpdateUserCmd(IQueryManagerCfa queryManager, UserTO oldUser, UserTO newUser);

	/**
	 * Gets a InsertAccessLog command. This command will connect to the
	 * appropriate operation defined by the queryManager.
	 * @param queryManager the queryManager to perform the functionality
	 */
	public IRequestManagerCommand getInsertAccessLogCmd(IQueryManagerCfa queryManager, AccessLogTO accessLog);

	/**
	 * Gets a InsertQueryLog command. This command will connect to the
	 * appropriate operation defined by the queryManager.
	 * @param queryManager the queryManager to perform the functionality
	 */
	public IRequestManagerCommand getInsertQueryLogCmd(IQueryManagerCfa queryManager, QueryLogTO accessLog);

	/**
	 * Gets a ExecuteInTwoSteps command. This command will connect to the
	 * appropriate operation defined by the queryManager.
	 * @param queryManager the queryManager to perform the functionality
	 */
	public IRequestManagerCommand getExecuteTwoStepsQueryCmd(IQueryManagerCfa queryManager,
															 QueryBean query,
															 IEntity coreEntity,
															 UserTO user);

	/**
	 * Gets a BatchRetrieval command. This command will connect to the
	 * appropriate operation defined by the queryManager.
	 *
	 * @param commandFactory the commandFactory to perform the functionality
	 * @param queryManager the queryManager to perform the functionality
	 * @param dataDistribution the dataDistribution to perform the functionality
	 * @param queryBean the queryBean to perform the functionality
	 * @param retrievalBean the RetrievalBean to perform the functionality
	 * @param user the user to perform the functionality
	 * @param requestID the requestID to perform the functionality
	 */
	public IRequestManagerCommand getBatchRetrievalCmd(ICfaCommandFactory commandFactory,
			IQueryManagerCfa queryManager,
			IDataDistributionCfa dataDistribution,
			QueryBean queryBean,
			RetrievalBean retrievalBean,
			UserTO user,
			Integer requestID);

	/**
	 * Gets a DirectDownloadRetrieval command. The queryManager supplies a fresh request number
	 * that is written into retrievalBean before the download, so the bean passed in is modified
	 * when the command runs.
	 */
	public IRequestManagerCommand getDirectDownloadRetievalCmd(IDataDistributionCfa dataDistribution, 
															   IQueryManagerCfa queryManager,
															   RetrievalBean retrievalBean,
															   UserTO user) ;
}
