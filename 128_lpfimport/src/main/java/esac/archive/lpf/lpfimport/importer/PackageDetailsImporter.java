package esac.archive.lpf.lpfimport.importer;

import esac.archive.lpf.lpfimport.core.AbstractTypeImporter;
import esac.archive.lpf.lpfimport.core.ImportLogBean;
import esac.archive.lpf.lpfimport.util.LpfImportUtils;

import java.io.File;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class PackageDetailsImporter extends AbstractTypeImporter {

	private static Logger logger = Logger
			.getLogger(PackageDetailsImporter.class);

	public PackageDetailsImporter(File inputFileName) {
		super(inputFileName);
	}

	/**
	 * Imports Package Details files and artifacts into LPF's database.
	 * 
	 * @throws exception
	 *             if it cannot import all data or it is not possible to delete
	 *             the files that have been imported. In the second case, if it
	 *             is not possible to delete the file, it could be imported
	 *             again.
	 */
	public String doImport(ImportLogBean item) throws Exception {
		logger.log(Level.INFO,	"********************************************************************************");
		logger.log(Level.INFO,	"Starting Package Details import for [" + getInputFile().getName() + "]");
		logger.log(Level.INFO, "Load input file");
		try {
			// The checksum is checked first; a mismatch throws before any import_log row is
			// written.
			LpfImportUtils.validateChecksum(getInputFile(), getFailedFilesPath());
			doIngestImportLog(item.populatesInitialImportLog());
			// Call the importFile method, which has to be implemented by the subclasses
			this.setImportedFilePath(importFile(item));
			// Now update the imports table
			doUpdateImportLog(item.populatesSucessImportLog());
		} catch (Exception e) {
			// Delete the importing directory, if possible, to avoid messing up with the client side
			// The non-empty folders will not be deleted
			this.deleteImportingContainerIfEmpty();
			
			// The cause is appended to the message as text, so its stack trace is not carried
			// along.
			throw new IllegalStateException("[importFile] Error importing Package Details file ["
					+ getInputFile() + "] !" + e);
		}
		// END
		return getInputFile().getName();
	}

}
