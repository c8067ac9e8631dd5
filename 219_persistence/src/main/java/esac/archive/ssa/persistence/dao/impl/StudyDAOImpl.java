/*
 * Manages Study records through the inherited Hibernate template: it creates blank instances,
 * persists, deletes, updates and offers two lookups. One lookup searches by name, using an example
 * Study with only the name set. The other builds a criteria query on the study id joined to the
 * instrument by name. The two lookups handle duplicates differently: the name search warns and
 * takes the first match, while the id and instrument search throws.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.dao.IStudyDAO;
import esac.archive.ssa.persistence.model.Study;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

/**
 * DAO to manage Study entities.
 * 
 */

public class StudyDAOImpl extends AbstractDAOImpl implements IStudyDAO {
	
	private static Log log = LogFactory.getLog(StudyDAOImpl.class);

    public final Class getPersistentClass() {
        return Study.class;
    }

	public final Study getEmptyStudy() {
		return new Study();
	}
		
	public final void insertStudy(Study studyBean) {
		this.getHibernateTemplate().persist(studyBean);
	}
	
	public final void deleteStudy(Study studyBean) {
		log.debug("Into StudyDAOImpl.deleteStudy");
		this.getHibernateTemplate().delete(studyBean);
	}
	
	public final void updateStudy(Study studyBean) {
		log.debug("Into StudyDAOImpl.updateStudy");
		// Meant for a Study that already exists, whereas insertStudy persists a new one.
		this.getHibernateTemplate().update(studyBean);
	}
	
	public final Study queryStudyByName(String name) {
		Study example = new Study();
		example.setName(name);
		
		List results = findByExample(example);	
		if ((null != results) && (0 != results.size())){
			if (results.size() > 1) {
				log.warn("More than 1 result found for queryStudyByName(" + name + ")");
			}
			return (Study) results.get(0);			
		}					
		return null;
	}

	public final Study queryStudyByIdAndInstrument(Integer id, String instrumentName) throws Exception {
		// Only a null instrument name is rejected; a null id goes into the query unchecked.
		if (null == instrumentName) {
			throw new Exception("StudyDAOImpl.queryStudyByIdAndInstrument does not accept [null] as InstrumentValue");
		}
			
		// Fetch the study whatsoever
		DetachedCriteria dcriteria = DetachedCriteria.forClass(Study.class);
		dcriteria.add(Restrictions.eq("studyId", id));
		
		// Add its Instrument
		dcriteria.createAlias("instrument", "instrument");
		dcriteria.add(Restrictions.eq("instrument.name", instrumentName));
	
	
		List studyList = this.executeQuery(dcriteria);
	
		if ((null != studyList) && (0 != studyList.size())) {
			// Unlike in queryStudyByName, duplicates here are an error: the caller gets an
			// Exception instead of the first row.
			if (studyList.size() > 1) {
				throw new Exception("More than 1 result found for queryStudyByIdAndInstrument(" + id + "," + instrumentName + ")");
			}
			return (Study) studyList.get(0);
		}
		
		return null;
	}	
	
}
