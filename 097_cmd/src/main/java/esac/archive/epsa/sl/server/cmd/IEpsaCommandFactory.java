/*
 * Declares the EPSA-specific command builders on top of the base ICommandFactory, grouped under
 * user, transfer and query, log, metadata and search headings. Every method takes the
 * IQueryManagerEpsa that the resulting command will call. Each returns an IRequestManagerCommand
 * that does nothing until its execute() is invoked. EpsaCommandFactory implements it by pairing
 * each method with one command class.
 */
package esac.archive.epsa.sl.server.cmd;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.sl.server.cmd.ICommandFactory;
import esac.archive.epsa.common.model.FilesType;
import esac.archive.epsa.common.model.transferobjects.NotificationTO;
import esac.archive.epsa.ifsd.model.actions.IQueryManagerEpsa;

import java.util.List;

public interface IEpsaCommandFactory extends ICommandFactory {


    /** USER */

    public abstract IRequestManagerCommand getLoginCmd(IQueryManagerEpsa queryManager, UserTO userTO);

    /**
     * The built command casts userTO to EpsaUserTO only inside execute(). A plain UserTO is
     * therefore accepted here and fails with ClassCastException at execution, not at build time.
     */
    public abstract IRequestManagerCommand getRegisterUserCmd(IQueryManagerEpsa queryManager, UserTO userTO);

    /**
     * Both users are cast to EpsaUserTO when the command runs, so callers must pass that subtype
     * for each.
     */
    public abstract IRequestManagerCommand getUpdateUserCmd(IQueryManagerEpsa queryManager, UserTO oldUser, UserTO newUser);
    
    public abstract IRequestManagerCommand getUpdateUserNotificationsCmd(IQueryManagerEpsa queryManager, List<NotificationTO> notifications, 
    		UserTO user);

    /** TRANSFER - QUERY */

    public abstract IRequestManagerCommand getExecuteTwoStepsQueryCmd(IQueryManagerEpsa queryManager, QueryBean queryIFSD, IEntity dataToTransfer, UserTO user);

	/** logs */

    public abstract IRequestManagerCommand getInsertAccessLogCmd(IQueryManagerEpsa queryManager, UserTO userTO);

    /**
     * Log commands build their log record from userTO when executed. If no record can be built,
     * they log an info message and skip the insert instead of failing.
     */
    public abstract IRequestManagerCommand getInsertQueryLogCmd(IQueryManagerEpsa queryManager, UserTO userTO);

    /** METADATA */

    public abstract IRequestManagerCommand getGetExtendedDatasetCmd(IQueryManagerEpsa queryManager, Integer dataSetOid, UserTO user);

    /** EPSA SEARCH*/
    
    public abstract IRequestManagerCommand getSearchFilesCmd(IQueryManagerEpsa queryManager, String query, PaginationQB paginationBean, FilesType filesType, UserTO user);
    
}
