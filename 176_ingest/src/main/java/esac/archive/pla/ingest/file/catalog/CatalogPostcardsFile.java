/*
 * Ingests a catalogue postcards file as a document of the postcards type. prepareDocumentTO fills
 * the DocumentTO from the file's metadata. getCatalogsAssociated parses the file name and returns
 * the single catalogue file name it refers to, and ingestFile passes both to doIngestDocument. Any
 * failure marks the ingestion as failed, is logged and is rethrown.
 */
package esac.archive.pla.ingest.file.catalog;

import esac.archive.pla.common.model.transferobjects.DocumentTO;
import esac.archive.pla.ingest.file.AbstractPlanckFile;
import esac.archive.pla.ingest.helper.ServiceHelper;
import esac.archive.pla.ingest.util.PlaIngestConstants;
import esac.archive.pla.ingest.util.PlaIngestUtils;
import esac.archive.pla.parser.item.model.CatalogPostcardsItem;
import esac.archive.pla.parser.item.model.PlaItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CatalogPostcardsFile extends AbstractPlanckFile {

	private Log logger = LogFactory.getLog(CatalogPostcardsFile.class);
	
	private DocumentTO documentTO;

	
	private final void prepareDocumentTO() throws Exception {
		documentTO = new DocumentTO();
		documentTO.setFile(getRepositoryPath());
		documentTO.setDocumentId(getFileName());		
		documentTO.setSize(getFileSize());
		documentTO.setDistributionPath(getDistributionPath());
		documentTO.setDocumentType(PlaIngestConstants.DOC_POSTCARDS_TYPE);
			
	} //prepareDocumentTO
	
		
	/**
	 * The name must parse into a CatalogPostcardsItem. The catalogue name gets the FITS extension
	 * appended and is returned as the only element of the list.
	 */
	private List<String> getCatalogsAssociated() throws Exception {		
		PlaItem item = PlaIngestUtils.doParseFileName(getDataType(), getFileName());
		
		if (!(item instanceof CatalogPostcardsItem)) {
			throw new IllegalArgumentException("[getCatalogAssociated]Invalid name for " + getFileName());
		}
		
		String[] catalogs = {((CatalogPostcardsItem) item).getCatalogAssociated() + PlaIngestConstants.FITS_EXT};		
		return Arrays.asList(catalogs);
	} //getCatalogsAssociated
	



	/**
	 * getCatalogsAssociated runs as an argument, so a bad file name throws before doIngestDocument
	 * is called.
	 */
	@Override
	public final void ingestFile() throws Exception {		
		
		try {
				// Prepares the TOs
				prepareDocumentTO();
				// Ingestion
				ServiceHelper.getQueryManagerService().doIngestDocument(documentTO, new ArrayList<>(), getCatalogsAssociated(), PlaIngestConstants.OVERWRITE_DATA);
				// Everything was ok...
			
		} catch (Exception e) {
			setIngestionFailed();
			logger.error("[ingestFile]Exception ingesting " + getFileSystemFile(), e);
			throw e; 
		}

		
		
	} //ingestFile
}
