package esac.archive.absi.modules.common.querybean;

import java.io.Serializable;

/**
 * Order By class to represent an <code>ORDER BY</code> operation to impose the result order. Specifies a sort order used when returning results
 * and may be compose with item (either a pia or function) and the type of order (by default ascending, or descending).
 */
public class OrderBy implements Serializable {

	private static final long serialVersionUID = -7110154216861721815L;

	/**
	 * Column or number by which to sort the result set (<code>ENTITY.PIA</code>, <code>COLUMN</code> or <code>NUMBER</code>).
	 */
	private ScalarItem item;

	/**
	 * Indicates if the ordering is ascending or descending. This is ascending if set to <code>true</code> or descending if <code>false</code>.
	 */
	private Boolean ascOrder;

	/**
	 * Initializes a new instance of the class specifying a <code>item</code> for comparison (<code>ENTITY.PIA</code>, <code>COLUMN</code>, or
	 * <code>NUMBER</code>). By default the order used is direct order: ascending.
	 *
	 * @param item Item used as criterion for the ordering (i.e. obs_id)
	 */
	public OrderBy(ScalarItem item) {
		setItem(item);
		// When no order is given, the sort defaults to ascending.
		setAscOrder(Boolean.TRUE);
	}

	/**
	 * Initializes a new instance of the class specifying a <code>item</code> for comparison (<code>ENTITY.PIA</code>, <code>COLUMN</code>, or
	 * <code>NUMBER</code>). Additionally, the type of order used is passed (<code>true</code> for ascending or <code>false</code> for descending
	 * order).
	 *
	 * @param item Item used as criterion for the ordering (i.e. obs_id)
	 * @param ascOrder if true then ascending ordering, else descending
	 */
	public OrderBy(ScalarItem item, Boolean ascOrder) {
		setItem(item);
		// A null ascOrder is stored as given, and toString then throws NullPointerException when
		// it unboxes the flag.
		setAscOrder(ascOrder);
	}

	/**
	 * Gets the <code>item</code> used as criterion for the ordering.
	 *
	 * @return <code>item</code>.
	 */
	public ScalarItem getItem() {
		return item;
	}

	/**
	 * Sets the <code>item</code> used as criterion for the ordering.
	 *
	 * @param item that will be the <code>item</code> for ordering
	 */
	private void setItem(ScalarItem item) {
		this.item = item;
	}

	/**
	 * Gets whether the ordering is ascending or descending, (ascending if true, descending if false). By default the order used is direct order: ascending.
	 * @return ascending order (true) or descending order (false). By default true (direct order)
	 */
	public Boolean getAscOrder() {
		return ascOrder;
	}

	/**
	 * Sets whether the ordering is ascending or descending, (ascending if true, descending if false).
	 *
	 * @param ascOrder desired order: ascending (all the query results sorted ascending) or descending
	 */
	private void setAscOrder(Boolean ascOrder) {
		this.ascOrder = ascOrder;
	}

	// *********************** HELPER METHODS *********************** //

	@Override
	public String toString() {
		// Prints, for example, "obs_id asc"; a null item also throws here.
		return getItem().toString() + " " + (getAscOrder() ? "asc" : "desc");
	}

}
