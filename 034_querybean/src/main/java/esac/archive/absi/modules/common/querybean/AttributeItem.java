/*
 * Wraps an existing Attribute as a scalar query item by copying its name, entity, literal type,
 * units and public flag.
 */
package esac.archive.absi.modules.common.querybean;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;

public class AttributeItem extends Attribute implements ScalarItem {
	private static final long serialVersionUID = -3052770552030791036L;

	public AttributeItem(Attribute attribute) {
		super(attribute.getAttributeName(), attribute.getEntity(), attribute.getLiteralType(), attribute.getUnits(), attribute.isPublic());
	}
}
