package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.model.Instrument;

/**
 * SSA-API Hibernate DAO Interface.  This interface defines methods for querying
 * the SSA database.
 */
public interface IInstrumentDAO {


	/**
	 * Returns a new, unsaved Instrument to be filled and then inserted.
	 */
	Instrument getEmptyInstrument();
	
	/**
	 * Stores a new Instrument record in the SSA database.
	 */
	void insertInstrument(Instrument instances);
	
	/**
	 * Hibernate implementation of a method which queries for a single instrument 
	 * object from the SSA database.
	 *       
	 * @see Instrument
	 * @see DetachedCriteria
	 * @param name
	 * 		name of the instrument attribute of the desired SSA database record
	 * @return Instrument matching record 
	 */
	Instrument queryInstrumentByName(String name) ;

	/**
	 * Delete the specified model.
	 * 
	 * @param instrument model to be removed
	 */
	void deleteInstrument(Instrument instrument);
}
