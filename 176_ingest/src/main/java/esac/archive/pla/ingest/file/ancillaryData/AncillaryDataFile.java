/*
 * Ingests one ancillary data file. prepareAncDataTO fills an AncillaryDataTO from the file's
 * metadata and from its parsed name. The data type comes from the name's extension, and the
 * validity span comes from the date in the name. ingestFile then sends the TO to the query manager
 * service. On any failure it marks the ingestion as failed, logs the error and rethrows.
 */
package esac.archive.pla.ingest.file.ancillaryData;

import esac.archive.pla.common.model.transferobjects.AncillaryDataTO;
import esac.archive.pla.ingest.file.AbstractPlanckFile;
import esac.archive.pla.ingest.helper.ServiceHelper;
import esac.archive.pla.ingest.util.PlaIngestConstants;
import esac.archive.pla.ingest.util.PlaIngestUtils;
import esac.archive.pla.parser.item.model.AncDataSremItem;
import esac.archive.pla.parser.item.model.PlaItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AncillaryDataFile extends AbstractPlanckFile {


    private Log logger = LogFactory.getLog(AncillaryDataFile.class);
    /**
     * Static, so one formatter is shared by every instance. The pattern reads an eight-digit
     * year-month-day string.
     */
    private static final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("yyyyMMdd");
	
    private AncillaryDataTO ancillaryDataTO;
    
    
    private final void prepareAncDataTO() throws Exception {
    	// Set before each parse so that the date in the name is read as midnight UTC and not in
    	// the JVM's default zone.
    	DATE_FORMATTER.setTimeZone(TimeZone.getTimeZone("UTC"));
    	
		ancillaryDataTO = new AncillaryDataTO();
		
		ancillaryDataTO.setFileId(getFileName());		
		ancillaryDataTO.setFile(getRepositoryPath());		
		ancillaryDataTO.setDistributionPath(getDistributionPath());
		ancillaryDataTO.setSize(getFileSize());
		
		// The name must parse into an AncDataSremItem; any other result ends in the generic
		// Exception below.
		PlaItem plaItem = PlaIngestUtils.doParseFileName(getDataType(), getFileName());
		
		if(plaItem instanceof AncDataSremItem){
			AncDataSremItem ancDataItem = (AncDataSremItem) plaItem;
			logger.debug("AncDataSremItem: " + ancDataItem.toString());
			
			ancillaryDataTO.setDataType(ancDataItem.getFileNameExtension());
			
			// The start is midnight UTC of the day in the name. The end is a clone moved one
			// calendar day ahead, so a file dated day D covers D 00:00 up to D+1 00:00.
			Calendar startTime = Calendar.getInstance();		
			startTime.setTime(DATE_FORMATTER.parse(ancDataItem.getDate()));
			ancillaryDataTO.setStartTimeUtc(startTime.getTime());
			
			// Cloning keeps the start Calendar unchanged while the end is shifted.
			Calendar endTime = (Calendar) startTime.clone();
			endTime.add(Calendar.DATE, 1);
			ancillaryDataTO.setEndTimeUtc(endTime.getTime());
		}else{
			throw new Exception("File [" + getFileName() + "] not recognised as type Ancillary Data");
		}
    } //prepareAncDataTO
	    
    
    @Override
	public final void ingestFile() throws Exception {
		 
		try {
			// Prepare TOs
			prepareAncDataTO();
			
			logger.debug("Sending ancillary data [" + getFileSystemFile() + "] to ingest...");
	        // Ingestion
			ServiceHelper.getQueryManagerService().doIngestAncillaryData(ancillaryDataTO, PlaIngestConstants.OVERWRITE_DATA);
			
		 } catch (Exception e){
			 	setIngestionFailed();
			 	logger.error("IngestException in ancillary data [" + getFileSystemFile() + "]", e);
		        throw e; //We should throw exception if something is not ok..
		 }
		
    } //ingestFile
    
    
    
    
}
