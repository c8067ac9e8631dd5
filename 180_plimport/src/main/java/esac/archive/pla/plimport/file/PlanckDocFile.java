package esac.archive.pla.plimport.file;

import esac.archive.pla.ifsd.model.transferobjects.ImportLogTO;
import esac.archive.pla.plimport.err.ImportException;
import esac.archive.pla.plimport.util.ConfigProperties;

import java.io.File;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Capable of dealing with files of type document.
 *
 */
public abstract class PlanckDocFile extends PlanckScienceFile implements IPlanckFile{
	
	private Log log = LogFactory.getLog(PlanckDocFile.class);
	
	/**
	 * Data type of documentation files.
	 */
	public static final String DATA_TYPE = "DOCUMENT";
	
	/**
	 * Base destination for all documentation folder.
	 */
	private static final String BASE_DESTINATION_PATH = 
		ConfigProperties.getProperty("destinationFolder.docs");
	
	/**
	 * Internal file to register activity information logs with location status.
	 */
	private static final String DOCS_INFO_FILE = ConfigProperties.getProperty("planck.docsInfoFile");
	
	/**
	 * Fills in the import details, generates the new full path and
	 * inserts the details into the import log.
	 * @throws ImportException
	 */
	public final synchronized void storeImportDetails() throws ImportException{
		
		try {
		
			//Work on the ImportLog (import details) object.
			importLogTO.setFileName(getFilesystemFile().getName());
			// Sizes above Integer.MAX_VALUE bytes wrap to a wrong value when cast to int.
			importLogTO.setFileSize(new Long(getFilesystemFile().length()).intValue());
			importLogTO.setPathOld(getPath());
			importLogTO.setDateImported(new Date());
			// Must run after the file name is set, because the format is taken from the same name.
			importLogTO = extractFileExtension(getFilesystemFile().getName(), importLogTO);
			
			importLogTO.setDataType(DATA_TYPE);
			importLogTO.setInstrument(getInstrumentName());
			importLogTO.setMapType(null);
			
			importLogTO.setStatus("PENDING_IMPORT");
			
			//New path: <base>/<instrument>
			setFullDestinationPath(
					BASE_DESTINATION_PATH + 
					File.separatorChar +
					importLogTO.getInstrument().toLowerCase());
			
			importLogTO.setPathNew(getFullDestinationPath());
			
			log.debug("New path is [" + getFullDestinationPath() + "]");
			
			//insert values in importLog table.
			insertImportLog();
		}
		catch (Exception e) {
			throw new ImportException("ImportException in DocFile [" + getFilesystemFile() + "]", e);
		}
	}

	/**
	 * Defines the instrument name of the underlying Planck file.
	 *
	 * @return instrument name.
	 */
	public abstract String getInstrumentName();

	/**
	 * Append Information of Import Process into an Info File that contains all documentation files
	 * ingested by the process. Append information to a Document import file.
	 * @throws ImportException
	 */
	@Override
	public final void appendImportDetailsToFile(String inputTimestamp) throws ImportException{
		
		log.debug("Into DocFile.appendImportDetailsToFile(" + inputTimestamp + ")");
		
		// Document info files sit in the product stage root, e.g. "<docsInfoFile>.202401311530",
		// unlike science files, which use instrument subfolders.
		String fileName = DOCS_INFO_FILE + "." + inputTimestamp;
		String fileFolder = PRODUCT_STAGE_PATH;
		
		log.debug("Looking for info file [" + fileName + "] in folder [" + fileFolder + "]");
		File importInfoFile = new File(fileFolder, fileName);
		
		writeImportDetailsLine(importInfoFile);
	}
	
	/**
	 * Sets the filetype for given file as extracted from filename.
	 * @param fileName
	 * @return ImportLogTO 
	 * @throws ImportException
	 */
	private ImportLogTO extractFileExtension(String fileName, ImportLogTO importLogTO) 
			throws ImportException {
		
		log.debug("Into DocFile.extractFileExtension(");
		log.debug("Extracting FileFormat of file [" + fileName + "]");
		
		String ext = "";
		String FILE_EXTENSION_CHAR = ".";
		String GZIP_EXTENSION = "GZ";
		String LST_EXTENSION = "LST";

		// Only the last dot counts: "a.tar.gz" gives "TAR" after the gz step, and "README" or "a."
		// leave the format as an empty string.
		int i = fileName.lastIndexOf(FILE_EXTENSION_CHAR);


		//Check if dot is located other than at the start/end of the file.
		if (i > 0 && i < fileName.length() - 1) {
			
			ext = fileName.substring(i + 1).toUpperCase();
			log.debug("Final extension of file is [" + ext + "]");
			
				//On the case of gzipped files
				if (ext.equals(GZIP_EXTENSION)) {
					
					//use the extension in front of .gz
					String fileName2 = fileName.substring(0, i);
					// Looks for an inner extension only in gzipped names, so "notes.pdf.gz"
					// becomes "PDF" while "data.gz" stays "GZ".
					int idx = fileName2.lastIndexOf(FILE_EXTENSION_CHAR);

					//Check if dot is located other than at the start/end of the file.
					if (idx > 0 && idx < fileName2.length() - 1) {
						
						ext = fileName2.substring(idx + 1).toUpperCase();
						log.debug("Extension of file without .gz is [" + ext + "]");
					}
				}
		}
		this.importLogTO.setFileFormat(ext);
		return importLogTO;
	}
}
