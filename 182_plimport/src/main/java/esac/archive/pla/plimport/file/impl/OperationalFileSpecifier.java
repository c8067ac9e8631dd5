/*
 * Moves one operational file into a repository folder chosen by its parent directory name, then
 * records it through the query manager service with a day range worked out from its filename.
 * setFilesystemFile must run first, because it reads the directory name into operationalFileType
 * and builds the PlanckFileCopier that importFile and ingestFile both use. importFile moves the
 * file. ingestFile fills an OperationalFileTO from the copier's repository file and size, derives
 * start and end observation days (or, for PPL, a time range) per type, and passes them on.
 */
package esac.archive.pla.plimport.file.impl;

import esac.archive.pla.common.model.transferobjects.OperationalFileTO;
import esac.archive.pla.plimport.err.ImportException;
import esac.archive.pla.plimport.err.IngestException;
import esac.archive.pla.plimport.file.IPlanckFileSpecifier;
import esac.archive.pla.plimport.file.PlanckFileCopier;
import esac.archive.pla.plimport.helper.ServiceHelper;
import esac.archive.pla.plimport.util.ConfigProperties;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OperationalFileSpecifier implements IPlanckFileSpecifier {

	private Log log = LogFactory.getLog(OperationalFileSpecifier.class);

	private static final String BASE_REPOSITORY_PATH = ConfigProperties
			.getProperty("destinationDirectory.operationalFiles");
	private static final String BASE_DISTRIBUTION_PATH = ConfigProperties
			.getProperty("distributionDirectory.operationalFiles");
	/**
	 * True only when planck.overwriteFiles reads TRUE, ignoring case and surrounding spaces; any
	 * other text gives false. The value is read once, when the class loads.
	 */
	private static final Boolean OVERWRITE_DATA = "TRUE"
			.equals(ConfigProperties.getProperty("planck.overwriteFiles")
					.trim().toUpperCase()) ? true : false;
	private static final String FILE_SEPARATOR = System
			.getProperty("file.separator");
	/**
	 * Epoch milliseconds subtracted from the PPL dates; dividing the difference by 1000 gives
	 * whole seconds since this instant.
	 */
	private static final Long planckLaunchTime = 1242306720000L;

	private PlanckFileCopier fileCopier = null;
	/**
	 * Raw directory name set by setFilesystemFile and null until then, so the other methods need
	 * that call first.
	 */
	private String operationalFileType = null;

	public void setFilesystemFile(File file) {

		// Split path
		String splittedPath[] = file.getPath().split(Pattern.quote(FILE_SEPARATOR));

		// The operational file type is one level before the filename. E.g
		// /[...]/AHF/FileName.txt
		// splittedPath[splittedPath.length - 1] -> FileName.txt
		// splittedPath[splittedPath.length - 2] -> AHF
		operationalFileType = splittedPath[splittedPath.length - 2];

		// A path with only one component makes the index above -1, which throws
		// ArrayIndexOutOfBoundsException before any copier is made.
		log.debug("Operational File type: " + operationalFileType);

		log.debug("creating PlanckFileCopier(" + file + " "
				+ BASE_REPOSITORY_PATH.replace("[type]", operationalFileType));

		// The [type] placeholder becomes the directory name, so a file under /in/AHF with a base
		// of /repo/[type] goes to /repo/AHF.
		fileCopier = new PlanckFileCopier(file, BASE_REPOSITORY_PATH.replace(
				"[type]", operationalFileType));
	}

	public String importFile() throws ImportException {

		log.debug("importing Operational File into "
				+ BASE_REPOSITORY_PATH.replace("[type]", operationalFileType));

		return fileCopier.moveFile();
	}

	public void ingestFile() throws IngestException {

		OperationalFileTO operationalFileTO = new OperationalFileTO();

		try {

			String file = fileCopier.getRepoFile().getParent();
			String id = fileCopier.getRepoFile().getName();
			Long size = fileCopier.getFileSize();
			String distributionPath = BASE_DISTRIBUTION_PATH.replace("[type]",
					operationalFileType);

			operationalFileTO.setFile(file);
			operationalFileTO.setFileId(id);
			operationalFileTO.setSize(size);
			operationalFileTO.setDistributionPath(distributionPath);

			// Get observation days (or, for PPL, the time range) from filename
			String FILENAME_DELIMITER = "_";
			String[] filenameTokenized = fileCopier
					.getFilenameSplited(FILENAME_DELIMITER);

			Long startOd;
			Long endOd;

			// Types match after trimming and upper-casing, so a folder named ahf also counts as
			// AHF. The first five types cover a single day: a first token of 123 gives startOd =
			// endOd = 123, and a non-numeric token throws NumberFormatException, caught below.
			if (operationalFileType.trim().toUpperCase().equals("AHF")) {
				startOd = Long.valueOf(filenameTokenized[0]);
				endOd = startOd;
			} else if (operationalFileType.trim().toUpperCase().equals("APS")) {
				startOd = Long.valueOf(filenameTokenized[0]);
				endOd = startOd;
			} else if (operationalFileType.trim().toUpperCase()
					.equals("DQRH")) {
				startOd = Long.valueOf(filenameTokenized[0]);
				endOd = startOd;
			} else if (operationalFileType.trim().toUpperCase()
					.equals("DQRL")) {
				startOd = Long.valueOf(filenameTokenized[0]);
				endOd = startOd;
			} else if (operationalFileType.trim().toUpperCase().equals("FAHF")) {
				startOd = Long.valueOf(filenameTokenized[0]);
				endOd = startOd;
			} else if (operationalFileType.trim().toUpperCase().equals("PPL")) {
				SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddd");
				formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
				// PPL names carry the start and end dates in their first two tokens, read in UTC;
				// a token that doesn't match the pattern throws ParseException.
				Date startDate = formatter.parse(filenameTokenized[0]);
				operationalFileTO.setStartTimeUtc(startDate);

				Date endDate = formatter.parse(filenameTokenized[1]);
				operationalFileTO.setEndTimeUtc(endDate);
				
				// Seconds elapsed since launch
				operationalFileTO.setStartTime((startDate.getTime() - planckLaunchTime) / 1000);
				operationalFileTO.setEndTime((endDate.getTime() - planckLaunchTime) / 1000);
				
				// PPL stores a time range instead, so no day range is passed on.
				startOd = null;
				endOd = null;
			} else if (operationalFileType.trim().toUpperCase().equals("WHRH")) {
				// Operational week to observation day range
				Long OW = Long.valueOf(filenameTokenized[0]);
				// Each week spans seven days: week 2 gives 2*7+84 = 98 to 2*7+90 = 104.
				startOd = OW * 7L + 84L;
				endOd = OW * 7L + 90L;
			} else if (operationalFileType.trim().toUpperCase().equals("WHRL")) {
				Long OW = Long.valueOf(filenameTokenized[0]);
				startOd = OW * 7L + 84L;
				endOd = OW * 7L + 90L;
			} else if (operationalFileType.trim().toUpperCase().equals("LEV")) {
				// LEV, ORB and SIAM take no day range from the name.
				startOd = null;
				endOd = null;
			} else if (operationalFileType.trim().toUpperCase().equals("ORB")) {
				startOd = null;
				endOd = null;
			} else if (operationalFileType.trim().toUpperCase().equals("SIAM")) {
				startOd = null;
				endOd = null;
			} else {
				// An unknown folder name stops here and is wrapped below, so nothing reaches the
				// service.
				throw new Exception("Operational File type could not be identified");
			}

			// Type is the folder name. Ex: /[...]/AHF/FileName.txt
			String type = operationalFileType.trim().toUpperCase();

			log.debug("Importing OperationalFile, startOD=" + startOd
					+ "endOD=" + endOd + " type=" + type + " overwrite= "
					+ OVERWRITE_DATA);

			// The service gets the trimmed upper-case type, while the paths used the raw directory
			// name.
			ServiceHelper.getQueryManagerService().doIngestOperationalFile(
					operationalFileTO, startOd, endOd,
					operationalFileType.trim().toUpperCase(), OVERWRITE_DATA);

		} catch (Exception e) {
			// Catches every failure above, including parse errors and the unknown-type case, and
			// logs it with the staged file before rethrowing it as the checked IngestException.
			log.error("Problems in " + this.getClass() + " ["
					+ fileCopier.getStageFile() + "]", e);
			throw new IngestException("IngestException in "
					+ this.getClass() + " MapFile [" + fileCopier.getStageFile()
					+ "]", e);
		}
	}
}
