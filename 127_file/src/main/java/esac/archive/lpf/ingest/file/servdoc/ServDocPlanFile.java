/*
 * Reads a service-document manifest from disk, takes its day of year from the file name, validates
 * it against the XML schema and turns its doy-plan events into transfer objects, then passes the
 * resulting service document to the query manager service. ingestFile drives this: it first calls
 * prepareServiceDocTOs, which fills the serviceDocumentTO field, and only then sends that field. A
 * missing file, a failed validation or an event that ends before it starts raises an
 * IllegalStateException before anything is sent.
 */
package esac.archive.lpf.ingest.file.servdoc;

import esac.archive.lpf.common.model.transferobjects.DoyPlanEventTO;
import esac.archive.lpf.common.model.transferobjects.ServiceDocumentTO;
import esac.archive.lpf.ingest.file.AbstractLpfFile;
import esac.archive.lpf.ingest.helper.ServiceHelper;
import esac.archive.lpf.ingest.util.LpfIngestConstants;
import esac.archive.lpf.parser.model.servdocManifest.EventType;
import esac.archive.lpf.parser.model.servdocManifest.ServiceDocManifest;
import esac.archive.lpf.parser.schema.SchemaUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ServDocPlanFile extends AbstractLpfFile {

	private Log logger = LogFactory.getLog(ServDocPlanFile.class);
	
	// year followed by day of year
	private static SimpleDateFormat SDF_DOY = new SimpleDateFormat("yyyyDDD");
		
	// TOs
	private ServiceDocumentTO serviceDocumentTO;

	

	/**
	 * Builds a fresh serviceDocumentTO from the manifest and the file attributes inherited from
	 * AbstractLpfFile, replacing any earlier one.
	 */
	private final void prepareServiceDocTOs() throws Exception {

		// set manifest file
		File manifestFile = new File(getManifestFilePath());

		logger.info("Opening serv doc manifest file [" + manifestFile.getAbsolutePath() + "] to ingest...");
		if (manifestFile.exists()) {
			// get the name of the file; the day of year is its second underscore-separated token
			String name = manifestFile.getName();
			// The name must contain at least one underscore, otherwise reading tokens[1] throws;
			// e.g. "X_2010045.xml" gives tokens[1] "2010045.xml".
			String[] tokens = name.split("_");
			String doy = tokens[1];
			// Cuts the token at its first dot, so "2010045.xml" becomes "2010045", which SDF_DOY
			// parses as 14 February 2010.
			if (tokens[1].indexOf(".") != -1){
				doy = tokens[1].substring(0,tokens[1].indexOf("."));
			}
			Date doyDate = SDF_DOY.parse(doy);
			

			// prepare serv doc TO
			serviceDocumentTO = new ServiceDocumentTO();
			serviceDocumentTO.setFileId(getFileName());
			serviceDocumentTO.setDistributionPath(getDistributionPath());
			serviceDocumentTO.setRepository(getRepositoryPath());
			serviceDocumentTO.setDoy(doyDate);
			serviceDocumentTO.setName(getFileName());
			serviceDocumentTO.setFilesize(getFileSize());
			
			// validate doc
			// parsing and validating against XML Schema
			ServiceDocManifest servdoc  = null;
			servdoc = SchemaUtils.validateServiceDocManifestSchema(manifestFile);

			// A null result from schema validation is treated as an invalid manifest and stops the
			// ingest.
			if (servdoc == null) {
				throw new IllegalStateException("[ingestFile] Error validating Serv Doc file [" + manifestFile.getAbsolutePath() + "].");
			} else {
				
				Calendar startDoy = Calendar.getInstance();
				Calendar endDoy = Calendar.getInstance();				
				startDoy.setTime(doyDate);
				endDoy.setTime(doyDate);
				
				startDoy.set(Calendar.HOUR_OF_DAY, 8);
				endDoy.set(Calendar.HOUR_OF_DAY, 8);
				endDoy.add(Calendar.DAY_OF_YEAR,1);
				
				List<DoyPlanEventTO> doyPlanEvents = new ArrayList<DoyPlanEventTO>();
				// When the doy plan has no events or a null list, the document still gets an empty
				// event list.
				if (servdoc.getDoyplan().getEvent()!= null 
						&& servdoc.getDoyplan().getEvent().size()>0){

				for (EventType event : servdoc.getDoyplan().getEvent()) {
					
					Calendar starttime = event.getStartTime().toGregorianCalendar();
					Calendar endtime = event.getEndTime().toGregorianCalendar();
					
					// Only a strictly earlier end time is rejected, so an event whose start and
					// end are equal is accepted.
					if (endtime.before(starttime)) {
						
						throw new IllegalStateException("[ingestFile] Error ingesting serv doc doyplan file [" + getManifestFilePath()
								+ "]. It cointains an event with the endtime before the starttime! (" + starttime.getTime() + " and "
								+ endtime.getTime() + ")");
					}					
					
					
					DoyPlanEventTO eventTO = new DoyPlanEventTO();
					eventTO.setDuration(event.getDuration().intValue());
					eventTO.setStartTime(starttime.getTime());
					eventTO.setEndTime(endtime.getTime());
					eventTO.setEventMarker(event.getEventMarker());
					// The description is copied only when present, so a missing one leaves the
					// transfer object's default.
					if (event.getEventDescription()!=null){
						eventTO.setEventDescription(event.getEventDescription());
					}
					// A missing segmentation flag defaults to "N", and the default is also written
					// back onto the parsed event.
					if (event.getSegmentationFlag()==null){
						event.setSegmentationFlag("N");
					}
					eventTO.setSegmentationFlag(event.getSegmentationFlag());
					doyPlanEvents.add(eventTO);
				}
				}
				serviceDocumentTO.setDoyPlanEvents(doyPlanEvents);

			}
		} else {
			throw new IllegalStateException("[ingestFile] Error looking for serv doc file [" + getManifestFilePath()
					+ "]. It does not exist!");
		}
	}

	@Override
	public final void ingestFile() throws Exception {
		this.prepareServiceDocTOs();
		
		logger.debug("Sending service doc file [" + getDataType() + "] to ingest...");
		List<ServiceDocumentTO> listServiceDocument = new ArrayList<ServiceDocumentTO>();
		listServiceDocument.add(serviceDocumentTO);
		
		// The service call runs only when no temporary directory is set, and the document is sent
		// as a one-element list with the constant overwrite flag.
		if(getTemporaryDir() == null )
		{
			ServiceHelper.getQueryManagerService().doIngestServiceDocumentPlan(listServiceDocument, LpfIngestConstants.OVERWRITE_DATA);
		}
		logger.info("Service Doc ingested successfully. Overwrite flag: " + LpfIngestConstants.OVERWRITE_DATA);
	}

}
