/*
 * Ingests one analysis object. It reads and schema-validates the manifest found by
 * getManifestFilePath, then copies the manifest fields plus the import log's file name, size and
 * paths into an AnalysisObjectTO. ingestFile builds that object first and then submits it to the
 * query manager as a one-element list, but only when no temporary directory is set. A missing or
 * invalid manifest, or a manifest name without a subtype, stops ingestion with
 * IllegalStateException. The queue entry must be set beforehand, since every path and name comes
 * from its import log.
 */
package esac.archive.lpf.ingest.file.analysisobject;

import esac.archive.lpf.common.model.transferobjects.AnalysisObjectTO;
import esac.archive.lpf.ingest.file.AbstractLpfFile;
import esac.archive.lpf.ingest.helper.ServiceHelper;
import esac.archive.lpf.ingest.util.LpfIngestConstants;
import esac.archive.lpf.parser.model.aoManifest.AOmanifest;
import esac.archive.lpf.parser.schema.SchemaUtils;

import java.io.File;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AnalysisObjectFile extends AbstractLpfFile {
	
	/**
	 * Parses day values written as year followed by day of year; for example, 2021150 parses to 30
	 * May 2021.
	 */
	private static SimpleDateFormat SDF_DOY = new SimpleDateFormat("yyyyDDD");

    private Log logger = LogFactory.getLog(AnalysisObjectFile.class);
	
	/**
	 * Filled by prepareAnalysisObjectTOs and read by ingestFile; each ingestFile call replaces it.
	 */
	private	AnalysisObjectTO analysisObjectTO;
			
	private final void prepareAnalysisObjectTOs() throws Exception {
		
		File manifestFile = new File( getManifestFilePath() );
		                
        logger.info("Opening analysis object manifest file [" + manifestFile.getAbsolutePath() + "] to ingest...");
                                
        AOmanifest manifest = null;
    	
    	if( manifestFile.exists() ) {
    		
        	// A null result from the validator is treated as a validation failure.
        	manifest  = SchemaUtils.validateAOmanifestSchema(manifestFile);

        	if( manifest == null ) {
            	throw new IllegalStateException("[ingestFile] Error validating AO manifest file [" + manifestFile.getAbsolutePath() + "].");    		
        	}

        	analysisObjectTO = new AnalysisObjectTO();
    		
    		analysisObjectTO.setObjUuid(manifest.getObjUuid());
    		analysisObjectTO.setObj_type(manifest.getObjType());
    		
    		analysisObjectTO.setFileId(getFileName());
    		
    		analysisObjectTO.setDistributionPath(getDistributionPath());
    		
    		analysisObjectTO.setRepository(getRepositoryPath());
    		analysisObjectTO.setName(manifest.getName());
    		analysisObjectTO.setFilesize(getFileSize());
 
    		// Manifest name is type_subtype_..., the subtype is the second token
    		String[] tokens = manifestFile.getName().split("_");
    		
    		// For AO paths, getManifestFilePath adds a type_subtype_ prefix, so T_S_D_a.manifest
    		// gives subtype S. A name with no underscore is rejected.
    		if (tokens.length <= 1){
            	throw new IllegalStateException("[ingestFile] Error getting subtype from AO manifest file [" + getManifestFilePath() + "].");    		    			
    		}
    		String subtype = tokens[1];
    	    	    	    		
    		analysisObjectTO.setOrigin(subtype);
                   		
    		// The created and submitted dates are converted without null checks, unlike the
    		// optional fields below, so a manifest lacking either throws NullPointerException.
    		analysisObjectTO.setCreated(manifest.getCreated().toGregorianCalendar().getTime());
    		analysisObjectTO.setVersion(manifest.getVersion());
    		analysisObjectTO.setSubmitted(manifest.getSubmitted().toGregorianCalendar().getTime());
    		
    		if (manifest.getAnalysisDescription() != null)
    			analysisObjectTO.setAnalysisDesc(manifest.getAnalysisDescription());
    		
    		analysisObjectTO.setQuantity(manifest.getQuantity());
    		
    		if (manifest.getAdditionalComments() != null)
    			analysisObjectTO.setAddComments(manifest.getAdditionalComments());
    		
    		if ( manifest.getKeywords() != null ) {
    			analysisObjectTO.setKeywords(manifest.getKeywords());    			
    		}
    		
    		if ( manifest.getReferenceUuids() != null) {
    			analysisObjectTO.setReferenceUuids(manifest.getReferenceUuids());    			
    		}
    		
    		
    		if (manifest.getValidated() != null)    		
    			analysisObjectTO.setValidated(new Boolean(manifest.getValidated()));
    		
    		if (manifest.getVdate() != null)    		
    			analysisObjectTO.setVdate(manifest.getVdate().toGregorianCalendar().getTime());
    		
    		if (manifest.getPublicReleaseDate() != null)    		    		    		
    			analysisObjectTO.setPublicReleaseDate(manifest.getPublicReleaseDate().toGregorianCalendar().getTime());
    		
    		// The first listed day becomes the main day, and an empty day list throws
    		// IndexOutOfBoundsException. Each BigInteger is printed in decimal and then parsed
    		// with the year and day-of-year pattern.
    		String firstDoy = manifest.getDoy().get(0).toString();
    		
    		Date doyDate=SDF_DOY.parse(firstDoy);
        	analysisObjectTO.setMainDoy(doyDate);
    		   		
    		List<Date> doys = new ArrayList<Date>();
    		
    		// Every listed day, including the first, is added in manifest order.
    		for (BigInteger itemDoy : manifest.getDoy()) {    			
    			
    			Date doy=SDF_DOY.parse(itemDoy.toString());
    			
    			doys.add(doy);
    		}
    		
    		analysisObjectTO.setDoys(doys);
    		
    		List<String> invest = manifest.getInvestigation();
    		
    		analysisObjectTO.setInvestigations(invest);
    		
    		List<String> authors = manifest.getAuthor();
    		
    		analysisObjectTO.setAuthors(authors);
    		
    		// Configurations are set only when present and non-empty, while investigations and
    		// authors are passed on exactly as the manifest returns them.
    		if (manifest.getConfiguration() != null && !manifest.getConfiguration().isEmpty()) {
    			
    			List<String> config = manifest.getConfiguration();
    			    			
    			analysisObjectTO.setConfigurations(config);
    		}    		
    		    		
    	}else{
        	throw new IllegalStateException("[ingestFile] Error looking for AO manifest file [" +   getManifestFilePath() + "]. It does not exist!");    		
    	}
    	
    				
    return;
	}

    public final void ingestFile() throws Exception {

    	this.prepareAnalysisObjectTOs();

        logger.debug("Sending analysis object file [" + getDataType() + "] to ingest...");

        List<AnalysisObjectTO> listAnalysisObject = new ArrayList<AnalysisObjectTO>();
        listAnalysisObject.add(analysisObjectTO);

        // With a temporary directory set, the object is prepared but not sent. The success message
        // below is logged either way.
        if (this.getTemporaryDir() == null) {
            ServiceHelper.getQueryManagerService().doIngestAnalysisObject( listAnalysisObject, LpfIngestConstants.OVERWRITE_DATA );
        }
        logger.info("Analysis Object ingested successfully. Overwrite flag: "+ LpfIngestConstants.OVERWRITE_DATA);
    }

}
