/*
 * Turns a document manifest into one DocumentTO and passes it to the query manager service for
 * ingestion. ingestFile calls prepareDocumentTOs, which takes the document type and day of year
 * from the manifest file name, copies file metadata from the base class, validates the manifest
 * against its schema and copies its title, authors, keywords and references. The object is held in
 * a field between the two steps and sent as a one-element list.
 */
package esac.archive.lpf.ingest.file.document;

import esac.archive.lpf.common.model.transferobjects.DocumentTO;
import esac.archive.lpf.ingest.file.AbstractLpfFile;
import esac.archive.lpf.ingest.helper.ServiceHelper;
import esac.archive.lpf.ingest.util.LpfIngestConstants;
import esac.archive.lpf.parser.model.docManifest.DOCmanifest;
import esac.archive.lpf.parser.schema.SchemaUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DocumentFile extends AbstractLpfFile {

	/**
	 * Year then day of year, e.g. "2014032" is 1 February 2014; static, so shared across
	 * instances.
	 */
	private static SimpleDateFormat SDF_DOY = new SimpleDateFormat("yyyyDDD");
	
	private Log logger = LogFactory.getLog(DocumentFile.class);

	private DocumentTO documentTO;

	private final void prepareDocumentTOs() throws Exception {
        
		File manifestFile = new File(getManifestFilePath());
		logger.info("Opening doc manifest file [" + manifestFile.getAbsolutePath() + "] to ingest...");  
		
		
		if (manifestFile.exists()) {
			
			    documentTO = new DocumentTO();
			
    			 String name = manifestFile.getName();
    			 // In a name such as "X_type_2014032.xml" index 1 is the document type and index 2
    			 // the day part; fewer than three underscore-separated parts throw
    			 // ArrayIndexOutOfBoundsException.
    			 String[]  tokens = name.split("_");
    			 String sdType = tokens[1];
    			 String doy = tokens[2];
    		     // Cuts at the first dot, so "2014032.v1.xml" still yields "2014032".
    		     if (tokens[2].indexOf(".")!= -1) doy = tokens[2].substring(0,tokens[2].indexOf("."));
    		    
    		    // Unlike the document type, the day is optional: a third part that does not parse
    		    // leaves the doy unset instead of failing ingestion.
    		    try{
    		    	Date doyDate = SDF_DOY.parse(doy);
    		    	documentTO.setDoy(doyDate);
    		    }catch(ParseException pe){
    		    	// the doy is left unset when the name part is not a doy
    		    }
    		    
    			documentTO.setDocType(sdType);
                documentTO.setFileId(getFileName());
                documentTO.setDistributionPath(getDistributionPath());
			    documentTO.setRepository(getRepositoryPath());
			    documentTO.setFilesize(getFileSize());
			    // A null result stops ingestion before title, authors, keywords or references are
			    // copied.
			    DOCmanifest doc=SchemaUtils.validateDOCmanifestSchema(manifestFile);
			    if (doc == null) {
                     throw new IllegalStateException("[ingestFile] Error validating Doc file [" + manifestFile.getAbsolutePath() + "]." );
			    }
			    documentTO.setTitle(doc.getTitle());
			    List<String> authors = doc.getAuthors();
			    documentTO.setAuthors(authors);
			    List<String> keywords = doc.getKeywords();
			    documentTO.setKeywords(keywords);
			    List<String> references = doc.getReference();
			    documentTO.setReferences(references);
	
		}else{
			// The reported path is the repository path plus file name from getDoyPlanFilePath.
			throw new IllegalStateException("[ingestFile] Error looking for doc file [" + getDoyPlanFilePath() + "]. It does not exist!");
		}
		
	}
	
	
	private final String getDoyPlanFilePath() throws Exception {
       
		String repoFilePath = getRepositoryPath();
        String xmlFileName = getFileName();
        String doyplan = repoFilePath + "/" + xmlFileName;
		return doyplan;
		
	}
	
	
	
	@Override
	public final void ingestFile() throws Exception {
			
			prepareDocumentTOs();

			logger.debug("Sending doc file [" + getDataType() + "] to ingest...");  
			List<DocumentTO>	listDocument  =  new ArrayList<DocumentTO>();
			listDocument.add(documentTO); 
			   
			// The service is called only when no temporary directory is set; the success message
			// is logged in both cases.
			if (getTemporaryDir() == null) {
				ServiceHelper.getQueryManagerService().doIngestDocument(listDocument, LpfIngestConstants.OVERWRITE_DATA);
			}
	        

			logger.info("Document ingested successfully. " + "Overwrite flag: " + LpfIngestConstants.OVERWRITE_DATA);
			
		
	}

	
}
