/*
 * Represents an attribute as a name paired with the entity that owns it, for use as a scalar item
 * in a query. Both constructors go through the setters, and equality, hashing and printing read
 * the values back through the getters.
 */
package esac.archive.absi.modules.common.querybean;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.Entity;

public class AttributeItem extends Attribute implements ScalarItem {

	/**
	 * Java UID
	 */
	private static final long serialVersionUID = -3052770552030791036L;
	private String attributeName;
	private Entity entity;
	

	public AttributeItem(String attributeName, Entity entity) {
		setAttributeName(attributeName);
		setEntity(entity);
	}
	
	public AttributeItem(Attribute attribute) {
		
		setAttributeName(attribute.getAttributeName());
		setEntity(attribute.getEntity());
	}

	public String getAttributeName() {
		return attributeName;
	}

	public Entity getEntity() {
		return entity;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public void setEntity(Entity entity) {
		this.entity = entity;
	}

	public String toString() {
		// Prints the entity name, a dot, then the attribute name, so entity "Obs" with attribute
		// "ra" gives "Obs.ra"; the entity must be non-null here.
		return new StringBuffer().append(getEntity().getEntityName())
				.append(".").append(getAttributeName()).toString();
	}

	public boolean equals(Object attributeItem) {
		if (!(attributeItem instanceof AttributeItem)) {
			return false;
		}
		AttributeItem attrToCompareTo = (AttributeItem) attributeItem;
		return getAttributeName().equals(attrToCompareTo.getAttributeName())
				&& getEntity().getEntityName().equals(
						attrToCompareTo.getEntity().getEntityName());
	}

	public int hashCode() {
		// Hashes only the attribute name, which stays consistent with equals because equal items
		// share that name.
		return getAttributeName() == null ? 0 : getAttributeName().hashCode();
	}

	

}
