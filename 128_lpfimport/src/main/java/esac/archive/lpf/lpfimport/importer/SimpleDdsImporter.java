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
public class SimpleDdsImporter extends AbstractTypeImporter {

	private static Logger logger = Logger.getLogger(SimpleDdsImporter.class);

	public SimpleDdsImporter(File inputFileName) {
		super(inputFileName);
	}

	/**
	 * Imports simple DDS data into LPF's database.
	 * 
	 * @throws exception
	 *             if it cannot import all data or it is not possible to delete
	 *             the files that have been imported. In the second case, if it
	 *             is not possible to delete the file, it could be imported
	 *             again.
	 */
	public String doImport(ImportLogBean item) throws Exception {
		logger.log(Level.INFO,	"********************************************************************************");
		logger.log(Level.INFO,	"Starting simple DDS import for [" + getInputFile().getName() + "]");
		logger.log(Level.INFO, "Load input file");
		try {
			// The checksum is validated before the initial import_log entry, so a corrupt file is
			// rejected with no database trace.
			LpfImportUtils.validateChecksum(getInputFile(), getFailedFilesPath());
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
			
			// Any failure, checksum mismatch included, ends up here as IllegalStateException after
			// the empty importing container is cleaned up.
			throw new IllegalStateException("[importFile] Error importing simple DDS file [" + getInputFile()
					+ "] !" + e);
		}
		// END
		return getInputFile().getName();
	}
}
