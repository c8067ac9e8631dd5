package esac.archive.absi.interfaces.common.resultbean;

import java.io.Serializable;

/**
 * Paging state for a result set, kept with its result bean so it can be serialized along with it.
 * Values are boxed Integers, so each may be null when not set.
 */
public interface IPaginationRB extends Serializable {

	/**
	 * Returns the number of items per page.
	 * @return number of items per page
	 */
	public Integer getPageSize();

	/**
	 * Sets the number of items per page.
	 * @param pageSize number of items per page
	 */
	public void setPageSize(Integer pageSize);

	/**
	 * Returns the current page number.
	 * @return current page number
	 */
	public Integer getPage();

	/**
	 * Sets the current page number.
	 * @param page current page number
	 */
	public void setPage(Integer page);

	/**
	 * Returns the number of items.
	 * @return number of items
	 */
	public Integer getCountItems();

	/**
	 * Sets the number of items.
	 * @param countItems number of items
	 */
	public void setCountItems(Integer countItems);

}
