/*
 * Runs a source query and fills each returned row with two extra results: its postcard thumbnails
 * and its documents. Without a grouping attribute, one ResultBean is returned. With one, a
 * group-by query first finds the distinct grouping values, then a sub-query runs per value, and a
 * map from value to ResultBean is returned, so callers must handle both return types. Documents
 * for rows with a catalogue id are cached by that id for the life of the command, across all
 * groups.
 */
package esac.archive.pla.sl.server.cmd;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.ComparisonType;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.ScalarItem;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.common.resultbean.ScalarTO;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.ifsd.model.actions.IQueryManagerPla;
import esac.archive.pla.sl.server.util.PlaSlUtils;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Commands who allows to execute a query to extract sources together with their thumbnails and documents.
 */
public class GetSourcesPlusTumbnailsAndDocsCommand implements IRequestManagerCommand {

    protected IQueryManagerPla queryManager = null;
    protected QueryBean query = null;
    protected UserTO user = null;
    protected Attribute groupingAttr;
    /**
     * This cache is never cleared, so one command instance reuses the documents it has fetched for
     * each catalogue across every query it runs.
     */
    private Map<String, ResultBean> catDocuments = new HashMap<String, ResultBean>();

    private static Logger logger = Logger.getLogger(GetSourcesPlusTumbnailsAndDocsCommand.class);

    public GetSourcesPlusTumbnailsAndDocsCommand(final IQueryManagerPla queryManager, final QueryBean query, final Attribute groupingAttr,
            final UserTO user) {
        this.queryManager = queryManager;
        this.query = query;
        this.user = user;
        this.groupingAttr = groupingAttr;
    }

    public Object execute() throws AuthorizationException, RemoteException, RemoteServiceException {

        if (groupingAttr == null) {
            return executeItemQuery(query);
        } else {
            // Keys are the grouping values cast to String, so the grouping attribute must yield
            // String values.
            Map<String, IResultBean> groupedResult = new HashMap<String, IResultBean>();
            IResultBean groupByResult = getGroupByResults();

            for (Object item : groupByResult.getResultBeanItems()) {
                // Group-by rows are expected as ScalarTO values; any other row is logged and
                // skipped.
                if (!(item instanceof ScalarTO)) {
                    logger.error("[execute] groupByResult item is not a ScalarTO");
                    continue;
                }
                Object groupByItem = ((ScalarTO) item).getValue();
                logger.info("[execute] groupByResult item: " + groupByItem);
                try {
                    // The sub-query is built from the group value, the original query and the
                    // grouping attribute; if building it throws InvalidLiteralItemException, that
                    // group is missing from the map and the other groups still run.
                    groupedResult.put(
                            (String) groupByItem,
                            executeItemQuery(PlaSlUtils.getGroupBySubQuery(groupByItem, query,
                                    groupingAttr)));
                } catch (InvalidLiteralItemException e) {
                    logger.error("[execute] InvalidLiteralItemException ", e);
                }
            }
            return groupedResult;
        }
    }

    /**
     * Each row costs one thumbnail query and at most one document lookup, so 50 rows cost up to
     * 101 calls including the main query.
     */
    public ResultBean executeItemQuery(QueryBean query) throws AuthorizationException, RemoteException,
            RemoteServiceException {

        ResultBean result = queryManager.doExecuteQuery(query, user);

        for (int i = 0; i < result.getResultBeanItems().size(); i++) {
            ResultBeanItem item = (ResultBeanItem) result.getResultBeanItems().get(i);
            // Thumbnails
            item.setAttribute(PLAModel.getInstance().SOURCE_POSTCARD, getSourceThumbnails(item));
            // Documentation
            item.setAttribute(PLAModel.getInstance().DOCUMENT, getSourceDocuments(item));
        }
        return result;
    }

    /**
     * The group-by query selects only the grouping attribute, keeps the main query's search filter
     * and groups on that attribute, giving one row per value found under the same filter.
     */
    private IResultBean getGroupByResults() throws RemoteException, RemoteServiceException,
            AuthorizationException {
        QueryBean groupByQuery = new QueryBean();
        groupByQuery.setSelectionItems(new SelectionItem[] { new AttributeItem(groupingAttr) });
        groupByQuery.setSearchFilter(query.getSearchFilter());
        groupByQuery.setGroupByList(new ScalarItem[] { new AttributeItem(groupingAttr) });
        logger.info("[getGroupByResults]Getting group by items: " + groupByQuery.toString());
        ResultBean result = queryManager.doExecuteQuery(groupByQuery, user);
        logger.info("Number of returned grouped items " + result.size());
        return result;
    }

    /**
     * The thumbnails are the postcards matching this row's source oid, sorted by postcard id; one
     * query is made per row, with no caching.
     */
    private ResultBean getSourceThumbnails(ResultBeanItem item) throws RemoteException,
            RemoteServiceException, AuthorizationException {

        QueryBean query = new QueryBean();
        query.setSelectionItems(new SelectionItem[] { new EntityItem(PLAModel.getInstance().SOURCE_POSTCARD) });
        query.setSearchFilter(createSourceOidCondition(item));
        query.setOrderByList(new OrderBy[] { new OrderBy(new AttributeItem(PLAModel.getInstance().SOURCE_POSTCARD.POSTCARD_ID)) });
        logger.info("Getting thumbnails " + query.toString());
        return queryManager.doExecuteQuery(query, user);
    }

    private ResultBean getSourceDocuments(ResultBeanItem item) throws RemoteException,
            RemoteServiceException, AuthorizationException {
        try {
            // The catalogue id decides the lookup: rows without one are looked up by source oid on
            // every call, and rows with one go through the cache, so 100 sources from 2 catalogues
            // need only 2 document lookups.
            Object catalogueId = getAttribute(item, PLAModel.getInstance().CATALOG.CATALOG_ID);
            if (catalogueId == null) {
                return PlaSlUtils.getDocuments(item, PLAModel.getInstance().SOURCE.SOURCE_OID, queryManager, user);
            } else {
                if (catDocuments.get(catalogueId) != null) {
                    return catDocuments.get(catalogueId);
                }
                ResultBean result =  PlaSlUtils.getDocuments(item, PLAModel.getInstance().CATALOG.CATALOG_ID, queryManager, user);
                catDocuments.put((String) catalogueId, result);
                return result;
            }
        } catch (InvalidLiteralItemException e) {
            logger.error("[getSourceDocuments] Exception", e);
            throw new RuntimeArchiveNestedException(e);
        }
    }

    private Condition createSourceOidCondition(ResultBeanItem item) {
        try {
            // The row's oid is cast to Long and compared for equality; any exception while
            // building the condition is wrapped and rethrown unchecked.
            Long sourceOid = (Long) getAttribute(item, PLAModel.getInstance().SOURCE.SOURCE_OID);
            return new Comparison(ComparisonType.EQ,
                    new AttributeItem(PLAModel.getInstance().SOURCE.SOURCE_OID),
                    new LiteralItem(sourceOid, LiteralType.LONG));
        } catch (Exception e) {
            logger.error("[getTumbnailsSubQuery] Exception", e);
            throw new RuntimeArchiveNestedException(e);
        }
    }

    /**
     * Keys are matched by attribute name alone, so any Attribute key with that name matches and
     * the first one found in key-set order wins; non-Attribute keys are skipped, and null is
     * returned when nothing matches.
     */
    private Object getAttribute(ResultBeanItem item, Attribute attr) {
        for (Object key : item.getAttributes().keySet()) {
            if (key instanceof Attribute && ((Attribute) key).getAttributeName().equals(attr.getAttributeName())) {
                return item.getAttributes().get(key);
            }
        }
        return null;
    }

}
