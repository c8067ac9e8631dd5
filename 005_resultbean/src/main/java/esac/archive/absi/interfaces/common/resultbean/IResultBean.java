package esac.archive.absi.interfaces.common.resultbean;

import java.io.Serializable;

/**
 * Serializable collection of result items with its own internal iteration cursor; callers walk it
 * with hasNextItem and nextItem rather than by index. Pagination state is held separately through
 * the pagination result bean.
 */
public interface IResultBean extends Serializable {

	/**
	 * Adds an item to the result bean. This method mutates the result.
	 * @param item
	 *            Item to be added
	 */
	public void addItem(IResultBeanItem item);

	/**
	 * Checks whether the result bean has another item to be iterated over.
	 * @return <b>true</b> if there is another item; <b>false</b> otherwise
	 */
	public boolean hasNextItem();

	/**
	 * Returns the item pointed by the internal iterator.
	 * @return next item
	 */
	public IResultBeanItem nextItem();

	/**
	 * Size of the result bean
	 * @return number of items in the result bean
	 */
	public int size();

	/**
	 * Returns the pagination result bean
	 * @return pagination result bean
	 */
	public IPaginationRB getPaginationRB();

	/**
	 * Sets the pagination result bean
	 * @param pagination pagination result bean
	 */
	public void setPaginationRB(IPaginationRB pagination);

}
