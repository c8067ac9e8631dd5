/*
 * Stores and removes QueryLog entries through the Hibernate template of its base class; it has no
 * lookup, so entries are only written or deleted here.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.dao.IQueryLogDAO;
import esac.archive.ssa.persistence.model.QueryLog;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class QueryLogDAOImpl extends AbstractDAOImpl implements IQueryLogDAO {

	private static Log log = LogFactory.getLog(QueryLogDAOImpl.class);
	
	
	public QueryLogDAOImpl(){
	}
	
	/**
	 * Returns the persistent Class for this DAO.
	 */
	public final Class getPersistentClass() {
		return QueryLog.class;
	}
	
	/**
	 * Returns an unsaved QueryLog for the caller to fill in before passing it to insertQueryLog.
	 */
	public final QueryLog getEmptyQueryLog(){
		return new QueryLog();
	}
	public final void insertQueryLog(QueryLog ql){
		getHibernateTemplate().persist(ql);
	}
	
	public final void deleteQueryLog(QueryLog ql){
		log.debug("Into QueryLogDAOImpl.deleteQueryLog");
		getHibernateTemplate().delete(ql);
	}
}
