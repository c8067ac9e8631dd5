/*
 * Handles a pending file that belongs to a data product, or a PDS referred file with no product.
 * ingestFile must be called first: it fills the repository file entry and, when the record has a
 * product id, the product link, both kept in fields. storeDatabaseInfo then sends the repository
 * entry and the product link, in that order, to the query manager with the shared overwrite flag.
 * It turns remote failures into unchecked exceptions.
 */
package esac.archive.epsa.ingest.file.impl;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.epsa.common.model.transferobjects.ProductRepositoryFileTO;
import esac.archive.epsa.common.model.transferobjects.RepositoryFileTO;
import esac.archive.epsa.ifsd.model.tranferobjects.RepositoryFilePendingIngestionTO;
import esac.archive.epsa.ingest.file.PsaFile;
import esac.archive.epsa.ingest.file.aux.PsaIngestFile;
import esac.archive.epsa.ingest.helper.ServiceHelper;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PsaDataFile extends PsaIngestFile implements PsaFile {

	private Log LOGGER = LogFactory.getLog(PsaDataFile.class);
	
	private ProductRepositoryFileTO productRepositoryFileTO; 
	private RepositoryFileTO repositoryFileTO;
	private RepositoryFilePendingIngestionTO repositoryFilePendingIngestionTO;
	
	/**
	 * Only keeps the record; no transfer object exists until ingestFile runs.
	 */
	public PsaDataFile (
		RepositoryFilePendingIngestionTO repositoryFilePendingIngestionTO ) {
		this.repositoryFilePendingIngestionTO = repositoryFilePendingIngestionTO;
	}

	/**
	 * Must run after ingestFile, which sets the transfer objects; a remote failure is logged and
	 * rethrown as a RuntimeArchiveNestedException.
	 */
	@Override
	public final void storeDatabaseInfo () {
		LOGGER.debug("Sending repository file information to ingest...");
		try {
			/*
			 * Send the RepositoryFileTO and the ProductRepositoryFileTO to the query manager
			 */
			ServiceHelper.getQueryManagerService()
					.doIngestPsaTransferObject(
							repositoryFileTO, OVERWRITE_DATA );
			// Runs after the repository entry has been sent, so a failure here comes after the
			// first object has gone out; ServiceHelper returns its cached proxy on this second
			// lookup.
			ServiceHelper.getQueryManagerService()
					.doIngestPsaTransferObject(
							productRepositoryFileTO, OVERWRITE_DATA );

		} catch ( RemoteException exc ) {
			LOGGER.error(
					"RemoteException in PsaDataFile."
							+ "storeDatabaseInfo(" 
							+ this.repositoryFilePendingIngestionTO + ")", exc);
			// The new exception carries the cause only as text in its message; the stack trace is
			// kept in the log entry above.
			throw new RuntimeArchiveNestedException(
					"RemoteException in PsaDataFile.storeDatabaseInfo("
							+ this.repositoryFilePendingIngestionTO + "): " + exc );
			
		} catch ( RemoteServiceException exc ) {
			LOGGER.error(
					"RemoteServiceException in PsaDataFile."
							+ "storeDatabaseInfo(" 
							+ this.repositoryFilePendingIngestionTO + ")", exc );
			throw new RuntimeArchiveNestedException(
					"RemoteServiceException in PsaDataFile.storeDatabaseInfo("
							+ this.repositoryFilePendingIngestionTO + "): " + exc );
		}		
	}

	@Override
	public final void ingestFile () {
		// Built before the product id check, so this field is set even when the method then
		// throws.
		repositoryFileTO =
				this.populateRepositoryFileTO(repositoryFilePendingIngestionTO);

		// If productId is null and if filetype is PDS Referred file then do nothing
		if (repositoryFilePendingIngestionTO.getProductId() == null) {
			// A null file type here would throw a NullPointerException instead of the exception
			// below.
			if (!(repositoryFilePendingIngestionTO.getFileType()
					.equals("pdsReferredFile"))) {
				throw new RuntimeArchiveNestedException(
						"Repository File ["
								+ repositoryFilePendingIngestionTO
								+ "] does not contain productId"
								+ " and it is not a pdsReferredFile" );
			}
		} else {
			// Only set when a product id exists; for a PDS referred file the field stays as it
			// was, which is null on a fresh instance.
			productRepositoryFileTO =
					this.populateProductRepositoryFileTO(repositoryFilePendingIngestionTO);
		} 
	}


}
