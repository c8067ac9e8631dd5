package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.model.FileFormat;

/**
 * SSA-API Hibernate DAO Interface.  This interface defines methods for querying
 * the SSA database.
 */
public interface IFileFormatDAO {

	/**
	 * Returns a new, unsaved FileFormat to be filled and then inserted.
	 */
	FileFormat getEmptyFileFormat();
	
	/**
	 * Stores a new FileFormat record in the SSA database.
	 */
	void insertFileFormat(FileFormat instance);
	
	/**
	 * Hibernate implementation of a method which queries for a single file format 
	 * object from the SSA database.
	 *       
	 * @see FileFormat
	 * @see DetachedCriteria
	 * @param name
	 * 		name of the file format attribute of the desired SSA database record
	 * @return FileFormat record matching
	 */
	FileFormat queryFileFormatByName(String name);

	 /**
	 * Delete the specified model.
	 * 
	 * @param fileFormat model to be removed
	 */
	void deleteFileFormat(FileFormat fileFormat);
}
