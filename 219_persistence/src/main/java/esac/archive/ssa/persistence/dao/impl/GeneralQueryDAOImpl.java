package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.dao.IGeneralQueryDAO;

/**
 * <p>Title: FDSIDataCenter</p>
 *
 * <p>Description:Persistence layer Hibernate implementation for
 * the GeneralQueryDAO class</p>
 *
 */
public class GeneralQueryDAOImpl extends AbstractDAOImpl implements IGeneralQueryDAO {

	/* (non-Javadoc)
	 * @see esac.archive.ssa.persistence.aux.AbstractDAOImpl#getPersistentClass()
	 */
	public final Class getPersistentClass() {
		// This DAO is not tied to any single entity class, so no persistent class is returned. Any
		// inherited helper that relies on getPersistentClass() cannot be used through it.
		return null;
	}
}
