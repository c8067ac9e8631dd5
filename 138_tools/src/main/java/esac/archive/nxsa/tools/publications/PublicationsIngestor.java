/*
 * Synchronises the archive's publication records with a pipe-separated input file whose path comes
 * from configuration. The constructor sets the default time zone and obtains the query manager
 * service. ingest then validates the whole file, and loads every stored bibcode, observation id,
 * slew observation id and both link tables into the instance sets and maps. It then rereads the
 * file to decide, entry by entry, whether the stored links differ from those listed. Differing
 * entries and bibcodes not yet stored become transfer objects, new ones filled from the ADS tagged
 * record, and all of them are sent to the service in one ingestion call.
 */
package esac.archive.nxsa.tools.publications;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.nxsa.common.entitymodel.NXSAModel;
import esac.archive.nxsa.common.model.transferobjects.PublicationTO;
import esac.archive.nxsa.ifsd.model.actions.IQueryManagerNxsa;
import esac.archive.nxsa.tools.publications.model.Publication;
import esac.archive.nxsa.tools.util.ConfigProperties;
import esac.archive.nxsa.tools.util.QueryManagerService;
import esac.archive.nxsa.tools.util.email.EmailSender;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TimeZone;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class PublicationsIngestor {
	
	private static Logger logger = Logger.getLogger(PublicationsIngestor.class);

	private static ApplicationContext appContext;
	
	/**
	 * Set once in init and used by every DB query and by the final ingestion call; it stays null
	 * until init has run, which is why the constructor calls init before anything else.
	 */
	private static IQueryManagerNxsa queryManagerService;

	private static EmailSender emailSender = new EmailSender(ConfigProperties.getProperty("email.smtp.server"));
	
	/**
	 * Resolved when the class loads, so the publications.file.path property must be available
	 * before this class is first used; both reading passes open this same file.
	 */
	private static File publicationsFile = new File(ConfigProperties.getProperty("publications.file.path"));
	
	/**
	 * Bibcodes already stored, filled by retrieveAllPublications; a bibcode absent here is treated
	 * as a new publication and fetched from ADS.
	 */
	Set<String> publicationsInDBSet = new HashSet<String>();
	/**
	 * Ids of nominal observations stored in the DB; a link that is added in the file only counts
	 * as a change when its id is in this set.
	 */
	Set<String> observationsInDBSet = new HashSet<String>();
	/**
	 * Ids of stored slew observations, playing the same role as observationsInDBSet for ids that
	 * start with "9".
	 */
	Set<String> slewObservationsInDBSet = new HashSet<String>();

	/**
	 * Bibcode to the set of nominal observation ids linked to it in the DB;
	 * retrieveAllPublications puts an empty set for every stored bibcode and
	 * retrieveAllPublicationsObservations then adds into those sets.
	 */
	Map<String, Set<String>> pubObsInDBMap = new HashMap<String, Set<String>>();
	/**
	 * Same layout as pubObsInDBMap for slew observation links, filled by
	 * retrieveAllPublicationsSlewObservations.
	 */
	Map<String, Set<String>> pubSlewObsInDBMap = new HashMap<String, Set<String>>();
	
	public PublicationsIngestor(){
		// init must run before ingest because it sets queryManagerService, which every retrieval
		// method calls; if it fails, the process ends there.
		this.init();
	}
	
	/**
	 * Runs the synchronisation in a fixed order: format check, DB snapshot, comparison, ingestion.
	 * Any exception from a step is logged by the handler at the end and skips all later steps, so
	 * a malformed file leads to no DB query and no ingestion.
	 */
	private void ingest(){
		try {
			logger.log(Level.INFO, "Parsing publications input file ["
					+ PublicationsIngestor.publicationsFile + "]");

			// Throws one exception listing every format error in the file, which stops the run
			// before the DB is queried.
			parsePublicationsFile(publicationsFile);

			logger.log(Level.INFO, "Retrieving publications from DB...");
			// Must come before the two link retrievals, because they add into the per-bibcode sets
			// this call creates.
			this.retrieveAllPublications();

			logger.log(Level.INFO, "Retrieving observations from DB...");
			this.retrieveAllObservations();

			logger.log(Level.INFO, "Retrieving slew observations from DB...");
			this.retrieveAllSlewObservations();

			logger.log(Level.INFO, "Retrieving links between publications and observations from Database...");
			this.retrieveAllPublicationsObservations();

			logger.log(Level.INFO, "Retrieving links between publications and slew observations from Database...");
			this.retrieveAllPublicationsSlewObservations();


			logger.log(Level.INFO, "Loading publication list from file [" + publicationsFile.getAbsolutePath() + "]");

			// Second pass over the same file; each entry is compared with the snapshot loaded
			// above, and ADS is contacted only for bibcodes not yet stored.
			List<PublicationTO> publicationTOList = this.findPublicationsToIngest(publicationsFile);

			logger.log(Level.INFO, "Found " 
					+ publicationTOList.size() 
					+ " publications that needs to be updated");
			
			// An empty list means every entry matched the DB or was skipped, so the service is not
			// called at all.
			if(!publicationTOList.isEmpty()) {
				
				logger.log(Level.INFO, "Ingesting publications...");
				
				ingestPublications(publicationTOList);

			} else {
				
				logger.log(Level.INFO, "Publications are up to date. No need to update them");

			}
		} catch (Exception e) {
			// Failures from parsing, querying, ADS access or ingestion all end here; main still
			// logs End afterwards.
			logger.log(Level.ERROR, "Exception loading file", e);
		}
	}
	

	/**
	 * Loads every stored bibcode with a query that selects only the bibcode attribute, and
	 * registers an empty link set in both link maps for each one.
	 */
	private void retrieveAllPublications() throws Exception {
		
		final AttributeItem ATTRIBUTE_BIBCODE = new AttributeItem(NXSAModel.getInstance().PUBLICATION.BIB_CODE);
		
		QueryBean publicationsQueryBean= new QueryBean();
		// Anonymous ArrayList subclass whose instance initializer adds the single selection item.
		publicationsQueryBean.setSelectionItems(new ArrayList<SelectionItem>(){
			{
				add(ATTRIBUTE_BIBCODE);
			}
		});
		
		logger.log(Level.INFO, "Calling QueryManager...");
		
		IResultBean resultBean = queryManagerService.doExecuteQuery(publicationsQueryBean,null);
		
		logger.log(Level.INFO, resultBean.size() + " publications returned");

		for (IResultBeanItem resultBeanItem : resultBean.getResultBeanItems()) {
		
			Map<Attribute, Object> attributeMap = resultBeanItem.getAttributes();

			// Each row's value is read with the same item that was put in the selection list.
			String bibCode = (String) attributeMap.get(ATTRIBUTE_BIBCODE);
			
			publicationsInDBSet.add(bibCode);

			// An empty set here stands for a stored publication with no links yet; the two link
			// retrievals fill these sets.
			pubObsInDBMap.put(bibCode, new HashSet<String>());
			pubSlewObsInDBMap.put(bibCode, new HashSet<String>());
		}		
	}
	
	/**
	 * Collects every stored nominal observation id; the result is only used to judge whether an
	 * added link refers to an observation that exists.
	 */
	private void retrieveAllObservations() throws Exception {
		
		final AttributeItem ATTRIBUTE_OBSID = new AttributeItem(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID);
		
		QueryBean observationsQueryBean= new QueryBean();
		observationsQueryBean.setSelectionItems(new ArrayList<SelectionItem>(){
			{
				add(ATTRIBUTE_OBSID);
			}
		});
		
		logger.log(Level.INFO, "Calling QueryManager...");
		IResultBean resultBean = queryManagerService.doExecuteQuery(observationsQueryBean,null);
		
		logger.log(Level.INFO, resultBean.size() + " observations returned");


		for (IResultBeanItem resultBeanItem : resultBean.getResultBeanItems()) {
		
			Map<Attribute, Object> attributeMap = resultBeanItem.getAttributes();

			String obsId = (String) attributeMap.get(ATTRIBUTE_OBSID);

			observationsInDBSet.add(obsId);
		}		
	}
	
	/**
	 * Collects every stored slew observation id, selecting only the slew observation id attribute.
	 */
	private void retrieveAllSlewObservations() throws Exception {
		
		final AttributeItem ATTRIBUTE_OBSID = new AttributeItem(NXSAModel.getInstance().SLEW_OBSERVATION.SLEW_OBSERVATION_ID);
		
		QueryBean slewObservationsQueryBean= new QueryBean();
		slewObservationsQueryBean.setSelectionItems(new ArrayList<SelectionItem>(){
			{
				add(ATTRIBUTE_OBSID);
			}
		});
		
		logger.log(Level.INFO, "Calling QueryManager...");
		IResultBean resultBean = queryManagerService.doExecuteQuery(slewObservationsQueryBean,null);
		
		logger.log(Level.INFO, resultBean.size() + " slew observations returned");

		for (IResultBeanItem resultBeanItem : resultBean.getResultBeanItems()) {
		
			Map<Attribute, Object> attributeMap = resultBeanItem.getAttributes();

			String obsId = (String) attributeMap.get(ATTRIBUTE_OBSID);

			slewObservationsInDBSet.add(obsId);
		}		
	}
	
	/**
	 * Reads every publication to observation link row and adds the observation id to the set kept
	 * for its bibcode.
	 */
	private void retrieveAllPublicationsObservations() throws Exception {
		
		final AttributeItem ATTRIBUTE_BIBCODE = new AttributeItem(NXSAModel.getInstance().PUBLICATION.BIB_CODE);
		final AttributeItem ATTRIBUTE_OBSID = new AttributeItem(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID);
		
		QueryBean publicationsObservationsQueryBean= new QueryBean();
		publicationsObservationsQueryBean.setSelectionItems(new ArrayList<SelectionItem>(){
			{
				add(ATTRIBUTE_BIBCODE);
				add(ATTRIBUTE_OBSID);
			}
		});
		
		logger.log(Level.INFO, "Calling QueryManager...");
		IResultBean resultBean = queryManagerService.doExecuteQuery(publicationsObservationsQueryBean,null);
		
		logger.log(Level.INFO, resultBean.size() + " publications_observation link entries returned");

		for (IResultBeanItem resultBeanItem : resultBean.getResultBeanItems()) {
			
			Map<Attribute, Object> attributeMap = resultBeanItem.getAttributes();
			
			String bibCode = (String) attributeMap.get(ATTRIBUTE_BIBCODE);
			String obsId = (String) attributeMap.get(ATTRIBUTE_OBSID);

			// The set was created by retrieveAllPublications, so that call has to run before this
			// one.
			Set<String> obsIdSetInDB = pubObsInDBMap.get(bibCode);
			obsIdSetInDB.add(obsId);
		}		
		
	}
	
	/**
	 * Reads every publication to slew observation link row and adds the slew id to the set kept
	 * for its bibcode.
	 */
	private void retrieveAllPublicationsSlewObservations() throws Exception {
		
		final AttributeItem ATTRIBUTE_BIBCODE = new AttributeItem(NXSAModel.getInstance().PUBLICATION.BIB_CODE);
		final AttributeItem ATTRIBUTE_OBSID = new AttributeItem(NXSAModel.getInstance().SLEW_OBSERVATION.SLEW_OBSERVATION_ID);
		
		QueryBean publicationsSlewObservationsQueryBean= new QueryBean();
		publicationsSlewObservationsQueryBean.setSelectionItems(new ArrayList<SelectionItem>(){
			{
				add(ATTRIBUTE_BIBCODE);
				add(ATTRIBUTE_OBSID);
			}
		});
		
		logger.log(Level.INFO, "Calling QueryManager...");
		IResultBean resultBean = queryManagerService.doExecuteQuery(publicationsSlewObservationsQueryBean,null);
		
		logger.log(Level.INFO, resultBean.size() + " publications_slew_observation link entries returned");

		for (IResultBeanItem resultBeanItem : resultBean.getResultBeanItems()) {
			
			Map<Attribute, Object> attributeMap = resultBeanItem.getAttributes();
			
			String bibCode = (String) attributeMap.get(ATTRIBUTE_BIBCODE);
			String obsId = (String) attributeMap.get(ATTRIBUTE_OBSID);

			// The set comes from retrieveAllPublications, which must have run first.
			Set<String> slewObsIdSetInDB = pubSlewObsInDBMap.get(bibCode);
			slewObsIdSetInDB.add(obsId);
		}		
		
	}
	
	/**
	 * Validates the format of the publications file, collecting all errors
	 * before failing.
	 */
	private void parsePublicationsFile(File file) throws Exception{
		try {
			// Each non-blank line has the form bibcode|url|email|obs1,obs2,...; the fourth field
			// is optional, and the url and email are only required to be present.
			BufferedReader in = new BufferedReader(new FileReader(file));
			String line;				
			// Counts blank lines too, so the numbers in the error messages match the file's own
			// line numbering.
			int lineNum = 0;
			List<String> errorList = new ArrayList<String>();
			while ((line = in.readLine()) != null) {
				lineNum++;
				if (line.trim().length() > 0) {
					StringTokenizer st = new StringTokenizer(line, "|");
					// StringTokenizer skips empty fields, so a line with fewer than three
					// non-empty fields makes nextToken throw NoSuchElementException, which ends
					// the check at once instead of being collected.
					String bibCode = st.nextToken().trim();
					String urlSource = st.nextToken().trim();
					String ownersEmail = st.nextToken().trim();
					// A missing observation field is read as an empty string and passes with no
					// ids.
					String observations = st.hasMoreTokens() ? st.nextToken().trim() : "";
					List<String> obsList = new ArrayList<String>();
					List<String> slewObsList = new ArrayList<String>();
					if (observations.length() > 0) {
						StringTokenizer st2 = new StringTokenizer(observations, ",");
						while (st2.hasMoreTokens()){
							String obsId = st2.nextToken().trim();
							// Ids must be exactly 10 characters after trimming: "0123456789"
							// passes, while "012345678" is reported.
							if(obsId.length() != 10){
								errorList.add("Error at line " + lineNum + ": obsId [" + obsId + "] does not have the 10 characters expected");
							} else if(obsList.contains(obsId) || slewObsList.contains(obsId)){
								errorList.add("Error at line " + lineNum + ": obsId [" + obsId + "] appears more than once in the list of observations for bibcode [" + bibCode + "]");	
							} else {
								// A leading "9" marks a slew observation; the duplicate check
								// above looks in both lists before the id is added to one of them.
								if(obsId.startsWith("9")){
									slewObsList.add(obsId);
								} else {
									obsList.add(obsId);
								}
							}
						}
					}
				}
			}
			in.close();
			// Messages from all lines are joined, one per line, into a single exception, so one
			// run reports every problem.
			if(!errorList.isEmpty()){
				String errMsg = "Input file format not correct. The following errors were found:\n";
				for(String error: errorList){
					errMsg += (error + "\n");
				}
				throw new Exception(errMsg);
			}
		} catch (Exception e) {
			throw e;
		}
		logger.log(Level.INFO, "File format is correct");
	}

	private List<PublicationTO> findPublicationsToIngest(File file) throws Exception{
		
		List<PublicationTO> publicationTOList = new ArrayList<PublicationTO>();

		try {
			BufferedReader in = new BufferedReader(new FileReader(file));
			String line;				
			// Relies on parsePublicationsFile having accepted the file; the field splitting
			// repeats that logic without collecting errors.
			while ((line = in.readLine()) != null) {
				if (line.trim().length() > 0) {
					StringTokenizer st = new StringTokenizer(line, "|");
					String bibCode = st.nextToken().trim();
					logger.log(Level.INFO, "");
					logger.log(Level.INFO, "");
					logger.log(Level.INFO, "-------------------------------------------------------------");
					logger.log(Level.INFO, "Processsing entry with bibCode [" + bibCode + "]");
					// Skips the url and email fields, since only the bibcode and the observation
					// list are compared.
					st.nextToken().trim();
					st.nextToken().trim();
					String observations = st.hasMoreTokens() ? st.nextToken().trim() : "";
					// tokenizeObsList is called once per kind, and each call reparses and
					// revalidates the whole list.
					List<String> obsList = tokenizeObsList(observations, bibCode, true);
					List<String> slewObsList = tokenizeObsList(observations, bibCode, false);
					// Entries that match the DB are dropped here and produce no transfer object.
					boolean publicationNeedsToBeIngested = checkIfPublicationNeedsToBeIngested(bibCode, obsList, slewObsList);
					if(publicationNeedsToBeIngested){ // publication needs to be created or updated
						// Returns null when the ADS record lacks a title or authors, and the entry
						// is then left out of this run.
						PublicationTO publicationTO = createPublicationTO(bibCode, obsList, slewObsList);
						if(publicationTO != null){
							publicationTOList.add(publicationTO);
						}
					}
				}
			}
			in.close();
		} catch (Exception e) {
			throw e;
		}
		return publicationTOList;
	}
	
	/**
	 * Builds the transfer object; details are fetched from ADS only for
	 * publications not yet in the DB.
	 */
	private PublicationTO createPublicationTO(String bibCode, List<String> obsList, List<String> slewObsList) throws Exception{
		PublicationTO publicationTO = new PublicationTO();

		// Existing publications get only the bibcode and the two id lists set; their descriptive
		// fields stay unset and ADS is not contacted.
		publicationTO.setBibCodeId(bibCode);
		publicationTO.setObservationIdList(obsList);
		publicationTO.setSlewObservationIdList(slewObsList);
		
		boolean publicationAlreadyExists = publicationsInDBSet.contains(bibCode); 
		
		if(!publicationAlreadyExists){
			logger.log(Level.INFO, "Publication with bibcode [" + bibCode 
					+ "] does not exist in DB. "
					+ "Getting details from ADS");
			Publication publication = this.getPublicationFromADS(bibCode);
			if(publication == null){
				logger.log(Level.WARN, "No title or authors found in ADS for bibcode [" + bibCode + "]. Skipping it");
				return null;
			}
			logger.log(Level.INFO, "Publication retrieved and populated");
			logger.log(Level.INFO, publication);
			publicationTO.setAuthors(publication.getAuthors());
			publicationTO.setTitle(publication.getTitle());
			publicationTO.setJournal(publication.getJournal());
			// These conversions throw NumberFormatException on text that is not an integer, for
			// example an empty year, and that exception ends the whole run through ingest's
			// handler.
			publicationTO.setYear(new Integer(publication.getYear()));
			publicationTO.setMonth(new Integer(publication.getMonth()));
			publicationTO.setVolume(new Integer(publication.getVolume()));
			// Keeps only digits and dots before the conversion, so a page "L12" is stored as 12.
			String pageWithoutLetters = publication.getPage().replaceAll("[^\\d.]", "");
			publicationTO.setPage(new Integer(pageWithoutLetters));
			// The abstract link is the configured prefix followed directly by the raw, unencoded
			// bibcode.
			publicationTO.setAbstractUrl(ConfigProperties.getProperty("abstract.url.prefix") + bibCode);
		}
		return publicationTO;
	}

	/**
	 * Compares the observation links in the file with those stored in the DB.
	 */
	private boolean checkIfPublicationNeedsToBeIngested(String bibCode, List<String> obsIdListInFile, List<String> slewObsIdListInFile){
		boolean publicationNeedsToBeIngested = false;
		
		// A bibcode not yet stored is ingested whatever its observation list says.
		if(!publicationsInDBSet.contains(bibCode)){ // go ahead with creation
			publicationNeedsToBeIngested = true;
		} else { // publication found in DB
			Set<String> obsIdSetInDB = pubObsInDBMap.get(bibCode);
			if(obsIdSetInDB == null){ 
				publicationNeedsToBeIngested = true; // go ahead with creation
			} else {
				// More stored links than listed ones means the file dropped some, e.g. DB {A,B,C}
				// against file [A,B] gives true.
				if(obsIdSetInDB.size() > obsIdListInFile.size()) {
					publicationNeedsToBeIngested = true;// go ahead with creation
				} else if(obsIdSetInDB.size() == obsIdListInFile.size()) { 
					for(String obsId: obsIdListInFile){
						if(!obsIdSetInDB.contains(obsId)){
							publicationNeedsToBeIngested = true;// go ahead with creation
						}
					}
				} else if(obsIdSetInDB.size() < obsIdListInFile.size()) {
					// The file lists more links: only an added id that exists as a stored
					// observation counts. E.g. DB {A} and file [A,X] gives true if X is in
					// observationsInDBSet, and false from this part otherwise.
					for(String obsIdInFile: obsIdListInFile){
						if(!obsIdSetInDB.contains(obsIdInFile)){
							if (observationsInDBSet.contains(obsIdInFile)) { // check if the observation is in fact present in DB
								publicationNeedsToBeIngested = true;// go ahead with creation
							}
						}
					}
				}
			}
			// The slew check runs on its own and can only set the result to true, never back to
			// false, so a change in either kind triggers ingestion.
			Set<String> slewObsIdSetInDB = pubSlewObsInDBMap.get(bibCode);
			if(slewObsIdSetInDB == null){  
				publicationNeedsToBeIngested = true;// go ahead with creation
			} else {
				if(slewObsIdSetInDB.size() > slewObsIdListInFile.size()) {
					publicationNeedsToBeIngested = true; // go ahead with creation
				} else if(slewObsIdSetInDB.size() == slewObsIdListInFile.size()) {  
					for(String slewObsId: slewObsIdListInFile){
						if(!slewObsIdSetInDB.contains(slewObsId)){
							publicationNeedsToBeIngested = true;// go ahead with creation
						}
					}
				} else if(slewObsIdSetInDB.size() < slewObsIdListInFile.size()) {
					for(String slewObsIdInFile: slewObsIdListInFile){
						if(!slewObsIdSetInDB.contains(slewObsIdInFile)){
							if (slewObservationsInDBSet.contains(slewObsIdInFile)) { // check if the slew observation is in fact present in DB
								publicationNeedsToBeIngested = true;// go ahead with creation
							}
						}
					}
				}
			}
		}

		return publicationNeedsToBeIngested;
	}
	
	/**
	 * Splits the comma separated observation ids; ids starting with "9" are
	 * slew observations. Returns the nominal ones if nominal is true,
	 * otherwise the slew ones.
	 */
	private List<String> tokenizeObsList(String observations, String bibCode, boolean nominal) throws Exception{
		List<String> obsList = new ArrayList<String>();
		List<String> slewObsList = new ArrayList<String>();

		// An empty string yields an empty list for either kind.
		if (observations.length() > 0) {
			StringTokenizer st = new StringTokenizer(observations, ",");
			while (st.hasMoreTokens()){
				String obsId = st.nextToken().trim();
				if(obsId.length() != 10){
					// Throws on the first bad id instead of collecting errors, unlike
					// parsePublicationsFile.
					throw new Exception("Error: obsId [" + obsId + "] does not have the 10 characters expected");
				} else if(obsList.contains(obsId) || slewObsList.contains(obsId)){
					throw new Exception("Error: obsId [" + obsId + "] appears more than once in the list of observations for bibcode [" + bibCode + "]");	
				} else {
					if(obsId.startsWith("9")){
						slewObsList.add(obsId);
					} else {
						obsList.add(obsId);
					}
				}
			}
		}
		
		// Both lists are always built; the flag only decides which one is returned.
		if(nominal){
			return obsList;
		} else {
			return slewObsList;
		}
	}

	
	
	
	
	/**
	 * Reads the tagged record of the publication from ADS and parses it.
	 * Returns null if the record has no title or authors.
	 */
	private Publication getPublicationFromADS(String bibCode) throws Exception {

		// encode bibCode to URL format
		String urlEncodedBibcode = URLEncoder.encode(bibCode,"ISO-8859-1").trim();		
		logger.log(Level.DEBUG, "	BibCode encoded with (ISO-8859-1) [" + urlEncodedBibcode + "]");

		// The encoded bibcode goes between the configured prefix and suffix; URLEncoder escapes
		// '&', so 2005A&A...440..775S is sent as 2005A%26A...440..775S.
		String adsURL = ConfigProperties.getProperty("ads.url.prefix") + urlEncodedBibcode + ConfigProperties.getProperty("ads.url.suffix");		 
		logger.log(Level.DEBUG, "	Opening conection to ADS URL " + adsURL);
		
		URL thisURL = new URL(adsURL);
		URLConnection connect = thisURL.openConnection();

		// The response body is decoded as ISO-8859-1 before being read line by line.
		BufferedReader in = new BufferedReader(new InputStreamReader(connect.getInputStream(), "ISO-8859-1"));
		logger.log(Level.DEBUG, "	Connection opened");
		String fullContent = null;
		String inputLine;
		// Lines are cleaned and joined with no separator, so tags such as %R, %T and %A are later
		// found by position in one long string; reading stops at the first line starting with %B,
		// and nothing after it is kept.
		while ((inputLine = in.readLine()) != null) { 
			if(inputLine.startsWith("%B")){
				break;
			} else {
				fullContent += replaceHTMLCharacters(inputLine);
			}
		} 
		in.close();
		if(fullContent == null ||
				fullContent.indexOf("%T") == -1 ||
				fullContent.indexOf("%A") == -1){
			// A record missing "%T" or "%A" makes createPublicationTO return null, and the
			// publication is skipped in this run.
			return null;
		}
		else {
			// The bibcode is the text between %R and %Y, or between %R and %T when the record has
			// no %Y.
			String bibcode = "";
			if(fullContent.indexOf("%Y") != -1) {
				bibcode = fullContent.substring(fullContent.indexOf("%R") + 2, fullContent.indexOf("%Y")).trim();
			}
			else {
				bibcode = fullContent.substring(fullContent.indexOf("%R") + 2, fullContent.indexOf("%T")).trim();
			}

			Publication publication = new Publication();
			publication.setBibcode(bibcode);
			publication.setTitle(fullContent.substring(fullContent.indexOf("%T") + 2, fullContent.indexOf("%A")).trim());
			
			// Each field runs from just after its two-character tag up to the next '%' character,
			// so a '%' inside a value ends that value early.
			String authors = fullContent.substring(fullContent.indexOf("%A") + 2, fullContent.indexOf("%",fullContent.indexOf("%A") + 2)).trim();
			publication.setAuthors(authors);
			
			String journal = fullContent.substring(fullContent.indexOf("%J") + 2, fullContent.indexOf("%",fullContent.indexOf("%J") + 2)).trim();
			int bibcodePoint = bibcode.indexOf('.');
			// The journal stored is taken from the bibcode, from index 4 up to the first '.', e.g.
			// "A&A" from 2005A&A...440..775S.
			journal = bibcode.substring(4, bibcodePoint);
			publication.setJournal(journal);
			
			// The %D value is month/year: "03/2005" gives month "3" and year "2005". A month of
			// just "0" has no second character, so substring throws and the month becomes "1".
			String date = fullContent.substring(fullContent.indexOf("%D") + 2, fullContent.indexOf("%", fullContent.indexOf("%D") + 2)).trim();
			StringTokenizer st = new StringTokenizer(date, "/");
			String month = st.nextToken();
			if(month.startsWith("0")){
				try{
					month = month.substring(1,2);
				} catch (Exception e){
					month = "1";
				}
			} 
			publication.setMonth(month);
			String year = st.nextToken();
			publication.setYear(year);

			// Volume comes from bibcode positions 9 to 12: for 2005A&A...440..775S the slice
			// ".440" becomes "440" once the dots are removed.
			String volume = bibcode.substring(9, 13);
			volume = replaceAll(volume, ".", "").trim();	// if not volume, then volume=0
			// Removes everything that is not a digit or a dot, such as letters in the volume
			// slice.
			volume = volume.replaceAll("[^\\d.]", "");
			if (volume == null || volume.isEmpty()){
				volume = "0";
			}
			publication.setVolume(volume);

			String page = "";
			// Without a %P tag the page is taken from bibcode positions 14 to 17, e.g. ".775"
			// gives "775".
			if(fullContent.indexOf("%P") != -1) {
				page = fullContent.substring(fullContent.indexOf("%P") + 2, fullContent.indexOf("%", fullContent.indexOf("%P") + 2)).trim();
			}
			else {
				page = bibcode.substring(14, 18);
				page = replaceAll(page, ".", "").trim();
			}
			publication.setPage(page);
			return publication;
		}
	}
	
	/**
	 * Replaces accented characters, HTML entities and some markup tags.
	 */
	private String replaceHTMLCharacters(String contents){
		// Accented Latin-1 letters are folded to plain ASCII, e.g. "é" becomes "e" and "ß" becomes
		// "ss".
		contents = replaceAll(contents, "á", "a");
		contents = replaceAll(contents, "à", "a");
		contents = replaceAll(contents, "â", "a");
		contents = replaceAll(contents, "ã", "a");
		contents = replaceAll(contents, "ä", "a");
		contents = replaceAll(contents, "å", "a");
		contents = replaceAll(contents, "æ", "ae");
		contents = replaceAll(contents, "è", "e");
		contents = replaceAll(contents, "é", "e");
		contents = replaceAll(contents, "ê", "e");
		contents = replaceAll(contents, "ë", "e");
		contents = replaceAll(contents, "ì", "i");
		contents = replaceAll(contents, "í", "i");
		contents = replaceAll(contents, "î", "i");
		contents = replaceAll(contents, "ï", "i");
		contents = replaceAll(contents, "ò", "o");
		contents = replaceAll(contents, "ó", "o");
		contents = replaceAll(contents, "ô", "o");
		contents = replaceAll(contents, "õ", "o");
		contents = replaceAll(contents, "ö", "o");
		contents = replaceAll(contents, "ø", "o");
		contents = replaceAll(contents, "ù", "u");
		contents = replaceAll(contents, "ú", "u");
		contents = replaceAll(contents, "û", "u");
		contents = replaceAll(contents, "ü", "u");
		contents = replaceAll(contents, "À", "A");
		contents = replaceAll(contents, "Á", "A");
		contents = replaceAll(contents, "Â", "A");
		contents = replaceAll(contents, "Ã", "A");
		contents = replaceAll(contents, "Ä", "A");
		contents = replaceAll(contents, "Å", "A");
		contents = replaceAll(contents, "Æ", "AE");
		contents = replaceAll(contents, "È", "E");
		contents = replaceAll(contents, "É", "E");
		contents = replaceAll(contents, "Ê", "E");
		contents = replaceAll(contents, "Ë", "E");
		contents = replaceAll(contents, "Ì", "I");
		contents = replaceAll(contents, "Í", "I");
		contents = replaceAll(contents, "Î", "I");
		contents = replaceAll(contents, "Ï", "I");
		contents = replaceAll(contents, "Ò", "O");
		contents = replaceAll(contents, "Ó", "O");
		contents = replaceAll(contents, "Ô", "O");
		contents = replaceAll(contents, "Õ", "O");
		contents = replaceAll(contents, "Ö", "O");
		contents = replaceAll(contents, "Ø", "O");
		contents = replaceAll(contents, "°", "");
		contents = replaceAll(contents, "Ù", "U");
		contents = replaceAll(contents, "Ú", "U");
		contents = replaceAll(contents, "Û", "U");
		contents = replaceAll(contents, "Ü", "U");
		contents = replaceAll(contents, "ç", "c");
		contents = replaceAll(contents, "Ç", "C");
		contents = replaceAll(contents, "¢", "c");
		contents = replaceAll(contents, "ß", "ss");
		contents = replaceAll(contents, "ñ", "n");
		contents = replaceAll(contents, "Ñ", "N");
		contents = replaceAll(contents, "Ð", "D");
		contents = replaceAll(contents, "Ý", "Y");
		contents = replaceAll(contents, "ý", "y");
		contents = replaceAll(contents, "ÿ", "y");
		// Runs before the other entities, so an escaped entity is decoded twice: "&amp;nbsp;"
		// first becomes "&nbsp;" and then, further down, a space.
		contents = replaceAll(contents, "&amp;", "&");
		// The hyphen before "&mu;m" is dropped along with the entity.
		contents = replaceAll(contents, "-&mu;m", "µm");
		// Named entities for accented letters all become U+FFFD, the Unicode replacement
		// character, instead of a base letter.
		contents = replaceAll(contents, "&AElig;", "\ufffd");
		contents = replaceAll(contents, "&Aacute;", "\ufffd");
		contents = replaceAll(contents, "&Acirc;", "\ufffd");
		contents = replaceAll(contents, "&Agrave;", "\ufffd");
		contents = replaceAll(contents, "&Aring;", "\ufffd");
		contents = replaceAll(contents, "&Atilde;", "\ufffd");
		contents = replaceAll(contents, "&Auml;", "\ufffd");
		contents = replaceAll(contents, "&Ccedil;", "\ufffd");
		contents = replaceAll(contents, "&ETH;", "\ufffd");
		contents = replaceAll(contents, "&Eacute;", "\ufffd");
		contents = replaceAll(contents, "&Ecirc;", "\ufffd");
		contents = replaceAll(contents, "&Egrave;", "\ufffd");
		contents = replaceAll(contents, "&Euml;", "\ufffd");
		contents = replaceAll(contents, "&Iacute;", "\ufffd");
		contents = replaceAll(contents, "&Icirc;", "\ufffd");
		contents = replaceAll(contents, "&Igrave;", "\ufffd");
		contents = replaceAll(contents, "&Iuml;", "\ufffd");
		contents = replaceAll(contents, "&Ntilde;", "\ufffd");
		contents = replaceAll(contents, "&Oacute;", "\ufffd");
		contents = replaceAll(contents, "&Ocirc;", "\ufffd");
		contents = replaceAll(contents, "&Ograve;", "\ufffd");
		contents = replaceAll(contents, "&Oslash;", "\ufffd");
		contents = replaceAll(contents, "&Otilde;", "\ufffd");
		contents = replaceAll(contents, "&Ouml;", "\ufffd");
		contents = replaceAll(contents, "&THORN;", "\ufffd");
		contents = replaceAll(contents, "&Uacute;", "\ufffd");
		contents = replaceAll(contents, "&Ucirc;", "\ufffd");
		contents = replaceAll(contents, "&Ugrave;", "\ufffd");
		contents = replaceAll(contents, "&Uuml;", "\ufffd");
		contents = replaceAll(contents, "&Yacute;", "\ufffd");
		contents = replaceAll(contents, "&aacute;", "\ufffd");
		contents = replaceAll(contents, "&acirc;", "\ufffd");
		contents = replaceAll(contents, "&aelig;", "\ufffd");
		contents = replaceAll(contents, "&agrave;", "\ufffd");
		contents = replaceAll(contents, "&aring;", "\ufffd");
		contents = replaceAll(contents, "&atilde;", "\ufffd");
		contents = replaceAll(contents, "&auml;", "\ufffd");
		contents = replaceAll(contents, "&ccedil;", "\ufffd");
		contents = replaceAll(contents, "&eacute;", "\ufffd");
		contents = replaceAll(contents, "&ecirc;", "\ufffd");
		contents = replaceAll(contents, "&egrave;", "\ufffd");
		contents = replaceAll(contents, "&eth;", "\ufffd");
		contents = replaceAll(contents, "&euml;", "\ufffd");
		contents = replaceAll(contents, "&iacute;", "\ufffd");
		contents = replaceAll(contents, "&icirc;", "\ufffd");
		contents = replaceAll(contents, "&igrave;", "\ufffd");
		contents = replaceAll(contents, "&iuml;", "\ufffd");
		contents = replaceAll(contents, "&ntilde;", "\ufffd");
		contents = replaceAll(contents, "&oacute;", "\ufffd");
		contents = replaceAll(contents, "&ocirc;", "\ufffd");
		contents = replaceAll(contents, "&ograve;", "\ufffd");
		contents = replaceAll(contents, "&oslash;", "\ufffd");
		contents = replaceAll(contents, "&otilde;", "\ufffd");
		contents = replaceAll(contents, "&ouml;", "\ufffd");
		contents = replaceAll(contents, "&szlig;", "\ufffd");
		contents = replaceAll(contents, "&thorn;", "\ufffd");
		contents = replaceAll(contents, "&uacute;", "\ufffd");
		contents = replaceAll(contents, "&ucirc;", "\ufffd");
		contents = replaceAll(contents, "&ugrave;", "\ufffd");
		contents = replaceAll(contents, "&uuml;", "\ufffd");
		contents = replaceAll(contents, "&yacute;", "\ufffd");
		contents = replaceAll(contents, "&yuml;", "\ufffd");
		// The non-breaking space entity becomes an ordinary space.
		contents = replaceAll(contents, "&nbsp;", " ");
		// SUB and CSC tags are removed while the text between them is kept.
		contents = replaceAll(contents, "<SUB>", "");
		contents = replaceAll(contents, "</SUB>", "");
		contents = replaceAll(contents, "<CSC>", "");
		contents = replaceAll(contents, "</CSC>", "");
		// Together with the next line, "<NUMPAGES>12</NUMPAGES> pp." turns into "pag.12".
		contents = replaceAll(contents, "<NUMPAGES>", "pag.");
		contents = replaceAll(contents, "</NUMPAGES> pp.", "");
		
		return contents;
	}

	/**
	 * Literal (non-regex) replacement of every occurrence of value1 by value2.
	 */
	private String replaceAll(String contents, String value1, String value2)
	{
		// Each pass restarts from the beginning, so text created by a replacement is matched
		// again: replacing "&amp;" in "&amp;amp;" gives "&amp;" and then "&". value2 must
		// therefore not contain value1, or the loop never ends.
		while (contents.indexOf(value1) != -1) {
			contents = replace(contents, value1, value2);
		}
		return contents;
	}
	
	/**
	 * Literal replacement of the first occurrence of value1 by value2.
	 */
	private String replace(String contents, String value1, String value2){
		String contentsnew;
		try
		{
			// Joins the text before the first match, value2 and the text after the match; if
			// value1 is absent, indexOf gives -1, substring throws, and the input comes back
			// unchanged.
			contentsnew = contents.substring(0,contents.indexOf(value1)) + value2 + contents.substring(contents.indexOf(value1) + value1.length(), contents.length());
		}
		catch(Exception e)
		{
			contentsnew = contents;
		}
		return contentsnew;
	}
	
	private void ingestPublications(List<PublicationTO> publicationTOList) throws RemoteException{
		// Sends the whole list in one remote call; a RemoteException reaches ingest's handler and
		// is logged.
		queryManagerService.doIngestPublications(publicationTOList);
	}

	

	private void init(){
		 try {
			logger.log(Level.DEBUG, "Starting...");
			
			logger.log(Level.DEBUG, "Defining default time zone [GMT0]...");
			// GMT0 becomes the JVM default time zone before any service is set up, so default date
			// handling in this process does not follow the host setting.
			TimeZone tzGMT = TimeZone.getTimeZone("GMT0");
			TimeZone.setDefault(tzGMT);
			// Loads remote-services-config.xml from the classpath; the query manager service is
			// then initialised and fetched, in that order.
			appContext = new ClassPathXmlApplicationContext(new String[] {"remote-services-config.xml"});
			QueryManagerService.initQueryManagerService();
			queryManagerService =  QueryManagerService.getQueryManagerService();
		} catch (Throwable t) {
			// Any Throwable, errors included, is logged as fatal and ends the JVM with status 1,
			// so ingest never runs without a service.
			logger.log(Level.FATAL, "Throwable Error", t);
			System.exit(1);
		}
	}
	
	public static void main(String[] args) {
		// ingest handles its own exceptions and init exits on failure, so End is logged even after
		// a failed ingestion, and this catch only sees what escapes those handlers.
		try {
			logger.log(Level.INFO, "Starting...");
			PublicationsIngestor publicationsIngestor = new PublicationsIngestor();
			publicationsIngestor.ingest();
			logger.log(Level.INFO, "End");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
