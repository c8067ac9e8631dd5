package esac.archive.absi.modules.sl.server.cmd;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.IDataDistributionIfsd;
import esac.archive.absi.interfaces.ifsd.model.IQueryManagerIfsd;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;

/**
 * Default command creation: each method returns a new command holding the given arguments.
 */
public abstract class CommandFactory implements ICommandFactory{

	/**
	 * The command keeps the bean and user given here; changes made to them before process() runs
	 * are seen by the command.
	 */
	public IRequestManagerCommand getExecuteQueryCmd(IQueryManagerIfsd queryManager, QueryBean queryBean, UserTO userto) {
		return new ExecuteQueryCommand(queryManager, queryBean, userto);
	}

    /**
     * getExecuteTwoStepsQueryCommand
     * 
     * @param queryManager QueryManagerIfsd
     * @param queryBean QueryBean
     * @param coreEntity IEntity
     * @param user The user socket that contains the basics to identify a user: name, e-mail, id and roles.
     * @return IRequestManagerCommand ExecuteTwoStepsQueryCommand
     */
    public IRequestManagerCommand getExecuteTwoStepsQueryCommand(
    		IQueryManagerIfsd queryManager, 
    		QueryBean queryBean,
    		IEntity coreEntity, UserTO user) {
    	
        return new ExecuteTwoStepsQueryCommand(
                queryManager, 
                queryBean,
                coreEntity, user);
    }

	public IRequestManagerCommand getRequestRetrievalIdCmd(IQueryManagerIfsd queryManager){
		return new RequestRetrievalIdCommand(queryManager);
	}

	public IRequestManagerCommand getRetrieveDataCmd(IDataDistributionIfsd dataDistribution, RetrievalBean retrievalBean, UserTO userto){
		return new RetrieveDataCommand(dataDistribution, retrievalBean, userto);
	}

	public IRequestManagerCommand getRetrievePostcardsCmd(IDataDistributionIfsd dataDistribution, RetrievalBean retrievalBean, UserTO userto){
		return new RetrievePostcardsCommand(dataDistribution, retrievalBean, userto);
	}

	public IRequestManagerCommand getAsyncRetrieveDataCmd(IDataDistributionIfsd dataDistribution, RetrievalBean retrievalBean, UserTO userto){
		return new AsyncRetrieveDataCommand(dataDistribution, retrievalBean, userto);
	}

	/**
	 * Named like an action but only builds the command; nothing is deleted until the command is
	 * executed.
	 */
	@Override
	public IRequestManagerCommand doDeleteRetrieval(
			final IDataDistributionIfsd dataDistribution,
			final RetrievalResultbean retrievalresultbean) {
		return new DeleteFtpDirectoriesAfterDumpResponse(dataDistribution,retrievalresultbean);
	}

	/**
	 * Archives that have their own direct download command override this form; by default it is
	 * the direct download command, which takes no flag, so ftpLocationReturned is not passed on.
	 */
	public IRequestManagerCommand getDirectDownloadRetievalCmd(IDataDistributionIfsd dataDistribution, IQueryManagerIfsd queryManager,
			RetrievalBean retrievalBean, UserTO userTO, boolean ftpLocationReturned) {
		return new RetrieveDataCommand(dataDistribution, retrievalBean, userTO);
	}
}
