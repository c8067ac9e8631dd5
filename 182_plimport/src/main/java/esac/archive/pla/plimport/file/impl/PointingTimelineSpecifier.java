/*
 * Moves a pointing timeline file into one configured repository folder, then records it through
 * the query manager service with a frequency and observation day read from its filename.
 * setFilesystemFile must be called first, since it creates the PlanckFileCopier that importFile
 * and ingestFile share. Any failure during ingest is logged and rethrown as an IngestException.
 */
package esac.archive.pla.plimport.file.impl;

import esac.archive.pla.common.model.transferobjects.PointingTimelineTO;
import esac.archive.pla.plimport.err.ImportException;
import esac.archive.pla.plimport.err.IngestException;
import esac.archive.pla.plimport.file.IPlanckFileSpecifier;
import esac.archive.pla.plimport.file.PlanckFileCopier;
import esac.archive.pla.plimport.helper.ServiceHelper;
import esac.archive.pla.plimport.util.ConfigProperties;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PointingTimelineSpecifier implements IPlanckFileSpecifier {

	private Log log = LogFactory.getLog(PointingTimelineSpecifier.class);

	private static final String BASE_REPOSITORY_PATH = ConfigProperties
			.getProperty("destinationDirectory.pointingTimelines");
	private static final String BASE_DISTRIBUTION_PATH = ConfigProperties
			.getProperty("distributionDirectory.pointingTimelines");
	/**
	 * True only when planck.overwriteFiles reads TRUE, ignoring case and surrounding spaces.
	 */
	private static final Boolean OVERWRITE_DATA = "TRUE"
			.equals(ConfigProperties.getProperty("planck.overwriteFiles")
					.trim().toUpperCase()) ? true : false;

	private PlanckFileCopier fileCopier = null;

	public void setFilesystemFile(File file) {

		log.debug("creating PlanckFileCopier(" + file + " "
				+ BASE_REPOSITORY_PATH);

		// Every timeline goes to the same base path; there is no [type] substitution.
		fileCopier = new PlanckFileCopier(file, BASE_REPOSITORY_PATH);
	}

	public String importFile() throws ImportException {

		log.debug("importing Operational File into " + BASE_REPOSITORY_PATH);

		return fileCopier.moveFile();
	}

	public void ingestFile() throws IngestException {

		PointingTimelineTO timelineTO = new PointingTimelineTO();

		try {

			// Get observation day and frequency from filename
			String FILENAME_DELIMITER = "-";
			String[] filenameTokenized = fileCopier
					.getFilenameSplited(FILENAME_DELIMITER);

			// The first dash-separated token loses its first character before parsing, so F070
			// yields 70. Fewer than three tokens makes the indexing throw, and the catch below
			// wraps that.
			Integer frequency = Integer.valueOf(filenameTokenized[0]
					.substring(1));
			Integer OD = Integer.valueOf(filenameTokenized[1]);
			// The third token is only logged and is not passed to the service.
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

			ServiceHelper.getQueryManagerService().doIngestTimeline(timelineTO,
					frequency, OD, OVERWRITE_DATA);

		} catch (Exception e) {
			// Number-format and index errors from the filename end up here along with service
			// failures, all logged with the staged file.
			log.error("Problems in " + this.getClass() + " ["
					+ fileCopier.getStageFile() + "]", e);
			throw new IngestException("IngestException in "
					+ this.getClass() + " MapFile [" + fileCopier.getStageFile()
					+ "]", e);
		}
	}
}
