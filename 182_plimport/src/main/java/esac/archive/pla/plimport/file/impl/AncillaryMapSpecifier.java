/*
 * Handles ancillary map files: importFile copies the staged file to the configured ancillary-map
 * folder, and ingestFile builds an AncillaryMapTO and passes it to the query manager service. The
 * metadata comes from header keys read from the staged file, tokens of its file name, and release
 * settings from configuration. Because ingestFile reads the staged file, that file has to be
 * present, which is not the case after importFile when planck.moveFiles is true. setFilesystemFile
 * must run first, because both other methods use the copier it creates.
 */
package esac.archive.pla.plimport.file.impl;

import esac.archive.pla.common.model.transferobjects.AncillaryMapTO;
import esac.archive.pla.parser.FITSParser;
import esac.archive.pla.parser.Parser;
import esac.archive.pla.plimport.err.ImportException;
import esac.archive.pla.plimport.err.IngestException;
import esac.archive.pla.plimport.file.IPlanckFileSpecifier;
import esac.archive.pla.plimport.file.PlanckFileCopier;
import esac.archive.pla.plimport.helper.ServiceHelper;
import esac.archive.pla.plimport.util.ConfigProperties;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AncillaryMapSpecifier implements IPlanckFileSpecifier
{
	private Log log = LogFactory.getLog ( AncillaryMapSpecifier.class );
	
	private static final String BASE_REPOSITORY_PATH =
        ConfigProperties.getProperty ("destinationDirectory.ancillaryMaps");
	
	private static final String BASE_DISTRIBUTION_PATH =
        ConfigProperties.getProperty ("distributionDirectory.ancillaryMaps");
      
	private static final String RELEASE_NUMBER =
        ConfigProperties.getProperty ("maps.releaseNumber");
	
	private static final String RELEASE_DATE =
        ConfigProperties.getProperty ("maps.releaseDate");
	
	/**
	 * True only for TRUE in any letter case, with surrounding spaces ignored; it is passed to the
	 * service as the overwrite flag.
	 */
	private static final Boolean OVERWRITE_DATA =
        ConfigProperties.getProperty ("planck.overwriteFiles").trim().toUpperCase().equals("TRUE");
	
	private PlanckFileCopier fileCopier = null;
	
	
	public void setFilesystemFile (File file)
	{
		log.debug ("creating PlanckFileCopier(" + file + " " + BASE_REPOSITORY_PATH);
		fileCopier = new PlanckFileCopier (file, BASE_REPOSITORY_PATH);
	}
		
	public String importFile() throws ImportException
	{
		log.debug("importing AncillaryMap into " + BASE_REPOSITORY_PATH);
		return fileCopier.moveFile();
	}
				
	
	public void ingestFile() throws IngestException
	{
		AncillaryMapTO ancillaryMapTO = new AncillaryMapTO();
		
     	try {
            
			// PARSE MAP HEADER
			Parser fileHDUParser = new FITSParser (this.fileCopier.getStageFile().getPath(), 1);
			String ordering = fileHDUParser.getKey ("ORDERING");
			String coordSys = fileHDUParser.getKey ("COORDSYS");
			// Header values are trimmed and upper-cased before they are stored.
			ancillaryMapTO.setCoordSys(coordSys.trim().toUpperCase());
			ancillaryMapTO.setOrdering(ordering.trim().toUpperCase());

			// CREATE MAP TRANSFER OBJECT
			String file = fileCopier.getRepoFile().getParent();
			String id = fileCopier.getRepoFile().getName();
			Long size = fileCopier.getFileSize();
			// Replaces every [version] placeholder in the configured path with the release number.
			String distributionPath = BASE_DISTRIBUTION_PATH.replace("[version]", RELEASE_NUMBER);

			ancillaryMapTO.setFile(file);
			ancillaryMapTO.setMapId(id);
			ancillaryMapTO.setSize(size);
			ancillaryMapTO.setDistributionPath(distributionPath);
			
			// PARSE MAP FILENAME FOR NSIDE AND TYPE INFORMATION
			final String FILENAME_DELIMITER = "_";
			String[] filenameTokenized = fileCopier.getFilenameSplited(FILENAME_DELIMITER);
			
			// Example: x_2048_y_dust_temp.fits splits into x, 2048, y, dust, temp, giving nSide
			// 2048; a non-numeric second token makes parseInt throw, ending in IngestException.
			String nSide = filenameTokenized[1]; 
			
			String type = new String();
			
			// type is made of the fourth and all following filename tokens
			type = filenameTokenized[3].toUpperCase();
			// Continuing the example, tokens 3 and 4 give type DUST_TEMP; fewer than four tokens
			// throws an index error.
			for (int i=4; i < filenameTokenized.length; i++) {
				type = type + "_" + filenameTokenized[i].toUpperCase();
			}
			
			// UPDATE MAP TRANSFER OBJECT WITH FILENAME INFORMATION
			ancillaryMapTO.setNSide(Integer.parseInt(nSide));
			ancillaryMapTO.setType(type);

			// UPDATE MAP TRANSFER OBJECT WITH RELEASE INFORMATION
		    //Create RELEASE DATE as DATE (not string)
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
			// The configured date must match day/month/four-digit year, or a ParseException is
			// raised and wrapped below.
			Date releaseDate = dateFormat.parse(RELEASE_DATE);
			
			ancillaryMapTO.setMapReleaseDate(releaseDate);
			ancillaryMapTO.setMapReleaseNumber(RELEASE_NUMBER);
			
            // The release number is passed both inside the transfer object and as a separate
            // argument.
            ServiceHelper.getQueryManagerService().doIngestAncillaryMap(
            	ancillaryMapTO, OVERWRITE_DATA, ancillaryMapTO.getMapReleaseNumber());
            
		}
     	
     	catch (Exception e) {
     		
     		log.error("Problems in " + this.getClass() + " [" + fileCopier.getStageFile() + "]", e);
     		// Any failure above, including parse and index errors, is logged and rethrown as
     		// IngestException with the original cause.
     		throw new IngestException ("IngestException in " + this.getClass() + " MapFile [" + fileCopier.getStageFile() + "]", e);
     	}
		
	}	
		
}
