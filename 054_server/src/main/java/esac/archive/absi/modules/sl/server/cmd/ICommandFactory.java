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
 * Each method only builds a command. Nothing runs until a request manager processes it.
 */
public interface ICommandFactory {

    /**
     * getExecuteQueryCmd
     * 
     * @param queryManager QueryManagerIfsd
     * @param queryBean QueryBean
     * @param user The user socket that contains the basics to identify a user: name, e-mail, id and roles.
     * @return IRequestManagerCommand ExecuteQueryCommand
     */
    public abstract IRequestManagerCommand getExecuteQueryCmd(IQueryManagerIfsd queryManager,
            QueryBean queryBean, UserTO user);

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

    /**
     * getRequestRetrievalIdCmd
     * 
     * @param queryManager QueryManagerIfsd
     * @return IRequestManagerCommand RequestRetrievalIdCommand
     */
    public abstract IRequestManagerCommand getRequestRetrievalIdCmd(IQueryManagerIfsd queryManager);

    /**
     * getRetrieveDataCmd
     * 
     * @param dataDistribution IDataDistributionIfsd
     * @param retrievalBean RetrievalBean
     * @param user The user socket that contains the basics to identify a user: name, e-mail, id and roles.
     * @return IRequestManagerCommand RetrieveDataCommand
     */
    public abstract IRequestManagerCommand getRetrieveDataCmd(IDataDistributionIfsd dataDistribution,
            RetrievalBean retrievalBean, UserTO user);

    /**
     * getRetrievePostcardsCmd
     * 
     * @param dataDistribution IDataDistributionIfsd
     * @param retrievalBean RetrievalBean
     * @param user The user socket that contains the basics to identify a user: name, e-mail, id and roles.
     * @return IRequestManagerCommand RetrievePostcardsCommand
     */
    public abstract IRequestManagerCommand getRetrievePostcardsCmd(IDataDistributionIfsd dataDistribution,
            RetrievalBean retrievalBean, UserTO user);

    /**
     * getAsyncRetrieveDataCmd
     * 
     * @param dataDistribution IDataDistributionIfsd
     * @param retrievalBean RetrievalBean
     * @param user The user socket that contains the basics to identify a user: name, e-mail, id and roles.
     * @return IRequestManagerCommand AsyncRetrieveDataCommand
     */
    public abstract IRequestManagerCommand getAsyncRetrieveDataCmd(IDataDistributionIfsd dataDistribution,
            RetrievalBean retrievalBean, UserTO user);
    
    /**
     * getDeleteRetrievalCmd
     * 
     * @param dataDistribution IDataDistributionIfsd
     * @param retrievalResultbean RetrievalResultbean
     * @return IRequestManagerCommand DeleteFtpDirectoriesAfterDumpResponse
     */
    public abstract IRequestManagerCommand getDeleteRetrievalCmd(IDataDistributionIfsd dataDistribution,
    		RetrievalResultbean retrievalResultbean);
    
}
