/*
 * Describes a miscellaneous archive file that is ingested in two steps: ingestFile fills a FileTO
 * from the file on disk, and storeDatabaseInfo then sends that FileTO to the query manager service
 * with the inherited overwrite setting. Only ingestFile sets the FileTO field, so it must be
 * called first. A failure in either step is logged and rethrown as IngestException naming the
 * file.
 */
package esac.archive.pla.ingest.file.impl;

import esac.archive.pla.common.model.transferobjects.FileTO;
import esac.archive.pla.ingest.err.IngestException;
import esac.archive.pla.ingest.file.PlanckFile;
import esac.archive.pla.ingest.file.PlanckIngestedFile;
import esac.archive.pla.ingest.helper.ServiceHelper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MiscFile extends PlanckIngestedFile implements PlanckFile {
	
	private Log log = LogFactory.getLog(MiscFile.class);

	private FileTO fileTO;
		
	public final void storeDatabaseInfo()
		throws IngestException {

		try {
			
			log.debug("Sending misc file to ingest...");
			ServiceHelper.getQueryManagerService().doIngestFile(fileTO, OVERWRITE_DATA);
			
		} catch (Exception e) {
			log.error("IngestException in MiscFile.storeDatabaseInfo [" + getFilesystemFile() + "]", e);
			throw new IngestException("IngestException in MiscFile.storeDatabaseInfo [" + getFilesystemFile() + "]", e);
		}
	}
	
	public final void ingestFile()
		throws IngestException {
			
			try {
			
				String fileName = getFilesystemFile().getName();
				
				// The record id is the bare file name, and the file field holds the parent
				// directory; for /data/x/a.txt these are "a.txt" and "/data/x".
				fileTO = new FileTO();
				fileTO.setFileId(fileName);
				fileTO.setFile(getFilesystemFile().getParent());
				fileTO.setSize(getFileSize());
			
			} catch (Exception e) {
				log.error("IngestException in MiscFile.ingestFile [" + getFilesystemFile() + "]", e);
				throw new IngestException("IngestException in MiscFile.ingestFile [" + getFilesystemFile() + "]", e);
			}
		}
		
}
