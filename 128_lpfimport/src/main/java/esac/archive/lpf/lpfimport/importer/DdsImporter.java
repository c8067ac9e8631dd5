package esac.archive.lpf.lpfimport.importer;

import esac.archive.lpf.lpfimport.core.AbstractTypeImporter;
import esac.archive.lpf.lpfimport.core.ImportLogBean;
import esac.archive.lpf.lpfimport.util.LpfImportUtils;

import java.io.File;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * This class can be used as superclass when importing data that only need to
 * generate some kind of archive file. It does generate an archive file but does
 * nothing else.
 * 
 * 
 */
public class DdsImporter extends AbstractTypeImporter {

	private static Logger logger = Logger.getLogger(DdsImporter.class);

	public DdsImporter(File inputFileName) {
		super(inputFileName);

	}

	/**
	 * Imports DDS data into LPF's database.
	 * 
	 * @throws exception
	 *             if it cannot import all data or it is not possible to delete
	 *             the files that have been imported. In the second case, if it
	 *             is not possible to delete the file, it could be imported
	 *             again.
	 */
	public String doImport(ImportLogBean item) throws Exception {
		logger.log(Level.INFO,	"********************************************************************************");
		logger.log(Level.INFO,	"Starting DDS import for [" + getInputFile().getName() + "]");
		logger.log(Level.INFO, "Load input file");
		try {
			// The checksum is validated before anything is written to import_log, so a file whose
			// md5 does not match leaves no log row.
			LpfImportUtils.validateChecksum(getInputFile(), getFailedFilesPath());
			// Basic actions (no validation, no metadata, only archive)
			// add initial data in the import_log table
			doIngestImportLog(item.populatesInitialImportLog());
			// Call the importFile method, which has to be implemented by the subclasses
			this.setImportedFilePath(importFile(item));
			// Now update the imports table
			doUpdateImportLog(item.populatesSucessImportLog());
		} catch (Exception e) {
			// Delete the importing directory, if possible, to avoid messing up with the client side
			// The non-empty folders will not be deleted
			this.deleteImportingContainerIfEmpty();
			
			// Only the empty importing container is removed; any rows already written to
			// import_log are left in place.
			throw new IllegalStateException("[importFile] Error importing DDS file [" + getInputFile()
					+ "] !" + e);
		}
		// END
		return getInputFile().getName();
	}

}
