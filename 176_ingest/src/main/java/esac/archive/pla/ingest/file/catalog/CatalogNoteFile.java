/*
 * Ingests a catalogue notes file, a text file whose lines each hold a source ID, a comma and a
 * comment. ingestFile builds a notes-type DocumentTO and reads every line into a map from SourceTO
 * to comment. It then ingests the document linked to the catalogue named in the file name, and
 * after that the source comments. Everything is prepared before the first service call, so a
 * malformed line sends nothing. Failures mark the ingestion as failed, are logged and are
 * rethrown.
 */
package esac.archive.pla.ingest.file.catalog;

import esac.archive.pla.common.model.transferobjects.CatalogReleaseTO;
import esac.archive.pla.common.model.transferobjects.CatalogTO;
import esac.archive.pla.common.model.transferobjects.DocumentTO;
import esac.archive.pla.common.model.transferobjects.SourceTO;
import esac.archive.pla.ingest.file.AbstractPlanckFile;
import esac.archive.pla.ingest.helper.ServiceHelper;
import esac.archive.pla.ingest.util.PlaIngestConstants;
import esac.archive.pla.ingest.util.PlaIngestUtils;
import esac.archive.pla.parser.item.model.CatalogNoteItem;
import esac.archive.pla.parser.item.model.PlaItem;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CatalogNoteFile extends AbstractPlanckFile {

	private Log logger = LogFactory.getLog(CatalogNoteFile.class);
	
	private DocumentTO documentTO;
	/**
	 * One entry per line read, keyed by a new SourceTO that holds only the source name and the
	 * shared catalogue stub.
	 */
	private Map<SourceTO,String> sourcesComments;
	
	/**
	 * Created lazily by populateSourceTO and shared by every SourceTO of this notes file.
	 */
	private CatalogTO catalogTO = null;
	
	private final void prepareDocumentTO() throws Exception {
		documentTO = new DocumentTO();
		documentTO.setFile(getRepositoryPath());
		documentTO.setDocumentId(getFileName());		
		documentTO.setSize(getFileSize());
		documentTO.setDistributionPath(getDistributionPath());
		documentTO.setDocumentType(PlaIngestConstants.DOC_NOTES_TYPE);
			
	} //prepareDocumentTO
	
	
	private final void prepareSourceCommentsTOs() throws Exception {
		sourcesComments = new HashMap<SourceTO,String>();
		
		// Try-with-resources closes the reader even when a line is rejected.
		try (BufferedReader br = new BufferedReader(new FileReader(getFileSystemFile()))) {
	   
			String line;
		    while ((line = br.readLine()) != null) {
		       // The split is at the first comma, and the comment keeps any later commas: "S1, a,
		       // b" gives ID "S1" and comment "a, b". A line with no comma, including a blank one,
		       // makes indexOf return -1, and substring then throws.
		       String sourceId = line.substring(0, line.indexOf(",")).trim();
		       String comment = line.substring(line.indexOf(",")+1).trim();
		       
		       // A line starting with a comma, or with only spaces before it, has an empty ID and
		       // aborts the whole file.
		       if(sourceId.isEmpty()){
		    	   throw new IllegalStateException("[prepareSourceCommentsTOs]Invalid format line of the notes file " + getFileName());
		       }
		       
		       sourcesComments.put(populateSourceTO(sourceId), comment);
		    }
		}
	    
	    
	}  //prepareSourceCommentsTOs
	
	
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
	 * Returns a one-element list: the catalogue name parsed from the file name with the FITS
	 * extension appended.
	 */
	private List<String> getCatalogsAssociated() throws Exception {		
		PlaItem item = PlaIngestUtils.doParseFileName(getDataType(), getFileName());

		if (!(item instanceof CatalogNoteItem)) {
			throw new IllegalArgumentException("[getCatalogAssociated]Invalid name for " + getFileName());
		}
						
		String[] catalogs = { ((CatalogNoteItem)item).getCatalogAssociated() + PlaIngestConstants.FITS_EXT }; 		
		return Arrays.asList(catalogs);
	} //getCatalogsAssociated
	



	@Override
	public final void ingestFile() throws Exception {		
		
		try {
				// Prepares the TOs
				prepareDocumentTO();
				// Both TOs are ready before any ingestion, and the document is ingested before the
				// comments that refer to its catalogue.
				prepareSourceCommentsTOs();				
				// Ingestion
				ServiceHelper.getQueryManagerService().doIngestDocument(documentTO, new ArrayList<>(), getCatalogsAssociated(), PlaIngestConstants.OVERWRITE_DATA);
				ServiceHelper.getQueryManagerService().doIngestSourceComments(sourcesComments, PlaIngestConstants.OVERWRITE_DATA);
				// Everything was ok...
			
		} catch (Exception e) {
			setIngestionFailed();
			logger.error("[ingestFile]Exception ingesting " + getFileSystemFile(), e);
			throw e; 
		}

		
		
	} //ingestFile
}
