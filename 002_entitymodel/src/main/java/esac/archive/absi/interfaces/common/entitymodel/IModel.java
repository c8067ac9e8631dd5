package esac.archive.absi.interfaces.common.entitymodel;

import java.io.Serializable;
import java.util.List;

/**
 * This class represents a Model.
 *
 */
public interface IModel extends Serializable
{
	/**
	 * This method returns all the Entities of the Model.
	 * @return List of Entities.
	 */
	public List<IEntity> getEntities();
		
	/**
	 * This method returns the Entity given the name of an Entity.
	 * @param EntityName String with the name of the Entity.
	 * @return The Entity.
	 */
	public IEntity getEntity(String EntityName);
}
