/*
 * Command-line tool that builds a fixed-width, pipe-delimited table of slew observations and
 * writes it as xsaslewlog.txt in a given folder. main checks for a single folder argument, then
 * builds an instance whose init sets the JVM default time zone to GMT0 and fills the static Spring
 * context and query manager fields. generateHeasarcSlewLog then runs two database queries: one for
 * slew observations, and one for ingest queue entries of type D, reduced to the latest ingest date
 * per observation id. The two results are joined in memory by observation id, formatted row by
 * row, and written to the file.
 */
package esac.archive.nxsa.tools.obslog;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;
import esac.archive.absi.modules.common.resultbean.ScalarTO;
import esac.archive.nxsa.common.entitymodel.NXSAModel;
import esac.archive.nxsa.ifsd.model.actions.IQueryManagerNxsa;
import esac.archive.nxsa.tools.obslog.model.SlewObsInfo;
import esac.archive.nxsa.tools.util.ConfigProperties;
import esac.archive.nxsa.tools.util.QueryManagerService;
import esac.archive.nxsa.tools.util.email.EmailSender;

import java.io.File;
import java.io.IOException;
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
 * Builds the XMM Slew Obs Log to be exported to HEASARC
 *
 */
public final class SlewObsLogGenerator {

	private static Logger logger =  Logger.getLogger(SlewObsLogGenerator.class);

	/**
	 * Set only by init and returned by getAppContext, so it stays null until a generator has been
	 * constructed.
	 */
	private static ApplicationContext appContext;

	/**
	 * Every query in this class goes through this service; it is null until init has run without
	 * error.
	 */
	private static IQueryManagerNxsa queryManagerService;

	/**
	 * Built when the class loads, so the email.smtp.server property is read even before main
	 * checks its arguments.
	 */
	private static EmailSender emailSender = new EmailSender(ConfigProperties.getProperty("email.smtp.server"));

	/**
	 * These four attributes serve as the selection items of the slew query and as keys when
	 * reading each result row, so the two uses must stay in step.
	 */
	private static final AttributeItem OBSERVATION_ID_ATTR = new AttributeItem(NXSAModel.getInstance().SLEW_OBSERVATION.SLEW_OBSERVATION_ID);
	private static final AttributeItem START_UTC_ATTR = new AttributeItem(NXSAModel.getInstance().SLEW_OBSERVATION.START_DATE);
	/**
	 * Reads the proprietary end date attribute, whose values fill the end_time column of the
	 * output.
	 */
	private static final AttributeItem END_UTC_ATTR = new AttributeItem(NXSAModel.getInstance().SLEW_OBSERVATION.PROPRIETARY_END_DATE);	
	private static final AttributeItem REV_ATTR = new AttributeItem(NXSAModel.getInstance().SLEW_OBSERVATION.REVOLUTION);

	/**
	 * Selection and key attributes for the ingest queue query that supplies each observation's
	 * public_date.
	 */
	private static final AttributeItem INGEST_OBS_ID_ATTR = new AttributeItem(NXSAModel.getInstance().INGEST_QUEUE.OBSERVATION_ID);
	private static final AttributeItem INGEST_DATE_ATTR = new AttributeItem(NXSAModel.getInstance().INGEST_QUEUE.DATE_INGEST_FINISHED);
	private static final AttributeItem INGEST_TYPE_ATTR = new AttributeItem(NXSAModel.getInstance().INGEST_QUEUE.TYPE);

	/**
	 * Constructor
	 */
	private SlewObsLogGenerator() {
		//-------------------------------------------------------------------------------
		// init
		//-------------------------------------------------------------------------------
		init();
	}

	/**
	 * Initializer
	 */
	private void init() {

		// Any Throwable here is logged at FATAL and swallowed, so construction still completes;
		// later queries then fail, and generateHeasarcSlewLog logs that error.
		try {
			
			logger.log(Level.DEBUG, "Starting..." );
			
			//-----------------------------------------------------------------------------------------
			// Set to default timezone GMT0
			//-----------------------------------------------------------------------------------------
			logger.log(Level.DEBUG, "Defining default time zone [GMT0]..." );
			// Every SimpleDateFormat created afterwards uses this default, so all printed times,
			// including the header's creation stamp, are rendered in GMT.
			TimeZone tzGMT = TimeZone.getTimeZone("GMT0"); 
			TimeZone.setDefault(tzGMT);

			//-----------------------------------------------------------------------------------------
			// Init Spring Application Context
			//-----------------------------------------------------------------------------------------
			appContext = new ClassPathXmlApplicationContext(
					new String[] { "remote-services-config.xml" });

			//-----------------------------------------------------------------------------------------
			// Retrieve Database Query Manager service
			//-----------------------------------------------------------------------------------------
			QueryManagerService.initQueryManagerService();
			// Valid only after initQueryManagerService on the previous line has run.
			queryManagerService = QueryManagerService.getQueryManagerService();		


		} catch (final Throwable t) {
			 logger.log(Level.FATAL, "Throwable Error", t);
		} 

	}

	/**
	 * Queries the database and generates the slew obs log for HEASARC 
	 * in the specified output folder with the filename "xsaslewlog.txt".
	 * 
	 * @param outputFolder The Folder to store the generated file
	 */
	public void generateHeasarcSlewLog(String outputFolder) {

		// Steps run in the order query, format, write. Any exception is logged rather than
		// rethrown, so a failed query leaves no file written and main still returns normally.
		try {

			//=========================================================================================================================================================

			//------------------------------------------------------
			logger.log(Level.INFO, "Starting Heasarc slew obs log generator" );
			//------------------------------------------------------

			List<SlewObsInfo> slewObsInfoList = retrieveSlewObsInfoList();
			// Builds the whole table in memory before anything touches the disk.
			String slewObservationListFormatted = generateSlewObservationListFormattedForHeasarc(slewObsInfoList);

			//------------------------------------------------------
			// Create Output file
			//------------------------------------------------------
			createOuputFile(slewObservationListFormatted, outputFolder);


			//=========================================================================================================================================================

		} catch (final Exception e) {
			logger.error("Error generating obs log", e);
		}
	}

	/**
	 * Retrieves a list of SlewObsInfo objects filled with the slew obs information.
	 * 
	 * @return List of SlewObsInfo objects
	 * @throws Exception 
	 */
	private List<SlewObsInfo> retrieveSlewObsInfoList() throws Exception {
		
		List<SlewObsInfo> slewObsInfoList = new ArrayList<SlewObsInfo>();		
		
		// A null id adds no filter, so the query returns every slew observation.
		QueryBean allSlewObservationsQueryBean = createSlewObservationQueryBean(null);
		//------------------------------------------------------
		// Execute db Query
		//------------------------------------------------------
		logger.info(allSlewObservationsQueryBean);
		IResultBean resultBean = queryManagerService.doExecuteQuery(allSlewObservationsQueryBean, null);
		//------------------------------------------------------
		// Print query results
		//------------------------------------------------------
		logger.info(resultBean.size() + " results returned");
		
		// The ingest map is fetched once, so each row needs only a map lookup instead of its own
		// query.
		HashMap<String, Date> ingestDateSlewObsMap = retrieveIngestDateSlewObsMap();
		
		List<IResultBeanItem> resultBeanItems = resultBean.getResultBeanItems();
		for (IResultBeanItem resultBeanItem : resultBeanItems) {
			
			Map<Attribute, Object> attributeMap = resultBeanItem.getAttributes();
			
			SlewObsInfo slewObsInfo = new SlewObsInfo();
			
			// The casts assume the column types String, Date, Date and Integer; an attribute
			// absent from a row comes back as null and is stored as null.
			String obsId = (String)attributeMap.get(OBSERVATION_ID_ATTR);
			Date startDate = (Date)attributeMap.get(START_UTC_ATTR);
			Date endDate = (Date)attributeMap.get(END_UTC_ATTR);
			Integer rev = (Integer)attributeMap.get(REV_ATTR);			
			
			slewObsInfo.setObsId(obsId);
			slewObsInfo.setStartTime(startDate);
			slewObsInfo.setEndTime(endDate);
			slewObsInfo.setRev(rev);
			
			// An observation with no type-D ingest entry keeps no public date, and its public_date
			// column is printed blank.
			if (ingestDateSlewObsMap.containsKey(obsId)) {
				slewObsInfo.setPublicDate(ingestDateSlewObsMap.get(obsId));
			}
			
			// Rows are added in the order the query returned them, which is ordered by observation
			// id.
			slewObsInfoList.add(slewObsInfo);
		}


		return slewObsInfoList;
		
	}

	private HashMap<String, Date> retrieveIngestDateSlewObsMap() throws Exception {
		
		HashMap<String, Date> ingestDateslewObsMap = new HashMap<String, Date>();
		
		// Called with null, so ingest entries for every observation are fetched, limited to type D
		// by the query bean.
		QueryBean allIngestDateSlewObservationsQueryBean = createIngestDateSlewObservationQueryBean(null);

		//------------------------------------------------------
		// Execute db Query
		//------------------------------------------------------
		logger.info(allIngestDateSlewObservationsQueryBean);
		IResultBean resultBean = queryManagerService.doExecuteQuery(allIngestDateSlewObservationsQueryBean, null);
		//------------------------------------------------------
		// Print query results
		//------------------------------------------------------
		logger.info(resultBean.size() + " results returned");
		
		List<IResultBeanItem> resultBeanItems = resultBean.getResultBeanItems();
		
		for (IResultBeanItem resultBeanItem : resultBeanItems) {
			
			Map<Attribute, Object> attributeMap = resultBeanItem.getAttributes();			
			
			String obsId = (String)attributeMap.get(INGEST_OBS_ID_ATTR);
			// An observation may have several ingest entries; the reduction below keeps one date
			// per id.
			Date publicDate = (Date)attributeMap.get(INGEST_DATE_ATTR);			
			
			// keep the latest ingest date per observation
			if (ingestDateslewObsMap.containsKey(obsId)) {
				
				Date storedDate = ingestDateslewObsMap.get(obsId);
				
				// A null date never replaces a stored one, while a stored null is replaced by any
				// real date. Example: dates Jan 20 2004, null, then Mar 1 2004 leave Mar 1 2004
				// stored.
				if (publicDate != null && (storedDate == null || publicDate.after(storedDate))) {
					
					ingestDateslewObsMap.put(obsId, publicDate);
				}
			
			}
			else {
				// The first entry for an id is stored as it is, even when its date is null.
				ingestDateslewObsMap.put(obsId, publicDate);
			}
		}


		return ingestDateslewObsMap;
	}

	/**
	 * Writes the slew obs log output file 
	 * 
	 * @param slewObservationListFormatted
	 * @param outputFolder
	 * @throws IOException
	 */
	private void createOuputFile(String slewObservationListFormatted, String outputFolder) throws IOException {

		// Writes outputFolder/xsaslewlog.txt, replacing any existing file, using the platform
		// default encoding.
		FileUtils.writeStringToFile(new File(outputFolder,"xsaslewlog.txt"), slewObservationListFormatted);

	}


	/**
	 * Returns the SlewObservationList output as a String formatted as follows:
	 * 
	 * <tt>
	 * |obsno     |rev |start_time          |end_time            |public_date               |
	 * |----------|----|--------------------|--------------------|--------------------------|
	 * |94201902002|3   |Jan 19 2003 23:01:34|Jan 19 2003 23:13:40|      Jan 20 2004 00:00:00|
	 * |94002403002|12  |Feb 24 2003 16:35:18|Feb 24 2003 16:38:14|                          |
	 * </tt>
	 * 
	 * @param slewObsInfoList
	 * @return
	 */
	private String generateSlewObservationListFormattedForHeasarc(List<SlewObsInfo> slewObsInfoList) {

		logger.info("--------------------------------------------------------------------");
		logger.info("Generating SlewObsList formatted for HEASARC");

		//------------------------------------------------------
		// Build output
		//------------------------------------------------------
		StringBuffer sb = new StringBuffer();


		// Header timestamp in dd/MMM/yyyy, HH:mm:ss form, taken at generation time in the GMT
		// default zone.
		sb.append("XMM Slew Observation log, created on [" + (new SimpleDateFormat("dd/MMM/yyyy, HH:mm:ss").format(new Date()))).append("]\n");		

		// Column widths are 10, 4, 20, 20 and 26 characters; the row code below pads each field to
		// match.
		sb.append("|obsno     |rev |start_time          |end_time            |public_date               |").append("\n");

		sb.append("|----------|----|--------------------|--------------------|--------------------------|").append("\n");

		// Example: obsId 94201902002, rev 3, times and a public date give |94201902002|3   |Jan 19
		// 2003 23:01:34|Jan 19 2003 23:13:40|      Jan 20 2004 00:00:00|.
		for (SlewObsInfo slewObsInfo : slewObsInfoList) {

			sb.append("|");


			// obsid
			sb.append(slewObsInfo.getObsId());

			sb.append("|");

			// rev (4chars)
			if (slewObsInfo.getRev() != null) {
				String revStr = String.valueOf(slewObsInfo.getRev());

				// The rev is cut to its first four characters, then left-aligned: 3 becomes "3   "
				// and 12345 becomes "1234".
				sb.append(padRight(revStr.substring(0, Math.min(revStr.length(), 4)),4));
			}
			else {
				sb.append(padRight("",4));
			}

			sb.append("|");			

			// start_time (20chars)
			if (slewObsInfo.getStartTime() != null) {
				// The pattern yields 20 characters, such as "Jan 19 2003 23:01:34", matching the
				// column width; a new formatter is made for each row.
				String startTimeFormatted = (new SimpleDateFormat("MMM dd yyyy HH:mm:ss").format(slewObsInfo.getStartTime()));
				sb.append(startTimeFormatted);
			}
			else {
				// A missing time becomes 20 spaces, so the following columns stay aligned.
				sb.append(padRight("",20));
			}

			sb.append("|");			

			// end_time (20chars)
			if (slewObsInfo.getEndTime() != null) {
				String endTimeFormatted = (new SimpleDateFormat("MMM dd yyyy HH:mm:ss").format(slewObsInfo.getEndTime()));
				sb.append(endTimeFormatted);
			}
			else {
				sb.append(padRight("",20));
			}

			sb.append("|");			


			// public_date (26chars), right aligned
			if (slewObsInfo.getPublicDate() != null) {

				String publicDateFormatted = (new SimpleDateFormat("MMM dd yyyy HH:mm:ss").format(slewObsInfo.getPublicDate()));
				// Right-aligned: the 20-character date is preceded by 6 spaces to reach 26.
				sb.append(padLeft(publicDateFormatted, 26));
			}
			else {
				// A missing public date gives 26 spaces.
				sb.append(padLeft("",26));
			}

			sb.append("|");			

			// Each observation becomes exactly one line, after the three header lines.
			sb.append("\n");

		}

		logger.info("--------------------------------------------------------------------");

		return sb.toString();
	}

	/**
	 * Pads a string with the desired number of white spaces at the right
	 * 
	 * @param s
	 * @param n
	 * @return
	 */
	public static String padRight(String s, int n) { 

		// A null value, or a string equal to "null" in any case, prints as blank rather than as
		// the word null.
		if(s == null || s.equalsIgnoreCase("null")) {
			s = "";
		}

		// n is spliced in as the format width; the result is left-justified and never truncated,
		// so padRight("12", 4) gives "12  " and longer strings come back whole.
		return String.format("%1$-" + n + "s", s);   
	}

	/**
	 * Pads a string with the desired number of white spaces at the left
	 * 
	 * @param s
	 * @param n
	 * @return
	 */
	public static String padLeft(String s, int n) {

		// Treats null and any-case "null" as blank, the same way padRight does.
		if(s == null || s.equalsIgnoreCase("null")) {
			s = "";
		}

		// Right-justified to width n without truncation, so padLeft("", 26) gives 26 spaces.
		return String.format("%1$" + n + "s", s);   
	}

	//*******************************************************************************************************************************
	//*******************************************************************************************************************************	
	//*******************************************************************************************************************************
	//*******************************************************************************************************************************	
	//****  UTILITY FUNCTIONS
	//*******************************************************************************************************************************
	//*******************************************************************************************************************************	
	//*******************************************************************************************************************************
	//*******************************************************************************************************************************


	/**
	 * Creates the queryBean that is used to retrieve all slew obs
	 * 
	 * @return QueryBean
	 * @throws InvalidLiteralItemException
	 * @throws ParseException
	 */
	private QueryBean createSlewObservationQueryBean(String observationId) throws InvalidLiteralItemException, ParseException {

		// The observationId parameter only adds an equality filter on the slew observation id;
		// this class always passes null.
		final QueryBean queryBean = new QueryBean();

		// Double-brace initialisation: an anonymous ArrayList subclass fills the selection list in
		// its instance initializer.
		queryBean.setSelectionItems(new ArrayList<SelectionItem>() {
			{
				add(OBSERVATION_ID_ATTR);
				add(REV_ATTR);
				add(START_UTC_ATTR);
				add(END_UTC_ATTR);
			}
		});

		// With no id, no search filter is set, so every slew observation is returned.
		if (observationId != null) {

			queryBean.setSearchFilter(new Comparison(Comparison.Type.EQ, new AttributeItem(
					NXSAModel.getInstance().SLEW_OBSERVATION.SLEW_OBSERVATION_ID), 
					new LiteralItem(observationId, LiteralType.STRING)));

		}

		// Results are ordered by slew observation id, and retrieveSlewObsInfoList keeps that order
		// in the output.
		queryBean.setOrderByList(Arrays.asList(
				new OrderBy(new AttributeItem(NXSAModel.getInstance().SLEW_OBSERVATION.SLEW_OBSERVATION_ID), true)));


		return queryBean;
	}

	/**
	 * Creates the queryBean that is used to retrieve all ingest queue entries for slew observations
	 * 
	 * @return QueryBean
	 * @throws InvalidLiteralItemException
	 * @throws ParseException
	 */
	private QueryBean createIngestDateSlewObservationQueryBean(String observationId) throws InvalidLiteralItemException, ParseException {

		// Selects only id and ingest date; type serves solely as a filter and is not read back.
		final QueryBean queryBean = new QueryBean();

		queryBean.setSelectionItems(new ArrayList<SelectionItem>() {
			{
				add(INGEST_OBS_ID_ATTR);
				add(INGEST_DATE_ATTR);
			}
		});

		// Like the slew query, this filter is used only when an id is given, and this class passes
		// null.
		if (observationId != null) {

			queryBean.setSearchFilter(new Comparison(Comparison.Type.EQ, new AttributeItem(
					NXSAModel.getInstance().INGEST_QUEUE.OBSERVATION_ID), 
					new LiteralItem(observationId, LiteralType.STRING)));

		}
		// type = D
		queryBean.setSearchFilter(new Comparison(Comparison.Type.EQ, new AttributeItem(
				NXSAModel.getInstance().INGEST_QUEUE.TYPE), 
				new LiteralItem("D", LiteralType.STRING)));
		
		// Ordered by observation id, though the map built from the results does not depend on that
		// order.
		queryBean.setOrderByList(Arrays.asList(
				new OrderBy(new AttributeItem(NXSAModel.getInstance().INGEST_QUEUE.OBSERVATION_ID), true)));


		return queryBean;
	}
	
	/**
	 * Returns null until a generator instance has run init.
	 */
	public static ApplicationContext getAppContext() {
		return appContext;
	}	

	/**
	 * Debug helper that logs every row's children and attributes. A null bean logs only the banner
	 * lines, and each child is cast to ScalarTO.
	 */
	@SuppressWarnings("rawtypes")
	public static void printResultBean(final IResultBean iResultBean){

		logger.info("--------------------------------------------------------------------");

		logger.info("ResultBean [" + iResultBean + "]");

		if (iResultBean != null){
			logger.info("   Number of Results [" + iResultBean.size() + "]");

			final List<IResultBeanItem> resultBeanItems = iResultBean.getResultBeanItems();

			// A zero-based row index, used only for the log labels.
			int numberOfRows = 0;

			for (final IResultBeanItem resultBeanItem : resultBeanItems) {
				logger.info("   Row [" + numberOfRows + "] ->");

				final List children = resultBeanItem.getChildren();
				for (final Object child : children) {
					final ScalarTO result = (ScalarTO) child;
					logger.info("       Child: [" + result.getValue() + "]->[" + result.getType() + "]");
				}

				final Map attributes = resultBeanItem.getAttributes();
				final Set keySet = attributes.keySet();
				// Guards against a null key set before iterating.
				if (keySet != null) {
					for (final Object key : keySet) {
						logger.info("       Attribute: [" + key + "]->[" + attributes
								.get(key) + "]");
					}
				}

				numberOfRows++;
			}
		}

		logger.info("--------------------------------------------------------------------");

	}	

	/*******************************************************************************************************************************
	 * Main
	 ******************************************************************************************************************************/

	public static void main(final String[] args) {

		// Exactly one argument is accepted, taken as the output folder.
		String outputFolder;
		
		/* -------------------------------------------------------------------------------- */
		/** Get user defined properties                                                     */
		/* -------------------------------------------------------------------------------- */
		// 1 - outputFolder
		if (args.length != 1) {
			// Prints the usage text to standard error before the process exits with status -1.
			showUsage();
			System.exit(-1);
		}
		
		outputFolder = args[0]; 


		// Start-up banner written to the log before the generator is built, so it appears even
		// when init fails.
		logger.log(Level.INFO,
				"");
		logger.log(Level.INFO,
				"");
		logger.log(Level.INFO,
				"======================================================================");
		logger.log(Level.INFO,
				"");
		logger.log(Level.INFO,
				"Starting Slew Obs Log generator for [HEASARC] ...");
		logger.log(Level.INFO,
				"");
		logger.log(Level.INFO,
				"======================================================================");		

		//-----------------------------------------------------------------------------
		// Initialize Slew Obs Log Generator
		//-----------------------------------------------------------------------------
		SlewObsLogGenerator slewObsLogGenerator = new SlewObsLogGenerator();  

		//------------------------------------------------------
		// Generates the slew obs log for heasarc and outputs it to the defined folder (+ filename)
		//------------------------------------------------------
		slewObsLogGenerator.generateHeasarcSlewLog(outputFolder);		


	}

	/*******************************************************************************************************************************
	 * Usage
	 ******************************************************************************************************************************/

	/**
	 * Shows usage information
	 */
	private static void showUsage() {

		// Written to standard error, so it is seen even when log output goes elsewhere.
		System.err
		.println("=======================================================================");
		System.err.println("");
		System.err.println("  ERROR ->  Usage:  ./run_slew_obs_log_generator.sh <output_folder>");
		System.err.println("");
		System.err
		.println("=======================================================================");
	}	

}
