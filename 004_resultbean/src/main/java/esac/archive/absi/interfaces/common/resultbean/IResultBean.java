/*
 * Declares a serializable collection of result items that callers can fill, step through with a
 * cursor, paginate, list whole, or pass to a visitor.
 */
package esac.archive.absi.interfaces.common.resultbean;

import java.io.Serializable;
import java.util.List;

public interface IResultBean extends Serializable {
	public void addItem(IResultBeanItem item);

	public boolean hasNextItem();

	public IResultBeanItem nextItem();
	
	public int size();

	public IPaginationRB getPaginationRB();

	public void setPaginationRB(IPaginationRB p);

	public void accept(IResultBeanVisitor visitor);

	public List<IResultBeanItem> getResultBeanItems();
}
