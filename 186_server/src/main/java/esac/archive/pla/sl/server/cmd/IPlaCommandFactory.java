package esac.archive.pla.sl.server.cmd;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.geometry.IShape;
import esac.archive.absi.modules.sl.server.cmd.ICommandFactory;
import esac.archive.pla.common.model.transferobjects.FrequencyTO;
import esac.archive.pla.ifsd.model.actions.IQueryManagerPla;

import java.util.List;

/**
 * Interface that contains all PLA specific commands.
 */
public interface IPlaCommandFactory extends ICommandFactory {

    /**
     * Command which allows to perform a login.
     */
    IRequestManagerCommand getLoginCmd(final IQueryManagerPla queryManager, final UserTO user);
    
    /**
     * Command which allows to perform a login for anonymous users.
     */
    IRequestManagerCommand getAnonymousLoginCmd(final IQueryManagerPla queryManager, final UserTO user);

    /**
     * Command which allows to execute a query insert an access log record.
     */
    IRequestManagerCommand getInsertAccessLogCmd(final IQueryManagerPla queryManager, final AccessLogTO accessLog);

    /**
     * Command which allows to execute a query insert an query log record.
     */
    IRequestManagerCommand getInsertQueryLogCmd(final IQueryManagerPla queryManager, final QueryLogTO queryLog) ;

    /**
     * Command which resolves a target name.
     */
    IRequestManagerCommand getResolveTargetCmd(final String target, final String repository);

    /**
     * Command which allows to execute a query to extract sources together with their thumbnails and documents.
     */
    IRequestManagerCommand getSourcesPlusThumbnailsAndDocsCommand(
            IQueryManagerPla queryManager, QueryBean query, Attribute groupingAttr, UserTO user);

    /**
     * Command who allows to execute a query return some entity + its associated observations (extra calls), documents
     * (extra call for each row returned also).
     */
    IRequestManagerCommand getExecuteQueryPlusOdsAndDocsCommand(IQueryManagerPla queryManager,
            QueryBean query, UserTO user, Attribute startTimeAttr, Attribute endTimeAttr,
            Attribute docKeyAttr);

    /**
     * Command who allows to execute a query return some entity + associated documents (extra call for each row returned also).
     */
    IRequestManagerCommand getExecuteQueryPlusDocsCommand(IQueryManagerPla queryManager,
            QueryBean query, Attribute docKeyAttr, UserTO user);

    /**
     * Command which return the set of ods intersecting a given roi.
     * @param queryManager
     * @param roi
     * @return An IntegerRangeList containing all the intersecting ods.
     */
    IRequestManagerCommand getIntersectingODsCommand(IQueryManagerPla queryManager, IShape roi, List<FrequencyTO> frequencies);

    /**
     * Command who allows to execute a two steps query.
     * @param queryManager
     * @param query
     * @param coreEntity
     * @param user
     */
    IRequestManagerCommand getExecuteTwoStepsQueryCommand(IQueryManagerPla queryManager,
            QueryBean query, IEntity coreEntity, UserTO user);
    
    /**
     * Command which retrieves the list of files which are authorized to be downloaded by a user.
     * @param queryManager
     * @param user
     */
    public IRequestManagerCommand getGetAuthorizedFilesCommand(IQueryManagerPla queryManager, UserTO user);
    
}
