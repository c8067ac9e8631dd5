/*
 * Static helpers that build a QueryBean around one ResultBeanItem and run it through the query
 * manager for a given user. getDocuments, getThumbnails and getOds each read a value from the
 * item's attribute map, add an equality or time filter plus an ordering, and return the ResultBean
 * from doExecuteQuery. getOds gets its dates from getTimeRange. getGroupBySubQuery narrows a copy
 * of an existing query to a single grouping value.
 */
package esac.archive.pla.sl.server.util;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.ComparisonType;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.Conjunction;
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
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Static utils class.
 */
public class PlaSlUtils {

	private static Logger logger = Logger.getLogger(PlaSlUtils.class);
	
	private static String GENERAL_TYPE_DOC = "GENERAL";
	
	/**
	 * This method retrieves the general documents associated to an item
	 * 
	 * @param item, whose document key is looked up
	 * @param docKeyAttr, attribute holding the document key
	 * @throws InvalidLiteralItemException 
	 */
	public static ResultBean getDocuments(ResultBeanItem item, Attribute docKeyAttr, IQueryManagerPla queryManager,
		    UserTO user) throws RemoteException, RemoteServiceException, AuthorizationException, InvalidLiteralItemException{
		
		//Data items
		QueryBean query = new QueryBean();
		query.setSelectionItems(new SelectionItem[]{new EntityItem(PLAModel.getInstance().DOCUMENT)});
	
		//Filter by docKey
		Object attrkey = null;
		// Keys are matched by complete name rather than by object equality, and non-Attribute keys
		// are skipped. If no key matches, attrkey stays null and the comparison below is built
		// with a null literal.
		for (Object key : item.getAttributes().keySet()) {
			if (key instanceof Attribute)
				if (((Attribute) key).getCompleteName().equals(docKeyAttr.getCompleteName())) {
					attrkey = item.getAttributes().get(key);
					break;
				}
		}
		
		// This and the document-type condition below are joined with AND. Only documents whose key
		// equals the item's value and whose type is GENERAL are selected.
		Condition cond1 = new Comparison(ComparisonType.EQ, new AttributeItem(docKeyAttr),
			    new LiteralItem(attrkey, docKeyAttr.getLiteralType()));
		
		Condition condDocType = new Comparison(ComparisonType.EQ, new AttributeItem(
		     		    PLAModel.getInstance().DOCUMENT.DOCUMENT_TYPE),
		     		    new LiteralItem((Object) GENERAL_TYPE_DOC, PLAModel.getInstance().DOCUMENT.DOCUMENT_TYPE.getLiteralType()));
		
		query.setSearchFilter(new Conjunction(new Condition[]{cond1, condDocType}));
		// Results come back ordered by document id.
		query.setOrderByList(new OrderBy[]{new OrderBy(new AttributeItem(PLAModel.getInstance().DOCUMENT.DOCUMENT_ID))});
		
		logger.info("[getDocuments] " + query);
		return queryManager.doExecuteQuery(query, user);
	}
	
	
	/**
	 * This method retrieves the postcards (thumbnails) associated to an item, as getDocuments does
	 * for its general documents
	 * 
	 * @param item, whose key is looked up
	 * @param keyAttr, attribute holding the key
	 * @throws InvalidLiteralItemException 
	 */
	public static ResultBean getThumbnails(ResultBeanItem item, Attribute keyAttr, IQueryManagerPla queryManager,
		    UserTO user) throws RemoteException, RemoteServiceException, AuthorizationException, InvalidLiteralItemException{
		
		QueryBean query = new QueryBean();
		query.setSelectionItems(new SelectionItem[]{new EntityItem(PLAModel.getInstance().POSTCARD)});
	
		Object attrkey = null;
		// Uses the same name-based lookup as getDocuments. If nothing matches, the value stays
		// null.
		for (Object key : item.getAttributes().keySet()) {
			if (key instanceof Attribute)
				if (((Attribute) key).getCompleteName().equals(keyAttr.getCompleteName())) {
					attrkey = item.getAttributes().get(key);
					break;
				}
		}
		
		// Unlike getDocuments, this is a single key comparison with no document-type condition,
		// ordered by postcard id.
		query.setSearchFilter(new Comparison(ComparisonType.EQ, new AttributeItem(keyAttr),
			    new LiteralItem(attrkey, keyAttr.getLiteralType())));
		query.setOrderByList(new OrderBy[]{new OrderBy(new AttributeItem(PLAModel.getInstance().POSTCARD.POSTCARD_ID))});
		
		logger.info("[getThumbnails] " + query);
		return queryManager.doExecuteQuery(query, user);
	}
	
	
	/**
	 * Retrieves the ODs overlapping the time range of the given item.
	 */
	public static ResultBean getOds(ResultBeanItem item, Attribute startTimeAttr, Attribute endTimeAttr, IQueryManagerPla queryManager,
		    UserTO user) throws RemoteException, RemoteServiceException, AuthorizationException, InvalidLiteralItemException{
		
		// Throws an unchecked exception before any query is built if the item lacks either time.
		Date[] dateRange = getTimeRange(item, startTimeAttr, endTimeAttr);
		 
		QueryBean query = new QueryBean();
		query.setSelectionItems(new SelectionItem[]{new EntityItem(PLAModel.getInstance().OD)});
		
		try {
			// Together with cond2, this is a strict overlap test: OD end is after the item's start
			// and OD start is before the item's end. For an item from 10:00 to 12:00, an OD from
			// 09:00 to 10:00 is excluded because its end is not after 10:00, while an OD from
			// 11:00 to 13:00 is included.
			Condition cond1 = new Comparison(ComparisonType.GT,
					new AttributeItem(PLAModel.getInstance().OD.END_TIME_UTC),
					new LiteralItem(dateRange[0], LiteralType.DATE));
			
			Condition cond2 = new Comparison(ComparisonType.LT,
					new AttributeItem(PLAModel.getInstance().OD.START_TIME_UTC),
					new LiteralItem(dateRange[1], LiteralType.DATE));
			query.setSearchFilter(new Conjunction(new Condition[]{cond1, cond2}));
			
		} catch (Exception e) {
			logger.error("Error creating the query for getting the Odsassociated to a specific event",e );
			throw new RuntimeArchiveNestedException(
					"Error creating the query for getting the Odsassociated to a specific event");
		}
		
		// ODs come back in start-time order.
		query.setOrderByList(new OrderBy[]{new OrderBy(new AttributeItem(PLAModel.getInstance().OD.START_TIME_UTC))});
		
		logger.info("Getting rings associated: " + query.toString());
		return queryManager.doExecuteQuery(query, user);
	}
	
	
	/**
	 * Returns a two-element array holding the start time and then the end time. Both values are
	 * cast to Date, so a value of any other type raises ClassCastException.
	 */
	public static Date[] getTimeRange(ResultBeanItem item, Attribute startTimeAttr, Attribute endTimeAttr) {
		
		Date startTime = null;
		Date endTime = null;
		for (Object key : item.getAttributes().keySet()) {
			if (!(key instanceof Attribute))
				continue;
			
			if (((Attribute) key).getCompleteName().equals(startTimeAttr.getCompleteName())) 
				startTime = (Date) item.getAttributes().get(key);
			
			if (((Attribute) key).getCompleteName().equals(endTimeAttr.getCompleteName())) 
				endTime =  (Date) item.getAttributes().get(key);
			
			// Scanning stops as soon as both times are set. If several keys share a name, later
			// ones could otherwise overwrite earlier ones.
			if(startTime != null && endTime != null)
				break;
		}
		
		// If either time is missing or stored as null, an unchecked exception is thrown instead of
		// returning a partial range.
		if (startTime == null || endTime == null)
			throw new RuntimeArchiveNestedException(
					"Time Range has not been properly found.");

		return new Date[]{ startTime, endTime };
	}

	public static QueryBean getGroupBySubQuery(Object groupByItem, QueryBean query, Attribute groupingAttr) throws InvalidLiteralItemException{
		 // The new filter is set on the clone, so the query object passed in keeps its own filter.
		 QueryBean clonedQuery = (QueryBean) query.clone();
		 Condition groupByCondition = new Comparison(ComparisonType.EQ, new AttributeItem(groupingAttr), new LiteralItem(groupByItem, groupingAttr.getLiteralType()));
		 Condition finalCondition;
		 
		 // With no existing filter, the grouping comparison becomes the whole filter. Otherwise it
		 // is ANDed with the existing filter, so the subquery returns only rows that match both.
		 if (query.getSearchFilter() == null)
			 finalCondition = groupByCondition;
		 else
			 finalCondition = new Conjunction(new Condition[] {query.getSearchFilter(), groupByCondition});
			
		 clonedQuery.setSearchFilter(finalCondition);
		 logger.info("[getGroupBySubQuery]" + clonedQuery);
		 return clonedQuery;
	}
}
