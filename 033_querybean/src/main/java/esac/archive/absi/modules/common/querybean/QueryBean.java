/*
 * Collects the parts of a query: selected items, a filter condition, ordering, grouping and
 * pagination. Setters copy each array, and getters wrap the stored array as a fixed-size List
 * view. The getters return null, not an empty list, when a part is unset. clone builds a new bean
 * through the same setters, and toString walks the parts in a fixed order, skipping unset ones.
 */
package esac.archive.absi.modules.common.querybean;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Describes a query: selection items, search filter, ordering, grouping and
 * pagination.
 */
public class QueryBean implements Serializable, Cloneable{
	
	private static final long serialVersionUID = 5389606971615324631L;
	private SelectionItem[] selectionItems;
	private Condition searchFilter;
	private OrderBy[] orderByList;
	private PaginationQB pagination;
	private Attribute[] groupByList;
	
	/**
	 * Leaves every part null, and clone relies on this before filling the copy through the
	 * setters.
	 */
	public QueryBean(){
		
	}
	
	public QueryBean(SelectionItem[] selectionItems, 
				Condition searchFilter, 
				OrderBy[] orderByList,
				Attribute[] groupByList,
				PaginationQB pagination
				){
		setSelectionItems(selectionItems);
		setSearchFilter(searchFilter);
		setOrderByList(orderByList);
		setGroupByList(groupByList);
		setPaginationQB(pagination);
	}
	
	
	/**
	 * groupByList stays null here, so getGroupByList returns null and toString prints no GroupBy
	 * items.
	 */
	public QueryBean(SelectionItem[] selectionItems, 
			Condition searchFilter, 
			OrderBy[] orderByList,
			PaginationQB pagination
			){
		setSelectionItems(selectionItems);
		setSearchFilter(searchFilter);
		setOrderByList(orderByList);
		setPaginationQB(pagination);
	}
	
	
	public List getSelectionItems() {
		if( selectionItems == null ){
			return null;
		}
		
		// Arrays.asList gives a fixed-size view backed by this bean's own copy. Calling set() on
		// the returned list changes the bean, while add or remove throws
		// UnsupportedOperationException.
		return Arrays.asList(selectionItems);
	}
	
	public void setSelectionItems(SelectionItem[] selectionItems) {
		
		try{
			if( selectionItems == null ){
				this.selectionItems = null;
			} else{
				// The copy is a new array holding the same element references. Replacing entries
				// in the caller's array later leaves this bean unchanged, but changes made inside
				// a SelectionItem are seen by both.
				this.selectionItems = selectionItems.clone();
			}
			
		} catch(Throwable t){
			throw t;
		}
	}
	
	public Condition getSearchFilter() {
		return searchFilter;
	}
	
	public void setSearchFilter(Condition searchFilter) {
		if( searchFilter == null ){
			this.searchFilter = null;
		} else{
			this.searchFilter = searchFilter;
		}
	}

	/**
	 * Returns the ordering of the query results, or null if none is set.
	 * 
	 * @return list of OrderBy items
	 */
	public List getOrderByList() {
		if( orderByList == null ){
			return null;
		}
		
		return Arrays.asList(orderByList);
	}

	/**
	 * Sets the ordering of the query results. The given array is copied.
	 * 
	 * @param orderByList
	 *            the OrderBy items, or null for none
	 */
	public void setOrderByList(
			OrderBy[] orderByList) {
		
		try{
			if( orderByList == null ){
				this.orderByList = null;
			} else{
				this.orderByList = orderByList.clone();
			}
			
		} catch(Throwable t){
			throw t;
		}
	}
	
	
	
	public List getGroupByList() {
		if( groupByList == null ){
			return null;
		}
		
		return Arrays.asList(groupByList);
	}
	
	public void setGroupByList(Attribute[] groupByList) {
		
		try{
			if( groupByList == null ){
				this.groupByList = null;
			} else{
				this.groupByList = groupByList.clone();
			}
			
		} catch(Throwable t){
			throw t;
		}
	}
	
	
	
	public PaginationQB getPaginationQB() {
		return pagination;
	}
	
	public void setPaginationQB(PaginationQB pagination) {
		// Stored by reference, unlike the arrays. PaginationQB exposes no public setters, so its
		// page and size cannot be altered through a shared instance.
		this.pagination = pagination;
	}
	
	/**
	 * Creates and returns a copy of this query bean. The arrays are copied;
	 * their elements, the search filter and the pagination are shared with
	 * the original.
	 *
	 * @return Object
	 */
	public Object clone() {
		
		// Going through the setters gives the copy its own arrays. For example, calling set() on
		// copy.getOrderByList() leaves the original's ordering as it was.
		QueryBean copyQueryBean = new QueryBean();
		
		copyQueryBean.setOrderByList(orderByList);
		copyQueryBean.setPaginationQB(pagination);
		copyQueryBean.setSearchFilter(searchFilter);
		copyQueryBean.setSelectionItems(selectionItems);
		copyQueryBean.setGroupByList(groupByList);
		
		return copyQueryBean;
	}

	@Override
	public String toString() {

		StringBuffer stringFinal = new StringBuffer();

		List selectionItemList = getSelectionItems();
		if (selectionItemList != null) {
			Iterator it = selectionItemList.iterator();
			SelectionItem element;

			while (it.hasNext()) {
				element = (SelectionItem) it.next();
				stringFinal.append("\nSelection Item: ").append(
						element.toString());
			}
		}

		// Every section after the selection items starts with two newlines, which leaves a blank
		// line between sections, while each selection item gets a single newline.
		if (getSearchFilter() != null) {
			stringFinal.append("\n\nWhere: ").append(
					getSearchFilter().toString());
		}

		List orderbyItemList = getOrderByList();
		if (orderbyItemList != null) {
			Iterator it = orderbyItemList.iterator();
			OrderBy element;

			while (it.hasNext()) {
				element = (OrderBy) it.next();
				stringFinal.append("\n\nOrderBy Item: ").append(
						element.toString());
			}
		}

		List groupbyItemList = getGroupByList();

		if (groupbyItemList != null) {
			Iterator it = groupbyItemList.iterator();
			Attribute element;

			while (it.hasNext()) {
				element = (Attribute) it.next();
				stringFinal.append("\n\nGroupBy Item: ").append(
						element.toString());
			}
		}

		if (getPaginationQB() != null) {
			stringFinal.append("\n\nPagination: ");

			// When page or page size is null this appends nothing, leaving a bare "Pagination: "
			// header.
			stringFinal.append(getPaginationQB().toString());
		}

		return stringFinal.toString();
	}

}
