/*
 * Command-line client that asks the import service, reached through ServiceClientHelper, to import
 * the files in the black box stage area. The work happens in the private constructor, which logs
 * and prints any failure instead of rethrowing it, so main logs the finish message even after an
 * error.
 */
package esac.archive.pla.plimport.request;

import esac.archive.pla.plimport.service.ImportManagementService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Imports the files stored in the black box stage area
 * 
 *
 */
public class ImportBlackBoxFiles {

	private static Log log = LogFactory.getLog(ImportBlackBoxFiles.class);
	
	public static void main(String[] args)  {
		log.info("Starting ImportBlackBoxFiles Request...");
		
		new ImportBlackBoxFiles();
		
		log.info("ImportBlackBoxFiles Request finished!");
	}
	
	
	private ImportBlackBoxFiles()  {
		log.info("Into ImportBlackBoxFiles");
		
		try {
			ImportManagementService iSrv = ServiceClientHelper.getImportManagementService();
			iSrv.doImportBlackBoxFiles();
		} catch (Exception e) {
				e.printStackTrace();
				log.error("Exception while trying to import the black box data", e);
		} 
	}	
}
