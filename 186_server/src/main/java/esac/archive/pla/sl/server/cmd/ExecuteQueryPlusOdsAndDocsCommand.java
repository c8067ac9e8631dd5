package esac.archive.pla.sl.server.cmd;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.ifsd.model.actions.IQueryManagerPla;
import esac.archive.pla.sl.server.util.PlaSlUtils;

import java.rmi.RemoteException;

import org.apache.log4j.Logger;

/**
 * Command who allows to execute a query return some entity + its observations + its associated documents. An extra call
 * is done for each row returned.
 *
 */
public class ExecuteQueryPlusOdsAndDocsCommand implements IRequestManagerCommand {

    protected IQueryManagerPla queryManager = null;
    protected QueryBean query = null;
    protected UserTO user = null;
    protected Attribute startTimeAttr;
    protected Attribute endTimeAttr;
    protected Attribute docKeyAttr;

    private static Logger logger = Logger.getLogger(ExecuteQueryPlusOdsAndDocsCommand.class);

    /**
     * Constructor
     *
     * @param queryManager
     * @param query
     * @param user
     * @param startTimeAttr will be used for a sub query to get the observations associated each row of the output
     * @param endTimeAttr  will be used for a sub query to get the observations associated each row of the output
     * @param docKeyAttr  will be used for a sub query to get the docs associated each row of the output
     */
    public ExecuteQueryPlusOdsAndDocsCommand(final IQueryManagerPla queryManager, final QueryBean query, final UserTO user,
            Attribute startTimeAttr, Attribute endTimeAttr, Attribute docKeyAttr) {
        this.queryManager = queryManager;
        this.query = query;
        this.user = user;
        this.startTimeAttr = startTimeAttr;
        this.endTimeAttr = endTimeAttr;
        this.docKeyAttr = docKeyAttr;
    }

    /**
     * Runs the main query, then adds each row's observations under OD and, if a document key is
     * given, its documents under DOCUMENT.
     */
    public Object execute() throws AuthorizationException, RemoteException, RemoteServiceException {
        ResultBean result = queryManager.doExecuteQuery(query, user);

        for (int i = 0; i < result.getResultBeanItems().size(); i++) {
            ResultBeanItem item = (ResultBeanItem) result.getResultBeanItems().get(i);
            try {
            // Observations are always fetched, so startTimeAttr and endTimeAttr are used for every
            // row, unlike docKeyAttr, which may be null.
            item.setAttribute(PLAModel.getInstance().OD, PlaSlUtils.getOds(item, startTimeAttr, endTimeAttr, queryManager,
                    user));

                // Both lookups sit in one try, so if the OD lookup throws
                // InvalidLiteralItemException the documents for that row are skipped too; the row
                // stays in the result.
                if (docKeyAttr != null) {
                    logger.info("About to get docs");
                    item.setAttribute(PLAModel.getInstance().DOCUMENT, PlaSlUtils.getDocuments(item, docKeyAttr, queryManager, user));
                }
            } catch (InvalidLiteralItemException e) {
                logger.error("[execute] InvalidLiteralItemException ", e);
            }
        }
        return result;
    }

}
