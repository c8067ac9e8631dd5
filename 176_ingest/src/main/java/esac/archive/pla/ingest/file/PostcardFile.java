/*
 * Ingests a postcard file of either map or catalogue-source type. ingestFile accepts only those
 * two data types, builds a PostcardTO from the file's metadata and a generated thumbnail, and
 * parses the file name to find what the postcard belongs to. A map postcard yields one associated
 * map ID and no sources, while a cat-source postcard yields one SourceTO and no maps. Both lists
 * go with the TO to the query manager service in one call. Any failure marks the ingestion as
 * failed, is logged and is rethrown.
 */
package esac.archive.pla.ingest.file;

import esac.archive.pla.common.model.transferobjects.CatalogReleaseTO;
import esac.archive.pla.common.model.transferobjects.CatalogTO;
import esac.archive.pla.common.model.transferobjects.PostcardTO;
import esac.archive.pla.common.model.transferobjects.SourceTO;
import esac.archive.pla.ingest.helper.ServiceHelper;
import esac.archive.pla.ingest.util.PlaIngestConstants;
import esac.archive.pla.ingest.util.PlaIngestUtils;
import esac.archive.pla.parser.ImageParser;
import esac.archive.pla.parser.item.model.CatalogSrcPostcardItem;
import esac.archive.pla.parser.item.model.MapPostcardItem;
import esac.archive.pla.parser.item.model.PlaItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class to manage PLA postcards (both map and cat-source)
 *
 */
public class PostcardFile extends AbstractPlanckFile {

	private Log logger = LogFactory.getLog(PostcardFile.class);
	
	/**
	 * Filled by preparePostcardTO, which must run before the TO is passed to doIngestPostcard.
	 */
	private PostcardTO postcardTO;

	/**
	 * Created lazily by the first populateSourceTO call and then shared by every SourceTO this
	 * instance builds; it carries only the release version name.
	 */
	private CatalogTO catalogTO = null;
	

	private final void preparePostcardTO() throws Exception {
		postcardTO = new PostcardTO();
		
		postcardTO.setImage(createPostcardThumbnail());
		postcardTO.setFile(getRepositoryPath());
		postcardTO.setPostcardId(getFileName());
		
		postcardTO.setSize(getFileSize());
		postcardTO.setDistributionPath(getDistributionPath());
		// A null calibrated flag in the import log defaults to true.
		postcardTO.setCalibrated(getImportLogTO().getCalibrated() == null ? true
				: getImportLogTO().getCalibrated());			
			
	} //preparePostcardTO

	
	
	/**
	 * Turns an IOException into an unchecked IllegalArgumentException naming the file, so the
	 * catch in ingestFile handles it like any other failure.
	 */
	private byte[] createPostcardThumbnail() {
		try {
			return ImageParser.generateIcon(getFileSystemFile(), PlaIngestConstants.THUMBNAILS_WIDTH,
					PlaIngestConstants.THUMBNAILS_HEIGHT);
		} catch (IOException e) {
			throw new IllegalArgumentException("[createPostcardThumbnail]Exception creating the thumbnail for "
					+ getFileSystemFile());
		}
	} //createPostcardThumbnail
	
	
	/**
	 * Relies on ingestFile's type check: any data type other than the map one is treated as
	 * cat-source here. The result from Arrays.asList has a fixed size.
	 */
	private List<SourceTO> getSourcesAssociated() throws Exception {
		// map postcard, we will get empty list
		if(getDataType().equals(PlaIngestConstants.MAP_POSTCARD_DATA_TYPE)){
			return new ArrayList<SourceTO>();
		} 
		
		// cat-source postcard, we will get one SourceTO element
		PlaItem item = PlaIngestUtils.doParseFileName(getDataType(), getFileName());

		// The file name must parse into a CatalogSrcPostcardItem; otherwise ingestion stops before
		// anything is sent to the service.
		if (!(item instanceof CatalogSrcPostcardItem)) {
			throw new IllegalArgumentException("[getSourceName]Invalid name for " + getFileName());
		}

		return Arrays.asList(populateSourceTO(
				((CatalogSrcPostcardItem) item).getSourceAssociated()));				
	} //getSourcesAssociated
	
	
	/**
	 * Builds a SourceTO that identifies the source only by name, linked to the shared catalogue
	 * stub of the current release.
	 */
	private SourceTO populateSourceTO(String sourceId) {
		
		if(catalogTO == null){
			CatalogReleaseTO catRelease = new CatalogReleaseTO(); 
			catRelease.setVersionName(getReleaseInfoTO().getVersionName());
			catalogTO = new CatalogTO();
			catalogTO.setCatalogRelease(catRelease);
		}
		
    	SourceTO source = new SourceTO();
    	source.setName(sourceId);
    	source.setCatalog(catalogTO);
		
		return source;
	} //populateSourceTO
	
	
	/**
	 * Mirrors getSourcesAssociated: empty for cat-source postcards, otherwise a one-element list
	 * holding the map ID parsed from the file name.
	 */
	private List<String> getMapsAssociated() throws Exception {
		// cat-source postcard, we will get empty list
		if (!getDataType().equals(PlaIngestConstants.MAP_POSTCARD_DATA_TYPE)) {
			return new ArrayList<String>();
		}

		PlaItem item = PlaIngestUtils.doParseFileName(getDataType(), getFileName());

		if (!(item instanceof MapPostcardItem)) {
			throw new IllegalArgumentException("[ingestMapPostcards]Invalid name for " + getFileName());
		}
		
		return Arrays.asList(((MapPostcardItem)item).getAssociatedMapID());
	} //getMapsAssociated
	



	@Override
	public final void ingestFile() throws Exception {		
		
		try {			
					
			// Only these two types can reach the association helpers, which each test for just the
			// map type.
			if(getDataType().equals(PlaIngestConstants.MAP_POSTCARD_DATA_TYPE) || getDataType().equals(PlaIngestConstants.CAT_SRC_POSTCARD_DATA_TYPE)){
				// Prepares the TOs
				preparePostcardTO();
				
				// Ingestion
				ServiceHelper.getQueryManagerService().doIngestPostcard(postcardTO, getMapsAssociated(), getSourcesAssociated(), PlaIngestConstants.OVERWRITE_DATA);
				// Everything was ok...
			}else{
				throw new IllegalArgumentException("[ingestFile] Unexpected data type ("+getDataType()+
						"). Only accepted " + PlaIngestConstants.MAP_POSTCARD_DATA_TYPE + 
						" and " + PlaIngestConstants.CAT_SRC_POSTCARD_DATA_TYPE);
			}
			
		} catch (Exception e) {
			// The file is flagged as failed before the exception propagates, so the caller sees
			// both the flag and the error.
			setIngestionFailed();
			logger.error("[ingestFile]Exception ingesting " + getFileSystemFile(), e);
			throw e; 
		}

		
		
	} //ingestFile
	

}
