package esac.archive.cfa.sl.server.cmd;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.sl.server.cmd.CommandFactory;
import esac.archive.cfa.ifsd.model.actions.IDataDistributionCfa;
import esac.archive.cfa.ifsd.model.actions.IQueryManagerCfa;
import esac.archive.cfa.sl.server.cmd.log.InsertAccessLogCommand;
import esac.archive.cfa.sl.server.cmd.log.InsertQueryLogCommand;
import esac.archive.cfa.sl.server.cmd.retrieval.BatchRetrievalCommand;
import esac.archive.cfa.sl.server.cmd.retrieval.DirectDownloadRetrievalCommand;
import esac.archive.cfa.sl.server.cmd.user.LoginCommand;
import esac.archive.cfa.sl.server.cmd.user.RegisterUserCommand;
import esac.archive.cfa.sl.server.cmd.user.UpdateUserCommand;

/**
 * The CfaCommmandFactory is the factory to construct and return the
 * supported commands. The implementation of this interface, depending
 * on how its associated commands are written, allows creating different
 * strategies to achieve the objectives.
 * <br/> A CommandFactory defines the generation of AggregateCommands,
 * or, in other words, the operations which are supported at the SL
 * server level.
 * <br/>The CfaCommandFactory is the responsible of creating those
 * AggregateCommands that are less general, and more specific,
 * unique to the CFA implementation.
 *
 */
public class CfaCommandFactory extends CommandFactory implements ICfaCommandFactory {

	@Override
	public IRequestManagerCommand getLoginCmd(IQueryManagerCfa queryManager, UserTO user) {
		// Each call builds a fresh command; nothing is cached, so the command runs with exactly
		// the queryManager and user passed here.
		return new LoginCommand(queryManager, user);
	}

	@Override
	public IRequestManagerCommand getRegisterUserCmd(IQueryManagerCfa queryManager, UserTO user) {
		// The factory only wires arguments into the command; any validation of the user happens
		// when the command is executed.
		return new RegisterUserCommand(queryManager, user);
	}

	@Override
	public IRequestManagerCommand getUpdateUserCmd(IQueryManagerCfa queryManager, UserTO oldUser, UserTO newUser) {
		// Argument order matters: oldUser comes before newUser and is passed on unchanged in that
		// order.
		return new UpdateUserCommand(queryManager, oldUser, newUser);
	}

	@Override
	public IRequestManagerCommand getInsertAccessLogCmd(IQueryManagerCfa queryManager, AccessLogTO accessLog) {
		// The returned command yields null from execute, so callers must not expect a result.
		return new InsertAccessLogCommand(queryManager, accessLog);
	}

	@Override
	public IRequestManagerCommand getInsertQueryLogCmd(IQueryManagerCfa queryManager, QueryLogTO queryLog) {
		// A null queryLog is accepted here; the command logs a warning and skips the insert when
		// executed.
		return new InsertQueryLogCommand(queryManager, queryLog);
	}

	@Override
	public IRequestManagerCommand getExecuteTwoStepsQueryCmd(IQueryManagerCfa queryManager, QueryBean query,
			IEntity coreEntity, UserTO user) {
		// coreEntity is handed straight to the two steps query operation of the queryManager.
		return new ExecuteInTwoStepsCommand(queryManager, query, coreEntity, user);
	}

	@Override
	public IRequestManagerCommand getBatchRetrievalCmd(ICfaCommandFactory inputCommandFactory,
			IQueryManagerCfa inputQueryManager, IDataDistributionCfa inputDataDistribution, QueryBean inputQueryBean,
			RetrievalBean inputRetrievalBean, UserTO inputUser, Integer inputRequestId) {
		// This factory is passed in as a parameter so that the batch command can build query
		// commands for each page through the same factory.
		return new BatchRetrievalCommand(inputCommandFactory, inputQueryManager, inputDataDistribution, inputQueryBean, inputRetrievalBean, inputUser, inputRequestId);
	}

	@Override
	public IRequestManagerCommand getDirectDownloadRetievalCmd(IDataDistributionCfa dataDistribution,
			IQueryManagerCfa queryManager, RetrievalBean retrievalBean, UserTO user) {
		// Note the parameter order: dataDistribution first, then queryManager, the reverse of most
		// other factory methods here.
		return new DirectDownloadRetrievalCommand(dataDistribution, queryManager, retrievalBean, user);
	}

}
