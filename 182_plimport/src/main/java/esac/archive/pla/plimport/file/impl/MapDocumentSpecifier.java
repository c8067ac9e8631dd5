/*
 * Handles map documents. The file is moved into the repository directory, and ingestFile then
 * records a GENERAL DocumentTO whose distribution path is versioned by the maps release number.
 * The names of the maps the document links to come from a descriptor file. That descriptor must
 * sit in the descriptor directory under the repository file name plus ".descriptor" before
 * ingestFile runs. Both lists reach doIngestDocument together, the second one always empty.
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

public class MapDocumentSpecifier implements IPlanckFileSpecifier {

	private Log log = LogFactory.getLog(MapDocumentSpecifier.class);
	
	/**
	 * Get data from the configuration properties
	 */
	private static final String BASE_REPOSITORY_PATH = ConfigProperties.getProperty("destinationDirectory.mapDocuments");
	private static final String BASE_DISTRIBUTION_PATH = ConfigProperties.getProperty("distributionDirectory.mapDocuments");
	private static final String DESCRIPTOR_PATH = ConfigProperties.getProperty("originDirectory.mapDocumentDescriptors");
	private static final String RELEASE_NUMBER = ConfigProperties.getProperty("maps.releaseNumber");
	private static final Boolean OVERWRITE_DATA = ConfigProperties.getProperty("planck.overwriteFiles").trim().toUpperCase().equals("TRUE");
	

	/**
	 * Stays null until setFilesystemFile runs, and both importFile and ingestFile depend on it.
	 */
	private PlanckFileCopier fileCopier = null;
	
	@Override
	public void setFilesystemFile(File file) {
		
		log.debug("creating PlanckFileCopier(" + file + " " + BASE_REPOSITORY_PATH);

		// Instatiate a new PlanckFileCopier class
		fileCopier = new PlanckFileCopier(file, BASE_REPOSITORY_PATH);
		
	}

	@Override
	public String importFile() throws ImportException {
		
		log.debug("importing MapDocument into " + BASE_REPOSITORY_PATH);

		//Copy file
		return fileCopier.moveFile();

	}

	@Override
	public void ingestFile() throws IngestException {
		
		DocumentTO documentTO = new DocumentTO();
		
		try {
			
			// Set data
			String file = fileCopier.getRepoFile().getParent();
			String id = fileCopier.getRepoFile().getName();
			Long size = fileCopier.getFileSize();
			// The maps release number fills "[version]", so a document lands under the same
			// release folder as the maps.
			String distributionPath = BASE_DISTRIBUTION_PATH.replace("[version]", RELEASE_NUMBER);
			
			documentTO.setFile(file);
			documentTO.setDocumentId(id);
			documentTO.setSize(size);
			documentTO.setDistributionPath(distributionPath);
			documentTO.setDocumentType("GENERAL");

			
 			// A repository file named notes.pdf is paired with
 			// DESCRIPTOR_PATH/notes.pdf.descriptor. If that file is missing, FileReader throws
 			// FileNotFoundException, which is wrapped in an IngestException, and nothing is
 			// ingested.
 			File descriptor = new File(DESCRIPTOR_PATH, fileCopier.getRepoFile().getName() + ".descriptor");			

			List<String> linkedMaps = new ArrayList<String>();
			
			// Each line of the descriptor names a linked map
			try (BufferedReader br = new BufferedReader(new FileReader(descriptor))) {
				// Every line is added verbatim, blank lines included. An empty descriptor yields
				// an empty list, and try-with-resources closes the reader even when a read fails.
				String linea;
				while((linea=br.readLine())!=null)
					linkedMaps.add(linea);
			}
			
			// The second list is always a new empty list.
			ServiceHelper.getQueryManagerService().doIngestDocument(documentTO, linkedMaps, new ArrayList<String>(), OVERWRITE_DATA);
			
		} catch (Exception e) {
			log.error("Problems in " + getClass() + " [" + fileCopier.getStageFile() + "]", e);
			throw new IngestException("IngestException in " + getClass() + " MapFile [" + fileCopier.getStageFile() + "]", e);
		}
		
	}

}
