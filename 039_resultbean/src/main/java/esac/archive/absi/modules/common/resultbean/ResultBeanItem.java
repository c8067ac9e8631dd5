package esac.archive.absi.modules.common.resultbean;

import esac.archive.absi.interfaces.common.model.AbstractTreeNode;
import esac.archive.absi.interfaces.common.resultbean.IAuthorizationVisitor;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;

/**
 * The ResultBeanItem implements {@link IResultBeanItem}.
 * An item of the ResultBean.
 * 
 * <p>It is a container for data that need to be passed along a process.
 * It contains a set of attributes to be used that way.
 * 
 */
public class ResultBeanItem extends AbstractTreeNode implements IResultBeanItem {

	private static final long serialVersionUID = -905192374067652744L;

	/**
	 * The given parent becomes this item's tree parent through the superclass.
	 */
	public ResultBeanItem(ResultBeanItem parent) {
		super(parent);		
	}

	public ResultBeanItem() {
		super();
	}
	
	/** 
	 * @see esac.archive.absi.interfaces.common.model.AbstractTreeNode#getParent()
	 */
	public AbstractTreeNode getParent() {
		// Delegates to the superclass and narrows nothing; kept so the method is declared on this
		// class.
		return super.getParent();
	}

	/** 
	 * @see esac.archive.absi.interfaces.common.resultbean.IResultBeanItem#isAuthorized(esac.archive.absi.interfaces.common.resultbean.IAuthorizationVisitor)
	 */
	public boolean isAuthorized(IAuthorizationVisitor visitor) {
		// The decision is left entirely to the visitor, which receives this item.
		return visitor.isAuthorized(this);
	}

}
