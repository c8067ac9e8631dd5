package esac.archive.pla.ingest.file.posh;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.ERing;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.transferobjects.EventFlagTO;
import esac.archive.pla.common.model.transferobjects.EventTO;
import esac.archive.pla.common.model.transferobjects.EventTypeTO;
import esac.archive.pla.common.model.transferobjects.ODTO;
import esac.archive.pla.common.model.transferobjects.PoshTO;
import esac.archive.pla.common.model.transferobjects.RingTO;
import esac.archive.pla.common.model.transferobjects.StateVectorTO;
import esac.archive.pla.common.model.transferobjects.SurveyTO;
import esac.archive.pla.ingest.file.AbstractPlanckFile;
import esac.archive.pla.ingest.helper.ServiceHelper;
import esac.archive.pla.ingest.util.PlaIngestConstants;
import esac.archive.pla.ingest.util.PlaIngestUtils;
import esac.archive.pla.parser.FitsColumnReader;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Table files are FITS files in a table format which store metadata about the 
 * observation state.
 */
public class PoshTableFile extends AbstractPlanckFile {
	
	/** Log object. **/
	private Log logger = LogFactory.getLog(PoshTableFile.class);

	private PoshTO poshTO; 							// TransferObject holding a PoshTO metadata.
	private List<EventTypeTO> eventTypeList = new ArrayList<EventTypeTO>(); 
	private List<EventFlagTO> eventFlagList = new ArrayList<EventFlagTO>();			
	private List<EventTO> eventList = new ArrayList<EventTO>(); 	
	private List<ODTO> odList = new ArrayList<ODTO>(); 									// List of ODs found in this table.
	private List<SurveyTO> surveyList = new ArrayList<SurveyTO>(); 				// List of Surveys found in this table.
	private List<RingTO> ringList = new ArrayList<RingTO>(); 								// List of Rings found in this table.
	private List<StateVectorTO> stateVectorList = new ArrayList<StateVectorTO>(); 	// List of StateVectors found in this table.
	private FitsColumnReader fitsReader;										// FitsColumnReader created to parse the FITS table file
   
	/**
	 * Fills the PoshTO TransferObject.
	 */
    private final void preparePoshTO() throws Exception {
    	poshTO = new PoshTO();
        poshTO.setFile(this.getRepositoryPath());
        poshTO.setFileId(this.getFileName());
        poshTO.setSize(this.getFileSize());
        poshTO.setDistributionPath(this.getDistributionPath());
        poshTO.setFileType(PlaIngestConstants.poshDataType.get(this.getDataType()));
        poshTO.setPoshVersion(getReleaseInfoTO().getVersionName());
        poshTO.setReleaseDate(getReleaseInfoTO().getReleaseDate());    
    }
   
    /**
     * Prepares the Events Ids and Events TransferObjects. 
     * The Events Ids TransferObject is an association of an event title 
     * and binary flag events.
     * On the other hand, the Events are a set of records specifying an event occurrence.
     */
    private final void preparePoshEventsTO() throws Exception {
    	readEventIDsExtension();
    	readEventsExtension();
	}

    /**
     * Prepares the ODTO, SurveyTO, RingTO and StateVectorTO information.
     */
    private final void preparePoshStateVectorsTO() throws Exception {
    	prepareODTOs();
    	prepareSurveyTOs();
    	readHouseKeepingExtension();
 	} 
    
    /**
     * Builds the OD list from the "od_boundaries" events.
     */
    private void prepareODTOs() throws ParseException {
    	if (eventList.isEmpty()) {
    		throw new IllegalStateException("Unexpected error: the event list is empty.");
    	}
    	// Only od_boundaries events titled like "OD-123" become ODs; others are skipped without
    	// error.
    	for (EventTO event : eventList) {
    		if (event.getEventType().getName().equalsIgnoreCase("od_boundaries") 
    				&& PlaIngestUtils.match("^OD\\-(\\d*)$", event.getEventTitle())) {
    			List<String> items = PlaIngestUtils.performMatch("^OD\\-(\\d*)$", event.getEventTitle());
    			ODTO od = new ODTO();
    			// An empty match such as "OD-" makes Long.valueOf throw NumberFormatException.
    			od.setOdNumber(Long.valueOf(items.get(0)));
    			od.setStartTime(event.getStartTime());
    			od.setStartTimeUtc(event.getStartTimeUtc());
    			od.setEndTime(event.getEndTime());
    			od.setEndTimeUtc(event.getEndTimeUtc());
    			odList.add(od);
    		}
    	}
    }
	
    /**
     * Builds the survey list from the "start of Survey" mission events. Each survey
     * ends when the next one starts; the last one ends now.
     * 
     * @throws ParseException 
     */
	private void prepareSurveyTOs() throws ParseException {
    	if (eventList.isEmpty()) {
    		throw new IllegalStateException("Unexpected error: the event list is empty.");
    	}
    	Map<Integer, SurveyTO> mapSurveys = new HashMap<Integer, SurveyTO>();
    	for (final EventTO event : eventList) {
    		if (event.getEventType().getName().equalsIgnoreCase("mission_event") 
    				&& PlaIngestUtils.match("(?i)start\\s+of\\s+Survey\\s*#?\\s*(\\d+).*", event.getEventTitle())) {
    			List<String> items = PlaIngestUtils.performMatch("(?i)start\\s+of\\s+Survey\\s*#?\\s*(\\d+).*", event.getEventTitle());
    			SurveyTO s = new SurveyTO();
    			s.setNumber(Integer.valueOf(items.get(0)));
    			s.setDescription(MessageFormat.format("Survey #{0}", s.getNumber()));
    			// The start time comes from the event's end time while the UTC start comes from
    			// its start time.
    			s.setStartTime(event.getEndTime());
    			s.setStartTimeUtc(event.getStartTimeUtc());
    			// A repeated survey number replaces the earlier survey with the same key.
    			mapSurveys.put(s.getNumber(), s);
    		}
    	}
    	for (Integer surveyNumber : mapSurveys.keySet()) {
    		SurveyTO tmpSurvey = mapSurveys.get(surveyNumber);
    		// Assumes surveys are numbered 1..n without gaps; the survey whose number equals the
    		// count is treated as the last one and ends now.
    		if (surveyNumber.equals(mapSurveys.size())) {
    			// End time is now minus a fixed reference instant parsed in the default time zone,
    			// giving elapsed milliseconds since that instant.
    			tmpSurvey.setEndTime(new Date().getTime() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(PlaIngestConstants.LAUNCH_TIME).getTime());
    			tmpSurvey.setEndTimeUtc(new Date());
    		} else {
    			// If numbers have a gap, the next survey is missing and this lookup returns null,
    			// causing a NullPointerException.
    			final SurveyTO nextSurvey = mapSurveys.get(surveyNumber + 1);
    			tmpSurvey.setEndTime(nextSurvey.getStartTime());
    			tmpSurvey.setEndTimeUtc(nextSurvey.getStartTimeUtc());
    		}
    	}
    	this.surveyList = new ArrayList<SurveyTO>(mapSurveys.values());
	}
    
    /**
     * Reads the EventIDs extension and fills both the EventTypeTO and EventFlagTO lists.
     * @throws Exception 
     */
    private final void readEventIDsExtension() throws Exception {
    	Map<String, List<Object>> eventsIdsTable = fitsReader.getTableData(
    			fitsReader.getExtensionNumber("EventIDs"));
    	// Row count comes from the first column found; all columns are assumed to have the same
    	// length.
    	for (int i = 0; i < getNumberOfRows(eventsIdsTable); i++) {
    		final EventTypeTO eventType = new EventTypeTO();
			// The type is added before its columns are read, so rows without a name or id still
			// enter the list.
			eventTypeList.add(eventType);
    		for (final String columnName : eventsIdsTable.keySet()) {
    			final Object cellValue = eventsIdsTable.get(columnName).get(i);
        		if (columnName.equalsIgnoreCase("Event_Type_Name")) {
        			eventType.setName((String)cellValue); 
        		} else if (columnName.equalsIgnoreCase("Event_Type_IDs")) {
        			eventType.setEventTypeOid(new Long(cellValue.toString()));
        		} else if (PlaIngestUtils.match("^(?i)s(0|1){8}$", columnName) 
        				&& ((String)cellValue).trim().length() != 0) {
        			final EventFlagTO eventFlag = new EventFlagTO();
        			eventFlag.setName((String)cellValue);
        			eventFlag.setEventType(eventType);
        			eventFlag.setEventAttribute(
        					getEventAttributeAssociated(columnName.toString().substring(1)));
        			eventFlagList.add(eventFlag);
        		}
    		}
    	}
    }
    
    /**
     * Reads the Events extension and fills the eventList List.
     * @throws Exception 
     */
    private final void readEventsExtension() throws Exception {
    	Map<String, List<Object>> eventsTable = fitsReader.getTableData(
    			fitsReader.getExtensionNumber("Events"));
		for (int i = 0; i < getNumberOfRows(eventsTable); i++) {
			final EventTO event = new EventTO();
			// Column keys are looked up in upper case, so the table is expected to hold upper-case
			// column names.
			event.setEventId(Integer.toString((Integer)eventsTable.get("Event_ID".toUpperCase()).get(i)));
			event.setEventTitle((String)eventsTable.get("Title".toUpperCase()).get(i));
			event.setEventDescription((String)eventsTable.get("Title".toUpperCase()).get(i));
			// Times are read as doubles and truncated to long.
			event.setStartTime(new Double(eventsTable.get("Start_Time".toUpperCase()).get(i).toString()).longValue());
			event.setEndTime(new Double(eventsTable.get("End_Time".toUpperCase()).get(i).toString()).longValue());
			event.setStartTimeUtc(PlaIngestUtils.parsePoshEventDate(eventsTable.get("Start_Time_UTC".toUpperCase()).get(i).toString()));
			event.setEndTimeUtc(PlaIngestUtils.parsePoshEventDate(eventsTable.get("End_Time_UTC".toUpperCase()).get(i).toString()));
			
			// Relation: findings the EventType.
			event.setEventType(findEventTypeById(new Long(eventsTable.get("EventType".toUpperCase()).get(i).toString())));

			// Fill the attributes with the proper values.
			final String eventAttribute = getEventAttributeAssociated(eventsTable.get("SubType".toUpperCase()).get(i).toString()); 
			// Each B1..B8 attribute is set true only for the one matching this event's subtype and
			// false for the rest.
			for (final Object attr : PLAModel.getInstance().EVENT.getAttributes()) {
				if (!(attr instanceof Attribute)) {
					continue;
				}
				final Attribute castedAttr = (Attribute)attr; 
				if (isEventAttribute(castedAttr)) {
					event.setAttribute(attr, castedAttr.getAttributeName().equals(eventAttribute));
				}
			}
		
			eventList.add(event);
		}
    }

    /**
     * Reads the HouseKeeping extension and fills the stateVectorList list.
     * @throws Exception 
     */
    private final void readHouseKeepingExtension() throws Exception {
    	final Map<String, List<Object>> hkTable = fitsReader.getTableData(
    			fitsReader.getExtensionNumber("HouseKeeping"));

		final ERing RING = PLAModel.getInstance().RING;
		for (int i = 0; i < getNumberOfRows(hkTable); i++) {
			final StateVectorTO stateVector = new StateVectorTO();
			stateVectorList.add(stateVector);
			
			// Create the new Ring and fill it.
			final RingTO ring = new RingTO();
			this.ringList.add(ring);
			// Ring columns are looked up by the ring model's attribute names, while OD uses a
			// literal column name.
			ring.setPref((String)hkTable.get(RING.PREF.getAttributeName()).get(i));
			ring.setStartTime(new Double(hkTable.get(RING.START_TIME.getAttributeName()).get(i).toString()).longValue());
			ring.setEndTime(new Double(hkTable.get(RING.END_TIME.getAttributeName()).get(i).toString()).longValue());
			ring.setStartTimeUtc(PlaIngestUtils.parsePoshEventDate(hkTable.get(RING.START_TIME_UTC.getAttributeName()).get(i).toString()));
			ring.setEndTimeUtc(PlaIngestUtils.parsePoshEventDate(hkTable.get(RING.END_TIME_UTC.getAttributeName()).get(i).toString()));
			ring.setOdNumber(Long.valueOf(hkTable.get("OD").get(i).toString()));
			// Throws if no survey covers the ring's start time.
			ring.setSurveyNumber(this.findSurveyNumberForRing(ring.getStartTime()));
			this.fillTOWithTableRow(PLAModel.getInstance().STATE_VECTOR, stateVector, hkTable, i);
			
			stateVector.setRing(ring);
		}
   }
    
    /**
     * Fills the transferObject with the metadata table's row.
     * 
     * @param table The table containing the data. The first map's key is the column header. The values
     * contained is a List<Object> object holding the data in each row. 
     */
	private void fillTOWithTableRow(final IEntity entity, final ResultBeanItem transferObject, 
			final Map<String, List<Object>> table, final Integer row) {
		for (final Object attr : entity.getAttributes()) {
			if (!(attr instanceof Attribute)) {
				continue;
			}
			final Attribute castedAttr = (Attribute)attr;
			// Columns absent from the table leave the matching attribute unset.
			if (table.containsKey(castedAttr.getAttributeName())) {
				final Object value = table.get(castedAttr.getAttributeName()).get(row);
				transferObject.setAttribute(attr, value);
			}
		}
	}

	/**
	 * Returns the number of rows of the table, taken from its first column.
	 * 
	 * @param table The table keyed by column name.
	 * @return The number of rows, 0 if the table has no columns.
	 */
	private int getNumberOfRows(Map<String, List<Object>> table) {
		for (final String key : table.keySet()) {
			// Returns the size of the first column the map yields.
			return table.get(key).size();
		}
		return 0;
	}

	/**
	 * Return the name of the attribute associated to the binary value.
	 * i.e. "01000000" would return "B7".
	 * 
	 * @param binaryValue
	 * @return
	 */
	private String getEventAttributeAssociated(String binaryValue) {
		// Position of the first "1" from the left maps to B(8-index): "01000000" has index 1,
		// giving B7; "10000000" gives B8. With no "1", indexOf is -1 and the result is B9.
		return "B" + Math.abs(8 - binaryValue.indexOf("1"));
	}
	
	/**
	 * Returns true if the attribute belongs to events table. False otherwise.
	 * 
	 * @param attr
	 * @return
	 */
	private Boolean isEventAttribute(final Attribute attr) {
		// Only names B1 to B8 count as event flag attributes.
		return PlaIngestUtils.match("^B[1-8]{1}$", attr.getAttributeName());
	}

	/**
	 * Finds an event type having eventTypeId in eventTypeList.
	 * 
	 * @param eventTypeId An id of an event type.
	 * @return The EventTypeTo having the id given as parameter which belongs
	 * to eventTypeList. If the event type is not found, throws an 
	 * IllegalArgumentException.
	 */
    private EventTypeTO findEventTypeById(Long eventTypeId) {
    	for (EventTypeTO eventType : eventTypeList) {
    		if (eventType.getEventTypeOid().equals(eventTypeId)) {
    			return eventType;
    		}
    	}
    	throw new IllegalArgumentException("[findEventTypeById] " + eventTypeId + " event Type Id not found");
	}
    
    /**
     * Finds the survey number for a given ring start time.
     * 
     * @param ringStart The time the ring started surveying.
     * @return The survey number the ring belongs to.
     * @return throws an IllegalArgumentException if no survey is found.
     */
	private int findSurveyNumberForRing(Long ringStart) {
		for (final SurveyTO survey : surveyList) {
			// Both bounds are inclusive, so a ring starting exactly at a survey boundary belongs
			// to the first survey in list order.
			if (ringStart >= survey.getStartTime() 
					&& ringStart <= survey.getEndTime()) {
				return survey.getNumber();
			}
		}
    	throw new IllegalArgumentException("[findSurveyNumberForRing] No survey found matching ring start time: " 
    			+ ringStart);
    }

    @Override
    public final void ingestFile() throws Exception {
        try {
       		fitsReader = new FitsColumnReader(this.getFileSystemFile());

       		// At least EventIDs, Events and HouseKeeping extensions are read by name; fewer than
       		// four extensions is rejected up front.
       		if (fitsReader.getNumberOfExtensions() < 4) {
        		throw new IllegalArgumentException("[preparePoshEventsTO] Invalid format of " 
        				+ this.getFileName() + ". Expected 4 extensions");
        	}
       		preparePoshTO();
    	   	// Events must be read before the state vectors, since ODs and surveys are derived from
    	   	// the event list.
    	   	preparePoshEventsTO();
        	preparePoshStateVectorsTO();
        	// Each ingest call is separate; a failure in a later step leaves earlier steps already
        	// stored.
        	ServiceHelper.getQueryManagerService().doIngestPosh(poshTO, PlaIngestConstants.OVERWRITE_DATA); // Ingest Posh observation metadata info.
        	
        	logger.info("[ingestFile] Posh file " + poshTO.getFileId() + " ingested! About to ingest Posh Events...");
        	ServiceHelper.getQueryManagerService().doIngestPoshEvents(eventTypeList, eventFlagList, eventList); // Ingest Posh events.
        	
        	logger.info("[ingestFile]" + eventTypeList.size() + " event types ingested." 
        			+ eventFlagList.size() + " event flags ingested. " + eventList.size() 
        			+ " events ingested!! About to ingest Ods...");
        	ServiceHelper.getQueryManagerService().doIngestODs(odList); // Ingest Posh ODs.

        	logger.info("[ingestFile]" + odList.size() + " ODs ingested!! About to ingest Surveys...");
        	ServiceHelper.getQueryManagerService().doIngestSurveys(surveyList);	// Ingest Surveys.

        	logger.info("[ingestFile]" + surveyList.size() + " Surveys ingested!! " 
        			+ "About to ingest Ring And State Vectors...");
        	ServiceHelper.getQueryManagerService().doIngestPoshStateVectorsAndRings(ringList, stateVectorList); // Ingest rings and state vectors.
        	
        	logger.info("[ingestFile]" + ringList.size() + " rings ingested." 
        			+ stateVectorList.size() + " stateVectors ingested!! TASK FINISHED!!!");

        } catch (Exception e) {
        	setIngestionFailed();
       		logger.error("[ingestFile]Exception ingesting " + this.getFileSystemFile(), e);
            throw e;
        }
    }
}
