/*
 * Handles map postcards by moving them into the configured repository directory. ingestFile
 * deliberately does nothing, so no database record is made for a postcard. setFilesystemFile must
 * run before importFile.
 */
package esac.archive.pla.plimport.file.impl;

import esac.archive.pla.plimport.err.ImportException;
import esac.archive.pla.plimport.err.IngestException;
import esac.archive.pla.plimport.file.IPlanckFileSpecifier;
import esac.archive.pla.plimport.file.PlanckFileCopier;
import esac.archive.pla.plimport.util.ConfigProperties;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MapPostcardSpecifier implements IPlanckFileSpecifier {

	private Log log = LogFactory.getLog(MapPostcardSpecifier.class);
	
	/**
	 * Get data from the configuration properties
	 */
	private static final String BASE_REPOSITORY_PATH = ConfigProperties.getProperty("destinationDirectory.mapPostcards");
			
	/**
	 * Stays null until setFilesystemFile runs, so calling importFile first throws a
	 * NullPointerException.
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
		
		log.debug("importing Map Postcard into " + BASE_REPOSITORY_PATH);

		//Copy file
		return fileCopier.moveFile();

	}

	@Override
	public void ingestFile() throws IngestException {
		// don't ingest postcards
	}

}
