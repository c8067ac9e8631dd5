/*
 * Handles general catalogue documents: importFile copies the staged file into the configured
 * documents folder, and ingestFile records it with the query manager service as a GENERAL document
 * linked to catalogues. The linked catalogue names come from a separate descriptor file in the
 * configured descriptor folder, named after the document with .descriptor appended.
 * setFilesystemFile must run first, because it creates the copier that both other methods use.
 */
package esac.archive.pla.plimport.file.impl;

import esac.archive.pla.common.model.transferobjects.DocumentTO;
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
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CatalogDocumentSpecifier implements IPlanckFileSpecifier
{
	private Log log = LogFactory.getLog ( CatalogDocumentSpecifier.class );
	
	private static final String BASE_REPOSITORY_PATH =
        ConfigProperties.getProperty ("destinationDirectory.catalogDocuments");
	
	private static final String BASE_DISTRIBUTION_PATH =
        ConfigProperties.getProperty ("distributionDirectory.catalogDocuments");
      
    private static final String DESCRIPTOR_PATH =
        ConfigProperties.getProperty ("originDirectory.catalogDocumentDescriptors");

    private static final String VERSION_NAME =
        ConfigProperties.getProperty ("catalogs.versionName");
	
    /**
     * True only for TRUE in any letter case, with surrounding spaces ignored.
     */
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
		log.debug("importing CatalogDocument into " + BASE_REPOSITORY_PATH);
		return fileCopier.moveFile();
	}
				
	
	public void ingestFile() throws IngestException
	{
		DocumentTO documentTO = new DocumentTO();
		
	 	try {
	        
			// CREATE DOCUMENT TRANS. OBJECT
			String file = fileCopier.getRepoFile().getParent();
			String id = fileCopier.getRepoFile().getName();
			Long size = fileCopier.getFileSize();
			// Each [version] in the configured distribution path becomes the catalogue version
			// name.
			String distributionPath = BASE_DISTRIBUTION_PATH.replace("[version]", VERSION_NAME);

			documentTO.setFile(file);
			documentTO.setDocumentId(id);
			documentTO.setSize(size);
			documentTO.setDistributionPath(distributionPath);
			documentTO.setDocumentType("GENERAL");
						
			// Descriptor File Reader
			File descriptor = new File(DESCRIPTOR_PATH, this.fileCopier.getRepoFile().getName() + ".descriptor");
			BufferedReader br = new BufferedReader(new FileReader(descriptor));
			
			List<String> linkedCatalogs = new ArrayList<String>(); 
			
			String linea;
			while((linea=br.readLine())!=null)
			{
				// Each line, blank ones included, is taken unchanged as one linked catalogue name.
				linkedCatalogs.add(linea);
			}
			
            ServiceHelper.getQueryManagerService().doIngestDocument(documentTO, new ArrayList<String>(), linkedCatalogs, OVERWRITE_DATA);
            
		}
	 	
	 	catch (Exception e) {
	 		
     		log.error("Problems in " + this.getClass() + " [" + fileCopier.getStageFile() + "]", e);
     		throw new IngestException ("IngestException in " + this.getClass() + " Catalogue Document [" + fileCopier.getStageFile() + "]", e);
     		
	 	}
		
	}	
		
}
