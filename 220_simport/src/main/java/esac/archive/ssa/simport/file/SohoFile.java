package esac.archive.ssa.simport.file;

import esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException;

import java.io.File;

/**
 * This interface defines the methods to be implemented by SohoFile 
 * products and other physical files.
 *
 */
public interface SohoFile {
	/**
	 * Sets a to import file.
	 * 
	 * @param filesystemFile File to import
	 */
	void setFilesystemFile(File filesystemFile);

	/**
	 * Gets path at /product/stage for the file.
	 * 
	 * Note: this method returns relative path. It corresponds to file to /product/stage/data folder. 
	 * 
	 * @return String
	 */
	String getPath();

	/**
	 * Imports file into /product/store and returns extracted information
	 * according to IDs.
	 * 
	 * @return String with IDs from the imported file
	 * @throws ArchiveNestedException on any error importing/moving the physical file
	 */
	String importFile() throws ArchiveNestedException;

	/**
	 * Stores details of the new file being imported into IMPORT_LOG table
	 * 
	 * @throws ArchiveNestedException on any error storing ImportLogTO object
	 */
	void storeImportDetails() throws ArchiveNestedException;

	/**
	 * Updates recently imported file into IMPORT_LOG table.
	 * 
	 * @throws ArchiveNestedException on any error updating IMPORT_LOG
	 */
	void storeImportSuccess() throws ArchiveNestedException;
	
	/**
	 * Appends details of the recently imported file into the information file.
	 * 
	 * @param inputTimestamp
	 * @throws ArchiveNestedException on any error writing into the information file.
	 */
	public void appendImportDetailsToFile(String inputTimestamp) throws ArchiveNestedException;
}
