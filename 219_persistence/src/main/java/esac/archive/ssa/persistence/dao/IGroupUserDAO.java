package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.model.GroupUser;

/**
 * DAO for GroupUser records; supports only create, insert and delete.
 */
public interface IGroupUserDAO {

	/**
	 * Returns a new, unsaved GroupUser for the caller to fill.
	 */
	GroupUser getEmptyGroupUser();
	
	void insertGroupUser(GroupUser groupUser);

	/**
	 * Delete the specified model.
	 * 
	 * @param groupUser model to be removed
	 */
	void deleteGroupUser(GroupUser groupUser);
}
