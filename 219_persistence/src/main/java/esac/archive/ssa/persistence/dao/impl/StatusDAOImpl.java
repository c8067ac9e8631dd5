/*
 * Deletes, persists and looks up Status records through the inherited Hibernate template and the
 * inherited example-based search. The lookup sets only the status field on a fresh Status, passes
 * it as the example, and returns the first match or null.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.dao.IStatusDAO;
import esac.archive.ssa.persistence.model.Status;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StatusDAOImpl extends AbstractDAOImpl implements IStatusDAO {			

	private static Log log = LogFactory.getLog(StatusDAOImpl.class);
	
    public final Class getPersistentClass() {
        return Status.class;
    }

	public final void deleteStatus(Status statusBean) {
		log.debug("Into StatusDAOImpl.deleteStatus");
		this.getHibernateTemplate().delete(statusBean);
	}

	public final Status getEmptyStatus() {
		return new Status();
	}
	
	public final void insertStatus(Status statusBean) {
		this.getHibernateTemplate().persist(statusBean);
	}
	
	public final Status queryStatusByName(String statusName) {
		log.debug("Into StatusDAOImpl.queryStatusByName(" + statusName + ")");
		Status example = new Status();
		example.setStatus(statusName);
		List results = findByExample(example);	
		// Null and empty results both give null. More than one match logs a warning, and the first
		// element is still returned.
		if ((null != results) && (0 != results.size())){
			if (results.size() > 1) {
				log.warn("More than 1 result found for queryStatusByName(" + statusName + ")");
			}
			return (Status) results.get(0);			
		}					
		return null;

	}

}
