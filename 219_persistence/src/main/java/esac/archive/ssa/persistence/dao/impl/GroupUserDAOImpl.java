/*
 * Inserts and deletes GroupUser records through the HibernateTemplate inherited from
 * AbstractDAOImpl, and hands out new unsaved GroupUser beans; there is no lookup method here.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.dao.IGroupUserDAO;
import esac.archive.ssa.persistence.model.GroupUser;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title: FDSIDataCenter</p>
 *
 * <p>Description: Persistence layer Hibernate implementation for
 * the GroupUser DAO class</p>
 *
 */
public class GroupUserDAOImpl extends AbstractDAOImpl implements IGroupUserDAO {

	/* (non-Javadoc)
	 * @see esac.archive.ssa.persistence.aux.AbstractDAOImpl#getPersistentClass()
	 */
	public final Class getPersistentClass() {
		return GroupUser.class;
	}

	private static Log log = LogFactory.getLog(GroupUserDAOImpl.class);

	/* (non-Javadoc)
	 * @see esac.archive.ssa.persistence.dao.IGroupUserDAO#deleteGroupUser(esac.archive.ssa.persistence.model.GroupUser)
	 */
	public final void deleteGroupUser(GroupUser groupuser) {
		log.debug("Into GroupUserDAOImpl.deleteGroupUser");
		// Hibernate deletes the row matching the bean's identifier.
		this.getHibernateTemplate().delete(groupuser);
	}

	/**
	 * Returns a new GroupUser
	 */
	public final GroupUser getEmptyGroupUser() {
		log.debug("Into GroupUserDAOImpl.getEmptyGroupUser");
		// The bean stays transient until it is passed to insertGroupUser.
		return new GroupUser();
	}

	/* (non-Javadoc)
	 * @see esac.archive.ssa.persistence.dao.IGroupUserDAO#insertGroupUser(esac.archive.ssa.persistence.model.GroupUser)
	 */
	public final void insertGroupUser(GroupUser groupUser) {
		log.debug("Into GroupUserDAOImpl.insertGroupUser");

		// persist makes the bean managed; the insert may be deferred until the session flushes, so
		// constraint errors can surface after this call returns.
		this.getHibernateTemplate().persist(groupUser);
	}
}
