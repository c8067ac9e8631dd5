/*
 * Ingests a catalogue FITS table together with its sources. prepareCatalogTO reads the version and
 * the start and end dates from the primary HDU header and adds the file metadata, the release and
 * the source entity type. prepareSourceTOs then gets the matching source-file handler from
 * PlanckFileManager, and that handler reads one SourceTO per table row, each linked to the new
 * CatalogTO. ingestFile sends the catalogue and its sources in a single doIngestCatalog call.
 * Failures mark the ingestion as failed, are logged and are rethrown.
 */
package esac.archive.pla.ingest.file.catalog;

import esac.archive.pla.common.model.transferobjects.CatalogTO;
import esac.archive.pla.common.model.transferobjects.SourceTO;
import esac.archive.pla.ingest.file.AbstractPlanckFile;
import esac.archive.pla.ingest.file.PlanckFile;
import esac.archive.pla.ingest.file.PlanckFileManager;
import esac.archive.pla.ingest.helper.ServiceHelper;
import esac.archive.pla.ingest.util.PlaIngestConstants;
import esac.archive.pla.ingest.util.PlaIngestUtils;
import esac.archive.pla.parser.FITSParser;
import esac.archive.pla.parser.Parser;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class to manage PLA CATALOG files.
 */
public class CatalogTableFile extends AbstractPlanckFile {

	private Log logger = LogFactory.getLog(CatalogTableFile.class);

	private CatalogTO catalogTO;
	private List<SourceTO> sourceTOs;

	private final void prepareCatalogTO() throws Exception {
		catalogTO = new CatalogTO();

		// HDU 0 is the primary header that holds the VERSION, DATE-END and DATE-OBS keys.
		Parser fileHDUParser = new FITSParser(getFileSystemFile().getPath(), 0);
		
		catalogTO.setCatalogVersion(fileHDUParser.getKey("VERSION"));
		catalogTO.setDateEnd(PlaIngestUtils.parseCatalogDate(fileHDUParser.getKey("DATE-END")));
		catalogTO.setDateObs(PlaIngestUtils.parseCatalogDate(fileHDUParser.getKey("DATE-OBS")));
		catalogTO.setFile(getRepositoryPath());
		catalogTO.setCatalogId(getFileName());
		catalogTO.setSize(getFileSize());
		catalogTO.setDistributionPath(getDistributionPath());
		
		catalogTO.setCatalogRelease(populatesCatalogReleaseTO());
		
		catalogTO.setSourcesEntity(PlaIngestUtils.getSourceEntityAssociated(getDataType(), getFileName()));
	} //prepareCatalogTO
	
	
	private final void prepareSourceTOs() throws Exception {
		
		String srcDataType = null;
		
		// The source data type is derived from this catalogue's type and name, and it is kept in
		// srcDataType only for the error message.
		PlanckFile planckFile  = PlanckFileManager.getPlanckFile(srcDataType = PlaIngestUtils.getSourceDataType(getDataType(), getFileName()));
	
		if(!(planckFile instanceof AbstractSourceFile)){
			throw new Exception("[ingestAssociatedSources] Invalid planckFile for " + srcDataType
					+ "Expected AbstractSourceFile");
		}
		
		// The helper file gets this file's ingest queue entry before it reads the sources.
		planckFile.setIngestQueueTO(getIngestQueueTO());
		
		sourceTOs = ((AbstractSourceFile) planckFile).getSources(this.catalogTO); 
		

	}  //prepareSourceTOs


	@Override
	public final void ingestFile() throws Exception {

		try {
			// Prepares the catalog.TO and the associated sources
			prepareCatalogTO();
			// Must follow prepareCatalogTO, because getSources links every SourceTO to the
			// catalogTO built there.
			prepareSourceTOs();

			logger.debug("Sending catalog file to ingest...");
			// Ingestion catalog and their associated sources.
			ServiceHelper.getQueryManagerService().doIngestCatalog(catalogTO, PlaIngestConstants.OVERWRITE_DATA, sourceTOs);
		} catch (Exception e) {
			setIngestionFailed();
			logger.error("[ingestFile]Exception ingesting " + getFileSystemFile(), e);
			throw e;
		}

	} //ingestFile

	
	
	

} //class CatalogTableFile
