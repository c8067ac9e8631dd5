/*
 * Handles a pending pointer file: ingestFile turns the record into a product pointer with the
 * cleaned path, and storeDatabaseInfo sends it to the query manager with the shared overwrite
 * flag. No repository file entry is built for these files, so no size, type or PDS folder is
 * stored here. ingestFile must run before storeDatabaseInfo, which otherwise sends a null pointer
 * object on a fresh instance.
 */
package esac.archive.epsa.ingest.file.impl;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.epsa.common.model.transferobjects.ProductPointerTO;
import esac.archive.epsa.ifsd.model.tranferobjects.RepositoryFilePendingIngestionTO;
import esac.archive.epsa.ingest.file.PsaFile;
import esac.archive.epsa.ingest.file.aux.PsaIngestFile;
import esac.archive.epsa.ingest.helper.ServiceHelper;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PsaPointerFile extends PsaIngestFile implements PsaFile {

	private Log LOGGER = LogFactory.getLog(PsaPointerFile.class);
	
	private ProductPointerTO productPointerTO;
	private RepositoryFilePendingIngestionTO repositoryFilePendingIngestionTO;
	
	public PsaPointerFile (
			RepositoryFilePendingIngestionTO repositoryFilePendingIngestionTO ) {
		this.repositoryFilePendingIngestionTO = repositoryFilePendingIngestionTO;
	}
	
	@Override
	public final void ingestFile () {
		// The product id is copied without a null check, unlike data files.
		productPointerTO =
				this.populateProductPointerTO(repositoryFilePendingIngestionTO);

	}
	
	/**
	 * Remote and service failures are logged and rethrown unchecked, so callers can tell the store
	 * failed.
	 */
	@Override
	public final void storeDatabaseInfo () {
		LOGGER.debug("Sending repository pointer file information to ingest...");
		try {
			/*
			 *	Send the ProductPointerTO to the query manager
			 */
			ServiceHelper.getQueryManagerService()
					.doIngestPsaTransferObject(productPointerTO,
							OVERWRITE_DATA );

		} catch ( RemoteException exc ) {
			LOGGER.error("Exception in PsaPointerFile.storeDatabaseInfo("
					+ this.repositoryFilePendingIngestionTO
					+ ")", exc);
			// Wrapped with the cause kept, so the caller sees an unchecked failure that carries
			// the remote error.
			throw new IllegalStateException("Could not store pointer file information", exc);
			
		} catch (RemoteServiceException exc) {
			LOGGER.error("RemoteServiceException in PsaPointerFile."
							+ "storeDatabaseInfo("
							+ this.repositoryFilePendingIngestionTO
							+ ")", exc);
			throw new IllegalStateException("Could not store pointer file information", exc);
		}
	}
}
