/*
 * Carries the parts of a query (selection items, search filter, ordering, grouping and pagination)
 * as one serializable, cloneable value. Array setters store private copies, and array getters
 * return list views over those copies, so the bean never holds the caller's own arrays. Neither
 * constructor requires any part, and the four-argument one leaves grouping null. toString prints
 * whichever parts are set, one per line.
 */
package esac.archive.absi.modules.common.querybean;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * List of SelectionItem objects.<br>
 * This list is the select item list of a SQL statement<br>
 * SELECT selectionItem.ScalarItem.attribute.alias,(...),selectionItem.alias <br>
 * FROM <br>
 * WHERE searchFilter<br>
 * GROUPBY groupByList<br>
 * ORDERBY orderByList<br>
 * PAGINATION paginationQB<br>
 * 
 * 
 */

public class QueryBean implements Serializable, Cloneable {

	/** Java UID */
	private static final long serialVersionUID = 5389606971615324631L;

	/**
	 * Null in any of these fields marks that part as absent; the getters then return null and
	 * toString skips it.
	 */
	private SelectionItem[] selectionItems;
	private Condition searchFilter;
	private OrderBy[] orderByList;
	private Attribute[] groupByList;
	private PaginationQB pagination;

	
	/** Empty constructor */
	public QueryBean() {
	}

	
	/** Constructor including PaginationQB and GroupBy. */
	public QueryBean(SelectionItem[] selectionItems,
			Condition searchFilter, OrderBy[] orderByList, Attribute[] groupByList, PaginationQB pagination) {
		setSelectionItems(selectionItems);
		setSearchFilter(searchFilter);
		setOrderByList(orderByList);
		setGroupByList(groupByList);
		setPaginationQB(pagination);
	}

	/** Constructor including PaginationQB. */
	public QueryBean(SelectionItem[] selectionItems,
			Condition searchFilter, OrderBy[] orderByList, PaginationQB pagination) {
		setSelectionItems(selectionItems);
		setSearchFilter(searchFilter);
		setOrderByList(orderByList);
		setPaginationQB(pagination);
	}
	

	// GET, SET METHODS
	
	public List getSelectionItems() {
		if (selectionItems == null) {
			return null;
		}
		// Arrays.asList returns a fixed-size view backed by the stored array: add and remove
		// throw, while set writes straight into this bean's selection.
		return Arrays.asList(selectionItems);
	}

	public void setSelectionItems(SelectionItem[] selectionItems) {
		if (selectionItems == null) {
			this.selectionItems = null;
		} else {
			// Copies only the array, so later changes to the caller's array do not reach the bean,
			// but the SelectionItem objects themselves are shared.
			this.selectionItems = (SelectionItem[]) selectionItems
			.clone();
		}
	}

	public Condition getSearchFilter() {
		return searchFilter;
	}

	public void setSearchFilter(Condition searchFilter) {
		if (searchFilter == null) {
			this.searchFilter = null;
		} else {
			// Stores the reference as given; the condition is not copied.
			this.searchFilter = searchFilter;
		}
	}

	public List getOrderByList() {
		if (orderByList == null) {
			return null;
		}
		return Arrays.asList(orderByList);
	}

	public void setOrderByList(OrderBy[] orderByList) {
		if (orderByList == null) {
			this.orderByList = null;
		} else {
			this.orderByList = (OrderBy[]) orderByList.clone();
		}
	}

	public List getGroupByList() {
		if (groupByList == null) {
			return null;
		}
		return Arrays.asList(groupByList);
	}

	public void setGroupByList(Attribute[] groupByList) {
		if (groupByList == null) {
			this.groupByList = null;
		} else {
			this.groupByList = (Attribute[]) groupByList.clone();
		}
	}

	public PaginationQB getPaginationQB() {
		return pagination;
	}

	public void setPaginationQB(PaginationQB pagination) {
		// Stored by reference, unlike the arrays.
		this.pagination = pagination;
	}

	/***
	 * Shallow copy: the arrays are copied, but their elements,
	 * the search filter and the pagination are shared.
	 */
	public Object clone () {
		QueryBean copyQueryBean = new QueryBean();
		copyQueryBean.setOrderByList(this.orderByList);
		copyQueryBean.setPaginationQB(this.pagination);
		copyQueryBean.setSearchFilter(this.searchFilter);
		copyQueryBean.setSelectionItems(this.selectionItems);
		copyQueryBean.setGroupByList(this.groupByList);
		return copyQueryBean;
	}
	
	public String toString() {
		// Builds one line per element, each starting with a newline, two spaces and a label, in
		// the order Select, Where, OrderBy, GroupBy, Pagination; one selection item "a" and a
		// filter "b" give "\n  Select: a\n  Where: b".
		StringBuffer stringFinal = new StringBuffer();
		List selectionItemList = getSelectionItems();
		if (selectionItemList != null) {
			Iterator it = selectionItemList.iterator();
			while (it.hasNext()) {
				SelectionItem element = (SelectionItem) it.next();
				stringFinal
						.append("\n  Select: ").append(element.toString());
			}
		}
		if (getSearchFilter() != null) {
			stringFinal.append("\n  Where: ").append(
					getSearchFilter().toString());
		}
		List orderbyItemList = getOrderByList();
		// An empty array gives an empty list, so it adds nothing, the same as null.
		if (orderbyItemList != null) {
			Iterator it = orderbyItemList.iterator();
			while (it.hasNext()) {
				OrderBy element = (OrderBy) it.next();
				stringFinal.append("\n  OrderBy: ").append(element.toString());
			}
		}
		
		List groupbyItemList = getGroupByList();
		if (groupbyItemList != null) {
			Iterator it = groupbyItemList.iterator();
			while (it.hasNext()) {
				Attribute element = (Attribute) it.next();
				stringFinal.append("\n  GroupBy: ").append(element.toString());
			}
		}
		if (getPaginationQB() != null) {
			stringFinal.append("\n  Pagination: ");
			stringFinal.append(getPaginationQB().toString());
		}
		return stringFinal.toString();
	}

}
