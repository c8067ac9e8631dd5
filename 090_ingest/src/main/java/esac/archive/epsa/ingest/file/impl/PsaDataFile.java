/*
 * Turns one pending-ingestion record into a repository file transfer object and, when a product id
 * is present, a product link object, then sends them to the query manager service. ingestFile must
 * be called before storeDatabaseInfo, because only ingestFile fills the two transfer-object fields
 * that storeDatabaseInfo sends. ingestFile rejects a record that has no product id unless its file
 * type is "pdsReferredFile". In that accepted case the product link object stays null and
 * storeDatabaseInfo skips it.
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

    private Log log = LogFactory.getLog(PsaDataFile.class);

    /**
     * Set by ingestFile, which always sets it.
     */
    private RepositoryFileTO repositoryFileTO;
    /**
     * Stays null when the pending record has no product id.
     */
    private ProductRepositoryFileTO productRepositoryFileTO;
    /**
     * The input record, kept for the conversion and for error messages.
     */
    private RepositoryFilePendingIngestionTO repositoryFilePendingIngestionTO;
    
    public PsaDataFile(RepositoryFilePendingIngestionTO inputrepositoryFilePendingIngestionTO) {
        repositoryFilePendingIngestionTO = inputrepositoryFilePendingIngestionTO;
    }

    /**
     * The repository file row is always written first, and the product link row is written after
     * it or skipped; remote failures are logged and rethrown as a RuntimeArchiveNestedException.
     */
    @Override
    public final void storeDatabaseInfo() {
        log.debug("Sending repository file information to ingest...");
        try {            
            // OVERWRITE_DATA is an inherited constant passed unchanged to both ingest calls.
            ServiceHelper.getQueryManagerService().doIngestPsaTransferObject(repositoryFileTO, OVERWRITE_DATA);
            //si el fichero es un pdsReferredFile no lo guardamos en la tabla de product_repository_files
            if(productRepositoryFileTO == null || (repositoryFileTO.getFileType().equals("pdsReferredFile") && repositoryFileTO.getFilePath().startsWith("DATA") && (productRepositoryFileTO.getProductId() == null || productRepositoryFileTO.getProductId().equals("")))){
                // Skipped when no product object exists, or for a pdsReferredFile whose path
                // starts with "DATA" and whose product id is null or empty; for example type
                // "pdsReferredFile", path "DATA/x", id "" writes no link row.
                log.debug("File [" + repositoryFileTO.getFilePath()+"/"+repositoryFileTO.getFileName() + "] is a PdsReferredFile, hence is not being to be stored in DB");
            }else{
                ServiceHelper.getQueryManagerService().doIngestPsaTransferObject(productRepositoryFileTO, OVERWRITE_DATA);
            }
        } catch (RemoteException exc) {
            log.error("RemoteException in PsaDataFile.storeDatabaseInfo(" + repositoryFilePendingIngestionTO + ")", exc);
            throw new RuntimeArchiveNestedException(exc);
        } catch (RemoteServiceException exc) {
            log.error("RemoteServiceException in PsaDataFile.storeDatabaseInfo(" + repositoryFilePendingIngestionTO + ")", exc);
            throw new RuntimeArchiveNestedException(exc);
        }
    }

    @Override
	public final void ingestFile() {
    	// Built before validation, so the field is set even when the check below throws.
    	repositoryFileTO = populateRepositoryFileTO(repositoryFilePendingIngestionTO);

        
        //si no tiene productId solo se admite si es un pdsReferredFile
        if(repositoryFilePendingIngestionTO.getProductId()==null){
        	if(!repositoryFilePendingIngestionTO.getFileType().equals("pdsReferredFile")){
        		// Aborts ingestion; productRepositoryFileTO is not built for this record.
        		throw new RuntimeArchiveNestedException("Repository File ["+repositoryFilePendingIngestionTO+"] does not contain productId and it is not a pdsReferredFile");
        	}
        }else{
        	// Built only when a product id is present.
        	productRepositoryFileTO = populateProductRepositoryFileTO(repositoryFilePendingIngestionTO);
        }
    }
}
