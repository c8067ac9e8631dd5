/*
 * Handles catalogue FITS files in a fixed order of calls. setFilesystemFile builds the
 * PlanckFileCopier that later calls rely on. importFile moves the file into the versioned
 * repository directory. ingestFile reads the primary header of the staged file and chooses a
 * sources entity from the file name, then hands a CatalogTO and an empty source list to the query
 * manager service. The configuration values are static, so they are read once when the class
 * loads.
 */
package esac.archive.pla.plimport.file.impl;

import esac.archive.pla.common.model.transferobjects.CatalogTO;
import esac.archive.pla.common.model.transferobjects.SourceTO;
import esac.archive.pla.parser.FITSParser;
import esac.archive.pla.parser.Parser;
import esac.archive.pla.plimport.err.ImportException;
import esac.archive.pla.plimport.err.IngestException;
import esac.archive.pla.plimport.file.IPlanckFileSpecifier;
import esac.archive.pla.plimport.file.PlanckFileCopier;
import esac.archive.pla.plimport.helper.ServiceHelper;
import esac.archive.pla.plimport.util.ConfigProperties;
import esac.archive.pla.reader.FitsColumnReader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CatalogTableSpecifier implements IPlanckFileSpecifier {

	private Log log = LogFactory.getLog(CatalogTableSpecifier.class);
	
	/**
	 * Get data from the configuration properties
	 */
	private static final String BASE_REPOSITORY_PATH = ConfigProperties.getProperty("destinationDirectory.catalogTables");
	private static final String BASE_DISTRIBUTION_PATH = ConfigProperties.getProperty("distributionDirectory.catalogTables");
	private static final String VERSION_NAME = ConfigProperties.getProperty("catalogs.versionName");
	private static final String RELEASE_NUMBER = ConfigProperties.getProperty("catalogs.releaseNumber");
	
	/**
	 * True only when the trimmed, upper-cased property equals TRUE: " true " gives true, while
	 * "yes" or "1" give false.
	 */
	private static final Boolean OVERWRITE_DATA = ConfigProperties.getProperty("planck.overwriteFiles").trim().toUpperCase().equals("TRUE");
	

	/**
	 * Stays null until setFilesystemFile runs. Both importFile and ingestFile dereference it, so
	 * calling either one first fails with a NullPointerException.
	 */
	private PlanckFileCopier fileCopier = null;
	
	@Override
	public void setFilesystemFile(File file) {
		
		// String.replace swaps every literal "[version]" in the configured path for VERSION_NAME.
		// The same substitution is applied to the distribution path in ingestFile.
		log.debug("creating PlanckFileCopier(" + file + " " + BASE_REPOSITORY_PATH.replace("[version]", VERSION_NAME));

		// Instatiate a new PlanckFileCopier class
		fileCopier = new PlanckFileCopier(file, BASE_REPOSITORY_PATH.replace("[version]", VERSION_NAME));
		
	}

	@Override
	public String importFile() throws ImportException {
		
		log.debug("importing CatalogTable into " + BASE_REPOSITORY_PATH.replace("[version]", VERSION_NAME));

		//Copy file
		return fileCopier.moveFile();

	}

	@Override
	public void ingestFile() throws IngestException {
		
		CatalogTO catalogTO = new CatalogTO();
		
		try {
			
			// Set data
			String file = fileCopier.getRepoFile().getParent();
			// The repository file name serves as the catalogue id, and the if-chain below
			// classifies that same name.
			String id = fileCopier.getRepoFile().getName();
			Long size = fileCopier.getFileSize();
			String distributionPath = BASE_DISTRIBUTION_PATH.replace("[version]", VERSION_NAME);
			
			catalogTO.setFile(file);
			catalogTO.setCatalogId(id);
			catalogTO.setSize(size);
			catalogTO.setDistributionPath(distributionPath);
			
			// HDU 0 is the primary header, and it is read from the staged copy rather than the
			// repository copy.
			Parser fileHDUParser = new FITSParser(fileCopier.getStageFile().getPath(), 0);
			
			String version = fileHDUParser.getKey("VERSION");
			String dateObs = fileHDUParser.getKey("DATE-OBS");
			String dateEnd = fileHDUParser.getKey("DATE-END");

			// Set to the TO fields that contain the information
			catalogTO.setCatalogVersion(version);
			// Both dates must start with the yyyy-MM-dd pattern; SimpleDateFormat ignores any
			// trailing text, so "2010-03-15T00:00:00" parses as 15 March 2010. An unparseable
			// value throws ParseException, which the catch below wraps in an IngestException.
			catalogTO.setDateEnd(new SimpleDateFormat("yyyy-MM-dd").parse(dateEnd));
			catalogTO.setDateObs(new SimpleDateFormat("yyyy-MM-dd").parse(dateObs));
			

			new FitsColumnReader(new File(fileCopier.getStageFile().getPath()));
			// This list is passed to the ingest service as it is, with no entries added.
			List<SourceTO> sources = new ArrayList<SourceTO>();
			
			
			/*
			 * Example:
			 * 
			 * ERCSC_857
			 * ERCSC_353
			 * ECC143
			 * ECC217
			 * ECC353
			 * ECC545
			 * ECC857
			 * ESZ100
			 * ESZ217
			 * ESZ353
			 * ESZ545
			 * ESZ857
			 * PCCS_143_R2.01
			 * PCCS_217_R1.10
			 * PCCS_353_R1.10
			 * PCCS_545_R1.10
			 * PCCS_857_R1.10
			 * PCCS_SZ_100_R1.1
			 * PCCS_SZ_143_R1.1
			 * PCCS_SZ_217_R1.1
			 * PCCS_SZ_353_R1.10
			 * PCCS_SZ_545_R1.10
			 * PCCS_SZ_857_R1.10
			 * 
			 */
			if (id.toUpperCase().startsWith("ERCSC") && id.toUpperCase().contains("857")) {

				//ERCSC
				catalogTO.setSourcesEntity("ERCSC_HIGH_FREQ_SOURCE");
			
			} else if (id.toUpperCase().startsWith("ERCSC")) {

				//ERCSC
				catalogTO.setSourcesEntity("ERCSC_SOURCE");

			} else if (id.toUpperCase().startsWith("ECC")) {

				//ECC
				catalogTO.setSourcesEntity("ECC_SOURCE");

			} else if (id.toUpperCase().startsWith("ESZ")) {

				//ESZ
				catalogTO.setSourcesEntity("ESZ_SOURCE");

			} else if (id.toUpperCase().startsWith("PCCS") && id.toUpperCase().contains("857")) {
							
				//PCCS//LEGACY High frequency sources
				catalogTO.setSourcesEntity("LEGACY_HIGH_FREQ_SOURCE");

			} else if (id.toUpperCase().startsWith("PCCS_SZ")) {

				//PCCS SZ // LEGACY SZ
				catalogTO.setSourcesEntity("LEGACY_SZ_SOURCE");

			} else if (id.toUpperCase().startsWith("PCCS")) {

				//PCCS //LEGACY
				catalogTO.setSourcesEntity("LEGACY_SOURCE");
				
			} else {
				
				// The branches above are tried in order, and each 857 test comes before the
				// plainer prefix test. As a result PCCS_SZ_857_R1.10 maps to
				// LEGACY_HIGH_FREQ_SOURCE rather than LEGACY_SZ_SOURCE. Ids that start with none
				// of ERCSC, ECC, ESZ or PCCS end here, and the catch turns this into an
				// IngestException before the service is called.
				throw new Exception("Catalog format could not be identified");
			}

			
			//Call ingest service
			ServiceHelper.getQueryManagerService().doIngestCatalog(catalogTO, OVERWRITE_DATA, RELEASE_NUMBER, sources);
			
		} catch (Exception e) {
			// The original exception is both logged and kept as the cause of the IngestException.
			log.error("Problems in " + getClass() + " [" + fileCopier.getStageFile() + "]", e);
			throw new IngestException("IngestException in " + getClass() + " Catalogue Table [" + fileCopier.getStageFile() + "]", e);
		}
		
	}

}
