/*
 * Runs a query on behalf of a user and adds extra data to each returned row, either once or once
 * per distinct value of a grouping attribute. execute either passes the stored query straight to
 * executeQueryItem or first asks getGroupByResults for the distinct values. It then builds one
 * sub-query per value and runs each through executeQueryItem. executeQueryItem attaches documents,
 * thumbnails, source documents and time data as the ExtendedQueryBean's extra-data list asks.
 * Catalogue documents are cached in catDocuments for the life of one command instance, so repeated
 * source lists in any of its queries cost one lookup.
 */
package esac.archive.pla.sl.server.cmd;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.ScalarItem;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.common.resultbean.ScalarTO;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.utils.ExtendedQueryBean;
import esac.archive.pla.ifsd.model.actions.IQueryManagerPla;
import esac.archive.pla.sl.server.util.PlaSlUtils;

import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class ExecuteExtendedQueryCommand implements IRequestManagerCommand {

	protected IQueryManagerPla queryManager;
	protected ExtendedQueryBean extendedQuery;
	protected UserTO user;
	protected Attribute groupingAttr;
	/**
	 * Cache of catalogue documents keyed by source list name; it is filled only by
	 * getSourceDocuments and never cleared, so it spans every sub-query of one grouped execute.
	 */
	private Map<String, IResultBean> catDocuments = new HashMap<String, IResultBean>();

	private static Logger logger = Logger.getLogger(ExecuteExtendedQueryCommand.class);

	public ExecuteExtendedQueryCommand(IQueryManagerPla queryManager,
			ExtendedQueryBean query, UserTO user, Attribute groupingAttr) {
		this.queryManager = queryManager;
		this.extendedQuery = query;
		this.user = user;
		this.groupingAttr = groupingAttr;
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	public Object execute() throws AuthorizationException, RemoteException,
			RemoteServiceException {
		logger.info("About to perform the extended query");
		// With no grouping attribute the result is a single IResultBean; otherwise it is a map
		// from each group value to its IResultBean.
		if (groupingAttr == null) {
			return executeQueryItem(extendedQuery.getQuery());
		} else { // Group by
			Map<Object, IResultBean> groupedResult = new HashMap<Object, IResultBean>();
			IResultBean groupByResult = getGroupByResults();

			for (Object item : groupByResult.getResultBeanItems()) {
				// Only ScalarTO rows carry a group value; any other row is logged and dropped, so
				// its group is missing from the map.
				if (item instanceof ScalarTO) {
					ScalarTO scalar = (ScalarTO)item;

					Object groupByItem = scalar.getValue();
					logger.info("[execute] groupByResult item: " + groupByItem);
					// A value that cannot be turned into a literal for the sub-query loses only
					// its own group; the other groups still run.
					try {
						groupedResult.put(groupByItem,
								(IResultBean) executeQueryItem(PlaSlUtils
										.getGroupBySubQuery(groupByItem,
												extendedQuery.getQuery(),
												groupingAttr)));
					} catch (InvalidLiteralItemException e) {
						logger.error("[execute] InvalidLiteralItemException ", e);
					}
				} else {
					logger.error("[execute] groupByResult item is not a ScalarTO");
				}
			}
			return groupedResult;
		}
	}

	@SuppressWarnings("unchecked")
	public Object executeQueryItem(QueryBean query) throws AuthorizationException, RemoteException,
			RemoteServiceException {

		IResultBean result = queryManager.doExecuteQuery(query, user);

		// Each row is enriched in place, so the returned bean is the same object the query manager
		// produced.
		for (int i = 0; i < result.getResultBeanItems().size(); i++) {
			ResultBeanItem item = (ResultBeanItem) result.getResultBeanItems()
					.get(i);

			// Rows are skipped only when both the key attribute and the extra-data list are
			// absent; one of them alone lets the row through.
			if (extendedQuery.getKeyAttr() == null && (extendedQuery.getExtraDataList() == null || extendedQuery.getExtraDataList().isEmpty())) {
				logger.error("No extra data inserted in the Result: missing either keyAttr of extra data list");
				continue;
			}

			// The extra data is added in a fixed order: documents, thumbnails, source documents,
			// then time data. An exception stops the later kinds for this row but keeps those
			// already set, and the loop moves on to the next row.
			try {
				if (extendedQuery.getExtraDataList().contains(ExtendedQueryBean.ExtraDataType.DOCS)) {
					item.setAttribute(
							ExtendedQueryBean.ExtraDataType.DOCS,
							PlaSlUtils.getDocuments(item,
									extendedQuery.getKeyAttr(), queryManager,
									user));
				}

				if (extendedQuery.getExtraDataList().contains(ExtendedQueryBean.ExtraDataType.THUMBNAILS)) {
					item.setAttribute(
							ExtendedQueryBean.ExtraDataType.THUMBNAILS,
							PlaSlUtils.getThumbnails(item,
									extendedQuery.getKeyAttr(), queryManager,
									user));
				}

				if (extendedQuery.getExtraDataList().contains(ExtendedQueryBean.ExtraDataType.SOURCE_DOCS)) {
					item.setAttribute(
							ExtendedQueryBean.ExtraDataType.SOURCE_DOCS,
							getSourceDocuments(item));
				}

				if (extendedQuery.getExtraDataList().contains(ExtendedQueryBean.ExtraDataType.ODS)) {
					// Skipping here only affects time data, because it is the last kind added;
					// earlier kinds for this row are already set.
					if (extendedQuery.getStartTimeAttr() == null || extendedQuery.getEndTimeAttr() == null) {
						logger.error("startTimeAttr/endTimeAttr are null, no time extra data is inserted in the Result");
						continue;
					}

					item.setAttribute(ExtendedQueryBean.ExtraDataType.ODS,
							PlaSlUtils.getOds(item,
									extendedQuery.getStartTimeAttr(),
									extendedQuery.getEndTimeAttr(),
									queryManager, user));
				}
			} catch (Exception e) {
				logger.error("[execute] Problems getting extra data", e);
			}
		}
		return result;
	}

	private IResultBean getGroupByResults() throws RemoteException,
			RemoteServiceException, AuthorizationException {
		// Selecting and grouping by the same attribute under the query's own filter yields one row
		// per distinct value that the full query can match.
		QueryBean groupByQuery = new QueryBean();
		groupByQuery.setSelectionItems(Arrays.asList(new SelectionItem[] { new AttributeItem(groupingAttr) }));
		groupByQuery.setSearchFilter(extendedQuery.getQuery().getSearchFilter());
		groupByQuery.setGroupByList(Arrays.asList(new ScalarItem[] { new AttributeItem(groupingAttr) }));

		logger.info("[getGroupByResults]Getting group by items: "
				+ groupByQuery.toString());
		IResultBean result = queryManager.doExecuteQuery(groupByQuery, user);
		logger.info("Number of returned grouped items " + result.size());
		return result;
	}

	/**
	 * Helper method to get the source documents. Catalogue documents are
	 * cached per source list name; without a source list name the documents
	 * are looked up by source oid.
	 *
	 * @param item
	 *            ResultBeanItem received from the query.
	 * @return IResultBean containing the documents
	 * @throws RemoteServiceException
	 * @throws RemoteException
	 * @throws AuthorizationException
	 */
	private IResultBean getSourceDocuments(ResultBeanItem item)
			throws RemoteException, RemoteServiceException,
			AuthorizationException {

		try {
			Object sourceListName = getAttribute(item, PLAModel.getInstance().SOURCE_LIST.NAME);
			if (sourceListName == null){
				// no source list -> we ask for documents for source_oid
				return PlaSlUtils.getDocuments(item, PLAModel.getInstance().SOURCE.SOURCE_OID, queryManager, user);

			} else {

				// A cached null is treated as absent, so a lookup that returned null is repeated
				// for the next row with that name.
				if (catDocuments.get(sourceListName) != null) {
					return catDocuments.get(sourceListName);
				}

				// Get catalogue documents
				IResultBean result = PlaSlUtils.getDocuments(item, PLAModel.getInstance().SOURCE_LIST.NAME, queryManager, user);
				catDocuments.put((String) sourceListName, result);
				return result;
			}

		} catch (Exception e) {
			logger.error("[getSourceDocuments] Exception", e);
			// The wrapper is thrown without being declared, and executeQueryItem catches it with
			// its general handler, so a failure here only drops the source documents for that row.
			throw new RuntimeArchiveNestedException(e);
		}
	}

	private Object getAttribute(ResultBeanItem item, Attribute attr) {

		// Keys are compared by attribute name, not by Attribute equality, so a key from another
		// Attribute instance with the same name matches. The first match wins.
		for (Object key : item.getAttributes().keySet()) {
			if (key instanceof Attribute) {
				if (((Attribute)key).getAttributeName().equals(attr.getAttributeName())) {
					return item.getAttributes().get(key);
				}
			}
		}

		// Null covers both a missing attribute and one present with a null value;
		// getSourceDocuments treats either as having no source list.
		return null;
	}

}
