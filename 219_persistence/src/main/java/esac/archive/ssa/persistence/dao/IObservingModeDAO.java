package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.model.ObservingMode;

/**
 * SSA-API Hibernate DAO Interface.  This interface defines methods for querying
 * the SSA database.
 */
public interface IObservingModeDAO {

	/**
	 * Returns a new, unsaved ObservingMode to be filled and then inserted.
	 */
	ObservingMode getEmptyObservingMode();
	
	/**
	 * Stores a new ObservingMode record in the SSA database.
	 */
	void insertObservingMode(ObservingMode instance);
	
	/**
	 * Hibernate implementation of a method which queries for a single observingmode record matching 
	 * the input parameter.
	 *       
	 * @see ObservingMode
	 * @see DetachedCriteria
	 * @param name
	 * 		name of the observing mode matching attribute
	 * @param instrument
	 * 		name of the instrument matching attribute
	 * @return ObservingMode matching record 
	 */
	ObservingMode queryObservingModeByNameAndInstrument(String name, String instrument) throws Exception;

	 /**
	 * Delete the specified model.
	 * 
	 * @param observingMode model to be removed
	 */
	void deleteObservingMode(ObservingMode observingMode);
}
