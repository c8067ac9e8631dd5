/*
 * Handles housekeeping timeline files. setFilesystemFile must run first to create the copier, and
 * importFile then moves the file into the configured repository directory. ingestFile fills a
 * HouseKeepingTimelineTO from the repository file and takes the type and operational day from the
 * hyphen-separated file name before calling doIngestTimeline. Unlike the map and catalogue
 * handlers, the distribution path is used exactly as configured, with no "[version]" substitution.
 */
package esac.archive.pla.plimport.file.impl;

import esac.archive.pla.common.model.transferobjects.HouseKeepingTimelineTO;
import esac.archive.pla.plimport.err.ImportException;
import esac.archive.pla.plimport.err.IngestException;
import esac.archive.pla.plimport.file.IPlanckFileSpecifier;
import esac.archive.pla.plimport.file.PlanckFileCopier;
import esac.archive.pla.plimport.helper.ServiceHelper;
import esac.archive.pla.plimport.util.ConfigProperties;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HouseKeepingTimelineSpecifier implements IPlanckFileSpecifier {

	private Log log = LogFactory.getLog(HouseKeepingTimelineSpecifier.class);
	
	/**
	 * Get data from the configuration properties
	 */
	private static final String BASE_REPOSITORY_PATH = ConfigProperties.getProperty("destinationDirectory.houseKeepingTimelines");
	private static final String BASE_DISTRIBUTION_PATH = ConfigProperties.getProperty("distributionDirectory.houseKeepingTimelines");
	
	/**
	 * True only when the trimmed, upper-cased property equals TRUE.
	 */
	private static final Boolean OVERWRITE_DATA = ConfigProperties.getProperty("planck.overwriteFiles").trim().toUpperCase().equals("TRUE");
	

	private PlanckFileCopier fileCopier = null;
	
	@Override
	public void setFilesystemFile(File file) {
		
		log.debug("creating PlanckFileCopier(" + file + " " + BASE_REPOSITORY_PATH);

		// Instatiate a new PlanckFileCopier class
		fileCopier = new PlanckFileCopier(file, BASE_REPOSITORY_PATH);
		
	}

	@Override
	public String importFile() throws ImportException {
		
		log.debug("importing Operational File into " + BASE_REPOSITORY_PATH);

		//Copy file
		return fileCopier.moveFile();

	}

	@Override
	public void ingestFile() throws IngestException {
		
		HouseKeepingTimelineTO timelineTO = new HouseKeepingTimelineTO();
		
		try {
			
			// Set data
			String file = fileCopier.getRepoFile().getParent();
			String id = fileCopier.getRepoFile().getName();
			Long size = fileCopier.getFileSize();
			String distributionPath = BASE_DISTRIBUTION_PATH;
			
			timelineTO.setFile(file);
			timelineTO.setTimelineId(id);
			timelineTO.setSize(size);
			timelineTO.setDistributionPath(distributionPath);

			/*
			 * Example:
			 * 
			 * LFI-30-10-00005-00.fits
			 * LFI-30-10-00008-00.fits
			 * ...
			 * 
			 */
			
			String FILENAME_DELIMITER = "-";
			
			// For LFI-30-10-00005-00.fits, the third token 10 becomes the type and the fourth
			// token 00005 becomes OD 5. A name with fewer than four tokens, or a non-numeric
			// fourth token, throws an exception that is wrapped in an IngestException below.
			String[] filenameTokenized = fileCopier.getFilenameSplited(FILENAME_DELIMITER);
			
			String type = filenameTokenized[2];
			Integer OD = Integer.valueOf(filenameTokenized[3]);
			// Nothing in the name sets the frequency, so it goes to the log line and to the
			// service call as null.
			Integer frequency = null;
			
			timelineTO.setType(type);
						
			log.debug("Importing Timeline, OD="+OD+", frequency="+frequency+" type="+type+" overwrite= "+OVERWRITE_DATA);
			
			//Call ingest service
			ServiceHelper.getQueryManagerService().doIngestTimeline(timelineTO, frequency, OD, OVERWRITE_DATA);
			
		} catch (Exception e) {
			// Any failure is logged together with the staged file and rethrown as an
			// IngestException that carries the original cause.
			log.error("Problems in " + getClass() + " [" + fileCopier.getStageFile() + "]", e);
			throw new IngestException("IngestException in " + getClass() + " MapFile [" + fileCopier.getStageFile() + "]", e);
		}
		
	}

}
