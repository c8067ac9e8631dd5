/*
 * Handles catalogue note files: importFile copies the staged file into the notes folder.
 * ingestFile stores the file as a NOTES document tied to one catalogue, then stores each note line
 * as a comment on a source. The catalogue is found from the file name and the notes are read from
 * the staged file, so that file must still exist when ingestFile runs. setFilesystemFile must be
 * called first.
 */
package esac.archive.pla.plimport.file.impl;

import esac.archive.pla.common.model.transferobjects.DocumentTO;
import esac.archive.pla.common.model.transferobjects.SourceCommentTO;
import esac.archive.pla.plimport.err.ImportException;
import esac.archive.pla.plimport.err.IngestException;
import esac.archive.pla.plimport.file.IPlanckFileSpecifier;
import esac.archive.pla.plimport.file.PlanckFileCopier;
import esac.archive.pla.plimport.helper.ServiceHelper;
import esac.archive.pla.plimport.util.ConfigProperties;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CatalogNoteSpecifier implements IPlanckFileSpecifier
{
	private Log log = LogFactory.getLog ( CatalogNoteSpecifier.class );
	
	private static final String BASE_REPOSITORY_PATH =
        ConfigProperties.getProperty ("destinationDirectory.catalogNotes");
	
	private static final String BASE_DISTRIBUTION_PATH =
		ConfigProperties.getProperty ("distributionDirectory.catalogNotes");
      
    private static final String VERSION_NAME=
          ConfigProperties.getProperty ("catalogs.versionName");

	private static final Boolean OVERWRITE_DATA =
        ConfigProperties.getProperty ("planck.overwriteFiles").trim().toUpperCase().equals("TRUE");

	private PlanckFileCopier fileCopier = null;
	
	
	public void setFilesystemFile (File file)
	{
		log.debug ("creating PlanckFileCopier(" + file + " " + BASE_REPOSITORY_PATH);
		fileCopier =  new PlanckFileCopier (file, BASE_REPOSITORY_PATH);
	}
		
	public String importFile() throws ImportException
	{
		log.debug("importing CatalogNote into " + BASE_REPOSITORY_PATH);
		return fileCopier.moveFile();
	}
				
	
	public void ingestFile() throws IngestException
	{
		DocumentTO documentTO = new DocumentTO();
        // Maps each source id to its comments in file order.
        Map<String, List<SourceCommentTO>> catalogComments = new HashMap<String, List<SourceCommentTO>>();
		
	 	try {
	        
			// CREATE DOCUMENT TRANS. OBJECT
			String file = fileCopier.getRepoFile().getParent();
			String id = fileCopier.getRepoFile().getName();
			Long size = fileCopier.getFileSize();
			String distributionPath = BASE_DISTRIBUTION_PATH.replace("[version]", VERSION_NAME);

			documentTO.setFile(file);
			documentTO.setDocumentId(id);
			documentTO.setSize(size);
			documentTO.setDistributionPath(distributionPath);
			documentTO.setDocumentType("NOTES");
			 
			List<String> linkedCatalogs = new ArrayList<String>();
			
			// split treats this as a regular expression, but it holds no special characters.
			final String FILENAME_DELIMITER = "_notes";
			
			String[] filenameTokenized = fileCopier.getFilenameSplited(FILENAME_DELIMITER);
			// Example: cat_v1_notes.txt loses its extension to become cat_v1_notes, splits on
			// _notes into cat_v1, and links catalogue cat_v1.fits.
			String catalogId = filenameTokenized[0] + ".fits"; 
				
			log.debug("Catalog ID = [" + catalogId + "]");

			linkedCatalogs.add(catalogId);
			
			// READ THE FILE WITH THE NOTES LINKED TO SOURCES
			File notesFile = fileCopier.getStageFile();
			BufferedReader br = new BufferedReader(new FileReader(notesFile));

			String linea;
			while((linea=br.readLine())!=null)
			{
				// Text before the first comma is the source id and the rest is the comment, so
				// a,b,c gives id a and comment b,c; a line without a comma makes substring throw,
				// which fails the whole ingest.
				String sourceId = linea.substring(0, linea.indexOf(","));
				String comment = linea.substring(linea.indexOf(",")+1);
				
				SourceCommentTO commentTO =  new SourceCommentTO();
				commentTO.setTextNote(comment);
				
				List<SourceCommentTO> comments = catalogComments.get(sourceId);
				if (comments == null) {
					comments = new ArrayList<SourceCommentTO>();
					catalogComments.put(sourceId, comments);
				}
				// A repeated source id adds its comment to the earlier ones.
				comments.add(commentTO);
			}
			
            // The document is stored before the comments, so if that call throws, no comments are
            // stored.
            ServiceHelper.getQueryManagerService().doIngestDocument(documentTO, new ArrayList<String>(), linkedCatalogs, OVERWRITE_DATA);
            ServiceHelper.getQueryManagerService().doIngestSourceComments(catalogComments, OVERWRITE_DATA);
            
		}
	 	
	 	catch (Exception e) {
	 		
     		log.error("Problems in " + this.getClass() + " [" + fileCopier.getStageFile() + "]", e);
     		throw new IngestException ("IngestException in " + this.getClass() + " Catalogue Note [" + fileCopier.getStageFile() + "]", e);
     		
	 	}
		
	}	
		
}
