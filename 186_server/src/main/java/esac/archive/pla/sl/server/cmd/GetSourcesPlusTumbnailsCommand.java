/*
 * Runs the given query for sources, then for each returned item runs a second query that selects
 * its thumbnails (SOURCE_POSTCARD entities) ordered by postcard id. It stores that thumbnail
 * result on the item under SOURCE_POSTCARD. execute drives the flow and calls getTumbnailsSubQuery
 * once per item to build a filter from that item's oid. Both queries use the same query manager
 * and user held in the fields, so n sources cost n+1 doExecuteQuery calls.
 */
package esac.archive.pla.sl.server.cmd;

import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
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
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.ifsd.model.actions.IQueryManagerPla;

import java.rmi.RemoteException;

import org.apache.log4j.Logger;

public class GetSourcesPlusTumbnailsCommand implements IRequestManagerCommand {

    protected IQueryManagerPla queryManager;
    protected QueryBean query;
    protected UserTO user;
	private static Logger logger = Logger.getLogger(GetSourcesPlusTumbnailsCommand.class); 

    /**
     * Only stores the collaborators; no query runs until execute is called.
     */
    public GetSourcesPlusTumbnailsCommand(IQueryManagerPla queryManager, QueryBean query, UserTO user) {
		this.queryManager = queryManager;
		this.query = query;
		this.user = user;
	}

	public Object execute ()
            throws AuthorizationException,
            RemoteException, RemoteServiceException  {
		ResultBeanItem item;
 		

		// The items of this result are changed in place below, so the returned bean carries the
		// thumbnails.
		ResultBean result = this.queryManager.doExecuteQuery(query, user);

		// Items are handled in list order. If a thumbnail query throws, the loop stops and only
		// the earlier items have thumbnails attached.
		for (int i = 0; i < result.getResultBeanItems().size(); i++){
			item = (ResultBeanItem) result.getResultBeanItems().get(i);
			QueryBean subquery = getTumbnailsSubQuery(item);

			logger.info("Getting thumbnails " + subquery.toString());
			ResultBean thumbnailsResult = this.queryManager.doExecuteQuery(subquery, user);
			logger.info("Number of returned thumbnails " + thumbnailsResult.size());
			// The postcard entity object itself serves as the attribute key, and the whole
			// thumbnail ResultBean is the value, even when it is empty.
			item.setAttribute(PLAModel.getInstance().SOURCE_POSTCARD, thumbnailsResult);
		}

		
		
		return result;
		
	}
	
	private QueryBean getTumbnailsSubQuery(ResultBeanItem item){
		QueryBean query = new QueryBean();
		Condition condition;
		 // se seleccionan todos los thumbnails de la fuente
		query.setSelectionItems(new SelectionItem [] {
		        new EntityItem (PLAModel.getInstance().SOURCE_POSTCARD)
			});
		// se obtiene el oid de la fuente desde el resultado correspondiente al source
		Long sourceOid = null;
		// The SOURCE_OID attribute is taken as the source id when present; otherwise the first
		// attribute whose name ends in "oid", in any case, is taken;
		// the value must be a Long or the cast fails, and if none matches the literal is null.
		Object sourceOidAttr = PLAModel.getInstance().SOURCE.SOURCE_OID;
		for (Object key : item.getAttributes().keySet()){
			// A key matches if it equals the attribute object or if its string form equals the
			// attribute's name, ignoring case.
			if (key.equals(sourceOidAttr) || key.toString().equalsIgnoreCase(sourceOidAttr.toString())){
				sourceOid = (Long) item.getAttributes().get(key);
				break;
			}
		}
		if (sourceOid == null) {
			for (Object key : item.getAttributes().keySet()){
				if (key.toString().toLowerCase().endsWith("oid")){
					sourceOid = (Long) item.getAttributes().get(key);
					break;
				}
			}
		}
		// A missing oid still reaches the LiteralItem as null. The checked
		// InvalidLiteralItemException is rethrown unchecked, so execute declares no extra
		// exception.
		try {
             // set the WHERE condition
             condition = new Comparison(ComparisonType.EQ,
                                        new AttributeItem(PLAModel.getInstance().SOURCE.SOURCE_OID),
                                        new LiteralItem(sourceOid, LiteralType.LONG));
            
             query.setSearchFilter(condition);
		}catch (InvalidLiteralItemException e){
			logger.error("[getTumbnailsSubQuery] Exception", e);
			throw new RuntimeArchiveNestedException(e);
		}
	
        	
        // ordenar por postcard_id
        query.setOrderByList(new OrderBy[]{
                                     new OrderBy(new AttributeItem(PLAModel.getInstance().SOURCE_POSTCARD.POSTCARD_ID))
                             		});
		
		

		// The subquery has a selection, an equality filter on SOURCE_OID and an
		// ascending-by-default order on POSTCARD_ID, as OrderBy is given no direction.
		return query;
	}
}
