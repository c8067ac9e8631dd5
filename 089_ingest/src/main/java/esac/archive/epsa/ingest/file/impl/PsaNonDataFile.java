/*
 * Handles a pending file that is not tied to a product: ingestFile builds only the repository file
 * entry, and storeDatabaseInfo sends that one object to the query manager with the shared
 * overwrite flag. ingestFile has to run first, or the field sent is still null on a fresh
 * instance.
 */
package esac.archive.epsa.ingest.file.impl;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.epsa.common.model.transferobjects.RepositoryFileTO;
import esac.archive.epsa.ifsd.model.tranferobjects.RepositoryFilePendingIngestionTO;
import esac.archive.epsa.ingest.file.PsaFile;
import esac.archive.epsa.ingest.file.aux.PsaIngestFile;
import esac.archive.epsa.ingest.helper.ServiceHelper;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PsaNonDataFile extends PsaIngestFile implements PsaFile {

	private Log LOGGER = LogFactory.getLog(PsaNonDataFile.class);
	
	private RepositoryFileTO repositoryFileTO;
	private RepositoryFilePendingIngestionTO repositoryFilePendingIngestionTO;
	
	public PsaNonDataFile (
			RepositoryFilePendingIngestionTO repositoryFilePendingIngestionTO ) {
		this.repositoryFilePendingIngestionTO = repositoryFilePendingIngestionTO;
	}
	

	@Override
	public final void ingestFile () {
		// No product id or file type check is made here, unlike data files; only the repository
		// file entry is built.
		repositoryFileTO =
				this.populateRepositoryFileTO(repositoryFilePendingIngestionTO);

	}

	/**
	 * Remote and service failures are logged and rethrown unchecked, so callers can tell the store
	 * failed.
	 */
	@Override
	public final void storeDatabaseInfo () {
		LOGGER.debug("Sending repository file information to ingest...");
		try {
			/*
			 *	Send the RepositoryFileTO to the query manager
			 */
			ServiceHelper.getQueryManagerService()
					.doIngestPsaTransferObject(repositoryFileTO,
							OVERWRITE_DATA );

		} catch ( RemoteException exc ) {
			LOGGER.error("Exception in PsaDataFile.storeDatabaseInfo("
					+ this.repositoryFilePendingIngestionTO
					+ ")", exc);
			// The original exception is kept as the cause, and both failure kinds map to the same
			// message.
			throw new IllegalStateException("Could not store file information", exc);

		} catch (RemoteServiceException exc) {
			LOGGER.error("RemoteServiceException in PsaDataFile."
							+ "storeDatabaseInfo("
							+ this.repositoryFilePendingIngestionTO
							+ ")", exc);
			throw new IllegalStateException("Could not store file information", exc);
		}
	}
}
