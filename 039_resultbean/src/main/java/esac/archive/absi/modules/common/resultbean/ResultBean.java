package esac.archive.absi.modules.common.resultbean;

import esac.archive.absi.interfaces.common.resultbean.IPaginationRB;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanVisitor;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * The ResultBean implements {@link IResultBean} with the aim of defining
 * "ResultBean Items" (in fact any Object implementing {@link IResultBeanItem},
 * as a container for the data that need to be pass along a process.
 * 
 */
public class ResultBean implements IResultBean {

	private static final long serialVersionUID = 4443756595951559253L;

	private List list = new ArrayList();

	/** 
	 * @see esac.archive.absi.interfaces.common.resultbean.IResultBean#addItem(esac.archive.absi.interfaces.common.resultbean.IResultBeanItem)
	 */
	public void addItem(IResultBeanItem item) {
		// Items are kept in insertion order; null and duplicate items are accepted.
		list.add(item);
	}

	/** 
	 * @see esac.archive.absi.interfaces.common.resultbean.IResultBean#hasNextItem()
	 */
	public boolean hasNextItem() {
		// The cursor resets to 0 once the end is reached, so a caller that loops until false can
		// iterate the same bean again from the start.
		if (index < this.size()) {
			return true;
		}
		index = 0; 
		return false;
	}

	/** 
	 * @see esac.archive.absi.interfaces.common.resultbean.IResultBean#nextItem()
	 */
	public IResultBeanItem nextItem() throws NoSuchElementException {
		if (this.hasNextItem()) {
			// The cursor is shared by all callers; two interleaved loops over one bean advance
			// each other.
			return (IResultBeanItem) list.get(index++);
		}
		throw new NoSuchElementException();
	}

	/**
	 * Position of the next item returned by nextItem; valid range is 0 to size().
	 */
	private int index = 0;

	/** 
	 * @see esac.archive.absi.interfaces.common.resultbean.IResultBean#size()
	 */
	public int size() {
		return list.size();
	}

	private IPaginationRB paginationRB;

	/** 
	 * @see esac.archive.absi.interfaces.common.resultbean.IResultBean#getPaginationRB()
	 */
	public IPaginationRB getPaginationRB() {
		return paginationRB;
	}

	/** 
	 * @see esac.archive.absi.interfaces.common.resultbean.IResultBean#setPaginationRB(esac.archive.absi.interfaces.common.resultbean.IPaginationRB)
	 */
	public void setPaginationRB(IPaginationRB pagination) {
		this.paginationRB = pagination;
	}

	/** 
	 * @see esac.archive.absi.interfaces.common.resultbean.IResultBean#getResultBeanItems()
	 */
	public List getResultBeanItems() {
		// This is the live backing list, not a copy; adding to it bypasses addItem and changes
		// what later iterations see.
		return this.list;
	}



	/** 
	 * @see esac.archive.absi.interfaces.common.resultbean.IResultBean#accept(esac.archive.absi.interfaces.common.resultbean.IResultBeanVisitor)
	 */
	public void accept(IResultBeanVisitor visitor) {
		visitor.visit(this);
	}
}
