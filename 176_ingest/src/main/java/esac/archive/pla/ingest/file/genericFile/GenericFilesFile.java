package esac.archive.pla.ingest.file.genericFile;

import esac.archive.pla.common.model.transferobjects.FileTO;
import esac.archive.pla.ingest.file.AbstractPlanckFile;
import esac.archive.pla.ingest.helper.ServiceHelper;
import esac.archive.pla.ingest.util.PlaIngestConstants;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Ingests a file of any generic data type as a plain file record, without reading its contents.
 */
public class GenericFilesFile extends AbstractPlanckFile{

	private Log logger = LogFactory.getLog(GenericFilesFile.class);
	private FileTO genericFileTO;
	
	/**
	 * Prepare the required TO
	 * @throws Exception exception
	 */
	private final void prepareFileTOs() throws Exception{
		genericFileTO = new FileTO();
		String file = getRepositoryPath();
		String id = getFileName();
		Long size = getFileSize();
		String distributionPath = getDistributionPath();
		// A null auth group level on the import log falls back to the default level.
		int authGroupLevel = getImportLogTO().getAuthGroupLevel() == null ? PlaIngestConstants.DEF_AUTH_LEVEL:getImportLogTO().getAuthGroupLevel();
		genericFileTO.setFile(file);
		genericFileTO.setFileId(id);
		genericFileTO.setSize(size);
		genericFileTO.setDistributionPath( distributionPath );
		genericFileTO.setAuthGroupLevel( authGroupLevel );
		// The file type is the data type with the generic prefix cut off, upper-cased; a black box
		// file, imported as plain "generic_files", has the default type.
		String fileType = getDataType().startsWith(PlaIngestConstants.PREFIX_GENERIC_FILE)
				? getDataType().substring(PlaIngestConstants.PREFIX_GENERIC_FILE.length()) : PlaIngestConstants.DEF_GENERIC_FILE_TYPE;
		genericFileTO.setFileType( fileType.toUpperCase() );
	}
	
	/**
	 * Actually ingest the generic file to the system
	 * @throws Exception exception
	 */
	@Override
	public final void ingestFile() throws Exception {
		try {
			prepareFileTOs();
			logger.debug("Sending generic file to ingest...");
			// The transfer object must be fully prepared before this call, since the service
			// receives it as built.
			ServiceHelper.getQueryManagerService().doIngestFile(genericFileTO, PlaIngestConstants.OVERWRITE_DATA);
		}catch (final Exception e) {
			// Marks the file failed before logging and rethrowing, so callers see both the flag
			// and the exception.
			setIngestionFailed();
			logger.error("IngestException in GenericFilesFile [" + getFileSystemFile() + "]", e);
			throw e;
		}
		
	}

}
