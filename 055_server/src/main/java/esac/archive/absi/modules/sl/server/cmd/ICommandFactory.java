/*
 * Declares how IRequestManagerCommand objects are built from query and data distribution services,
 * beans and the user; building and running are separate steps, as each returned command does its
 * work only when executed. The abstract CommandFactory implements every method here by
 * constructing one command class from the given arguments.
 */
package esac.archive.absi.modules.sl.server.cmd;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.IDataDistributionIfsd;
import esac.archive.absi.interfaces.ifsd.model.IQueryManagerIfsd;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;

public interface ICommandFactory {
	
	IRequestManagerCommand getExecuteQueryCmd(IQueryManagerIfsd queryManager, QueryBean queryBean, UserTO userto);

    /**
     * 
     * @param queryManager
     * @param queryBean
     * @param coreEntity
     * @param user The user socket that contains the basics to identify a user: name, e-mail, id and roles.
     * @return IRequestManagerCommand
     */
    public abstract IRequestManagerCommand getExecuteTwoStepsQueryCommand(
            IQueryManagerIfsd queryManager, QueryBean queryBean,
            IEntity coreEntity, UserTO user);
	
	IRequestManagerCommand getRequestRetrievalIdCmd(IQueryManagerIfsd queryManager);
	
	IRequestManagerCommand getRetrieveDataCmd(IDataDistributionIfsd dataDistribution, RetrievalBean retrievalBean, UserTO userto);
	
	IRequestManagerCommand getRetrievePostcardsCmd(IDataDistributionIfsd dataDistribution, RetrievalBean retrievalBean, UserTO userto);
	
	IRequestManagerCommand getAsyncRetrieveDataCmd(IDataDistributionIfsd dataDistribution, RetrievalBean retrievalBean, UserTO userto);
	
	/**
	 * Despite the name, this builds a command and deletes nothing itself; in CommandFactory the
	 * deletion happens only when the returned command executes.
	 */
	IRequestManagerCommand doDeleteRetrieval(IDataDistributionIfsd dataDistribution,  RetrievalResultbean retrievalResultbean);
	
	/**
	 * The CommandFactory default ignores queryManager and ftpLocationReturned and returns the
	 * plain retrieve data command, so overrides decide whether to use them.
	 */
	IRequestManagerCommand getDirectDownloadRetievalCmd(IDataDistributionIfsd dataDistribution, IQueryManagerIfsd queryManager, RetrievalBean retrievalBean,
			UserTO userTO, boolean ftpLocationReturned);
}
