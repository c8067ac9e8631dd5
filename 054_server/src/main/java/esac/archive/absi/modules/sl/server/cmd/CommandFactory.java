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
 * The Command Factory implementation. It produces commands to be used by the
 * Request Manager.
 * 
 */
public abstract class CommandFactory implements ICommandFactory {

    /**
     * getExecuteQueryCmd
     * 
     * @param queryManager QueryManagerIfsd
     * @param queryBean QueryBean
     * @param user The user socket that contains the basics to identify a user: name, e-mail, id and roles.
     * @return IRequestManagerCommand ExecuteQueryCommand
     */
    public IRequestManagerCommand getExecuteQueryCmd(IQueryManagerIfsd queryManager, QueryBean queryBean, UserTO user) {
        // A new command is built on each call. Commands hold their arguments and do nothing until
        // executed.
        return new ExecuteQueryCommand(queryManager, queryBean, user);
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
    	
        // The parameter order here differs from the constructor: the entity comes before the user.
        return new ExecuteTwoStepsQueryCommand(
                queryManager, 
                queryBean,
                coreEntity, user);
    }

    /**
     * getRequestRetrievalIdCmd
     * 
     * @param queryManager QueryManagerIfsd
     * @return IRequestManagerCommand RequestRetrievalIdCommand
     */
    public IRequestManagerCommand getRequestRetrievalIdCmd(IQueryManagerIfsd queryManager) {
        // The factory adds no state, so each call returns a new command bound only to the query
        // manager passed in.
        return new RequestRetrievalIdCommand(queryManager);
    }

    /**
     * getRetrieveDataCmd
     * 
     * @param dataDistribution IDataDistributionIfsd
     * @param retrievalBean RetrievalBean
     * @param user The user socket that contains the basics to identify a user: name, e-mail, id and roles.
     * @return IRequestManagerCommand RetrieveDataCommand
     */
    public IRequestManagerCommand getRetrieveDataCmd(IDataDistributionIfsd dataDistribution,
            RetrievalBean retrievalBean, UserTO user) {
        // The command runs the synchronous direct download when executed.
        return new RetrieveDataCommand(dataDistribution, retrievalBean, user);
    }

    /**
     * getRetrievePostcardsCmd
     * 
     * @param dataDistribution IDataDistributionIfsd
     * @param retrievalBean RetrievalBean
     * @param user The user socket that contains the basics to identify a user: name, e-mail, id and roles.
     * @return IRequestManagerCommand RetrievePostcardsCommand
     */
    public IRequestManagerCommand getRetrievePostcardsCmd(IDataDistributionIfsd dataDistribution,
            RetrievalBean retrievalBean, UserTO user) {
        // The command calls doQueryPostcards when executed.
        return new RetrievePostcardsCommand(dataDistribution, retrievalBean, user);
    }

    /**
     * getAsyncRetrieveDataCmd
     * 
     * @param dataDistribution IDataDistributionIfsd
     * @param retrievalBean RetrievalBean
     * @param user The user socket that contains the basics to identify a user: name, e-mail, id and roles.
     * @return IRequestManagerCommand AsyncRetrieveDataCommand
     */
    public IRequestManagerCommand getAsyncRetrieveDataCmd(IDataDistributionIfsd dataDistribution,
            RetrievalBean retrievalBean, UserTO user) {
        // The command calls doAsynchronousDownload when executed and returns a String.
        return new AsyncRetrieveDataCommand(dataDistribution, retrievalBean, user);
    }
    
    /**
     * getDeleteRetrievalCmd
     * 
     * @param dataDistribution IDataDistributionIfsd
     * @param retrievalresultbean RetrievalResultbean
     * @return IRequestManagerCommand DeleteFtpDirectoriesAfterDumpResponse
     */
    public IRequestManagerCommand getDeleteRetrievalCmd(IDataDistributionIfsd dataDistribution,
    		RetrievalResultbean retrievalresultbean) {
        // The returned command calls doDeleteRetrieval on the data distribution when executed.
        return new DeleteFtpDirectoriesAfterDumpResponse(dataDistribution, retrievalresultbean);
    }

}
