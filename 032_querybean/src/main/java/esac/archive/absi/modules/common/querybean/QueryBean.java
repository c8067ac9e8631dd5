/*
 * Holds the parts of a database query (selected items, a distinct flag, a filter condition,
 * ordering, grouping and pagination) in a mutable bean whose setters return the bean itself, so
 * calls can be chained. The list setters copy their argument into a new ArrayList. The
 * constructors and clone go through those setters, so the bean never shares a list object with
 * whoever supplied it, although the items inside are shared. The getters hand out the bean's own
 * lists. toString renders each part on its own indented line, in a fixed order, for display.
 */
package esac.archive.absi.modules.common.querybean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * <p>Generic query bean.
 * 
 * <p>It represents a database search condition 
 * (SELECT [DISTINCT] [SELECT_ITEM]+ [WHERE CONDITION] [GROUP BY [ITEM]+] [ORDER BY [ITEM]+] [PAGINATION]).
 * 
 */

public class QueryBean implements Serializable, Cloneable {
	
    private static final long serialVersionUID = 5389606971615324631L;	
    
    /**
     * Never null: set here and replaced only by setters that build a new ArrayList. The getter
     * returns this same instance, so changes made through it alter the query.
     */
    private List<SelectionItem> selectionItems = new ArrayList<SelectionItem>();
    private boolean distinct = false;
    /**
     * Null means no filter, and toString then leaves out the Where line.
     */
    private Condition searchFilter;
    private List<OrderBy> orderByList = new ArrayList<OrderBy> ();
    private List<ScalarItem> groupByList = new ArrayList<ScalarItem> ();    
    /**
     * Null means no pagination, and toString then leaves out the Pagination line.
     */
    private PaginationQB pagination;

    public QueryBean () {}
    
    public QueryBean (
        List<SelectionItem> selectionItems, Boolean distinct, Condition searchFilter,
        List<OrderBy> orderByList, List<ScalarItem> groupByList, PaginationQB pagination) {
        // Each argument passes through its setter, so the three lists are copied. A null list
        // throws NullPointerException from the ArrayList copy, and a null distinct throws it when
        // the Boolean is unboxed.
        setSelectionItems(selectionItems);
        setDistinct (distinct);
        setSearchFilter (searchFilter);
        setOrderByList (orderByList);
        setGroupByList (groupByList);
        setPaginationQB (pagination);
    }
   
    /**
     * Query constructor. 
     * 
     * @param selectionItems be selected
     * @param distinct determines if duplicated values are removed
     * @param searchFilter conditions used in 'where' statement.
     * @param orderByList Elements which are used to order fecthing data. 
     * @param pagination determines if the fetching process are splitted (pagination mechanism)
     * 
     */
    public QueryBean (
        List<SelectionItem> selectionItems,
        Boolean distinct, Condition searchFilter,
        List<OrderBy> orderByList, PaginationQB pagination) {
        setSelectionItems(selectionItems);
        setDistinct (distinct);
        setSearchFilter (searchFilter);
        setOrderByList (orderByList);
        // Grouping is not set by this constructor, so the group-by list stays the empty list from
        // its initializer.
        setPaginationQB (pagination);
    }
    
    /**
     * Returns the live list, not a copy: adding to it changes this query, but not a clone taken
     * earlier.
     */
    public final List<SelectionItem> getSelectionItems () { return selectionItems; }
    
    public final QueryBean setSelectionItems (List<SelectionItem> selectionItems) {
        // Copying keeps later changes to the caller's list out of this bean. The copy is shallow,
        // so the items themselves are shared.
        this.selectionItems = new ArrayList<SelectionItem> (selectionItems);
        return this;
    }    
    
    public final Condition getSearchFilter () { return searchFilter; }
    
    public final QueryBean setSearchFilter (Condition searchFilter)
    { this.searchFilter = searchFilter; return this; }
    
    public final List<OrderBy> getOrderByList () { return orderByList; }
    
    public final QueryBean setOrderByList (List<OrderBy> orderByList)
    { this.orderByList = new ArrayList<OrderBy> (orderByList); return this; }
      
    public final List<ScalarItem> getGroupByList () { return groupByList; }
    
    public final QueryBean setGroupByList (List<ScalarItem> groupByList)
    { this.groupByList = new ArrayList<ScalarItem> (groupByList); return this; }
    
    
    /** Older array forms of the list setters. */
    public final QueryBean setSelectionItems (SelectionItem[] selectionItems)
    { return setSelectionItems (Arrays.asList (selectionItems)); }

    /**
     * Arrays.asList only wraps the array, but the list setter then copies it, so later writes to
     * the array do not reach the bean.
     */
    public final QueryBean setOrderByList (OrderBy[] orderByList)
    { return setOrderByList (Arrays.asList (orderByList)); }

    public final QueryBean setGroupByList (ScalarItem[] groupByList)
    { return setGroupByList (Arrays.asList (groupByList)); }

    public final PaginationQB getPaginationQB () { return pagination; }
    
    public final QueryBean setPaginationQB (PaginationQB pagination)
    { this.pagination = pagination; return this; }
      
    public final QueryBean setDistinct (boolean distinct) 
    { this.distinct = distinct; return this; }
    
    public final boolean isDistinct () { return this.distinct; }
    
    /**
     * Returns a clone of this query bean. 
     */
    @Override
    public final Object clone () {

        // Built through the setters rather than super.clone. The copy gets fresh lists holding the
        // same elements, while the filter condition and pagination objects are shared by
        // reference, so a change to a shared Condition shows in both beans.
        QueryBean copyQueryBean = new QueryBean ();        
        
        copyQueryBean.setOrderByList (this.orderByList);
        copyQueryBean.setDistinct (this.distinct);
        copyQueryBean.setPaginationQB (this.pagination);
        copyQueryBean.setSearchFilter (this.searchFilter);
        copyQueryBean.setSelectionItems (this.selectionItems);
        copyQueryBean.setGroupByList (this.groupByList);
        
        return copyQueryBean;
    }
    
    /**
     * Returns a string representation of this query bean. 
     */
    @Override
    public String toString () {  
        
        StringBuffer stringFinal = new StringBuffer();          
        
        List<SelectionItem> selectionItemList = this.getSelectionItems ();
        
        if (selectionItemList != null) {            
            
            if (this.distinct)
                stringFinal.append ("\n  Select Distinct: \n");
            else
                stringFinal.append ("\n  Select: \n");
            
            SelectionItem element = null;
            Iterator<SelectionItem> it = selectionItemList.iterator ();
            
            while (it.hasNext ()) {
                
                element = it.next ();
                
                stringFinal.append (element.toString ());
                // The separator goes between items only: items A, B, C give "A; B; C", with
                // nothing after C.
                stringFinal.append (it.hasNext() ? "; " : "");
            }
        }
        
        if (this.getSearchFilter () != null)
            stringFinal.append ("\n  Where: ").append (this.getSearchFilter ().toString ());
        
        List<OrderBy> orderbyItemList = this.getOrderByList ();
        
        if (orderbyItemList != null) {
            
            OrderBy element = null;
            Iterator<OrderBy> it = orderbyItemList.iterator ();
            
            while (it.hasNext ()) {
                
                element = it.next ();
                
                // Each ordering item gets its own "OrderBy:" line. Group-by lines are printed
                // after all of them, so the text order differs from SQL's GROUP BY before ORDER
                // BY.
                stringFinal.append ("\n  OrderBy: ").append (element.toString ());
            }
        }
        
        List<ScalarItem> groupbyItemList = this.getGroupByList ();
        
        if (groupbyItemList != null) {
            
            ScalarItem element = null;
            Iterator<ScalarItem> it = groupbyItemList.iterator ();
            
            while (it.hasNext ()) {
                
                element = it.next ();                
                
                stringFinal.append ("\n  GroupBy: ").append (element.toString ());
            }
        }
        
        if (this.getPaginationQB () != null) {
           
            stringFinal.append ("\n  Pagination: ");
            stringFinal.append (this.getPaginationQB ().toString ());
        }
               
        return stringFinal.toString ();        
    }
}
