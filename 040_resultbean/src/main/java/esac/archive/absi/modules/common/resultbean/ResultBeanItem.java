/*
 * A result item that sits in a tree and may have a parent. Its parent and attribute handling come
 * from AbstractTreeNode.
 */
package esac.archive.absi.modules.common.resultbean;

import esac.archive.absi.interfaces.common.model.AbstractTreeNode;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;

public class ResultBeanItem extends AbstractTreeNode implements IResultBeanItem {

    public ResultBeanItem(final ResultBeanItem _parent) {
        super(_parent);
    }

    public ResultBeanItem() {
    }

    public AbstractTreeNode getParent() {
        return super.getParent();
    }
}
