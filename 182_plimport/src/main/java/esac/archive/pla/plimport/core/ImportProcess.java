/*
 * Collects every regular file under the origin folders whose ingest flag is set in the
 * configuration, then hands them one at a time to ImportFile on the calling thread. The
 * constructor needs ImportServer's Spring context to exist already, because it fetches the shared
 * importStatus bean and marks the import as running. startImport reads that bean's stop flag
 * before each file, so any other holder of the bean can halt the loop between files. The folder
 * order in extractTargetFiles fixes the import order.
 */
package esac.archive.pla.plimport.core;

import esac.archive.pla.plimport.ImportServer;
import esac.archive.pla.plimport.util.ConfigProperties;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ImportProcess {

	private Log log = LogFactory.getLog(ImportProcess.class);

	private static final String ORIGIN_FREQUENCY_MAPS = ConfigProperties.getProperty("originDirectory.frequencyMaps");

	/**
	 * Each origin folder is paired with an ingest flag, and the flag is on only when its property,
	 * trimmed, equals "true" in any case, so " TRUE " enables it while "yes" or "1" leaves it off.
	 */
	private static final boolean INGEST_FREQUENCY_MAPS = ConfigProperties.getProperty("ingest.frequencyMaps")
			.trim().equalsIgnoreCase("true");

	private static final String ORIGIN_COMPONENT_MAPS = ConfigProperties.getProperty("originDirectory.componentMaps");

	private static final boolean INGEST_COMPONENT_MAPS = ConfigProperties.getProperty("ingest.componentMaps")
			.trim().equalsIgnoreCase("true");

	private static final String ORIGIN_ANCILLARY_MAPS = ConfigProperties.getProperty("originDirectory.ancillaryMaps");

	private static final boolean INGEST_ANCILLARY_MAPS = ConfigProperties.getProperty("ingest.ancillaryMaps")
			.trim().equalsIgnoreCase("true");

	private static final String ORIGIN_MAP_DOCUMENTS = ConfigProperties.getProperty("originDirectory.mapDocuments");

	private static final boolean INGEST_MAP_DOCUMENTS = ConfigProperties.getProperty("ingest.mapDocuments")
			.trim().equalsIgnoreCase("true");

	private static final String ORIGIN_MAP_POSTCARDS = ConfigProperties.getProperty("originDirectory.mapPostcards");

	private static final boolean INGEST_MAP_POSTCARDS = ConfigProperties.getProperty("ingest.mapPostcards")
			.trim().equalsIgnoreCase("true");

	private static final String ORIGIN_CATALOG_TABLES = ConfigProperties.getProperty("originDirectory.catalogTables");

	private static final boolean INGEST_CATALOG_TABLES = ConfigProperties.getProperty("ingest.catalogTables")
			.trim().equalsIgnoreCase("true");

	private static final String ORIGIN_CATALOG_NOTES = ConfigProperties.getProperty("originDirectory.catalogNotes");

	private static final boolean INGEST_CATALOG_NOTES = ConfigProperties.getProperty("ingest.catalogNotes")
			.trim().equalsIgnoreCase("true");

	private static final String ORIGIN_CATALOG_POSTCARDS = ConfigProperties.getProperty("originDirectory.catalogPostcards");

	private static final boolean INGEST_CATALOG_POSTCARDS = ConfigProperties.getProperty("ingest.catalogPostcards")
			.trim().equalsIgnoreCase("true");

	private static final String ORIGIN_CATALOG_DOCUMENTS = ConfigProperties.getProperty("originDirectory.catalogDocuments");

	private static final boolean INGEST_CATALOG_DOCUMENTS = ConfigProperties.getProperty("ingest.catalogDocuments")
			.trim().equalsIgnoreCase("true");

	private static final String ORIGIN_OPERATIONAL_FILES = ConfigProperties.getProperty("originDirectory.operationalFiles");

	private static final boolean INGEST_OPERATIONAL_FILES = ConfigProperties.getProperty("ingest.operationalFiles")
			.trim().equalsIgnoreCase("true");

	private static final String ORIGIN_SCIENCE_TIMELINES = ConfigProperties.getProperty("originDirectory.scienceTimelines");

	private static final boolean INGEST_SCIENCE_TIMELINES = ConfigProperties.getProperty("ingest.scienceTimelines")
			.trim().equalsIgnoreCase("true");

	private static final String ORIGIN_POINTING_TIMELINES = ConfigProperties.getProperty("originDirectory.pointingTimelines");

	private static final boolean INGEST_POINTING_TIMELINES = ConfigProperties.getProperty("ingest.pointingTimelines")
			.trim().equalsIgnoreCase("true");

	private static final String ORIGIN_HOUSE_KEEPING_TIMELINES = ConfigProperties.getProperty("originDirectory.houseKeepingTimelines");

	private static final boolean INGEST_HOUSE_KEEPING_TIMELINES = ConfigProperties.getProperty("ingest.houseKeepingTimelines")
			.trim().equalsIgnoreCase("true");

	/**
	 * Shared Spring bean whose running and stop flags steer the loop in startImport.
	 */
	private ImportStatus importStatus;


	public ImportProcess() {
		log.info("ImportProcess started...");
		// getAppContext stays null until ImportServer's constructor has built the context, so this
		// class can only be created after that step; the bean named "importStatus" must be an
		// ImportStatus or the cast fails.
		this.importStatus = (ImportStatus) ImportServer.getAppContext().getBean("importStatus");
		// The loop in startImport imports a file only while this flag is true; if it is later set
		// false, the remaining files are skipped but still iterated, unlike the stop flag, which
		// ends the loop.
		this.importStatus.setImportRunning(Boolean.TRUE);
	}


	/**
	 * Imports every file found in the configured origin folders, one after another,
	 * until the application is stopped.
	 */
	public final void startImport() throws Exception {

		log.debug("Into ImportProcess.startImport()");

		// The result is null only when no ingest flag is set; otherwise it is a list, possibly
		// empty. Either way an empty run simply logs that it is stopping.
		Collection<File> filesFiltered = extractTargetFiles();
		if (filesFiltered != null) {
			Iterator<File> iter = filesFiltered.iterator();
			File file;
			while (iter.hasNext()) {
				file = iter.next();
				// Checked before each file rather than during one, so a file already being
				// imported always finishes before the loop exits.
				if (importStatus.getStopApplication()) {
					// Application has been aborted
					break;
				}
				if(importStatus.getImportRunning()) {
					// run() is called directly instead of through a Thread, so files import
					// strictly in sequence and each file's errors are caught inside ImportFile.
					new ImportFile(file).run();
				}
			}
		}

		log.info("Stopping Import");

	}


	private Collection<File> extractTargetFiles() {

		// The order of these checks sets the import order: frequency, component and ancillary
		// maps, then map postcards before map documents, then catalog tables, postcards, notes and
		// documents, then operational files and the three timeline kinds.
		List<String> folderNames = new ArrayList<String>();

		if (INGEST_FREQUENCY_MAPS) {
			folderNames.add(ORIGIN_FREQUENCY_MAPS);
		}

		if (INGEST_COMPONENT_MAPS) {
			folderNames.add(ORIGIN_COMPONENT_MAPS);
		}

		if (INGEST_ANCILLARY_MAPS) {
			folderNames.add(ORIGIN_ANCILLARY_MAPS);
		}

		if (INGEST_MAP_POSTCARDS) {
			folderNames.add(ORIGIN_MAP_POSTCARDS);
		}

		if (INGEST_MAP_DOCUMENTS) {
			folderNames.add(ORIGIN_MAP_DOCUMENTS);
		}

		if (INGEST_CATALOG_TABLES) {
			folderNames.add(ORIGIN_CATALOG_TABLES);
		}

		if (INGEST_CATALOG_POSTCARDS) {
			folderNames.add(ORIGIN_CATALOG_POSTCARDS);
		}

		if (INGEST_CATALOG_NOTES) {
			folderNames.add(ORIGIN_CATALOG_NOTES);
		}

		if (INGEST_CATALOG_DOCUMENTS) {
			folderNames.add(ORIGIN_CATALOG_DOCUMENTS);
		}

		if (INGEST_OPERATIONAL_FILES) {
			folderNames.add(ORIGIN_OPERATIONAL_FILES);
		}

		if (INGEST_SCIENCE_TIMELINES) {
			folderNames.add(ORIGIN_SCIENCE_TIMELINES);
		}

		if (INGEST_POINTING_TIMELINES) {
			folderNames.add(ORIGIN_POINTING_TIMELINES);
		}

		if (INGEST_HOUSE_KEEPING_TIMELINES) {
			folderNames.add(ORIGIN_HOUSE_KEEPING_TIMELINES);
		}

		File filesFolder = null;
		Collection<File> filesFiltered = null;

		for (String folder : folderNames) {

			log.debug("Reading files from [" + folder + "] to be imported...");
			filesFolder = new File(folder);
			Collection<File> filesFilteredFromFolder = extractFilesFromFolderTree(filesFolder);

			// Both branches append a folder's files the same way; the split only decides whether a
			// null or empty folder result is logged. For example, a missing first folder yields
			// null, the list becomes empty, and the second folder's files are added through this
			// first branch.
			if (filesFiltered == null || filesFiltered.size() == 0) {

				// Target list is initialized with the first folder, even when it has no files
				if (filesFiltered == null) {
					filesFiltered = new ArrayList<File>();
				}

				// extractFilesFromFolderTree returns null for a missing, unreadable or empty
				// folder, so this check is needed before addAll.
				if (filesFilteredFromFolder != null) {
					filesFiltered.addAll(filesFilteredFromFolder);
				}

			} else {

				if (filesFilteredFromFolder != null && filesFilteredFromFolder.size() > 0) {
					filesFiltered.addAll(filesFilteredFromFolder);
				} else {
					log.debug("No files to be added from [" + folder + "]...");
				}

			}

		}

		return filesFiltered;

	}


	/**
	 * Depth-first walk that returns null when listFiles gives null (path missing, not a directory
	 * or unreadable) or an empty array. A folder holding only empty subfolders gives an empty
	 * list, not null. Example: a root holding empty folder a and file x.dat yields [x.dat], since
	 * a returns null and is skipped.
	 */
	private Collection<File> extractFilesFromFolderTree(final File filesFolder) {

		log.debug("Checking file folder [" + filesFolder.getAbsolutePath() + "]");
		File[] files = filesFolder.listFiles();
		Collection<File> filesFiltered = new ArrayList<File>();

		if (files == null || files.length == 0) {

			return null;

		} else {

			// Files from a subfolder are inserted where that subfolder appears in the listing, and
			// File.listFiles does not guarantee any sorted order.
			for (File file : files) {

				log.debug("Checking file [" + file.getName() + "]");
				if (file.isDirectory()) {

					Collection<File> collection = extractFilesFromFolderTree(file);

					if (collection != null) {
						filesFiltered.addAll(collection);
					}

				} else {
					// Every non-directory entry is kept; nothing is filtered by name or extension
					// here.
					filesFiltered.add(file);
				}

			}

			return filesFiltered;

		}

	}

}
