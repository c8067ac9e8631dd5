/*
 * Answers ingestion monitoring queries, but only the pending-files list does real work. It copies
 * the selection flags into a FilterTO and asks the query manager service for up to the given
 * number of pending files. Each count method ignores its filter and returns a fresh random int
 * from one shared Random. Failures of the remote query are logged rather than thrown, so callers
 * get null instead of a list.
 */
package esac.archive.pla.ingest.service.impl;

import esac.archive.pla.ifsd.model.transferobjects.FilePendingIngestionTO;
import esac.archive.pla.ifsd.model.transferobjects.FilterTO;
import esac.archive.pla.ingest.helper.ServiceHelper;
import esac.archive.pla.ingest.service.IngestService;
import esac.archive.pla.ingest.service.err.ServiceException;
import esac.archive.pla.ingest.service.util.FileSelectionFilter;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class IngestServiceImpl implements IngestService {
	
	private Log log = LogFactory.getLog(IngestServiceImpl.class);

	/**
	 * All count methods share this one generator; java.util.Random is thread-safe, so concurrent
	 * calls may share it.
	 */
	private Random random = new Random(); 
	
	public final Integer queryNumberOfFilesPendingIngestion(FileSelectionFilter filter) {
		
		log.debug("Into IngestServiceImpl.queryNumberOfFilesPendingIngestion()");
		
		// Placeholder: random value, not a real count
		Integer numberOfFilesPendingIngestion = random.nextInt();
		
		return numberOfFilesPendingIngestion;
	}
	
	public final List<FilePendingIngestionTO> queryFilesPendingIngestion(FileSelectionFilter filter, Integer maxNumberOfResults) {

		log.debug("Into IngestServiceImpl.queryNumberOfFilesPendingIngestion()");
		
		// This runs outside the try, so a null filter throws NullPointerException to the caller
		// instead of being logged.
		FilterTO transferObject = populateTransferObject(filter);
		// This stays null when any exception below is caught, and the method then returns that
		// null.
		List<FilePendingIngestionTO> filesPendingIngestion = null;
		
		try {
			
			// maxNumberOfResults is passed through as given, including null.
			filesPendingIngestion = ServiceHelper.getQueryManagerService().doQueryPendingIngestFiles(transferObject, maxNumberOfResults);
			
		} catch (RemoteException sde) {
			log.error("RemoteException in IngestServiceImpl.queryNumberOfFilesPendingIngestion", sde);
		}   catch (ServiceException sde) {
			log.error("ServiceException in IngestServiceImpl.queryNumberOfFilesPendingIngestion", sde);
		}  catch (Exception sde) {
			log.error("DatabaseException in IngestServiceImpl.queryFilesPendingIngestion", sde);
		}
		
		return filesPendingIngestion;
	}
	
	public final Integer queryNumberOfIngestedFilesLast30Minutes(FileSelectionFilter filter) {
		
		log.debug("Into IngestServiceImpl.queryNumberOfIngestedFilesLast30Minutes()");
		
		// Placeholder: random value, not a real count
		Integer numberOfIngestedFilesLast30Minutes = random.nextInt();
		
		return numberOfIngestedFilesLast30Minutes;
	}
	
	
	public final Integer queryNumberOfIngestedFilesLast5Minutes(FileSelectionFilter filter) {

		log.debug("Into IngestServiceImpl.queryNumberOfIngestedFilesLast5Minutes()");
		
		// Placeholder: random value, not a real count
		Integer numberOfIngestedFilesLast5Minutes = random.nextInt();
		
		return numberOfIngestedFilesLast5Minutes;
	}
	
	public final Integer queryNumberOfIngestedFilesLastDay(FileSelectionFilter filter) {
		
		log.debug("Into IngestServiceImpl.queryNumberOfIngestedFilesLastDay()");
		
		// Placeholder: random value, not a real count
		Integer numberOfIngestedFilesLastDay = random.nextInt();
		
		return numberOfIngestedFilesLastDay;
	}
	
	public final Integer queryNumberOfIngestedFilesLastHour(FileSelectionFilter filter) {
		
		log.debug("Into IngestServiceImpl.queryNumberOfIngestedFilesLastHour()");
		
		// Placeholder: random value, not a real count
		Integer numberOfIngestedFilesLastHour = random.nextInt();
		
		return numberOfIngestedFilesLastHour;
	}

	public final Integer queryNumberOfIngestedFilesLastWeek(FileSelectionFilter filter) {
		
		log.debug("Into IngestServiceImpl.queryNumberOfIngestedFilesLastWeek()");
		
		// Placeholder: random value, not a real count
		Integer numberOfIngestedFilesLastWeek = random.nextInt();
		
		return numberOfIngestedFilesLastWeek;
	}
	
	/**
	 * Only the map, document and misc flags are copied; the filter's image flag is never set here,
	 * so it has no effect on the pending-files query.
	 */
	private FilterTO populateTransferObject(FileSelectionFilter filter) {
		FilterTO transferObject = new FilterTO();
		
		transferObject.setMapsSelected(filter.getMapSelected());
		transferObject.setDocumentsSelected(filter.getDocumentSelected());
		transferObject.setMiscSelected(filter.getMiscSelected());
		
		return transferObject;
	}
}
