package esac.archive.absi.modules.common.resultbean;

import esac.archive.absi.interfaces.common.resultbean.IPaginationRB;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanVisitor;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Holds a list of result bean items with an internal iteration cursor
 * and optional pagination information.
 */
public class ResultBean implements IResultBean {
	/** default serialVersionUID */
	private static final long serialVersionUID = 4443756595951559253L;
	
	private List<IResultBeanItem> items = new ArrayList<IResultBeanItem>();
	/**
	 * Shared cursor, one per bean: two interleaved iterations advance each other.
	 */
	private int index = 0;
	private IPaginationRB paginationRB;
	
	public void addItem(final IResultBeanItem item) {
		items.add(item);
	}
	
	/**
	 * Returns whether another item is available; once the end is reached
	 * the cursor is rewound so the items can be iterated again.
	 */
	public boolean hasNextItem() {
		if (index < size()) {
			return true;
		} else {
			// Reaching the end rewinds the cursor, so a second loop starts from the first item; a
			// loop broken off early leaves the cursor mid-list.
			index = 0;
			return false;
		}
	}

	public IResultBeanItem nextItem() throws NoSuchElementException {
		// Going through hasNextItem means a call past the end both resets the cursor and throws,
		// so the following call returns the first item again.
		if (hasNextItem()) {
			return items.get(index++);
		} else {
			throw new NoSuchElementException();
		}
	}

	public int size() {
		return items.size();
	}
	
	public IPaginationRB getPaginationRB() {
		return this.paginationRB;
	}
	
	public void setPaginationRB(IPaginationRB pagination) {
		this.paginationRB = pagination;
	}

	public List<IResultBeanItem> getResultBeanItems() {
		// Returns the live backing list, so changes through it alter this bean's items and size.
		return items;
	}

	public void accept(IResultBeanVisitor visitor) {
		visitor.visit(this);
	}   
}
