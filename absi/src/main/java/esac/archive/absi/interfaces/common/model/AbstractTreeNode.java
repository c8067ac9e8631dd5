package esac.archive.absi.interfaces.common.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A node of a tree of data items: a set of attributes (key to value, kept in the order they were
 * first set), a parent and a list of children.
 */
public abstract class AbstractTreeNode implements Serializable {

    private static final long serialVersionUID = 4431254357386227810L;

    /**
     * In a LinkedHashMap, setting a value again under a known key keeps that key's first position.
     * Serialising the node needs every key and value to be Serializable.
     */
    private final Map attributes = new LinkedHashMap();

    private final List children = new ArrayList();

    private AbstractTreeNode parent;

    protected AbstractTreeNode() {
    }

    /**
     * @param parent the parent of this node (may be null).
     */
    protected AbstractTreeNode(AbstractTreeNode parent) {
        // This only sets the reference. The parent's list of children is left as it is, so use
        // addChild to link both ways.
        this.parent = parent;
    }

    /**
     * @return the value set under the key, or null.
     */
    public Object getAttribute(Object key) {
        return attributes.get(key);
    }

    /**
     * Sets the value under the key, replacing any earlier value.
     */
    public void setAttribute(Object key, Object value) {
        attributes.put(key, value);
    }

    /**
     * @return the live map of the attributes of this node.
     */
    public Map getAttributes() {
        // Changes to the returned map write through to this node.
        return attributes;
    }

    public AbstractTreeNode getParent() {
        return parent;
    }

    public void setParent(AbstractTreeNode parent) {
        // This only sets the reference. No list of children is changed.
        this.parent = parent;
    }

    /**
     * @return the live list of the children of this node.
     */
    public List getChildren() {
        // Children added straight to this list do not get their parent set, as addChild does.
        return children;
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }

    /**
     * Appends the child and makes this node its parent.
     */
    public void addChild(AbstractTreeNode child) {
        children.add(child);
        // The child is not removed from an earlier parent's list of children.
        child.setParent(this);
    }

    /**
     * @return the children that are instances of the given class, in order.
     */
    public <T> List<T> getChildrenFromClass(Class<T> childClass) {
        List<T> result = new ArrayList<T>();
        for (Object child : children) {
            // isInstance also matches subclasses, and never matches a null child.
            if (childClass.isInstance(child)) {
                result.add(childClass.cast(child));
            }
        }
        return result;
    }
}
