/*
 * Answers queries about files waiting for ingestion. It asks the query manager service from
 * ServiceHelper for pending files, excluding the data types returned by PlaIngestUtils.
 */
package esac.archive.pla.ingest.service.impl;

import esac.archive.pla.common.model.transferobjects.ingestion.IngestQueueTO;
import esac.archive.pla.ingest.helper.ServiceHelper;
import esac.archive.pla.ingest.service.IngestService;
import esac.archive.pla.ingest.util.PlaIngestUtils;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class represents the implementation of the IngestService interface
 * 
 * 
 */
public class IngestServiceImpl implements IngestService {

	private Log log = LogFactory.getLog(IngestServiceImpl.class);

	public IngestServiceImpl() {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Integer queryNumberOfFilesPendingIngestion() {

		log.debug("Into IngestServiceImpl.queryNumberOfFilesPendingIngestion()");

		// The count is taken from the full list, so each call runs the whole pending-files query
		// and builds every transfer object.
		Integer numberOfFilesPendingIngestion = queryFilesPendingIngestion()
				.size();

		return numberOfFilesPendingIngestion;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final List<IngestQueueTO> queryFilesPendingIngestion() {

		log.debug("Into IngestServiceImpl.queryFilesPendingIngestion()");

		List<IngestQueueTO> filesPendingIngestion = null;

		try {
			filesPendingIngestion = ServiceHelper.getQueryManagerService()
					.doQueryPendingIngestionFiles(
							PlaIngestUtils.getExcludedDataTypes());
			return filesPendingIngestion;
		} catch (Exception e) {
			// Any exception, including one from looking up the service, is logged here and not
			// rethrown, so the caller gets null instead of an exception.
			log.error("DatabaseException in IngestServiceImpl.queryFilesPendingIngestion",
					e);
		}
		return null;

	}
}
