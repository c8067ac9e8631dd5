/*
 * Computes a proposed PropEnd date for each observation that an archive query returns, and reports
 * the results. The constructor sets the JVM default time zone to GMT and starts the remote query
 * service. calculatePublicDateForAllObservations then loads the observation status file and builds
 * one ObsInfo per observation, enriched with the oldest ODF and PPS ingest-queue finish times. It
 * applies three rules based on proposal type and status-file entries, and appends one Output row
 * per observation to an instance list. That list is written as a tab-separated file and mailed as
 * an attachment. The query service and Spring context are static and set by each construction, so
 * a constructor must run before any query method.
 */
package esac.archive.nxsa.tools.propdates;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.nxsa.ifsd.model.actions.IQueryManagerNxsa;
import esac.archive.nxsa.tools.propdates.aux.ObsStatusFile;
import esac.archive.nxsa.tools.propdates.aux.QueryBeanFactory;
import esac.archive.nxsa.tools.propdates.model.IngestQueue;
import esac.archive.nxsa.tools.propdates.model.ObsInfo;
import esac.archive.nxsa.tools.propdates.model.ObservationStatus;
import esac.archive.nxsa.tools.propdates.model.Output;
import esac.archive.nxsa.tools.util.ConfigProperties;
import esac.archive.nxsa.tools.util.QueryManagerService;
import esac.archive.nxsa.tools.util.email.EmailSender;
import esac.archive.nxsa.tools.util.email.EmailSenderException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.security.InvalidParameterException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.mail.internet.InternetAddress;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Single-threaded batch tool: main builds one instance and makes one pass over all observations,
 * and all query results flow through the private populate and retrieve helpers.
 */
@SuppressWarnings("unused")
public class CalculatePropEndDates  {
	
	private static Logger logger = Logger.getLogger(CalculatePropEndDates.class);
	/**
	 * Assigned by init on each construction; no other code in this class reads it afterwards.
	 */
	private static ApplicationContext appContext;
	/**
	 * Backs every retrieve method; it stays null until a constructor has run init and init got
	 * past the service start-up.
	 */
	private static IQueryManagerNxsa queryManagerService;
	/**
	 * Built when the class loads, from the configured SMTP server property, before any constructor
	 * or init runs.
	 */
	private static EmailSender emailSender = new EmailSender(
			ConfigProperties.getProperty("email.smtp.server"));
	
    /**
     * Renders dates as year/month/day in log lines and in the date columns of the output file; one
     * static instance is shared.
     */
    private static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd");

	
	private final String RESULTS_OUTPUT_DIR = ConfigProperties.getProperty("prop_dates.output.dir");
	/**
	 * Fixed file name inside the configured directory; its absolute path is the attachment sent by
	 * sendEmailWithResultsTable.
	 */
	private final File outputFile = new File(RESULTS_OUTPUT_DIR, "prop_end_dates.txt");
	
	/**
	 * Gains one row per applyAlgorithmRules call and is never cleared, so rows accumulate across
	 * calls on the same instance.
	 */
	private List<Output> outputList = new ArrayList<>();

	
	/**
	 * Because init catches every Throwable, construction completes even when the Spring context or
	 * the query service failed to start.
	 */
	public CalculatePropEndDates() {
		init();
	}

	
	/**
	 * The default zone is set before anything else, so every later Calendar.getInstance call in
	 * applyAlgorithmRules does its month and year arithmetic in GMT.
	 */
	private void init() {
		try {
			logger.log(Level.DEBUG, "Starting...");

			logger.log(Level.DEBUG, "Defining default time zone [GMT0]...");
			TimeZone tzGMT = TimeZone.getTimeZone("GMT0");

			// Process-wide: every Calendar or formatter created after this point with the default
			// zone uses GMT.
			TimeZone.setDefault(tzGMT);

			appContext = new ClassPathXmlApplicationContext(
					new String[] {"remote-services-config.xml"});

			// Initialization is called before the getter; the returned service is the one every
			// query in this class goes through.
			QueryManagerService.initQueryManagerService();
			queryManagerService = QueryManagerService.getQueryManagerService();

		}	catch (Throwable t) {
			//fatal, we are not able to run the application.
			logger.log(Level.FATAL, "Throwable Error", t);
		}
	}	


	/**
	 * Steps run in a fixed order. The status file is loaded first because rule 3 and the email
	 * body read it. Rules run on every observation before the file is written, and the file exists
	 * before it is attached. Any exception from loading, querying or rule evaluation propagates
	 * and stops the run before the file or email is produced.
	 */
	public void calculatePublicDateForAllObservations() throws Exception {
		logger.log(Level.INFO, "Starting calculatePublicDateForAllObservations");
	
		// Loading auxiliary files
		logger.log(Level.INFO, "Loading auxiliary files");
		
		ObsStatusFile.loadFile();
		
		
		// Retrieving all Obs Info entries for things we have to process
		logger.log(Level.INFO, "Retrieving Obs Info list for observation without Prop End date set");
		Map<String, ObsInfo> obsInfoMap = retrieveObservationsWithoutPropEndDateSet();
		logger.log(Level.INFO, obsInfoMap.size() + " observations retrieved");
		
		// TreeMap iteration visits observations in ascending obsId string order, which becomes the
		// row order of the output file.
		for (Map.Entry<String, ObsInfo> entry : obsInfoMap.entrySet()) {
			ObsInfo obsInfo = entry.getValue();
			
			logger.log(Level.INFO, "");
			logger.log(Level.INFO, "----------------------------------------------------------------------------");
			logger.log(Level.INFO, "Calculating PublicDate for [obsId=" + obsInfo.getObsId() + ", OTACID=" + obsInfo.getOtacId() + "]"); 
			logger.log(Level.INFO, obsInfo);

			// Return value is ignored here; the outcome survives only as the Output row that the
			// method appends.
			applyAlgorithmRules(obsInfo);			
		}
		
		
		generateOutputFile();
		
		sendEmailWithResultsTable(outputFile.getAbsolutePath(), ObsStatusFile.getObsStatusFileDate());
	}	

	
	/**
	 * Calls the factory with null, so which observations match is decided by the query bean it
	 * builds. Each row becomes an ObsInfo through populateObsInfoObject, which issues two more
	 * ingest-queue queries per row. A row repeating an obsId replaces the earlier one in the map.
	 */
	private Map<String, ObsInfo> retrieveObservationsWithoutPropEndDateSet() throws Exception {
		Map<String, ObsInfo> obsInfoMap = new TreeMap<>();

    	QueryBean allObservationsQueryBean = QueryBeanFactory.createObservationQueryBean(null);
    	logger.info(allObservationsQueryBean);
    	    	
        IResultBean resultBean = queryManagerService.doExecuteQuery(allObservationsQueryBean, null);
    	logger.info(resultBean.size() + " results returned");

        List<IResultBeanItem> resultBeanItems = resultBean.getResultBeanItems();
        for (IResultBeanItem resultBeanItem : resultBeanItems) {
        	ObsInfo obsInfo = populateObsInfoObject(resultBeanItem);

           	String obsId = obsInfo.getObsId();
        	
        	logger.info("obsInfo = " + obsInfo);
        	obsInfoMap.put(obsId, obsInfo);
        }
        
        return obsInfoMap;
	}
	
	
	/**
	 * Callers pass type "O" for ODF entries and "P" for PPS entries. Returns a new, possibly empty
	 * list, never null.
	 */
	private List<IngestQueue> retrieveIngestQueueEntriesByObsIdAndType(String obsId, String type) 
			throws Exception {

		List <IngestQueue> ingestQueueList = new ArrayList<>();
		
    	QueryBean ingestQueueQueryBean = QueryBeanFactory.createIngestQueueQueryBeanByObservationIdAndType(obsId, type);
    	logger.info(ingestQueueQueryBean);
    	    	
        IResultBean resultBean = queryManagerService.doExecuteQuery(ingestQueueQueryBean, null);
    	logger.info(resultBean.size() + " results returned");

        List<IResultBeanItem> resultBeanItems = resultBean.getResultBeanItems();
        for (IResultBeanItem resultBeanItem : resultBeanItems) {
        	IngestQueue ingestQueue = populateIngestQueueObject(resultBeanItem);

        	logger.info("\tingestQueue = " + ingestQueue);
        	ingestQueueList.add(ingestQueue);
        }

		return ingestQueueList;
	}
	
	
	/**
	 * Used only by rule 3 to fetch every DB observation sharing one OTAC ID. Each is fully
	 * populated, including its own ingest-queue lookups, so a missing ODF entry here also throws.
	 */
	private List<ObsInfo> retrieveObservationsByOtacID(String otacId) throws Exception {
		List<ObsInfo> obsListInDbByOtacId = new ArrayList<>();

    	QueryBean obsByOtacIdQueryBean = QueryBeanFactory.createObservationQueryBeanByOtacId(otacId);
    	logger.info(obsByOtacIdQueryBean);
    	    	
        IResultBean resultBean = queryManagerService.doExecuteQuery(obsByOtacIdQueryBean, null);
    	logger.info(resultBean.size() + " results returned");

        List<IResultBeanItem> resultBeanItems = resultBean.getResultBeanItems();
        for (IResultBeanItem resultBeanItem : resultBeanItems) {
        	ObsInfo obsInfo = populateObsInfoObject(resultBeanItem);

        	logger.info("obsInfo = " + obsInfo);
        	obsListInDbByOtacId.add(obsInfo);
        }
        
        return obsListInDbByOtacId;
	}


	/**
	 * Each attribute is cast to the type its column is expected to hold, so a value of another
	 * type fails with ClassCastException.
	 */
	private ObsInfo populateObsInfoObject(IResultBeanItem resultBeanItem) throws Exception {

       	Map<Attribute, Object> attributeMap = resultBeanItem.getAttributes();

       	ObsInfo obsInfo = new ObsInfo();

       	
       	//  Info coming from the XSA Database
   		String obsId = (String) attributeMap.get(QueryBeanFactory.OBSERVATION__OBSERVATION_ID_ATTR);
   		Integer rev = (Integer) attributeMap.get(QueryBeanFactory.OBSERVATION__REVOLUTION_ATTR);
   		String otacId = (String) attributeMap.get(QueryBeanFactory.PROPOSAL_OBSERVATION_INFO__OTAC_ID_ATTR);
     	Date propEndDate = (Date) attributeMap.get(QueryBeanFactory.OBSERVATION__PROP_END_DATE_ATTR);
     	Date odfProcDate = (Date) attributeMap.get(QueryBeanFactory.OBSERVATION__ODF_PROC_DATE_ATTR);
     	Date ppsProcDate = (Date) attributeMap.get(QueryBeanFactory.OBSERVATION__PPS_PROC_DATE_ATTR);
     	String ppsVersion = (String) attributeMap.get(QueryBeanFactory.OBSERVATION__PPS_VERSION_ATTR);
      	String target = (String) attributeMap.get(QueryBeanFactory.OBSERVATION__TARGET_ATTR);
      	Long duration = (Long) attributeMap.get(QueryBeanFactory.OBSERVATION__DURATION_ATTR);
      	String proposalId = (String) attributeMap.get(QueryBeanFactory.PROPOSAL__PROPOSAL_ID_ATTR);
      	String proposalType = (String) attributeMap.get(QueryBeanFactory.PROPOSAL__TYPE_ATTR);
      	Integer proposalAO = (Integer) attributeMap.get(QueryBeanFactory.PROPOSAL__AO_ATTR);

       	obsInfo.setObsId(obsId);
       	obsInfo.setRev(rev);
       	obsInfo.setOtacId(otacId);
       	obsInfo.setPropEndDate(propEndDate);
       	obsInfo.setOdfProcDate(odfProcDate);
       	obsInfo.setPpsProcDate(ppsProcDate);
       	obsInfo.setPpsVersion(ppsVersion);
       	obsInfo.setTarget(target);
       	obsInfo.setDuration(duration);
       	obsInfo.setProposalId(proposalId);
       	obsInfo.setProposalType(proposalType);
       	obsInfo.setProposalAO(proposalAO);
       	
       	// Both lookups key on the obsId read above. A missing ODF entry throws and aborts the
       	// caller's whole retrieval, while a missing PPS entry just leaves the date null.
       	Date odfIngestionDate = retrieveOdfIngestionDate(obsId);
       	obsInfo.setOdfIngestionDate(odfIngestionDate);
       	
    	Date ppsIngestionDate = retrievePpsIngestionDate(obsId);
    	obsInfo.setPpsIngestionDate(ppsIngestionDate);

   		return obsInfo;
	}
	
	
	/**
	 * Plain mapping of one ingest-queue row; no queries and no checks, so absent attributes stay
	 * null.
	 */
	private IngestQueue populateIngestQueueObject(IResultBeanItem resultBeanItem) {
        Map<Attribute,Object> attributeMap = resultBeanItem.getAttributes();

        IngestQueue ingestQueue = new IngestQueue();
        
        String observationId = (String) attributeMap.get(QueryBeanFactory.INGEST_QUEUE_OBSERVATION_ID_ATTR);
        String type = (String) attributeMap.get(QueryBeanFactory.INGEST_QUEUE_TYPE_ATTR);
        Date dateIngestRequested = (Date) attributeMap.get(QueryBeanFactory.INGEST_QUEUE_DATE_INGEST_REQUESTED_ATTR);
        Date dateIngestStarted = (Date) attributeMap.get(QueryBeanFactory.INGEST_QUEUE_DATE_INGEST_STARTED_ATTR);
        Date dateIngestFinished = (Date) attributeMap.get(QueryBeanFactory.INGEST_QUEUE_DATE_INGEST_FINISHED_ATTR);
        
        ingestQueue.setObservationId(observationId);
        ingestQueue.setType(type);
        ingestQueue.setDateIngestRequested(dateIngestRequested);
        ingestQueue.setDateIngestStarted(dateIngestStarted);
        ingestQueue.setDateIngestFinished(dateIngestFinished);
		
		return ingestQueue;
	}

	
	/**
	 * Chooses exactly one outcome per observation and records it. Rule 1, for calibration and
	 * engineering types, uses the oldest ODF ingestion date unchanged. Rule 2, for TOO, adds six
	 * months to that date. Rule 3, for any other type, adds one year to the latest PPS ingestion
	 * date in the OTAC group. It applies only if the status file marks every entry for that OTAC
	 * as successful, the DB holds at least as many observations as the file, and every one has
	 * PPS. Otherwise the result is null with rule "None".
	 */
	public Date applyAlgorithmRules(ObsInfo obsInfo) throws Exception {
		Date propEndDate = null;  // by default will return null if no rule applies

		String ruleApplied;
		String extraInfo;
		
		String proposalType = obsInfo.getProposalType();
		
		// Matching is exact and case-sensitive; "calibration" in lower case, for example, falls
		// through to the rule 3 branch.
		if (proposalType.equals("Calibration") || 
			proposalType.equals("Int Calibration") || 
		    proposalType.equals("Engineering")) {

			logger.log(Level.INFO, "Applying rule 1");
			
			propEndDate = obsInfo.getOdfIngestionDate();

			ruleApplied = "1";
			extraInfo = "Proposal Type = '" + proposalType + "'";
			
		} else if (proposalType.equals("TOO")) {
			logger.log(Level.INFO, "Applying rule 2");
			
			Calendar odfIngestionDatePlusSixMonths = Calendar.getInstance();

			odfIngestionDatePlusSixMonths.setTime(obsInfo.getOdfIngestionDate());
			// Calendar.add clamps the day of month: day 31 of month 8 plus six months gives the
			// last day of month 2, either 28 or 29.
			odfIngestionDatePlusSixMonths.add(Calendar.MONTH, 6);

			propEndDate = odfIngestionDatePlusSixMonths.getTime();

			ruleApplied = "2";
			extraInfo = "Proposal Type = 'TOO'";
			
		} else {  //rule 3
			// These entries come from the status file loaded at the start of the run, not from the
			// database.
			List<ObservationStatus> observationStatusList = 
				ObsStatusFile.getObservationStatusEntriesByOtacId(obsInfo.getOtacId());
			
			if (observationStatusList == null || observationStatusList.isEmpty()) {
				ruleApplied = "None";
				extraInfo = "No entries found in 'status_all' list for otac ID [" + obsInfo.getOtacId() + "]";

			} else {

				boolean allObservationsDeclaredSuccessful = true;

				// One unsuccessful entry is enough; for statuses success, failure, success the
				// loop stops at the second.
				for (ObservationStatus observationStatus : observationStatusList) {
					if (!observationStatus.isSuccess()) {
						allObservationsDeclaredSuccessful = false;
						break;
					}
				}

				if (allObservationsDeclaredSuccessful) {
					List<ObsInfo> obsListInDbByOtacId = retrieveObservationsByOtacID(obsInfo.getOtacId());
					
					logger.log(Level.INFO, "For this OTAC ID [" + obsInfo.getOtacId() + "], there are "
							+ obsListInDbByOtacId.size() + " obs in the DB and "
							+ observationStatusList.size() + " entries in the 'status_all' file");

					// Worked case: 4 status entries and 3 DB rows give "None"; 4 and 4, or 5 and
					// 4, go on to the PPS check.
					if (obsListInDbByOtacId.size() < observationStatusList.size()) {
						logger.log(Level.INFO, "There are less observations in the DB than in the 'status_all' file. "
							+ "Skipping this rule, as it does not apply");
						ruleApplied = "None";
						extraInfo = "There are less observations in the DB than in the 'status_all' file for this OTAC ID";
					}
					else {
						logger.log(Level.INFO, "Checking if PPS has been ingested for all obs in the DB...");
						
						boolean ppsIngestedForAllObservations = hasPpsBeenIngestedForAll(obsListInDbByOtacId);

						if (ppsIngestedForAllObservations) {
							logger.log(Level.INFO, "PPS ingested for all observations");
							
							logger.log(Level.INFO, "Applying rule 3");
							
							// Takes the latest date across the group, so every observation of the
							// OTAC gets the same result, one year after the group's last PPS
							// ingestion.
							Date latestPpsIngestionDateForThisOtac = getLatestPpsIngestionDateForThisOtac(obsListInDbByOtacId);
							
							Calendar ppsIngestionDatePlusOneYear = Calendar.getInstance();

							ppsIngestionDatePlusOneYear.setTime(latestPpsIngestionDateForThisOtac);
							// Year addition clamps too: month 2 day 29 plus one year gives month 2
							// day 28.
							ppsIngestionDatePlusOneYear.add(Calendar.YEAR, 1);

							propEndDate = ppsIngestionDatePlusOneYear.getTime();

							ruleApplied = "3";
							extraInfo = "All the obs for this OTAC ID in 'status_all' file (" + observationStatusList.size() + 
									") have been declared successful, and there are at least the same number of obs in the DB (" +
									obsListInDbByOtacId.size() + "), all with PPS ingested";
						} else {
							logger.log(Level.INFO, "PPS not ingested for all observations. Skipping this rule, as it does not apply");
							ruleApplied = "None";
							extraInfo = "PPS not ingested for all observations with this OTAC ID";
						}
					}
				} else {
					logger.log(Level.INFO, "Not all the observations have been declared successuful for OTAC ID [" + obsInfo.getOtacId() + "]. "
							+ "Skipping this rule, as it does not apply");
					ruleApplied = "None";
					extraInfo = "Not all the observations for this OTAC ID have been declared successuful in 'status_all' file";
				}
			}
		}
		
		
		if (propEndDate == null) {
			logger.log(Level.INFO, "No rule applies for this observation. Setting PropEndDate to null"); 
		}
		else {
			logger.log(Level.INFO, "PropEndDate calculated = [" + SIMPLE_DATE_FORMAT.format(propEndDate) + "]. Rule applied = [" + ruleApplied + "]");
		}
		
		// A row is recorded in every branch, including the "None" ones, so the file lists every
		// processed observation.
		addOutputEntry(obsInfo, propEndDate, ruleApplied, extraInfo);
		
		return propEndDate;
	}
	
	

	/**
	 * Places the DB's current PropEnd date next to the proposed one, so the file shows both side
	 * by side for comparison.
	 */
	private void addOutputEntry(ObsInfo obsInfo, Date proposedPropEndDate, String ruleApplied, String extraInfo) {
		Output output = new Output(obsInfo.getRev(), obsInfo.getObsId(), obsInfo.getOtacId(), obsInfo.getProposalType(),
				                  obsInfo.getTarget(), obsInfo.getDuration(), obsInfo.getOdfIngestionDate(), obsInfo.getPpsIngestionDate(), 
								  obsInfo.getPropEndDate(), proposedPropEndDate, 
				                  ruleApplied, extraInfo);		

		outputList.add(output);
	}


	/**
	 * Returns the earliest finish time among type "O" entries; entries finishing on days 10 and 3
	 * of a month yield day 3. An empty result throws InvalidParameterException, which propagates
	 * through populateObsInfoObject and the retrieve methods.
	 */
	private Date retrieveOdfIngestionDate(String obsId) throws Exception {
		Date oldestOdfIngestionDate = null;
		
		logger.log(Level.INFO, new StringBuilder().
				append("Searching Ingest Queue entries for [obsID, type]=[").append(obsId).append(",").append("O").append("]").toString());
		
		List<IngestQueue> ingestQueueList = retrieveIngestQueueEntriesByObsIdAndType(obsId, "O");
		if (ingestQueueList == null || ingestQueueList.isEmpty()) {
			throw new InvalidParameterException("No entry found in Ingest Queue for obsId [" + obsId + "]");
		}
		
		for (IngestQueue ingestQueue : ingestQueueList) {
			Date odfIngestionDate = ingestQueue.getDateIngestFinished();			
			
			if (oldestOdfIngestionDate == null || odfIngestionDate.before(oldestOdfIngestionDate)) {
				oldestOdfIngestionDate = odfIngestionDate;
			}
		}

		logger.log(Level.INFO, " Oldest ODF ingestion date is = " + oldestOdfIngestionDate);
		
		return oldestOdfIngestionDate;
	}
	
	
	/**
	 * Uses the same earliest-finish selection for type "P", but an empty result only logs a
	 * warning and returns null.
	 */
	private Date retrievePpsIngestionDate(String obsId) throws Exception {
		Date oldestPpsIngestionDate = null;
		
		logger.log(Level.INFO, new StringBuilder().
				append("Searching Ingest Queue entries for [obsID, type]=[").append(obsId).append(",").append("P").append("]").toString());
		
		List<IngestQueue> ingestQueueList = retrieveIngestQueueEntriesByObsIdAndType(obsId, "P");
		if (ingestQueueList == null || ingestQueueList.isEmpty()) {
			logger.log(Level.WARN, "No entry found in Ingest Queue for obsId [" + obsId + "]");
		}
		else {
			for (IngestQueue ingestQueue : ingestQueueList) {
				Date ppsIngestionDate = ingestQueue.getDateIngestFinished();			

				if (oldestPpsIngestionDate == null || ppsIngestionDate.before(oldestPpsIngestionDate)) {
					oldestPpsIngestionDate = ppsIngestionDate;
				}
			}
		}
		
		logger.log(Level.INFO, " Oldest PPS ingestion date for obsId [" + obsId + "] is = " + oldestPpsIngestionDate);
		
		return oldestPpsIngestionDate;
	}
	
	
	/**
	 * Judges ingestion by the ppsVersion marker read from the observation table, not by
	 * ingest-queue dates; a null or empty list gives false.
	 */
	private boolean hasPpsBeenIngestedForAll(List<ObsInfo> obsList) {
		if (obsList == null || obsList.isEmpty()) {
			return false;
		}

		boolean allObsWithPpsIngested = true;
		
		for (ObsInfo obsInfo : obsList) {
			// The first observation carrying the marker decides the answer and the loop stops
			// there.
			if (obsInfo.getPpsVersion().equals("PPS_NOT_AVAILABLE")) { 
				allObsWithPpsIngested = false;
				break;
			}
		}
		
		return allObsWithPpsIngested;
	}


	/**
	 * Maximum over the per-observation PPS dates, each already the earliest PPS finish for its
	 * observation; earliest dates on days 5 and 12 give day 12.
	 */
	private Date getLatestPpsIngestionDateForThisOtac(List<ObsInfo> obsListInDbByOtacId) {
		Date latestPpsIngestionDateForThisOtac = null;
		
		for (ObsInfo obsInfo : obsListInDbByOtacId) {
			
			Date obsPpsIngestionDate = obsInfo.getPpsIngestionDate();
			
			logger.log(Level.INFO, "obsId = " + obsInfo.getObsId() + " - obsPpsIngestionDate=" + obsPpsIngestionDate);
			
			if (latestPpsIngestionDateForThisOtac == null || obsPpsIngestionDate.after(latestPpsIngestionDateForThisOtac)) {
				latestPpsIngestionDateForThisOtac = obsPpsIngestionDate;
			}
		}
		
		logger.log(Level.INFO, "latestPpsIngestionDateForThisOtac=" + latestPpsIngestionDateForThisOtac);
		
		return latestPpsIngestionDateForThisOtac;
	}
	

	/**
	 * Layout is tab-separated: one header row ending in a tab, two blank lines, then one row per
	 * Output in list order, without a trailing tab.
	 */
	private void generateOutputFile() throws IOException {
		logger.log(Level.DEBUG, "\n\nGenerating output file");
		
		// The file is overwritten on each run. The writer is not closed if a write throws, which
		// happens for example when a row's ODF ingestion date is null,
		// because that column is formatted without a null check.
		outputFile.getParentFile().mkdirs();
		BufferedWriter out = new BufferedWriter(new FileWriter(outputFile));
		
		//header
		out.write("Rev");
		out.write("\t");
		out.write("Obs ID");
		out.write("\t");
		out.write("OTAC ID");
		out.write("\t");
		out.write("Proposal Type");
		out.write("\t");
		out.write("Target");
		out.write("\t");
		out.write("Duration");
		out.write("\t");
		out.write("ODF ing.date");
		out.write("\t");
		out.write("PPD ing.date");
		out.write("\t");
		out.write("Current PropEnd date");
		out.write("\t");
		out.write("Proposed PropEnd date");
		out.write("\t");
		out.write("Rule applied");
		out.write("\t");
		out.write("Extra info");
		out.write("\t");
		out.newLine();
		out.newLine();
		out.newLine();
		
		//records
		for (Output outputEntry : outputList) {
			out.write(String.valueOf(outputEntry.getRev()));
			out.write("\t");
			out.write(outputEntry.getObsId());
			out.write("\t");
			out.write(outputEntry.getOtacID());
			out.write("\t");
			out.write(outputEntry.getProposalType());
			out.write("\t");
			out.write(outputEntry.getTargetName());
			out.write("\t");
			out.write(String.valueOf(outputEntry.getObsDuration()));
			out.write("\t");
			out.write(SIMPLE_DATE_FORMAT.format(outputEntry.getOdfIngestionDate()));
			out.write("\t");
			// Null PPS, current and proposed dates are written as the text null, so every row
			// keeps the same number of columns.
			out.write(outputEntry.getPpsIngestionDate() == null ? "null" : SIMPLE_DATE_FORMAT.format(outputEntry.getPpsIngestionDate()));
			out.write("\t");
			out.write(outputEntry.getPropEndDate() == null ? "null" : SIMPLE_DATE_FORMAT.format(outputEntry.getPropEndDate()));
			out.write("\t");
			out.write(outputEntry.getProposedPropEndDate() == null ? "null" : SIMPLE_DATE_FORMAT.format(outputEntry.getProposedPropEndDate()));
			out.write("\t");
			out.write(outputEntry.getRuleApplied());
			out.write("\t");
			out.write(outputEntry.getExtraInfo());
			out.newLine();
		}
	
		out.close();
	
		logger.log(Level.DEBUG, "Output file " + outputFile.getAbsolutePath() + " generated");
	}
    
    
	
	/**
	 * InternetAddress with a display name can throw UnsupportedEncodingException, an IOException
	 * subclass, which explains the throws clause. Send failures are logged and swallowed, so the
	 * run still ends normally. The body shows the status file date through Date.toString.
	 */
	private void sendEmailWithResultsTable(String resultsFilePath, Date obsStatusFileDate) throws IOException {
		logger.log(Level.INFO, "Sending email with results...");
		
	    InternetAddress fromAddress =
	    		new InternetAddress(ConfigProperties.getProperty("email.notif.default.from"), "Prop End Date Calculator");
	
		String emailSubject = "Results table after Prop.End date Calculator run";
		// No cc is used; the configured admin address goes in bcc instead.
		String cc = null;
		
		String emailBody = "Results calculated using 'status_all.list' file from " + obsStatusFileDate;
		
		String[] attachFiles = new String[] { resultsFilePath };

		try {
			String to = "results-logs@archive-ops.example";
			String bcc = ConfigProperties.getProperty("email.notif.xsa.admin.address");
    	
			emailSender.send(fromAddress, to, cc, bcc, emailSubject, emailBody, attachFiles);

			logger.log(Level.INFO, "Email sent to " + to + " (bcc: " + bcc + ")");
		} catch (EmailSenderException e) {
			logger.log(Level.ERROR, "Error sending email", e);
		}
	}
	
	
	/**
	 * Any exception is printed and main returns, so "End" appears only once the file is written
	 * and the email step has finished.
	 */
	public static void main(String[] args) {

		try {
			System.out.println("Starting");
			CalculatePropEndDates calculatePropEndDates = new CalculatePropEndDates();
			
			calculatePropEndDates.calculatePublicDateForAllObservations();
			
			System.out.println("End");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
