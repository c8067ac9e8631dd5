/*
 * Creates, deletes and looks up Group records through Hibernate; the name lookup uses a query by
 * example built from a new Group that carries the wanted name.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.dao.IGroupDAO;
import esac.archive.ssa.persistence.model.Group;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title: FDSIDataCenter</p>
 *
 * <p>Description: Persistence layer Hibernate implementation for
 * the Group DAO class</p>
 *
 */
public class GroupDAOImpl extends AbstractDAOImpl implements IGroupDAO {

	/* (non-Javadoc)
	 * @see esac.archive.ssa.persistence.aux.AbstractDAOImpl#getPersistentClass()
	 */
	public final Class getPersistentClass() {
		return Group.class;
	}

	private static Log log = LogFactory.getLog(GroupDAOImpl.class);

	/* (non-Javadoc)
	 * @see esac.archive.ssa.persistence.dao.IGroupDAO#deleteGroup(esac.archive.ssa.persistence.model.Group)
	 */
	public final void deleteGroup(Group group) {
		log.debug("Into GroupDAOImpl.deleteGroup");
		this.getHibernateTemplate().delete(group);
	}

	/**
	 * Returns a new Group Bean
	 */
	public final Group getEmptyGroup() {
		log.debug("Into GroupDAOImpl.getEmptyGroup");
		return new Group();
	}

	/* (non-Javadoc)
	 * @see esac.archive.ssa.persistence.dao.IGroupDAO#insertGroup(esac.archive.ssa.persistence.model.Group)
	 */
	public final void insertGroup(Group group) {
		log.debug("Into GroupDAOImpl.insertGroup");
		// persist makes the bean managed; the SQL insert may be deferred until the session
		// flushes.
		this.getHibernateTemplate().persist(group);
	}

	/* (non-Javadoc)
	 * @see esac.archive.ssa.persistence.dao.IGroupDAO#queryGroupByName(java.lang.String)
	 */
	public final Group queryGroupByName(String name) {
		log.debug("Into GroupDAOImpl.queryGroupByName(" + name + ")");

		// Example Search
		Group exampleGroup = new Group();
		// Only the name is set on the probe bean that findByExample matches against.
		exampleGroup.setName(name);

		List groupList = findByExample(exampleGroup);
		Group group;

		// No match yields null rather than an exception.
		if (groupList == null || groupList.size() == 0)	{
			return null;
		}
		else if (groupList.size() > 1) 	{
			// Duplicate names are tolerated: a warning is logged and the first element is
			// returned, in whatever order the query produced.
			log.warn("More than 1 result found for queryGroupByName(" + name + ")");
		}
		group = (Group)groupList.get(0);
		return group;
	}
}
