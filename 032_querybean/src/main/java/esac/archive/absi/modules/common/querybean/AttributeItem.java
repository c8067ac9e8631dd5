package esac.archive.absi.modules.common.querybean;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;

/**
 * This attribute defines an attribute that includes a reference to its
 * {@link IEntity}. This means that {@link AttributeItem#getEntity()} could be
 * different from {@code null}.
 */
public class AttributeItem extends Attribute implements ScalarItem {

	private static final long serialVersionUID = -3052770552030791036L;

	/**
	 * Initialize a new instance of {@link AttributeItem} using an existing
	 * <code>Attribute</code>.
	 * 
	 * @param attribute - The {@link Attribute} to be wrapped
	 */
	public AttributeItem(Attribute attribute) {
		// Copies each field of the given attribute into a new instance, so later changes to the
		// source attribute are not seen here. A null attribute throws NullPointerException before
		// anything is set.
		super(attribute.getAttributeName(), attribute.getEntity(),
				attribute.getLiteralType(), attribute.getUnits(),
				attribute.isPublic(), attribute.getUcd(), attribute.getuType());
	}

	/**
	 * Method to wrap Attributes as AttributeItems in order to be used as
	 * SelectionItem in a Query.
	 * 
	 * @param attribute - The attribute to be wrapped into a AttributeItem
	 * @return The same attribute wrapped in a AttributeItem
	 */
	public static AttributeItem wrapAttribute(Attribute attribute) {
		// Always builds a new wrapper; the argument itself is never returned, even if it is
		// already an AttributeItem.
		AttributeItem item = new AttributeItem(attribute);
		return item;
	}

}
