/*
 * Produces a pipe-delimited observation log text file in one of two layouts, chosen by the first
 * command-line argument (HEASARC or CDS). main builds one instance, and its constructor sets the
 * default time zone to GMT0 and stores the query manager in a static field; every query depends on
 * that setup having run first. The chosen generate method queries all observations into ObsInfo
 * objects. For the HEASARC layout it also queries each observation's scientific exposures into
 * per-instrument counts, durations and mode/filter tallies. It then renders every observation as
 * one line of a single string and writes that string to xsaobslog.txt in the output folder; an
 * exception raised before the write step is logged and ends the run with no file written.
 */
package esac.archive.nxsa.tools.obslog;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.Conjunction;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;
import esac.archive.absi.modules.common.resultbean.ScalarTO;
import esac.archive.nxsa.common.entitymodel.NXSAModel;
import esac.archive.nxsa.ifsd.model.actions.IQueryManagerNxsa;
import esac.archive.nxsa.tools.obslog.model.ExpInfo;
import esac.archive.nxsa.tools.obslog.model.Exposure;
import esac.archive.nxsa.tools.obslog.model.Instrument;
import esac.archive.nxsa.tools.obslog.model.ObsInfo;
import esac.archive.nxsa.tools.util.ConfigProperties;
import esac.archive.nxsa.tools.util.QueryManagerService;
import esac.archive.nxsa.tools.util.email.EmailSender;

import java.io.File;
import java.io.IOException;
import java.security.InvalidParameterException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Keeps its query service and Spring context in static fields that the constructor fills, so
 * getAppContext returns the context from the most recently built instance, or null if none was
 * built.
 */
public final class ObsLogGenerator {

	private static Logger logger = Logger.getLogger(ObsLogGenerator.class);
	
	/**
	 * Loaded from remote-services-config.xml on the classpath by init; it stays null until an
	 * instance is constructed.
	 */
	private static ApplicationContext appContext;
	
	/**
	 * Set by init and used by every query in this class, so an instance must be constructed before
	 * retrieveObsInfoList or retrieveExposuresInfoFromDb can run.
	 */
	private static IQueryManagerNxsa queryManagerService;
	
	private static EmailSender emailSender = new EmailSender(
			ConfigProperties.getProperty("email.smtp.server"));
	
	/**
	 * Each AttributeItem constant serves twice: as a selection item in a query bean and as the key
	 * for reading that column back from a result row's attribute map. A new output column
	 * therefore needs its constant added to the selection list in the matching create...QueryBean
	 * method and read back with the same constant.
	 */
	private final static AttributeItem OBSERVATION_ID_ATTR = new AttributeItem(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID);
	private final static AttributeItem INSTRUMENT_NAME_ATTR = new AttributeItem(NXSAModel.getInstance().INSTRUMENT_MODE.INSTRUMENT);
	private final static AttributeItem EXPOSURE_MODE_ATTR = new AttributeItem(NXSAModel.getInstance().INSTRUMENT_MODE.MODE);
	private final static AttributeItem EXPOSURE_FILTER_ATTR = new AttributeItem(NXSAModel.getInstance().EXPOSURE.FILTER);
	private final static AttributeItem EXPOSURE_DURATION_ATTR = new AttributeItem(NXSAModel.getInstance().EXPOSURE.DURATION);
	/**
	 * Appears only in the WHERE clause of the exposure query, which keeps just exposures flagged
	 * as scientific; it is never selected or read back.
	 */
	private final static AttributeItem EXPOSURE_IS_SCIENTIFIC_ATTR = new AttributeItem(NXSAModel.getInstance().EXPOSURE.IS_SCIENTIFIC);

	/**
	 * Columns of the observation query. They span the observation, proposal and EPIC observation
	 * image entities, so each result row combines values from several entities.
	 */
	private final static AttributeItem PROP_END_DATE_ATTR = new AttributeItem(NXSAModel.getInstance().OBSERVATION.PROPRIETARY_END_DATE);
	private final static AttributeItem RA_ATTR = new AttributeItem(NXSAModel.getInstance().OBSERVATION.RA_NOM);
	private final static AttributeItem DEC_ATTR = new AttributeItem(NXSAModel.getInstance().OBSERVATION.DEC_NOM);
	private final static AttributeItem START_UTC_ATTR = new AttributeItem(NXSAModel.getInstance().OBSERVATION.START_UTC);
	private final static AttributeItem END_UTC_ATTR = new AttributeItem(NXSAModel.getInstance().OBSERVATION.END_UTC);
	private final static AttributeItem OBS_DURATION_ATTR = new AttributeItem(NXSAModel.getInstance().OBSERVATION.DURATION);
	private final static AttributeItem TARGET_ATTR = new AttributeItem(NXSAModel.getInstance().OBSERVATION.TARGET);
	private final static AttributeItem REV_ATTR = new AttributeItem(NXSAModel.getInstance().OBSERVATION.REVOLUTION);
	private final static AttributeItem ODF_VERSION_ATTR = new AttributeItem(NXSAModel.getInstance().OBSERVATION.ODF_VERSION);
	private final static AttributeItem PPS_VERSION_ATTR = new AttributeItem(NXSAModel.getInstance().OBSERVATION.PPS_VERSION);
	private final static AttributeItem PPS_PROC_DATE_ATTR = new AttributeItem(NXSAModel.getInstance().OBSERVATION.PPS_PROC_DATE);
	private final static AttributeItem ODF_PROC_DATE_ATTR = new AttributeItem(NXSAModel.getInstance().OBSERVATION.ODF_PROC_DATE);
	private final static AttributeItem SAS_VERSION_ATTR = new AttributeItem(NXSAModel.getInstance().OBSERVATION.SAS_VERSION);
	private final static AttributeItem PI_TITLE_ATTR = new AttributeItem(NXSAModel.getInstance().PROPOSAL.PI_TITLE);
	private final static AttributeItem PI_NAME_ATTR = new AttributeItem(NXSAModel.getInstance().PROPOSAL.PI_FIRST_NAME);
	private final static AttributeItem PI_SURNAME_ATTR = new AttributeItem(NXSAModel.getInstance().PROPOSAL.PI_SURNAME);
	private final static AttributeItem ICON_ATTR = new AttributeItem(NXSAModel.getInstance().EPIC_OBSERVATION_IMAGE.POSTCARD_LOCATION);
	
	/**
	 * Private, so only main creates an instance; running init here means every instance has its
	 * time zone and query service ready before any generate method is called.
	 */
	private ObsLogGenerator() {
		init();
	}
	
	/**
	 * Prepares the process-wide state that the rest of the class relies on. The time zone must be
	 * set first, because each SimpleDateFormat created later takes the default zone at
	 * construction, so all printed dates come out in GMT0 whatever the host's setting.
	 */
	private void init() {
		try {
			logger.log(Level.DEBUG, "Starting...");
			logger.log(Level.DEBUG, "Defining default time zone [GMT0]...");
        	//Set time zone to GMT0
			TimeZone tzGMT = TimeZone.getTimeZone("GMT0");
        	TimeZone.setDefault(tzGMT);
        	// The Spring context is created before QueryManagerService is initialised, and the
        	// service must be initialised before getQueryManagerService is called to fetch it.
        	appContext = new ClassPathXmlApplicationContext(new String[] {"remote-services-config.xml"});
        	QueryManagerService.initQueryManagerService();
        	queryManagerService = QueryManagerService.getQueryManagerService();
		} 
		catch(Throwable t) {
			// Any failure, including Errors, is only logged. The constructor still returns
			// normally, and fields not reached by then keep their earlier values.
			logger.log(Level.FATAL, "Throwable Error", t);
		}
	}


	/**
	 * Builds the HEASARC layout. Each observation must have its ExpInfo attached before
	 * formatting, because the formatter reads the exposure counts, durations and mode/filter
	 * details from it for every row.
	 */
	public void generateHeasarcLog(String outputFolder) {
		try {
			logger.log(Level.INFO, "Starting Heasarc obs log generator");

			//Retrieve the list of observation info
			List<ObsInfo> obsInfoList = retrieveObsInfoList();
			
			// Runs one exposure query per observation, so the total number of queries is one plus
			// the number of observations.
			for (ObsInfo obsInfo : obsInfoList) {
				String observationId = obsInfo.getObsId();
				//Retrieve exposures info
				ExpInfo expInfo = retrieveExposuresInfoFromDb(observationId);
				obsInfo.setExpInfo(expInfo);
			}
			
			//Generate the observation list formatted
			String observationListFormatted = generateObservationListFormattedForHeasarc(obsInfoList);
			
			//Create the output file with the obs list formatted
			createOuputFile(observationListFormatted, outputFolder);
			
		} 
		catch (Exception e) {
			logger.error("Error generating obs log", e);
		}
	}
	
	
	/**
	 * Builds the CDS layout, which uses only observation-level fields. The exposure lookup is
	 * skipped, and each ObsInfo's ExpInfo is left unset.
	 */
	public void generateCdsLog(String outputFolder) {
		try {
			logger.log(Level.INFO, "Starting CDS obs log generator");

			//Retrieve the list of observation info
			List<ObsInfo> obsInfoList = retrieveObsInfoList();
			
			//Generate the observation list formatted
			String observationListFormatted = generateObservationListFormattedForCds(obsInfoList);
			
			//Create the output file with the obs list formatted
			createOuputFile(observationListFormatted, outputFolder);
			
		} 
		catch (Exception e) {
			logger.error("Error generating obs log", e);
		}
	}
	
	
	
	/**
	 * Retrieve the list of observations to include in the generation of the obs log.
	 */
	private List<ObsInfo> retrieveObsInfoList() throws Exception {
        List<ObsInfo> obsInfoList = new ArrayList<ObsInfo>();

        // Passing null leaves the query without a search filter, so every observation is returned.
        QueryBean allObservationsQueryBean = createObservationQueryBean(null);
		logger.info(allObservationsQueryBean);
		IResultBean resultBean = queryManagerService.doExecuteQuery(allObservationsQueryBean, null);
		logger.info(resultBean.size() + " results returned");
		
		List<IResultBeanItem> resultBeanItems = resultBean.getResultBeanItems();
		// Each result row becomes one ObsInfo, appended in the order the query returns the rows,
		// which is the row order of the output file. Each cast must match the Java type the query
		// layer returns for that column; a mismatch throws ClassCastException, which aborts the
		// whole generation.
		for (IResultBeanItem resultBeanItem : resultBeanItems) {
			Map<Attribute, Object> attributeMap = resultBeanItem.getAttributes();
			ObsInfo obsInfo = new ObsInfo();
			String obsId = (String)attributeMap.get(OBSERVATION_ID_ATTR);
			Date propEndDate = (Date)attributeMap.get(PROP_END_DATE_ATTR);
			Long obsDuration = (Long)attributeMap.get(OBS_DURATION_ATTR);
			Double ra = (Double)attributeMap.get(RA_ATTR);
			Double dec = (Double)attributeMap.get(DEC_ATTR);
			Date startDate = (Date)attributeMap.get(START_UTC_ATTR);
			Date endDate = (Date)attributeMap.get(END_UTC_ATTR);
			String target = (String)attributeMap.get(TARGET_ATTR);
			Integer rev = (Integer)attributeMap.get(REV_ATTR);
			String odfVersion = (String)attributeMap.get(ODF_VERSION_ATTR);
			String ppsVersion = (String)attributeMap.get(PPS_VERSION_ATTR);
			Date ppsProcDate = (Date)attributeMap.get(PPS_PROC_DATE_ATTR);
			Date odfProcDate = (Date)attributeMap.get(ODF_PROC_DATE_ATTR);
			String sasVersion = (String)attributeMap.get(SAS_VERSION_ATTR);;
			String piTitle = (String)attributeMap.get(PI_TITLE_ATTR);
			String piName = (String)attributeMap.get(PI_NAME_ATTR);
			String piSurname = (String)attributeMap.get(PI_SURNAME_ATTR);
			// Read as a postcard location string. The CDS layout later prints N when this is null
			// or POSTCARD_UNAVAILABLE and Y otherwise.
			String iconAvailable = (String)attributeMap.get(ICON_ATTR);
			
			obsInfo.setObsId(obsId);
			obsInfo.setPropEndDate(propEndDate);
			obsInfo.setDuration(obsDuration);
			obsInfo.setRa(ra);
			obsInfo.setDec(dec);
			obsInfo.setStartTime(startDate);
			obsInfo.setEndTime(endDate);
			obsInfo.setTarget(target);
			obsInfo.setRev(rev);
			obsInfo.setPpsVersion(ppsVersion);
			obsInfo.setPpsProcDate(ppsProcDate);
			obsInfo.setOdfProcDate(odfProcDate);
			obsInfo.setSasVersion(sasVersion);
			obsInfo.setPiTitle(piTitle);
			obsInfo.setPiFirstName(piName);
			obsInfo.setPiSurname(piSurname);
			obsInfo.setIconAvailable(iconAvailable);

			obsInfoList.add(obsInfo);
		}
		
		return obsInfoList;
	}
	
	
	
	
	
	
	
	
	/**
	 * Queries the scientific exposures of one observation and tallies them per instrument. Each
	 * exposure goes into the list for its instrument, and that instrument's count and summed
	 * duration are increased.
	 */
	private ExpInfo retrieveExposuresInfoFromDb(String observationId) throws Exception {
		
		// A null id is rejected before any query is built.
		if (observationId == null) 
			throw new InvalidParameterException("observationId is null!!");
		
		ExpInfo expInfo = new ExpInfo();
		
		logger.info("--------------------------------------------------------------------");
		logger.info("Gathering Exposures info for obsId " + observationId);

		QueryBean obsExposuresQueryBean = createObsExposuresQueryBean(observationId);
		IResultBean obsExpResultBean = queryManagerService.doExecuteQuery(obsExposuresQueryBean, null);
		
		printResultBean(obsExpResultBean);
		
		//Valores por defeito.
		Integer mos1Count = 0;
		Integer mos2Count = 0;
		Integer pnCount = 0;
		Integer rgs1Count = 0;
		Integer rgs2Count = 0;
		Integer omCount = 0;
		Long mos1Duration = 0L;
		Long mos2Duration = 0L;
		Long pnDuration = 0L;
		Long rgs1Duration = 0L;
		Long rgs2Duration = 0L;
		Long omDuration = 0L;
		
		List<IResultBeanItem> resultBeanItems = obsExpResultBean.getResultBeanItems();
		for (IResultBeanItem resultBeanItem : resultBeanItems) {
			Map<Attribute, Object> attributeMap = resultBeanItem.getAttributes();
			
			String obsId = (String)attributeMap.get(OBSERVATION_ID_ATTR);
			String instName = (String)attributeMap.get(INSTRUMENT_NAME_ATTR);
			Long expDuration = (Long)attributeMap.get(EXPOSURE_DURATION_ATTR);
			String mode = (String)attributeMap.get(EXPOSURE_MODE_ATTR);
			String filter = (String)attributeMap.get(EXPOSURE_FILTER_ATTR);
			
			Exposure exposure = new Exposure();
			exposure.setObsId(obsId);
			exposure.setInstName(instName);
			exposure.setExpDuration(expDuration);
			exposure.setMode(mode);
			exposure.setFilter(filter);
			
			// Instrument names are matched exactly against the Instrument constants' toString
			// values. For example, two EMOS1 rows with durations 1000 and 2500 leave mos1Count at
			// 2 and mos1Duration at 3500.
			if (instName.equals(Instrument.EMOS1.toString())) {
				mos1Count++;
				mos1Duration = mos1Duration + expDuration;
				expInfo.addMos1Exp(exposure);
			}
			else if (instName.equals(Instrument.EMOS2.toString())) {
				mos2Count++;
				mos2Duration = mos2Duration + expDuration;
				expInfo.addMos2Exp(exposure);
			}
			else if (instName.equals(Instrument.EPN.toString())) {
				pnCount++;
				pnDuration = pnDuration + expDuration;
				expInfo.addPnExp(exposure);
			}
			else if (instName.equals(Instrument.RGS1.toString())) {
				rgs1Count++;
				rgs1Duration = rgs1Duration + expDuration;
				expInfo.addRgs1Exp(exposure);
			}
			else if (instName.equals(Instrument.RGS2.toString())) {
				rgs2Count++;
				rgs2Duration = rgs2Duration + expDuration;
				expInfo.addRgs2Exp(exposure);
			}
			else if (instName.equals(Instrument.OM.toString())) {
				omCount++;
				omDuration = omDuration + expDuration;
				expInfo.addOmExp(exposure);
			}
			else {
				// An unrecognised instrument aborts this observation and the whole generation run,
				// because the exception propagates up to generateHeasarcLog's catch block.
				throw new InvalidParameterException("Unknown instrument -> " + instName);
			}
		}
		
		expInfo.setMos1Count(mos1Count);
		expInfo.setMos2Count(mos2Count);
		expInfo.setPnCount(pnCount);
		expInfo.setRgs1Count(rgs1Count);
		expInfo.setRgs2Count(rgs2Count);
		expInfo.setOmCount(omCount);
		
		expInfo.setMos1Duration(mos1Duration);
		expInfo.setMos2Duration(mos2Duration);
		expInfo.setPnDuration(pnDuration);
		expInfo.setRgs1Duration(rgs1Duration);
		expInfo.setRgs2Duration(rgs2Duration);
		expInfo.setOmDuration(omDuration);

		return expInfo;
	}
	
	
	private void createOuputFile(String observationListFormatted, String outputFolder) throws IOException {
		
		// Writes the whole log in one call, using FileUtils' default of replacing any existing
		// content. Both layouts use the same file name, so running the other layout into the same
		// folder overwrites the earlier file.
		FileUtils.writeStringToFile(new File(outputFolder, "xsaobslog.txt"), observationListFormatted);

	}
	
	
	/**
	 * Renders the HEASARC fixed-width table: a timestamped title line, the column header, a dashed
	 * rule, and then one line per observation. Each padded field width below matches the width of
	 * its header column, so changing one width means changing the header and the rule too.
	 */
	private String generateObservationListFormattedForHeasarc(List<ObsInfo> obsInfoList) {
		logger.info("--------------------------------------------------------------------");
		logger.info("Generating ObsList formatted for HEASARC");
		
		StringBuffer sb = new StringBuffer();

		//Write header
		sb.append("XMM Observation log, created on [" + (new SimpleDateFormat("dd/MMM/yyyy, HH:mm:ss")).format(new Date()));
		sb.append("]\n");
		
		sb.append("|obsno     |PI_title|PI_name             |PI_surname          |PPS_available|propdate  |target_name                             |ra      |dec      |start_time          |end_time            |on_time|sasversion|quality_flag|num_m1_exp|m1_exp_time|num_m2_exp|m2_exp_time|num_pn_exp|pn_exp_time|num_r1_exp|r1_exp_time|num_r2_exp|r2_exp_time|num_om_exp|om_exp_time|mode_filter                                                                                                                                                                                                                                                    |odfdate                   |procdate                  |");
		sb.append("\n");
		sb.append("|----------|--------|--------------------|--------------------|-------------|----------|----------------------------------------|--------|---------|--------------------|--------------------|-------|----------|------------|----------|-----------|----------|-----------|----------|-----------|----------|-----------|----------|-----------|----------|-----------|---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------|--------------------------|--------------------------|");
		sb.append("\n");

		for (ObsInfo obsInfo : obsInfoList) {
			sb.append("|");
			sb.append(obsInfo.getObsId());
			sb.append("|");
			sb.append(padRight(obsInfo.getPiTitle(),8));
			sb.append("|");
			sb.append(padRight(obsInfo.getPiFirstName(),20));
			sb.append("|");
			// The surname is cut to at most 20 characters and then padded, so this field is always
			// exactly 20 wide. The PI title and first name are padded only, so values longer than
			// their widths come through whole.
			sb.append(padRight(obsInfo.getPiSurname().substring(0,Math.min(obsInfo.getPiSurname().length(), 20)),20));
			sb.append("|");

			// The two literals are each 13 characters, filling the PPS_available column.
			if (obsInfo.getPpsVersion().equals("PPS_NOT_AVAILABLE")) {
				sb.append("No           ");
			} else {
				sb.append("Yes          ");
			}
			sb.append("|");

			// The dd/MM/yyyy pattern gives exactly 10 characters, matching the propdate column
			// without any padding.
			String propEndDateFormatted = (new SimpleDateFormat("dd/MM/yyyy")).format(obsInfo.getPropEndDate());			
			sb.append(propEndDateFormatted);
			sb.append("|");

			sb.append(padRight(obsInfo.getTarget(), 40));
			
			sb.append("|");
			
			
			// String.valueOf on a null Double gives "null", which padRight turns into blanks. A
			// value is cut to 8 characters, so "123.456789" prints as "123.4567".
			String raStr = String.valueOf(obsInfo.getRa());

			sb.append(padRight(raStr.substring(0,Math.min(raStr.length(), 8)),8));
			
			sb.append("|");
			
			String decStr = String.valueOf(obsInfo.getDec());
			// Same treatment as RA, with a width of 9 so there is room for a minus sign.
			sb.append(padRight(decStr.substring(0,Math.min(decStr.length(), 9)),9));

			sb.append("|");
			
			// The MMM dd yyyy HH:mm:ss pattern produces a 20-character string with a three-letter
			// month, matching the column width. A missing time becomes 20 spaces so the columns
			// stay aligned.
			if (obsInfo.getStartTime() != null) {

				String startTimeFormatted = (new SimpleDateFormat("MMM dd yyyy HH:mm:ss")).format(obsInfo.getStartTime());

				sb.append(startTimeFormatted); 
			} else {
				sb.append(padRight("",20));
			}
			
			sb.append("|");
			if (obsInfo.getEndTime() != null) {

				String endTimeFormatted = (new SimpleDateFormat("MMM dd yyyy HH:mm:ss")).format(obsInfo.getEndTime());

				sb.append(endTimeFormatted);
			} else {
				sb.append(padRight("",20));
			}
		
			sb.append("|");
			
			if (obsInfo.getDuration() != null) {
				String durationStr = String.valueOf(obsInfo.getDuration());
				// The duration digits are cut to at most 7 characters, the width of on_time.
				sb.append(padRight(durationStr.substring(0,Math.min(durationStr.length(), 7)),7));
			} else {
				sb.append(padRight("",7));
			}
			sb.append("|");
			
			// The sasversion column is filled from the PPS version, not from the SAS version
			// field. One specific PPS version value is mapped to 9.0; any other value contributes
			// its first five characters. The column is blank when there is no PPS.
			if (obsInfo.getPpsVersion() != null && !obsInfo.getPpsVersion().equals("PPS_NOT_AVAILABLE")) {

				String sasVersion = "";
				if (obsInfo.getPpsVersion().equals("00000004_04_cat9.0_20121220.153800")) {
					sasVersion = "9.0";
				} else {
					sasVersion = obsInfo.getPpsVersion().substring(0, 5);					
				}

				sb.append(padRight(sasVersion, 10));
			} else {
				sb.append(padRight("",10));
			}
			
			sb.append("|");
			
			//Quality_flag
			sb.append("N/A         ");
			
			ExpInfo expInfo = obsInfo.getExpInfo();
			
			//NUM_M1_EXP
			sb.append("|");
			// Each count and duration column stays blank instead of showing 0 when the instrument
			// has no exposures. Count columns are 10 wide and duration columns 11.
			if (expInfo.getMos1Count() > 0)
				sb.append(padRight(String.valueOf(expInfo.getMos1Count()), 10));
			else sb.append(padRight("", 10));
			
			//M1_EXP_TIME
			sb.append("|");
			if (expInfo.getMos1Count() > 0)
				sb.append(padRight(String.valueOf(expInfo.getMos1Duration()), 11));
			else sb.append(padRight("", 11));
			
			//NUM_M2_EXP
			sb.append("|");
			if (expInfo.getMos2Count() > 0)
				sb.append(padRight(String.valueOf(expInfo.getMos2Count()), 10));
			else sb.append(padRight("", 10));
			
			//M2_EXP_TIME
			sb.append("|");
			if (expInfo.getMos2Count() > 0)
				sb.append(padRight(String.valueOf(expInfo.getMos2Duration()), 11));
			else sb.append(padRight("", 11));
			
			//NUM_PN_EXP
			sb.append("|");
			if (expInfo.getPnCount() > 0)
				sb.append(padRight(String.valueOf(expInfo.getPnCount()), 10));
			else sb.append(padRight("", 10));
			
			//PN_EXP_TIME
			sb.append("|");
			if (expInfo.getPnCount() > 0)
				sb.append(padRight(String.valueOf(expInfo.getPnDuration()), 11));
			else sb.append(padRight("", 11));
			
			//NUM_R1_EXP
			sb.append("|");
			if (expInfo.getRgs1Count() > 0)
				sb.append(padRight(String.valueOf(expInfo.getRgs1Count()), 10));
			else sb.append(padRight("", 10));
			
			//R1_EXP_TIME
			sb.append("|");
			if (expInfo.getRgs1Count() > 0)
				sb.append(padRight(String.valueOf(expInfo.getRgs1Duration()), 11));
			else sb.append(padRight("", 11));
			
			//NUM_R2_EXP
			sb.append("|");
			if (expInfo.getRgs2Count() > 0)
				sb.append(padRight(String.valueOf(expInfo.getRgs2Count()), 10));
			else sb.append(padRight("", 10));
			
			//R2_EXP_TIME
			sb.append("|");
			if (expInfo.getRgs2Count() > 0)
				sb.append(padRight(String.valueOf(expInfo.getRgs2Duration()), 11));
			else sb.append(padRight("", 11));
			
			//NUM_OM_EXP
			sb.append("|");
			if (expInfo.getOmCount() > 0)
				sb.append(padRight(String.valueOf(expInfo.getOmCount()), 10));
			else sb.append(padRight("", 10));
			
			//OM_EXP_TIME
			sb.append("|");
			if (expInfo.getOmCount() > 0)
				sb.append(padRight(String.valueOf(expInfo.getOmDuration()), 11));
			else sb.append(padRight("", 11));
			
			//MODE_FILTER
			sb.append("|");
			// Padding to 255 and then cutting to 255 forces exactly 255 characters, silently
			// truncating a longer mode/filter summary.
			sb.append(padRight(getExpModeFilterInfo(expInfo), 255).substring(0, 255));
			
			//ODFDATE
			sb.append("|");
			if (obsInfo.getOdfProcDate() != null) {
				String odfProcDateFormatted = (new SimpleDateFormat("MMM dd yyyy HH:mm:ss")).format(obsInfo.getOdfProcDate());
				// Dates in the last two columns are right-aligned in 26 characters, unlike the
				// left-aligned fields before them.
				sb.append(padLeft(odfProcDateFormatted, 26));
			}
			else sb.append(padLeft("",26));
			
			//PROCDATE
			sb.append("|");
			if (obsInfo.getPpsProcDate() != null) {
				String ppsProcDateFormatted = (new SimpleDateFormat("MMM dd yyyy HH:mm:ss")).format(obsInfo.getPpsProcDate());
				sb.append(padLeft(ppsProcDateFormatted, 26));
			}
			else sb.append(padLeft("",26));
			
			// A closing pipe ends each row, so every line both starts and ends with a pipe.
			sb.append("|");
			
			sb.append("\n");
		}
		
		logger.info("--------------------------------------------------------------------");

		return sb.toString();
	}

	
	
	/**
	 * Renders the CDS layout: no header, no padding and one line per observation. A missing value
	 * leaves its field empty between the pipes.
	 */
	private String generateObservationListFormattedForCds(List<ObsInfo> obsInfoList) {
		logger.info("--------------------------------------------------------------------");
		logger.info("Generating ObsList formatted for CDS");
		
		StringBuffer sb = new StringBuffer();

		for (ObsInfo obsInfo : obsInfoList) {
			sb.append("|");
			sb.append(obsInfo.getObsId());
			sb.append("|");
			// Prints "surname, first name"; a null part appears as the text null.
			sb.append(obsInfo.getPiSurname() + ", " + obsInfo.getPiFirstName());
			sb.append("|");

			// Unlike the HEASARC layout, this column prints a bare Yes or No with no padding.
			if (obsInfo.getPpsVersion().equals("PPS_NOT_AVAILABLE")) {
				sb.append("No");
			} else {
				sb.append("Yes");
			}
			sb.append("|");

			// The date is written in ISO-style yyyy-MM-dd form.
			String propEndDateFormatted = (new SimpleDateFormat("yyyy-MM-dd")).format(obsInfo.getPropEndDate());			
			sb.append(propEndDateFormatted);
			sb.append("|");

			sb.append(obsInfo.getTarget());
			
			sb.append("|");
			
			
			// RA is multiplied by 15 before printing, so 2.0 becomes 30.0. A null RA stays null,
			// and the "null" check below leaves its field empty.
			Double ra = obsInfo.getRa();
			if (ra != null) {
				ra = obsInfo.getRa() * 15;				
			}
			String raStr = String.valueOf(ra);
			
			if (!raStr.equals("null")) {
				sb.append(raStr);
			}
			
			sb.append("|");
			
			String decStr = String.valueOf(obsInfo.getDec());
			if (!decStr.equals("null")) {
				sb.append(decStr);
			}

			sb.append("|");
			
			if (obsInfo.getStartTime() != null) {

				// Start and end times use yyyy-MM-dd HH:mm:ss and are omitted entirely when null.
				String startTimeFormatted = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(obsInfo.getStartTime());

				sb.append(startTimeFormatted); 
			}
			
			sb.append("|");
			if (obsInfo.getEndTime() != null) {

				String endTimeFormatted = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(obsInfo.getEndTime());

				sb.append(endTimeFormatted);
			} 
		
			sb.append("|");
			
			if (obsInfo.getDuration() != null) {
				String durationStr = String.valueOf(obsInfo.getDuration());
				sb.append(durationStr);
			} 
			sb.append("|");
			
			// The version is derived the same way as in the HEASARC layout, but a missing PPS
			// prints NOPPS instead of blanks.
			if (obsInfo.getPpsVersion() != null && !obsInfo.getPpsVersion().equals("PPS_NOT_AVAILABLE")) {

				String sasVersion = "";
				if (obsInfo.getPpsVersion().equals("00000004_04_cat9.0_20121220.153800")) {
					sasVersion = "9.0";
				} else {
					sasVersion = obsInfo.getPpsVersion().substring(0, 5);					
				}

				sb.append(sasVersion);
			}
			else {
				sb.append("NOPPS");
			}
			sb.append("|");
			
			//ICON Available
			String iconAttributeValue = obsInfo.getIconAvailable();
			// The comparison ignores case, so any capitalisation of POSTCARD_UNAVAILABLE counts as
			// no icon.
			if (iconAttributeValue == null || iconAttributeValue.equalsIgnoreCase("POSTCARD_UNAVAILABLE")) {
				sb.append("N");
			}
			else {
				sb.append("Y");
			}
			sb.append("|");

			sb.append("\n");
		}
		
		logger.info("--------------------------------------------------------------------");
		return sb.toString();
	}
	
	

	/**
	 * Concatenates the per-instrument summaries in the order MOS1, MOS2, PN, OM, RGS1, RGS2, which
	 * differs from the count columns where OM comes last. Every entry ends with "...", so dropping
	 * the last three characters removes only the final separator. For example, "A (2)...B (1)..."
	 * becomes "A (2)...B (1)". An empty result is left as is, because cutting it would throw.
	 */
	private String getExpModeFilterInfo(ExpInfo expInfo) {

		String mos1ExpModeFilterDetailsFormatted = getExpModeFilterDetailsFormatted(expInfo.getMos1ExpList(), Instrument.EMOS1);
		String mos2ExpModeFilterDetailsFormatted = getExpModeFilterDetailsFormatted(expInfo.getMos2ExpList(), Instrument.EMOS2);
		String pnExpModeFilterDetailsFormatted = getExpModeFilterDetailsFormatted(expInfo.getPnExpList(), Instrument.EPN);
		String omExpModeFilterDetailsFormatted = getExpModeFilterDetailsFormatted(expInfo.getOmExpList(), Instrument.OM);
		String rgs1ExpModeFilterDetailsFormatted = getExpModeFilterDetailsFormatted(expInfo.getRgs1ExpList(), Instrument.RGS1);
		String rgs2ExpModeFilterDetailsFormatted = getExpModeFilterDetailsFormatted(expInfo.getRgs2ExpList(), Instrument.RGS2);
		
		String expModeFilterDetailsFormatted = 
				mos1ExpModeFilterDetailsFormatted +
				mos2ExpModeFilterDetailsFormatted +
				pnExpModeFilterDetailsFormatted +
				omExpModeFilterDetailsFormatted + 
				rgs1ExpModeFilterDetailsFormatted +
				rgs2ExpModeFilterDetailsFormatted;
		
		//Retirar os '...' do fim.
		if (!expModeFilterDetailsFormatted.isEmpty()) {
			expModeFilterDetailsFormatted = expModeFilterDetailsFormatted.substring(0, expModeFilterDetailsFormatted.length()-3);
		}
		
		return expModeFilterDetailsFormatted;
	}
	
	/**
	 * Tallies one instrument's exposures by their printable instrument-mode-filter name. It
	 * returns entries of the form "name (count)...", or an empty string when the list is empty.
	 */
	private String getExpModeFilterDetailsFormatted(List<Exposure> expList, Instrument instrument) {
		logger.info("Constructing ExpModeFilterDetailsFormatted for instr " + instrument);
		//Mapa por instrumento
		Map<String, Integer> instrModeFilterMap = new HashMap<String, Integer>();
		
		//Formatted resulta
		String expModeFilterDetails = "";
		
		if (expList.size() > 0 ) {
			for (Exposure exposure : expList) {
				
				String instr = Instrument.instrAcronymMap.get(instrument);
				// Mode and filter values must have an entry in Exposure's acronym maps. A value
				// without one aborts the whole run instead of being skipped.
				String modeAcr = Exposure.expModeAcronymMap.get(exposure.getMode());
				if (modeAcr == null) {
					throw new InvalidParameterException("Acronym does not exist for Exposure Mode " + exposure.getMode());
				}
				
				String filterAcr = null;

				//EPIC and OM exposures have a filter.
				switch (instrument) {
				case EMOS1:
				case EMOS2:
				case EPN:
				case OM:
					filterAcr = Exposure.expFilterAcronymMap.get(exposure.getFilter());
					if (filterAcr == null) {
						throw new InvalidParameterException("Acronym does not exist for Exposure Filter " + exposure.getFilter());
					}
					break;
				default:
					break;				
				}
				
				String printableName;
				if (filterAcr != null) {
					printableName = instr + "-" + modeAcr + "-" + filterAcr;
				}
				else {
					//No exposure filter
					printableName = instr + "-" + modeAcr;
				}
				
				// Exposures with the same instrument, mode and filter share one key, so three such
				// exposures give a count of 3.
				Integer instrModeFilterCount = instrModeFilterMap.get(printableName);
				if (instrModeFilterCount == null) {
					instrModeFilterMap.put(printableName, 1);
				}
				else {
					instrModeFilterMap.put(printableName, instrModeFilterCount + 1);
				}	
			}
		}
		
		//Construir string.
		logger.info("   instrModeFilterMap = " + instrModeFilterMap);

		// The entries follow HashMap iteration order, so within one instrument the name order is
		// not sorted and is not tied to the query order.
		for(Map.Entry<String, Integer> entry : instrModeFilterMap.entrySet()) {
			String printableName = entry.getKey();
			Integer count = entry.getValue();	
			
			expModeFilterDetails += printableName + " (" + count + ")...";
		}
		
		return expModeFilterDetails;
	}

	
	
	/**
	 * Pad right a n com espacos. Null ou "null" fica vazio.
	 */
	public static String padRight(String s, int n) {
		if (s == null || s.equalsIgnoreCase("null")) {
			s = "";
		}
	    return String.format("%1$-" + n + "s", s);  
	}
	
	/**
	 * Right-aligns in the same way, so padLeft("ab", 5) gives "   ab". A null value or the text
	 * "null" in any case becomes n spaces.
	 */
	public static String padLeft(String s, int n) {
		if (s == null || s.equalsIgnoreCase("null")) {
			s = "";
		}
		return String.format("%1$" + n + "s", s);  
	}
	
	
	
	/**
	 * Create query bean for given obsId, or for all observations if obsId is null.
	 */
	private QueryBean createObservationQueryBean(String observationId
			) throws InvalidLiteralItemException, ParseException {
		
		QueryBean queryBean = new QueryBean();

		//Select required
		queryBean.setSelectionItems(new ArrayList<SelectionItem>() {
			{
				add(OBSERVATION_ID_ATTR);
				add(PROP_END_DATE_ATTR);
				add(RA_ATTR);
				add(DEC_ATTR);
				add(START_UTC_ATTR);
				add(END_UTC_ATTR);
				add(OBS_DURATION_ATTR);
				add(TARGET_ATTR);
				add(REV_ATTR);
				add(ODF_VERSION_ATTR);
				add(PPS_VERSION_ATTR);
				add(PPS_PROC_DATE_ATTR);
				add(ODF_PROC_DATE_ATTR);
				add(SAS_VERSION_ATTR);
				add(PI_TITLE_ATTR);
				add(PI_NAME_ATTR);
				add(PI_SURNAME_ATTR);
				
				add(ICON_ATTR);

			}
		});
		
		// The filter is added only for a non-null id; with null every observation is selected.
		if (observationId != null) {
			queryBean.setSearchFilter(new Comparison(Comparison.Type.EQ, 
					new AttributeItem(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID), 
					new LiteralItem(observationId, LiteralType.STRING)));
		}

		// Results are ordered by observation id, which sets the row order of both output layouts.
		queryBean.setOrderByList(Arrays.asList(new OrderBy[] { 
				new OrderBy(
						new AttributeItem(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID)
						, Boolean.TRUE) 
		}));
		
		return queryBean;
	}
	
	
	/**
	 * Create query to retrieve the scientific exposures of specific obsId.
	 */
	private QueryBean createObsExposuresQueryBean(String observationId
			) throws InvalidLiteralItemException, ParseException {
		
		// A null id is rejected here as well, because the query below needs an id literal.
		if (observationId == null) {
			throw new InvalidParameterException("observationId cannot be null!");
		}
		
		QueryBean queryBean = new QueryBean();

		//Select required
		queryBean.setSelectionItems(new ArrayList<SelectionItem>() {
			{
				add(OBSERVATION_ID_ATTR);
				add(INSTRUMENT_NAME_ATTR);
				add(EXPOSURE_DURATION_ATTR);
				add(EXPOSURE_MODE_ATTR);
				add(EXPOSURE_FILTER_ATTR);
			}
		});
		
		//Where filter.
		queryBean.setSearchFilter(new Conjunction(new ArrayList<Condition>() {{
			// Both conditions are joined in a Conjunction, so a row must match the observation id
			// and be flagged scientific.
			add(new Comparison(Comparison.Type.EQ, OBSERVATION_ID_ATTR, new LiteralItem(observationId, LiteralType.STRING)));
			add(new Comparison(Comparison.Type.EQ, EXPOSURE_IS_SCIENTIFIC_ATTR, new LiteralItem(Boolean.TRUE, LiteralType.BOOLEAN)));
		}}));
		
		// Ordering by instrument name affects only the order in which exposures are added to each
		// instrument's list; the totals are the same in any order.
		queryBean.setOrderByList(Arrays.asList(new OrderBy[] { 
				new OrderBy(INSTRUMENT_NAME_ATTR, Boolean.TRUE) 
		}));
		
		return queryBean;
	}
	

	/**
	 * Returns null until an instance has been constructed.
	 */
	public static ApplicationContext getAppContext() {
		return appContext;
	}
	

	/**
	 * Logs every row of a result bean, with its ScalarTO children and then its attribute key/value
	 * pairs. Rows are numbered from 0; a null bean logs only the separator lines and its own null
	 * value.
	 */
	public static void printResultBean(IResultBean iResultBean) {
		logger.info("--------------------------------------------------------------------");
		logger.info("ResultBean [" + iResultBean + "]");
		if (iResultBean != null) {
			logger.info("\tNumber of Results [" + iResultBean.size() + "]");
			
			List<IResultBeanItem> resultBeanItems = iResultBean.getResultBeanItems();
			
			int numberOfRows = 0;
			
			for (IResultBeanItem resultBeanItem : resultBeanItems) {
				
				logger.info("\tRow [" + numberOfRows + "] ->");
				
				List children = resultBeanItem.getChildren();
				
				for (Object child : children) {
					// Each child is cast to ScalarTO, so a child of any other type throws
					// ClassCastException here.
					ScalarTO result = (ScalarTO) child;
					logger.info("      Child: [" + result.getValue() + "]->[" + result.getType() + "]");
				}
				
				Map attributes = resultBeanItem.getAttributes();
				Set keySet = attributes.keySet();
				
				if (keySet != null) {
					for (Object key : keySet) {
						logger.info("       Attribute: [" + key + "]->["
								+ attributes.get(key) + "]");
					}
				}
				
				numberOfRows++;
			}
		}
		logger.info("--------------------------------------------------------------------");
	}
	
	public static void main(String[] args) {
        
        // Exactly two arguments are required. The institution must match HEASARC or CDS exactly,
        // case included; anything else prints the usage text and exits with status -1 before any
        // setup runs.
        if (args.length != 2) {
            showUsage();
            System.exit(-1);
        }

        String institution = args[0];
        if (!institution.equals("HEASARC") && !institution.equals("CDS")) {
            showUsage();
            System.exit(-1);
        }
        
        String outputFolder = args[1];

    	logger.log(Level.INFO, "");
    	logger.log(Level.INFO, "");
    	logger.log(Level.INFO, "======================================================================");
    	logger.log(Level.INFO, "");
    	logger.log(Level.INFO, "Starting Obs Log generator for [" + institution + "] ...");
    	logger.log(Level.INFO, "");
    	logger.log(Level.INFO, "======================================================================");
        
        // Construction runs init, setting the time zone and connecting the query service, before
        // either generate method is called.
        ObsLogGenerator obsLogGenerator = new ObsLogGenerator();
        
        if (institution.equals("HEASARC")) {
        	obsLogGenerator.generateHeasarcLog(outputFolder);
        }
        else if (institution.equals("CDS")) {
        	obsLogGenerator.generateCdsLog(outputFolder);
        }
        else {
        	logger.log(Level.ERROR, "Institution must be either HEASARC or CDS");
        }
        
    }
    
    /**
     * Writes the usage text to standard error, naming the launch script, the two accepted
     * institution values and the output folder argument.
     */
    private static void showUsage() {
        System.err.println("=======================================================================");
        System.err.println("");
        System.err.println("  ERROR ->  Usage:  ./run_obs_log_generator.sh HEASARC|CDS <output_folder>");
        System.err.println("");
        System.err.println("=======================================================================");
    }
}
