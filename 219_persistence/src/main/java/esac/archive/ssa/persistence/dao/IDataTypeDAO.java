package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.model.DataType;

/**
 * SSA-API Hibernate DAO Interface.  This interface defines methods for querying
 * the SSA database.
 */
public interface IDataTypeDAO {

	/**
	 * Returns a new, unsaved DataType to be filled and then inserted.
	 */
	DataType getEmptyDataType();
	
	/**
	 * Stores a new DataType record in the SSA database.
	 */
	void insertDataType(DataType instance);
	
	/**
	 * Hibernate implementation of a method which queries for a single data type mode 
	 * object from the SSA database.
	 *       
	 * @see DataType
	 * @see DetachedCriteria
	 * @param name
	 * 		name of the data type attribute of the desired SSA database record
	 * @return DataType matching record 
	 */
	DataType queryDataTypeByName(String name);

  /**
   * Hibernate implementation of a method which queries for a single data type mode 
   * object from the SSA database. The element contains instrument, detector and 
   * type information.
   *
   * @see DataType
   * @see DetachedCriteria
   * @param instrument
   * @param detector
   * @param dataType
   * @return DataType matching record
   */
  DataType queryDataTypeByInstrumentAndDetectorAndDataType(String instrument,
        String detector, String dataType);
  
  /**
	 * Hibernate implementation of a method which queries for a single data type mode 
	 * object from the SSA database.
	 *       
	 * @see DataType
	 * @see DetachedCriteria
	 * @param dataType
	 * @param processingLevel
	 * @return DataType matching record 
	 */
	DataType queryDataTypeByTypeAndProcessingLevel(String dataType, String processingLevel);

	 /**
	 * Delete the specified model.
	 * 
	 * @param dataType model to be removed
	 */
	void deleteDataType(DataType dataType);


}
