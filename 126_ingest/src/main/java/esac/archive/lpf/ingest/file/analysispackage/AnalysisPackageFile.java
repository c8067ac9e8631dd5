/*
 * Turns an analysis package manifest into one AnalysisPackageTO and passes it to the query manager
 * service for ingestion. ingestFile first calls prepareAnalysisPackageTOs, which takes the topic
 * from the manifest file name, copies file metadata from the base class, validates the manifest
 * against its schema and converts its experiment and day-of-year lists. The built object is kept
 * in a field and then wrapped in a one-element list for the service call.
 */
package esac.archive.lpf.ingest.file.analysispackage;

import esac.archive.lpf.common.model.transferobjects.AnalysisPackageTO;
import esac.archive.lpf.ingest.file.AbstractLpfFile;
import esac.archive.lpf.ingest.helper.ServiceHelper;
import esac.archive.lpf.ingest.util.LpfIngestConstants;
import esac.archive.lpf.parser.model.apManifest.APmanifest;
import esac.archive.lpf.parser.schema.SchemaUtils;

import java.io.File;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AnalysisPackageFile extends AbstractLpfFile {

	/**
	 * The pattern is a four-digit year followed by a three-digit day of year, so "2014032" parses
	 * to 1 February 2014; being static, one instance serves every object of this class.
	 */
	private static SimpleDateFormat SDF_DOY = new SimpleDateFormat("yyyyDDD");
	
	private Log logger = LogFactory.getLog(AnalysisPackageFile.class);

	private AnalysisPackageTO analysisPackageTO;

	private final void prepareAnalysisPackageTOs() throws Exception {
        
		File manifestFile = new File(getManifestFilePath());
		logger.info("Opening analysis package manifest file [" + manifestFile.getAbsolutePath() + "] to ingest...");  
		
		
		if (manifestFile.exists()) {
			
			analysisPackageTO = new AnalysisPackageTO();
			 String name = manifestFile.getName();
			 // For a name such as "X_topic_2014032.xml" the split gives index 1 as the topic and
			 // index 2 as the day part with its extension; a name with fewer than three
			 // underscore-separated parts throws ArrayIndexOutOfBoundsException below.
			 String[]  tokens = name.split("_");
			 String topic = tokens[1];
			 String mainDoy = tokens[2];
		 // delete extension
			if (tokens[2].indexOf(".")!= -1) mainDoy = tokens[2].substring(0,tokens[2].indexOf("."));
			// The parsed date is not kept and a ParseException is swallowed, so the topic is
			// stored whatever the third name part holds.
			try{
				SDF_DOY.parse(mainDoy);
			}catch(ParseException pe){
	    		// a name part that is not a doy is ignored
	    	}
			analysisPackageTO.setTopic(topic);
			analysisPackageTO.setFilesize(getFileSize());
			analysisPackageTO.setFileId(getFileName());
			analysisPackageTO.setDistributionPath(getDistributionPath());
			analysisPackageTO.setRepository(getRepositoryPath());
				// A null result stops ingestion here, before any experiments or days are read from
				// the manifest.
				APmanifest apManifest=SchemaUtils.validateAPmanifestSchema(manifestFile);
				if (apManifest == null) {
				    throw new IllegalStateException("[ingestFile] Error validating AP file [" + manifestFile.getAbsolutePath() + "]." );
				 }
				List<String> experiments = apManifest.getExperiment();
				analysisPackageTO.setExperiments(experiments);
				List<Date>  doys = new ArrayList<Date>();
				    // Each day number is turned into decimal text and parsed, e.g. 2014032 becomes
				    // 1 February 2014; the first unparsable value throws, so no partial list is
				    // stored.
				    for (BigInteger doy : apManifest.getDoy()) {
				    	try{
				    		Date doyDate = SDF_DOY.parse(doy.toString());
				    		doys.add(doyDate);
				    	}catch(ParseException pe){
				    		throw new IllegalStateException("[ingestFile] Error parsing doy date of the Analysis Package manifest");
				    	}
				   }
				analysisPackageTO.setDoys(doys);
	
		}else{
			// The message shows the path from getDoyPlanFilePath, which joins the repository path
			// and file name with a slash.
			throw new IllegalStateException("[ingestFile] Error looking for doc file [" + getDoyPlanFilePath() + "]. It does not exist!");
		}
		
	}
	
	
	private final String getDoyPlanFilePath() throws Exception {
       
		String repoFilePath = getRepositoryPath();
        String xmlFileName = getFileName();
        String doyplan = repoFilePath + "/" + xmlFileName;
		return doyplan;
		
	}
	
	
	
	@Override
	public final void ingestFile() throws Exception {
			
			prepareAnalysisPackageTOs();

			logger.debug("Sending analysis package file [" + getDataType() + "] to ingest...");  
			List<AnalysisPackageTO>	listAnalysisPackage  =  new ArrayList<AnalysisPackageTO>();
			listAnalysisPackage.add(analysisPackageTO); 
			   
			// The service is called only when no temporary directory is set; otherwise the object
			// is still built and the success message is still logged.
			if (getTemporaryDir() == null) {
				ServiceHelper.getQueryManagerService().doIngestAnalysisPackage(listAnalysisPackage, LpfIngestConstants.OVERWRITE_DATA);
			}
	        

			logger.info("AnalysisPackage ingested successfully. " + "Overwrite flag: " + LpfIngestConstants.OVERWRITE_DATA);
			
		
	}

	
}
