/*
 * Bundles the parts of a query in one serializable object: the selected items, a filter condition,
 * ordering, grouping and pagination. The setters copy the array parts on the way in, and the
 * getters hand them back as fixed-size lists, or null when unset. The condition and pagination
 * objects are stored as given. clone builds a new bean through the same setters, and toString
 * renders each part that is set on its own labelled line.
 */
package esac.archive.absi.modules.common.querybean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class QueryBean implements Serializable, Cloneable{

    private static final long serialVersionUID = 5389606971615324631L;

    /**
     * Each array field stays null until set; the setters store a copy, never the caller's array.
     */
    private SelectionItem[] selectionItems;
    private Condition searchFilter;
    private OrderBy[] orderByList;
    private ScalarItem[] groupByList;
    private PaginationQB pagination;

    /**
     * Constructor with no params
     */
    public QueryBean() {
        // doesn't do anything
    }


    /**
     * Constructor
     *
     * @param selectionItems
     *            SelectionItem[]
     * @param searchFilter
     *            Condition
     * @param orderByList
     *            OrderBy[]
     * @param groupbyList
     *            ScalarItem[]
     * @param pagination
     *            PaginationQB
     */
    public QueryBean(SelectionItem[] selectionItems,
            Condition searchFilter,
            OrderBy[] orderByList,
            ScalarItem[] groupbyList,
            PaginationQB pagination){
        this.setSelectionItems(selectionItems);
        this.setSearchFilter(searchFilter);
        this.setOrderByList(orderByList);
        this.setGroupByList(groupbyList);
        this.setPaginationQB(pagination);
    }

    /**
     * Constructor
     *
     * @param selectionItems
     *            SelectionItem[]
     * @param searchFilter
     *            Condition
     * @param orderByList
     *            OrderBy[]
     * @param pagination
     *            PaginationQB
     */
    public QueryBean(SelectionItem[] selectionItems,
            Condition searchFilter,
            OrderBy[] orderByList,
            PaginationQB pagination){
        // This form leaves the group-by list null, so getGroupByList returns null and toString
        // prints no GroupBy lines.
        this.setSelectionItems(selectionItems);
        this.setSearchFilter(searchFilter);
        this.setOrderByList(orderByList);
        this.setPaginationQB(pagination);
    }

    /**
     * getSelectionItems
     *
     * @return List
     */
    public List getSelectionItems() {
        // Null stays null rather than becoming an empty list, so callers must check for null
        // before iterating.
        if(this.selectionItems==null){
            return null;
        }else{
            // Arrays.asList gives a fixed-size view over the stored copy: add or remove throws
            // UnsupportedOperationException, while set writes through into this bean.
            return Arrays.asList(this.selectionItems);
        }
    }

    /**
     * setSelectionItems
     *
     * @param selectionItems
     *            SelectionItem[]
     */
    public void setSelectionItems(SelectionItem[] selectionItems) {
        if(selectionItems==null){
            this.selectionItems = null;
        }else{
            // Cloning the array means later changes to the caller's array do not alter this bean,
            // though the items themselves are shared.
            this.selectionItems = (SelectionItem[]) selectionItems.clone();
        }
    }

    /**
     * getSearchFilter
     *
     * @return Condition
     */
    public Condition getSearchFilter() {
        return this.searchFilter;
    }

    /**
     * setSearchFilter
     *
     * @param searchFilter
     *            Condition
     */
    public void setSearchFilter(Condition searchFilter) {
        if(searchFilter==null){
            this.searchFilter = null;
        }else{
            this.searchFilter = searchFilter;
        }

    }

    /**
     * getOrderByList
     *
     * @return List
     */
    public List getOrderByList() {
        if(this.orderByList==null){
            return null;
        }else{
            return Arrays.asList(this.orderByList);
        }
    }

    /**
     * setOrderByList
     *
     * @param orderByList
     *            OrderBy[]
     */
    public void setOrderByList(OrderBy[] orderByList) {
        if(orderByList==null){
            this.orderByList = null;
        }else{
            this.orderByList = (OrderBy[]) orderByList.clone();
        }
    }

    /**
     * getGroupByList
     *
     * @return List
     */
    public List getGroupByList() {
        if(this.groupByList==null){
            return null;
        }else{
            return Arrays.asList(this.groupByList);
        }
    }

    /**
     * setGroupByList
     *
     * @param groupByList
     *            ScalarItem[]
     */
    public void setGroupByList(ScalarItem[] groupByList) {
        if(groupByList==null){
            this.groupByList = null;
        }else{
            this.groupByList = (ScalarItem[]) groupByList.clone();
        }

    }

    /**
     * getPaginationQB
     *
     * @return PaginationQB
     */
    public PaginationQB getPaginationQB() {
        return this.pagination;
    }

    /**
     * setPaginationQB
     *
     * @param pag
     *            PaginationQB
     */
    public void setPaginationQB(PaginationQB pag) {
        // Pagination is kept by reference, so a change to the passed object shows up in this bean
        // and in any clone of it.
        this.pagination = pag;
    }

    /**
     * @return Object
     */
    public Object clone() {
        // The copy gets its own array copies through the setters. It shares the condition, the
        // pagination and every item object with this bean, so beyond the arrays it is a shallow
        // copy.
        QueryBean copyQueryBean = new QueryBean();

        copyQueryBean.setOrderByList(this.orderByList);
        copyQueryBean.setPaginationQB(this.pagination);
        copyQueryBean.setSearchFilter(this.searchFilter);
        copyQueryBean.setSelectionItems(this.selectionItems);
        copyQueryBean.setGroupByList(this.groupByList);

        return copyQueryBean;
    }

    public String toString() {
        StringBuffer stringFinal = new StringBuffer();

        List selectionItemList = this.getSelectionItems();
        if (selectionItemList != null) {
            Iterator it = selectionItemList.iterator();
            while (it.hasNext()) {
                SelectionItem element = (SelectionItem) it.next();
                // Only the first appended item sees an empty buffer, so items printing a and b
                // give a newline, "  Select: a", then "; b" on the same line.
                stringFinal.append((stringFinal.toString().length() == 0) ? "\n  Select: " : "; ");
                stringFinal.append(element.toString());
            }
        }
        if (this.getSearchFilter() != null) {
            stringFinal.append("\n  Where: ").append(this.getSearchFilter().toString());
        }

        List orderbyItemList = this.getOrderByList();
        if (orderbyItemList != null) {
            Iterator it = orderbyItemList.iterator();
            while (it.hasNext()) {
                OrderBy element = (OrderBy) it.next();
                // Each order-by and group-by entry gets its own labelled line, unlike the
                // selection items, which share one line.
                stringFinal.append("\n  OrderBy: ").append(element.toString());
            }
        }

        List groupbyItemList = this.getGroupByList();
        if (groupbyItemList != null) {
            Iterator it = groupbyItemList.iterator();
            while (it.hasNext()) {
                ScalarItem element = (ScalarItem) it.next();
                stringFinal.append("\n  GroupBy: ").append(element.toString());
            }
        }

        // Pagination comes last; a bean with nothing set yields an empty string.
        if (this.getPaginationQB() != null) {
            stringFinal.append("\n  Pagination: ");
            stringFinal.append(this.getPaginationQB().toString());
        }
        return stringFinal.toString();
    }


}
