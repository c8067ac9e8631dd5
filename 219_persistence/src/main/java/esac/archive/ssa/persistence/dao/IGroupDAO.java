package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.model.Group;

/**
 * DAO for Group records, resolved by name.
 */
public interface IGroupDAO {

  /**
   * Returns a new, unsaved Group to be filled and then inserted.
   */
  Group getEmptyGroup();

  /**
   * Stores a new Group record in the SSA database.
   */
  void insertGroup(Group group);

  /**
   * Hibernate implementation of a method which queries for a single group
   * object from the SSA database.
   *
   * @see Group
   * @see DetachedCriteria
   * @param name
   *            name of the group attribute of the desired SSA database record
   * @return Group matching record
   */
  Group queryGroupByName(String name);

  /**
   * Delete the specified model.
   *
   * @param group
   *            model to be removed
   */
  void deleteGroup(Group group);
}
