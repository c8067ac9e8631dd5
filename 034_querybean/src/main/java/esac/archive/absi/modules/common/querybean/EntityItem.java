/*
 * Adapts an IEntity into a query selection item by forwarding every entity method, setEntityName
 * and toString included, to the wrapped instance.
 */
package esac.archive.absi.modules.common.querybean;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.IEntity;

import java.util.List;

public class EntityItem implements SelectionItem, IEntity {
	private static final long serialVersionUID = 161386391517301232L;
	
	/**
	 * The entity is held by reference, so setEntityName changes the original; a null entity makes
	 * each forwarding method throw NullPointerException.
	 */
	private IEntity entity;
	
	public EntityItem(IEntity entity) {
		super();
		this.entity = entity;
	}
	
	public List getAttributes() {
		return entity.getAttributes();
	}
	
	public String getEntityName() {
		return entity.getEntityName();
	}
	
	public void setEntityName(String entityName) {
		entity.setEntityName(entityName);
	}
	
	public Attribute getPrimaryAttribute() {
		return entity.getPrimaryAttribute();
	}
	
	public String toString() {
		return entity.toString();
	}

	public Attribute getAttribute(String attributeName) {
		return entity.getAttribute(attributeName);
	}
}
