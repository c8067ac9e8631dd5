/*
 * Turns one pending-ingestion record into the transfer objects that the query manager stores: a
 * repository file entry, a product-to-file link and a product pointer. Each populate method copies
 * the dataset id and file name from the record. Each also runs the record's new path through
 * cleanRepositoryFilePath, so all three objects hold the path relative to the dataset folder. Only
 * the repository file entry also gets size, type, release, revision and a PDS folder class from
 * retrievePdsFolder. The subclasses call these methods from ingestFile and later send the results
 * with OVERWRITE_DATA.
 */
package esac.archive.epsa.ingest.file.aux;

import esac.archive.epsa.common.model.transferobjects.DatasetTO;
import esac.archive.epsa.common.model.transferobjects.ProductPointerTO;
import esac.archive.epsa.common.model.transferobjects.ProductRepositoryFileTO;
import esac.archive.epsa.common.model.transferobjects.RepositoryFileTO;
import esac.archive.epsa.dl.datasetstructurefileparser.util.Utils;
import esac.archive.epsa.ifsd.model.tranferobjects.RepositoryFilePendingIngestionTO;
import esac.archive.epsa.ingest.util.ConfigProperties;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PsaIngestFile {

	private final Log LOGGER = LogFactory.getLog(PsaIngestFile.class);
	
	// -- FLAG TO ACTIVATE THE OVERWRITE OF DATA IN DATABASE -- //
	public static final Boolean OVERWRITE_DATA = Boolean.parseBoolean(
			ConfigProperties.getProperty( "epsa.dl.ingest.overwriteData" ));

	/**
	 * Builds the link between a product and its file; the path it holds is the cleaned one, not
	 * the raw one used for the PDS folder.
	 */
	protected final ProductRepositoryFileTO populateProductRepositoryFileTO (
				RepositoryFilePendingIngestionTO filePendingIngestionTO ) {

		final ProductRepositoryFileTO outputProductRepositoryFileTO =
													new ProductRepositoryFileTO();
		outputProductRepositoryFileTO.setDatasetId(
				filePendingIngestionTO.getDatasetId());
		outputProductRepositoryFileTO.setProductId(
				filePendingIngestionTO.getProductId());
		outputProductRepositoryFileTO.setRepositoryFileName(
				filePendingIngestionTO.getFileName());
		String filePath = filePendingIngestionTO.getPathNew();
		filePath = cleanRepositoryFilePath(filePath,
				filePendingIngestionTO.getDatasetId());
		outputProductRepositoryFileTO.setRepositoryFilePath(filePath);

		return outputProductRepositoryFileTO;
	}
	
	/**
	 * Builds the full repository file entry; besides the cleaned path it carries the PDS folder
	 * taken from the raw path, and the release and revision copied from the record.
	 */
	protected final RepositoryFileTO populateRepositoryFileTO (
				RepositoryFilePendingIngestionTO filePendingIngestionTO ) {
		// The dataset is referenced by id alone; no other dataset field is filled in.
		final DatasetTO datasetTO = new DatasetTO();
		datasetTO.setId(filePendingIngestionTO.getDatasetId());

		final RepositoryFileTO outputRepositoryFileTO = new RepositoryFileTO();
		outputRepositoryFileTO.setDataset( datasetTO );
		outputRepositoryFileTO.setFileName( filePendingIngestionTO.getFileName() );		
		String filePath = filePendingIngestionTO.getPathNew();
		filePath = cleanRepositoryFilePath(filePath,
				filePendingIngestionTO.getDatasetId());
		outputRepositoryFileTO.setFilePath( filePath );
		outputRepositoryFileTO.setFileSize( filePendingIngestionTO.getFileSize() );
		outputRepositoryFileTO.setFileType( filePendingIngestionTO.getFileType() );
		// The PDS folder is taken from the raw path, before cleaning, so folder names above the
		// dataset folder still count. The import's paths end without "/", so one is added for a
		// file right in its folder (CATALOG/x.CAT) to match "CATALOG/".
		outputRepositoryFileTO.setPdsFolder(
				retrievePdsFolder(
				filePendingIngestionTO.getPathNew() + "/"));
		outputRepositoryFileTO.setRelease( filePendingIngestionTO.getRelease() );
		outputRepositoryFileTO.setRevision( filePendingIngestionTO.getRevision() );

		return outputRepositoryFileTO;
	}

	/**
	 * Holds the same dataset id, product id, file name and cleaned path as the product link, but
	 * in a pointer object.
	 */
	protected final ProductPointerTO populateProductPointerTO (
				RepositoryFilePendingIngestionTO filePendingIngestionTO ) {

		final ProductPointerTO outputProductPointerTO = new ProductPointerTO();
		outputProductPointerTO.setDatasetId(
				filePendingIngestionTO.getDatasetId());
		outputProductPointerTO.setProductId(
				filePendingIngestionTO.getProductId());
		outputProductPointerTO.setRepositoryFileName(
				filePendingIngestionTO.getFileName());
		String filePath = filePendingIngestionTO.getPathNew();
		filePath = cleanRepositoryFilePath(filePath,
				filePendingIngestionTO.getDatasetId());
		outputProductPointerTO.setRepositoryFilePath(filePath);
		
		return outputProductPointerTO;
	}
	
	/**
	 * Strips everything up to and including the dataset folder from the path,
	 * and drops the last two characters when the path ends with a dot.
	 */
	private String cleanRepositoryFilePath ( String inputFilePath,
												 String datasetId ) {
		String outputFilePath = inputFilePath;
		final String cleanedDatasetId = Utils.cleanDatasetCharacters(datasetId);
		// Example with a cleaned id DS1: "/arc/DS1/DATA/F1" finds DS1 at index 5, adds 4 for "DS1"
		// plus one separator to reach 9, and leaves "DATA/F1". A path that lacks the id is kept
		// whole.
		if ( outputFilePath.contains(cleanedDatasetId) ){
			int datasetFolderBeginIndex = outputFilePath.indexOf(cleanedDatasetId);
			// The first occurrence of the id is used, and the separator always counts as one
			// character, so the character right after the id is skipped even when it is not a
			// separator.
			datasetFolderBeginIndex += ( cleanedDatasetId + File.separatorChar ).length();
			outputFilePath = outputFilePath.substring(datasetFolderBeginIndex);
		}
		// Two characters are cut, the dot and the one before it, so "DATA/." becomes "DATA"; a
		// path of just "." gives a negative end index and throws.
		if (outputFilePath.endsWith(".")){
			outputFilePath = outputFilePath.substring(0, outputFilePath.length() - 2);
		}
		return outputFilePath;
	}

	/**
	 * Returns the PDS folder name found in the path, or "dataset" if none matches.
	 */
	private String retrievePdsFolder ( final String inputPath ) {
		// Checks run in this order and the first match wins, so "DATA/BROWSE/x/" gives BROWSE;
		// matching is by substring anywhere in the path, so a folder such as "XDATA/" also counts
		// as DATA.
		if ( inputPath.contains("BROWSE/") ) {
			return "BROWSE";
		}
		if ( inputPath.contains("LABEL/") ) {
			return "LABEL";
		}
		if ( inputPath.contains("CATALOG/") ) {
			return "CATALOG";
		}
		if ( inputPath.contains("DATA/") ) {
			return "DATA";
		}
		if ( inputPath.contains("SOFTWARE/") ) {
			return "SOFTWARE";
		}
		if ( inputPath.contains("EXTRAS") ) {
			return "EXTRAS";
		}
		if ( inputPath.contains("INDEX/") ) {
			return "INDEX";
		}
		if ( inputPath.contains("DOCUMENT/") ) {
			return "DOCUMENT";
		}
		if ( inputPath.contains("CALIB/") ) {
			return "CALIB";
		}
		if ( inputPath.contains("GEOMETRY/") ) {
			return "GEOMETRY";
		}
		return "dataset"; // There must exist a default value
	}
	
}
