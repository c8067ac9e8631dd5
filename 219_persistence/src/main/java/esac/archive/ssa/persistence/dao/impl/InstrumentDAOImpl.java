/*
 * Creates, stores, deletes and looks up Instrument rows. Writes go to the Spring
 * HibernateTemplate, and the lookup by name goes through the inherited findByExample.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.dao.IInstrumentDAO;
import esac.archive.ssa.persistence.model.Instrument;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InstrumentDAOImpl extends AbstractDAOImpl implements
		IInstrumentDAO {
	
	private static Log log = LogFactory.getLog(InstrumentDAOImpl.class);
	
	public final Class getPersistentClass() {
    	
        return Instrument.class;
    }
    
	public final Instrument getEmptyInstrument()
	{
		return new Instrument();
	}
	
	public final void insertInstrument(Instrument instrument)
	{
    	// Persisting new instrument to Database
    	this.getHibernateTemplate().persist(instrument);
	}
	
	/**
	 * Deletes a persistent Instrument object
	 * @param instrument
	 */
	public final void deleteInstrument(Instrument instrument)
	{
		log.debug("Into InstrumentDAOImpl.deleteInstrument");
		
		this.getHibernateTemplate().delete(instrument);
	}
	
	public final Instrument queryInstrumentByName(String name)
	{
    	Instrument tmpInstrumentWithNameOnly = new Instrument();
    	tmpInstrumentWithNameOnly.setName(name);
    	
    	// Only the name is set on the probe Instrument before it is passed to findByExample.
    	List instrumentList = this.findByExample(tmpInstrumentWithNameOnly);
    	
    	// No match gives null, while several matches only log a warning and the first entry is
    	// still returned, so two rows with the same name yield the first one.
    	if(instrumentList==null||instrumentList.size()==0)
    		return null;
    	else if(instrumentList.size() > 1)
    		log.warn("More than 1 result found for queryInstrumentByName("+name+")");
    	
    	Instrument foundInstrument = (Instrument)instrumentList.get(0);
    	
    	return foundInstrument;
	}

}
