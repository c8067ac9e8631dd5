package esac.archive.epsa.dl.datasetstructurefileparser.preprocessor;

import esac.archive.epsa.dl.datasetstructurefileparser.util.ConfigProperties;
import esac.archive.epsa.dl.datasetstructurefileparser.util.Utils;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Preparation of a PDS volume XML for importing in DB:
 * - Filter for a release
 * - Update relative paths to absolute
 * 
 */
public class PreprocessPdsVolumeXml {
	
	private static final Log LOG = LogFactory.getLog(PreprocessPdsVolumeXml.class);
    
	/** File name extension for the processed XML file. */
	public static final String XML_PROCESSED_FILE_NAME_EXTENSION = ConfigProperties
			.getProperty("epsa.dl.datasetstructurefileparser.xmlProcessedFileNameExtension");
	/** File name extension for the updated XML file. */
	public static final String XML_UPDATED_FILE_NAME_EXTENSION = ConfigProperties
			.getProperty("epsa.dl.datasetstructurefileparser.xmlUpdatedFileNameExtension");
	/** File name extension for the filtered XML file. */
	public static final String XML_FILTERED_FILE_NAME_EXTENSION = ConfigProperties
			.getProperty("epsa.dl.datasetstructurefileparser.xmlFilteredFileNameExtension");

	
	/** PDS Volume XML file. */
	private File pdsVolume;
	/** Whether the PDS Volume XML file should be filtered by release. */ 
	private boolean filterXmlByRelease;

	
	/** 
	 * Constructor.
	 * 
	 * @param inputXmlFileName input PDS Volumn XML file
	 * @param inputFilterXmlByRelease whether the filtering will be performed
	 */
	public PreprocessPdsVolumeXml(File inputXmlFileName, boolean inputFilterXmlByRelease) {
		
		this.pdsVolume = inputXmlFileName;
		this.filterXmlByRelease = inputFilterXmlByRelease;

	}

	/** 
	 * Filters and updates PDS Volume structure XML file.
	 */
	public final void execute() {

		try {
			// Check XML and folder exist
			File folderName = pdsVolume.getParentFile();

			// getParentFile returns null for a bare file name, which would throw
			// NullPointerException here and go to the cleanup below.
			if (!folderName.exists()) {
				throw new Exception("Folder [" + pdsVolume.getParent() + "] could not be found.");
			}

			LOG.debug("Filtering XML file...");
			filterXmlFile();
			LOG.debug("XML file filtered.");

		} catch (Exception e) {
			LOG.error("Exception found, removing auxiliary files...", e);
			// removing processed XML file
			File importXml = new File(pdsVolume.getParent() + File.separatorChar + pdsVolume.getName()
					+ XML_PROCESSED_FILE_NAME_EXTENSION);
			importXml.delete();
			// removing filtered XML file
			File filteredXml = new File(pdsVolume.getParent() + File.separatorChar + pdsVolume.getName()
					+ XML_FILTERED_FILE_NAME_EXTENSION);
			filteredXml.delete();
			// removing updated XML file
			File updatedXml = new File(pdsVolume.getParent() + File.separatorChar + pdsVolume.getName()
					+ XML_UPDATED_FILE_NAME_EXTENSION);
			updatedXml.delete();
		}
	}

	/**
	 * Filters XML file.
	 * 
	 * @throws Exception
	 */
	protected final void filterXmlFile() throws Exception {
		LOG.debug("Into PreprocessPdsVolumeXml.filterXmlFile(" + pdsVolume + ")");

		// 0. Copy INIT pdsVolume.xml file to UPDATED XML
		// UPDATED XML will be the input file for the filter action or
		// updated action
		File pdsUpdatedXML = new File(pdsVolume.getParent() + File.separatorChar + pdsVolume.getName()
				+ XML_UPDATED_FILE_NAME_EXTENSION);
		// The working copy is recreated each run so stale content from an earlier run is not
		// filtered.
		if (pdsUpdatedXML.exists()) {
			pdsUpdatedXML.delete();
		}
		// The original file is never modified; all later steps work on derived copies next to it.
		Utils.copy(pdsVolume, pdsUpdatedXML);

		// 1. Release filtering needed or not? If not skip execution.
		if (filterXmlByRelease) {
			// 2. Filter the XML by release
			FilterPdsVolumeXml filterAction =
					new FilterPdsVolumeXml(new File(pdsVolume.getParent() + File.separatorChar + pdsVolume.getName()
							+ XML_UPDATED_FILE_NAME_EXTENSION),
							new File(pdsVolume.getParent() + File.separatorChar + pdsVolume.getName()
									+ XML_PROCESSED_FILE_NAME_EXTENSION));

			filterAction.execute();
		} else {
			// Copy file from UPDATED to PROCESSED XML files.
			File src = new File(pdsVolume.getParent() + File.separatorChar + pdsVolume.getName()
					+ XML_UPDATED_FILE_NAME_EXTENSION);
			File dst = new File(pdsVolume.getParent() + File.separatorChar + pdsVolume.getName()
					+ XML_PROCESSED_FILE_NAME_EXTENSION);
			Utils.copy(src, dst);
		}

		// 5. Update relative paths to absolute in the XML
		File pdsVolumeFinalXML = new File(pdsVolume.getParent() + File.separatorChar + pdsVolume.getName()
				+ XML_PROCESSED_FILE_NAME_EXTENSION);
		
		File pdsFilteredXML = new File(pdsVolume.getParent() + File.separatorChar + pdsVolume.getName()
				+ XML_FILTERED_FILE_NAME_EXTENSION);

		// The processed file is moved to the filtered name so UpdatePdsVolumeXml can write the
		// final result back under the processed name, which getResult returns.
		if (pdsFilteredXML.exists()) {
			pdsFilteredXML.delete();
		}
		Utils.copy(pdsVolumeFinalXML, pdsFilteredXML);

		pdsVolumeFinalXML.delete();

		UpdatePdsVolumeXml updateAction = new UpdatePdsVolumeXml(pdsFilteredXML, pdsVolumeFinalXML);
		updateAction.execute();

		// Only the processed file remains after success; the intermediate updated and filtered
		// copies are removed.
		pdsFilteredXML.delete();
		pdsUpdatedXML.delete();

		LOG.debug("XML file ready for Importing dataset...");
	}

	/**
	 * Gets the processed XML file.
	 * 
	 * @return processed XML file.
	 */
	public final File getResult() {
		// Returns the expected path without checking it exists; after a failed execute the file
		// has been deleted.
		return new File(pdsVolume.getParent() + File.separatorChar + pdsVolume.getName()
				+ XML_PROCESSED_FILE_NAME_EXTENSION);
	}
}
