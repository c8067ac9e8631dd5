/*
 * Handles source postcard images. importFile copies the staged image into the postcards folder,
 * whose configured path has [version] replaced by the catalogue version name. ingestFile stores
 * the image for one source with the query manager service. Ingest builds an icon from the staged
 * image, so the staged file must still exist, and it takes the source id from the file name.
 * setFilesystemFile must run first to create the shared copier.
 */
package esac.archive.pla.plimport.file.impl;

import esac.archive.pla.common.model.transferobjects.SourcePostcardTO;
import esac.archive.pla.parser.ImageParser;
import esac.archive.pla.plimport.err.ImportException;
import esac.archive.pla.plimport.err.IngestException;
import esac.archive.pla.plimport.file.IPlanckFileSpecifier;
import esac.archive.pla.plimport.file.PlanckFileCopier;
import esac.archive.pla.plimport.helper.ServiceHelper;
import esac.archive.pla.plimport.util.ConfigProperties;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CatalogPostcardSpecifier implements IPlanckFileSpecifier
{
	private Log log = LogFactory.getLog ( CatalogPostcardSpecifier.class );
	
	private static final String BASE_REPOSITORY_PATH = 
    	ConfigProperties.getProperty ("destinationDirectory.catalogPostcards");
	
	private static final String BASE_DISTRIBUTION_PATH =
    	ConfigProperties.getProperty ("distributionDirectory.catalogPostcards");
       
	private static final String VERSION_NAME =
      	ConfigProperties.getProperty ("catalogs.versionName");
      
	private static final Boolean OVERWRITE_DATA =
        ConfigProperties.getProperty ("planck.overwriteFiles").trim().toUpperCase().equals("TRUE");

	private PlanckFileCopier fileCopier = null;

	
	public void setFilesystemFile (File file)
	{
		log.debug ("creating PlanckFileCopier(" + file + " " + BASE_REPOSITORY_PATH.replace("[version]", VERSION_NAME));
		// Here the repository folder itself carries the version, e.g. /cards/[version] with
		// version R1 gives /cards/R1.
		this.fileCopier =  new PlanckFileCopier (file, BASE_REPOSITORY_PATH.replace("[version]", VERSION_NAME));
	}
		
	public String importFile() throws ImportException
	{
		log.debug("importing FrequencyMap into " + BASE_REPOSITORY_PATH.replace("[version]", VERSION_NAME));
		return this.fileCopier.moveFile();
	}
				
	
	public void ingestFile() throws IngestException
	{
		SourcePostcardTO sourcePostcardTO = new SourcePostcardTO();
		
	 	try {
	        
	 		// POSTCARD PARSING FOR EXTRACTING ICON
	 		File postcardFile = this.fileCopier.getStageFile() ;
	 		
	 		byte[] icon;
	 		
			try {
				icon = ImageParser.generateIcon (postcardFile, 32, 32);
			} catch (IOException e) {
				e.printStackTrace();
				// The IOException becomes an IllegalArgumentException, which the outer catch then
				// wraps into IngestException.
				throw new IllegalArgumentException ("Postcard has not been found in the repository path: [" + this.fileCopier.getStageFile() + "]");
			}
			log.info ("IngestSourcePostcardsComand - Source icon: " + icon.length + " bytes");

			sourcePostcardTO.setImage(icon);
	        
			// CREATE POSTCARD TRANS. OBJECT
			String file = fileCopier.getRepoFile().getParent();
			String id = fileCopier.getRepoFile().getName();
			Long size = fileCopier.getFileSize();
			String distributionPath = BASE_DISTRIBUTION_PATH.replace("[version]", VERSION_NAME);

			sourcePostcardTO.setFile(file);
			sourcePostcardTO.setPostcardId(id);
			sourcePostcardTO.setSize(size);
			sourcePostcardTO.setDistributionPath(distributionPath);
			
			final String FILENAME_DELIMITER = "_";
			
			// source id is the first two filename tokens joined by a space
			String[] filenameTokenized = fileCopier.getFilenameSplited(FILENAME_DELIMITER);
			
			// Example: G12_+3_card.png splits into G12, +3, card, giving source id "G12 +3"; a
			// name with a single token throws and becomes IngestException.
			String sourceId = filenameTokenized[0] + " " + filenameTokenized[1]; 
				
			log.debug("Source ID = [" + sourceId + "]");

			List<SourcePostcardTO> postcardTOs = new ArrayList<SourcePostcardTO>();
			postcardTOs.add(sourcePostcardTO);
			
            // The postcard is passed as a one-element list, and the last argument is fixed at
            // false.
            ServiceHelper.getQueryManagerService().doIngestSourcePostcards(sourceId, postcardTOs, false);
            
		}
	 	
	 	catch (Exception e) {
	 		
     		log.error("Problems in " + this.getClass() + " [" + this.fileCopier.getStageFile() + "]", e);
     		throw new IngestException ("IngestException in " + this.getClass() + " Catalogue Postcard [" + this.fileCopier.getStageFile() + "]", e);
     		
	 	}
		
	}	
		
}
