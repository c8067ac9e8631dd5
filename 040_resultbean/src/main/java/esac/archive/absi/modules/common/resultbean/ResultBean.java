/*
 * Collects result items in insertion order and walks them with an internal cursor that rewinds
 * itself once the end is reached. It can also carry the pagination settings that produced the
 * page.
 */
package esac.archive.absi.modules.common.resultbean;

import esac.archive.absi.interfaces.common.resultbean.IPaginationRB;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public class ResultBean implements IResultBean {

	private List _list;
	private int _index;
	private IPaginationRB paginationRB;

	public ResultBean() {
		this._list = new ArrayList();
		this._index = 0;
	}

	public void addItem(final IResultBeanItem item) {
		this._list.add(item);
	}

	/**
	 * Reaching the end resets the cursor to 0, so the following hasNextItem/nextItem loop starts
	 * again from the first item.
	 */
	public boolean hasNextItem() {
		boolean flag = false;
		if (this._index < this.size()) {
			flag = true;
		} else {
			this._index = 0;
		}
		return flag;
	}

	/**
	 * Called past the end, this throws and also rewinds the cursor through hasNextItem.
	 */
	public IResultBeanItem nextItem() throws NoSuchElementException {
		if (this.hasNextItem()) {
			return (IResultBeanItem) this._list.get(this._index++);
		} else {
			throw new NoSuchElementException();
		}
	}

	public int size() {
		return this._list.size();
	}

	public IPaginationRB getPaginationRB() {
		return this.paginationRB;
	}

	public void setPaginationRB(final IPaginationRB pagination) {
		this.paginationRB = pagination;
	}

	/**
	 * Returns the internal list itself, so changes made through it alter size() and iteration.
	 */
	public List getResultBeanItems() {
		return this._list;
	}

}
