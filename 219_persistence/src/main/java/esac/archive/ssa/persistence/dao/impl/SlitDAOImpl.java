/*
 * Reads and writes Slit records through the inherited Hibernate template and query helper. Besides
 * delete, insert and a factory for a blank Slit, it finds one Slit by its slit id combined with
 * the name of its instrument, using a criteria query that joins to the instrument.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.dao.ISlitDAO;
import esac.archive.ssa.persistence.model.Slit;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class SlitDAOImpl extends AbstractDAOImpl implements ISlitDAO {			

	private static Log log = LogFactory.getLog(SlitDAOImpl.class);
	
    public final Class getPersistentClass() {
        return Slit.class;
    }
  
	public final void deleteSlit(Slit slitBean) {
		log.debug("Into SlitDAOImpl.deleteSlit");
		this.getHibernateTemplate().delete(slitBean);
	}

	public final Slit getEmptySlit() {
		return new Slit();
	}
	
	public final void insertSlit(Slit slitBean) {
		this.getHibernateTemplate().persist(slitBean);
	}

	public final Slit querySlitByIdAndInstrument(String slitIdValue, String instrumentNameValue) throws Exception {
		log.debug("Into SlitDAOImpl.querySlitByIdAndInstrument(" + slitIdValue + "," + instrumentNameValue + ")");
		// Only the instrument name is checked; a null slit id is passed on into the query.
		if (null == instrumentNameValue) {
			throw new Exception("SlitDAOImpl.querySlitByIdAndInstrument does not accept [null] as InstrumentValue");
		}
			
		// Fetch the slit whatsoever
		DetachedCriteria dcriteria = DetachedCriteria.forClass(Slit.class);
		dcriteria.add(Restrictions.eq("slitId", slitIdValue));
		
		// Add its Instrument
		dcriteria.createAlias("instrument", "instrument");
		// Relies on the alias created just above, which joins the instrument association so that
		// its name can be matched.
		dcriteria.add(Restrictions.eq("instrument.name", instrumentNameValue));
	
		// Execute the query, and return the slit or null (just in case more results were found, warn the user)
		List slitList = this.executeQuery(dcriteria);
		// A null list and an empty list both end in a null return. With several matches, only a
		// warning is logged and the first element is returned.
		if ((null != slitList) && (0 != slitList.size())) {
			if (slitList.size() > 1) {
				log.warn("More than 1 result found for querySlitByIdAndInstrument(" + slitIdValue + "," + instrumentNameValue + ")");
			}
			return (Slit) slitList.get(0);
		}
		
		return null;
	}	
	 
}
