package esac.archive.pla.sl.server.cmd;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.ifsd.model.actions.IQueryManagerPla;
import esac.archive.pla.sl.server.util.PlaSlUtils;

import java.rmi.RemoteException;

import org.apache.log4j.Logger;

/**
 * Command that runs a query and then attaches documents and thumbnails to every returned item,
 * keyed by a primary-key attribute.
 */
public class ExecuteQueryPlusDocsAndThumbnailsCommand implements
IRequestManagerCommand {
	/** Query Manager. */
	protected IQueryManagerPla queryManager;
	/** Query Bean. */
	protected QueryBean query;
	/** Requester user. */
	protected UserTO user;
	/** PK to be used to get the associated docs and thumbnails. */
	protected Attribute keyAttr;

	private static Logger logger =
			Logger.getLogger(ExecuteQueryPlusDocsAndThumbnailsCommand.class);

	/**
	 * Constructor.
	 * @param queryManager   the Request Manager to access
	 * @param query          a QueryBean object that sets the query to execute
	 * @param keyAttr        the PK attribute to get documents and thumbnails
	 * @param user           user requesting the operation
	 */
	public ExecuteQueryPlusDocsAndThumbnailsCommand(
			final IQueryManagerPla queryManager,
			final QueryBean query,
			final Attribute keyAttr,
			final UserTO user) {
		this.queryManager = queryManager;
		this.query = query;
		this.keyAttr = keyAttr;
		this.user = user;
	}

	/**
	 * @return result Bean with the result of the query and associated
	 * thumbnails and documents.
	 * @throws AuthorizationException when e.g. the session user has no rights
	 * for this transaction
	 * @throws RemoteException           when there is a problem with the
	 * successfully delivering the response
	 * @throws RemoteServiceException
	 */
	@Override
	public Object execute() throws AuthorizationException,
	RemoteException,
	RemoteServiceException {
		//execute the query
		ResultBean result = queryManager.doExecuteQuery(query, user);

		ResultBeanItem item;
		//For each item..
		for (int i = 0; i < result.getResultBeanItems().size(); i++){
			item = (ResultBeanItem)result.getResultBeanItems().get(i);

			// A failure for one item is logged and skipped, so the remaining items are still
			// processed and the query result is still returned; an item can end up with documents
			// but no thumbnails if only the second lookup fails.
			try{
				// With a null key attribute the items are returned exactly as the query produced
				// them, with no documents or thumbnails added.
				if (keyAttr != null){
					item.setAttribute(PLAModel.getInstance().DOCUMENT,
							PlaSlUtils.getDocuments(item, keyAttr, queryManager, user));
					// Thumbnails go under the POSTCARD attribute of the item.
					item.setAttribute(PLAModel.getInstance().POSTCARD,
							PlaSlUtils.getThumbnails(item, keyAttr, queryManager, user));
				}
			}catch (Exception e){
				logger.error("[execute] Problems getting documents " +
						"and thumbnails associated to ", e );
			}
		}

		// The result holds the same items the query returned, changed in place.
		return result;
	}
}
