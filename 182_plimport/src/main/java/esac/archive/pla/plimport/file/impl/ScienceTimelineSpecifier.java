/*
 * Moves a science data timeline file into one configured repository folder, then records it
 * through the query manager service with a frequency and observation day taken from its
 * dash-separated filename. setFilesystemFile has to come first, because it builds the
 * PlanckFileCopier that importFile and ingestFile both rely on. Any ingest failure is logged and
 * rethrown as an IngestException.
 */
package esac.archive.pla.plimport.file.impl;

import esac.archive.pla.common.model.transferobjects.ScienceDataTimelineTO;
import esac.archive.pla.plimport.err.ImportException;
import esac.archive.pla.plimport.err.IngestException;
import esac.archive.pla.plimport.file.IPlanckFileSpecifier;
import esac.archive.pla.plimport.file.PlanckFileCopier;
import esac.archive.pla.plimport.helper.ServiceHelper;
import esac.archive.pla.plimport.util.ConfigProperties;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ScienceTimelineSpecifier implements IPlanckFileSpecifier {

	private Log log = LogFactory.getLog(ScienceTimelineSpecifier.class);

	private static final String BASE_REPOSITORY_PATH = ConfigProperties
			.getProperty("destinationDirectory.scienceTimelines");
	private static final String BASE_DISTRIBUTION_PATH = ConfigProperties
			.getProperty("distributionDirectory.scienceTimelines");
	/**
	 * False unless planck.overwriteFiles equals TRUE once trimmed and upper-cased.
	 */
	private static final Boolean OVERWRITE_DATA = "TRUE"
			.equals(ConfigProperties.getProperty("planck.overwriteFiles")
					.trim().toUpperCase()) ? true : false;

	private PlanckFileCopier fileCopier = null;

	public void setFilesystemFile(File file) {

		log.debug("creating PlanckFileCopier(" + file + " "
				+ BASE_REPOSITORY_PATH);

		// Every file shares one target path; no [type] placeholder is replaced here.
		fileCopier = new PlanckFileCopier(file, BASE_REPOSITORY_PATH);
	}

	public String importFile() throws ImportException {

		log.debug("importing Operational File into " + BASE_REPOSITORY_PATH);

		return fileCopier.moveFile();
	}

	public void ingestFile() throws IngestException {

		ScienceDataTimelineTO timelineTO = new ScienceDataTimelineTO();

		try {

			// Get observation day and frequency from filename
			String FILENAME_DELIMITER = "-";
			String[] filenameTokenized = fileCopier
					.getFilenameSplited(FILENAME_DELIMITER);

			// Skipping the first character of the first token turns a token like F100 into 100. At
			// least three tokens are required, or the array access throws and is wrapped below.
			Integer frequency = Integer.valueOf(filenameTokenized[0]
					.substring(1));
			Integer OD = Integer.valueOf(filenameTokenized[1]);
			// This type token is only written to the log.
			String type = filenameTokenized[2];

			String file = fileCopier.getRepoFile().getParent();
			String id = fileCopier.getRepoFile().getName();
			Long size = fileCopier.getFileSize();
			String distributionPath = BASE_DISTRIBUTION_PATH;

			timelineTO.setFile(file);
			timelineTO.setTimelineId(id);
			timelineTO.setSize(size);
			timelineTO.setDistributionPath(distributionPath);

			log.debug("Importing Timeline, OD=" + OD + ", frequency="
					+ frequency + " type=" + type + " overwrite= "
					+ OVERWRITE_DATA);
			
			// The service receives frequency and OD separately from the transfer object, whose id
			// is the repository file name.
			ServiceHelper.getQueryManagerService().doIngestTimeline(timelineTO,
					frequency, OD, OVERWRITE_DATA);

		} catch (Exception e) {
			log.error("Problems in " + this.getClass() + " ["
					+ fileCopier.getStageFile() + "]", e);
			throw new IngestException("IngestException in "
					+ this.getClass() + " MapFile [" + fileCopier.getStageFile()
					+ "]", e);
		}
	}
}
