/*
 * Runs a query for the user through the query manager, then walks the returned rows and puts each
 * row's documents under the model's DOCUMENT attribute, fetched by PlaSlUtils with the
 * document-key attribute. The same result bean is returned with its rows changed in place. With no
 * key attribute, the rows come back as the query gave them.
 */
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
 * Command who allows to execute a query return some entity + associated documents.
 *
 */
public class ExecuteQueryPlusDocsCommand implements IRequestManagerCommand {

    protected IQueryManagerPla queryManager = null;
    protected QueryBean query = null;
    protected UserTO user = null;
    protected Attribute docKeyAttr;
    private static Logger logger = Logger.getLogger(ExecuteQueryPlusDocsCommand.class);

    /**
     * Contructor
     * @param queryManager
     * @param query
     * @param attrDocKey is the attribute to be used for the subquery to get the docs
     * @param user
     */
    public ExecuteQueryPlusDocsCommand(final IQueryManagerPla queryManager, final QueryBean query, final Attribute attrDocKey,
            final UserTO user) {
        this.queryManager = queryManager;
        this.query = query;
        this.docKeyAttr = attrDocKey;
        this.user = user;
    }

    public Object execute() throws AuthorizationException, RemoteException, RemoteServiceException {
        // This is one query for all rows; with a key set, the loop below adds one document lookup
        // per row, so 10 rows cost 1 query plus 10 lookups.
        ResultBean result = queryManager.doExecuteQuery(query, user);

        for (int i = 0; i < result.getResultBeanItems().size(); i++) {
            ResultBeanItem item = (ResultBeanItem) result.getResultBeanItems().get(i);
            // The null check sits inside the loop, so a null key still walks every row but makes
            // no lookups.
            if (docKeyAttr != null) {
                try {
                item.setAttribute(PLAModel.getInstance().DOCUMENT, PlaSlUtils.getDocuments(item, docKeyAttr, queryManager, user));
                } catch (InvalidLiteralItemException e) {
                    // A row whose lookup throws is logged and gets no DOCUMENT value from this
                    // call, but the other rows are still filled and the exception never reaches
                    // the caller.
                    logger.error("[execute] InvalidLiteralItemException ", e);
                }
            }
        }
        return result;
    }

}
