package esac.archive.absi.modules.common.querybean;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.entitymodel.IFunction;

import java.util.List;

/**
 * An {@link EntityItem} is a wrapper for an {@link IEntity} model element as a
 * {@link SelectionItem} object and adds it to the query bean model. This
 * should support usage in the following cases:
 * 
 * <code>
 * select *	// Case where EntityItem should be used
 * select fields from **	// Case where EntityItem should be used
 * select true/false from ** // Case where EntityItem should be used
 * select statistical/function from ** // Case where EntityItem should be used
 * select joined_statitical/function from **	// Case where EntityItem should be used
 * </code>
 */
public class EntityItem implements SelectionItem, IEntity {

	private static final long serialVersionUID = 161386391517301232L;

	/**
	 * Wrapped IEntity.
	 */
	private IEntity entity;

	/**
	 * Constructor with an {@link IEntity} object
	 * 
	 * @param entity entity to wrap
	 */
	public EntityItem(IEntity entity) {
		// The entity is kept by reference, not copied, so setEntityName changes the wrapped entity
		// itself.
		this.entity = entity;
	}

	/**
	 * Every IEntity method hands off to the wrapped entity, so a null entity fails on the first
	 * call rather than in the constructor.
	 */
	@Override
	public List<Attribute> getAttributes() {
		return entity.getAttributes();
	}

	@Override
	public String getEntityName() {
		return entity.getEntityName();
	}

	@Override
	public void setEntityName(String entityName) {
		entity.setEntityName(entityName);
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return entity.getPrimaryAttribute();
	}

	@Override
	public String toString() {
		return entity.toString();
	}

	@Override
	public Attribute getAttribute(String attributeName) {
		return entity.getAttribute(attributeName);
	}

	@Override
	public IFunction getFunction(String functionName) {
		return entity.getFunction(functionName);
	}

	@Override
	public List<IFunction> getFunctions() {
		return entity.getFunctions();
	}

	@Override
	public Attribute getOrderByAttribute() {
		return entity.getOrderByAttribute();
	}

	/**
	 * Method to wrap IEntities as EntityItems in order to be used as
	 * {@link SelectionItem} in a Query.
	 * 
	 * @param entity The entity to be wrapped into a EntityItem
	 * @return The same entity wrapped in a EntityItem
	 */
	public static EntityItem wrapEntity(IEntity entity) {
		EntityItem item = new EntityItem(entity);
		return item;
	}

}
