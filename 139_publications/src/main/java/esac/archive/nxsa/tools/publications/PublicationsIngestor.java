/*
 * Reads a pipe-separated publications file and syncs the publication-to-observation links in the
 * archive database, filling in details for new bibcodes from the ADS API. main builds the
 * ingestor, whose constructor connects to the query manager, then ingest runs the steps in a fixed
 * order. The file is first checked as a whole, then all publications, observations, slew
 * observations and both link tables are loaded into the instance sets and maps. A second pass over
 * the file compares each line with those caches and keeps only changed or new entries. New
 * bibcodes are then sent to ADS in one POST, and the result goes to the query manager for
 * ingestion.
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
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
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

    /**
     * Shared by the static main and the instance methods, so log output from both goes to one
     * category.
     */
    private static Logger logger = Logger.getLogger(PublicationsIngestor.class);

    /**
     * Set in init when the remote-services Spring context is loaded; the query manager is obtained
     * afterwards through QueryManagerService.
     */
    private static ApplicationContext appContext;
    /**
     * Remote query manager used for every database read and for the final ingestion call; it stays
     * null until init has run.
     */
    private static IQueryManagerNxsa queryManagerService;

    /**
     * Built at class load from the configured SMTP server, before any instance exists.
     */
    private static EmailSender emailSender = new EmailSender(ConfigProperties.getProperty("email.smtp.server"));

    /**
     * The configured input path is read once at class load; parsePublicationsFile and
     * findPublicationsToIngest both read this same file.
     */
    private static File publicationsFile = new File(ConfigProperties.getProperty("publications.file.path"));

    /**
     * Bibcodes already in the database, filled by retrieveAllPublications; a bibcode missing here
     * marks the line as new and makes buildBibcodelist send it to ADS.
     */
    Set<String> publicationsInDBSet = new HashSet<>();
    /**
     * Observation ids known to the database, used to tell whether an extra id in the file can
     * actually be linked.
     */
    Set<String> observationsInDBSet = new HashSet<>();
    /**
     * Slew observation ids known to the database; plays the same role as observationsInDBSet for
     * ids that start with "9".
     */
    Set<String> slewObservationsInDBSet = new HashSet<>();
    /**
     * Maps each database bibcode to the set of observation ids linked to it. Every key is created
     * with an empty set by retrieveAllPublications, and retrieveAllPublicationsObservations then
     * adds to those sets.
     */
    Map<String, Set<String>> pubObsInDBMap = new HashMap();
    /**
     * Same structure as pubObsInDBMap, but for slew observation links.
     */
    Map<String, Set<String>> pubSlewObsInDBMap = new HashMap();

    /**
     * Connecting happens in the constructor, so any instance is ready to query once it is built; a
     * failure in init ends the process instead of returning a half-built object.
     */
    public PublicationsIngestor() {
        init();
    }

    /**
     * Runs the whole job in order. The file is validated first, so a malformed file stops the run
     * before any database work. retrieveAllPublications must run before the two link loaders
     * because they add to sets it creates. Any exception is logged here and not rethrown, so main
     * still logs "End".
     */
    private void ingest() {
        try {
            logger.log(Level.INFO, "Parsing publications input file [" + publicationsFile + "]");
            this.parsePublicationsFile(publicationsFile);

            logger.log(Level.INFO, "Retrieving publications from DB...");
            retrieveAllPublications();

            logger.log(Level.INFO, "Retrieving observations from DB...");
            retrieveAllObservations();

            logger.log(Level.INFO, "Retrieving slew observations from DB...");
            retrieveAllSlewObservations();

            logger.log(Level.INFO, "Retrieving links between publications and observations from Database...");
            retrieveAllPublicationsObservations();

            logger.log(Level.INFO, "Retrieving links between publications and slew observations from Database...");
            retrieveAllPublicationsSlewObservations();

            logger.log(Level.INFO, "Loading publication list from file [" + publicationsFile.getAbsolutePath() + "]");
            // The file is read a second time; this pass compares each line with the caches filled
            // above and returns only entries whose links differ, with ADS details added for
            // bibcodes new to the database.
            List<PublicationTO> publicationTOList = this.findPublicationsToIngest(publicationsFile);

            logger.log(Level.INFO, "Found " + publicationTOList.size() + " publications that needs to be updated");

            // An empty list means every line already matches the database, so the remote ingestion
            // call is skipped.
            if (!publicationTOList.isEmpty()) {
                logger.log(Level.INFO, "Ingesting publications...");
                this.ingestPublications(publicationTOList);
            } else {
                logger.log(Level.INFO, "Publications are up to date. No need to update them");
            }

        } catch (Exception e) {
            logger.log(Level.ERROR,"Exception loading file", e);
        }
    }

    /**
     * Loads every bibcode and creates an empty observation set and an empty slew set for it in
     * both link maps. Later steps depend on this: a publication with no links in the database
     * still gets a key with an empty set.
     */
    private void retrieveAllPublications() throws Exception {

        // The same item is passed as the only selected column and then used to read the value back
        // from each result row.
        final AttributeItem ATTRIBUTE_BIBCODE =new AttributeItem(NXSAModel.getInstance().PUBLICATION.BIB_CODE);

        QueryBean publicationsQueryBean = new QueryBean();
        // Anonymous-subclass initialiser that builds a one-element selection list.
        publicationsQueryBean.setSelectionItems(new ArrayList<SelectionItem>() {{ add(ATTRIBUTE_BIBCODE); }});

        logger.log(Level.INFO, "Calling QueryManager...");
        // The second argument is passed as null; the query has no extra conditions, so it returns
        // every row.
        IResultBean resultBean = queryManagerService.doExecuteQuery(publicationsQueryBean, null);

        logger.log(Level.INFO, resultBean.size() + " publications returned");

        for (IResultBeanItem resultBeanItem : resultBean.getResultBeanItems()) {
            Map<Attribute, Object> attributeMap = resultBeanItem.getAttributes();

            String bibCode = (String) attributeMap.get(ATTRIBUTE_BIBCODE);

            publicationsInDBSet.add(bibCode);
            // A repeated bibcode in the result replaces its sets with new empty ones; no links
            // have been loaded yet at this point, so nothing is lost.
            pubObsInDBMap.put(bibCode, new HashSet<>());
            pubSlewObsInDBMap.put(bibCode, new HashSet<>());
        }

    }

    /**
     * Collects every observation id into observationsInDBSet; checkIfPublicationNeedsToBeIngested
     * uses it to ignore file ids that the database does not hold.
     */
    private void retrieveAllObservations() throws Exception {
        final AttributeItem ATTRIBUTE_OBSID =new AttributeItem(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID);

        QueryBean observationsQueryBean = new QueryBean();
        observationsQueryBean.setSelectionItems(new ArrayList<SelectionItem>() {{ add(ATTRIBUTE_OBSID); }});

        logger.log(Level.INFO, "Calling QueryManager...");
        IResultBean resultBean = queryManagerService.doExecuteQuery(observationsQueryBean, null);

        logger.log(Level.INFO, resultBean.size() + " observations returned");

        for (IResultBeanItem resultBeanItem : resultBean.getResultBeanItems()) {
            Map<Attribute, Object> attributeMap = resultBeanItem.getAttributes();

            String obsId = (String) attributeMap.get(ATTRIBUTE_OBSID);

            observationsInDBSet.add(obsId);
        }
    }

    /**
     * Same as retrieveAllObservations but for slew observation ids, filling
     * slewObservationsInDBSet.
     */
    private void retrieveAllSlewObservations() throws Exception {
        final AttributeItem ATTRIBUTE_OBSID =new AttributeItem(NXSAModel.getInstance().SLEW_OBSERVATION.SLEW_OBSERVATION_ID);

        QueryBean slewObservationsQueryBean = new QueryBean();
        slewObservationsQueryBean.setSelectionItems(new ArrayList<SelectionItem>() {{ add(ATTRIBUTE_OBSID); }});

        logger.log(Level.INFO, "Calling QueryManager...");
        IResultBean resultBean = queryManagerService.doExecuteQuery(slewObservationsQueryBean, null);

        logger.log(Level.INFO, resultBean.size() + " slew observations returned");

        for (IResultBeanItem resultBeanItem : resultBean.getResultBeanItems()) {
            Map<Attribute, Object> attributeMap = resultBeanItem.getAttributes();

            String obsId = (String) attributeMap.get(ATTRIBUTE_OBSID);

            slewObservationsInDBSet.add(obsId);
        }
    }

    /**
     * Selects bibcode and observation id together, giving one row per link, and adds each
     * observation id to the set that retrieveAllPublications made for that bibcode.
     */
    private void retrieveAllPublicationsObservations() throws Exception {
        final AttributeItem ATTRIBUTE_BIBCODE = new AttributeItem(NXSAModel.getInstance().PUBLICATION.BIB_CODE);
        final AttributeItem ATTRIBUTE_OBSID = new AttributeItem(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID);

        QueryBean publicationsObservationsQueryBean = new QueryBean();
        publicationsObservationsQueryBean.setSelectionItems(new ArrayList<SelectionItem>() {{
            add(ATTRIBUTE_BIBCODE);
            add(ATTRIBUTE_OBSID);
        }});

        logger.log(Level.INFO, "Calling QueryManager...");
        IResultBean resultBean = queryManagerService.doExecuteQuery(publicationsObservationsQueryBean, null);

        logger.log(Level.INFO, resultBean.size() + " publications_observation link entries returned");

        for (IResultBeanItem resultBeanItem : resultBean.getResultBeanItems()) {
            Map<Attribute, Object> attributeMap = resultBeanItem.getAttributes();

            String bibCode = (String) attributeMap.get(ATTRIBUTE_BIBCODE);
            String obsId = (String) attributeMap.get(ATTRIBUTE_OBSID);

            // Looks up the set created in retrieveAllPublications, which is why that method has to
            // run first.
            Set<String> obsIdSetInDB = pubObsInDBMap.get(bibCode);
            obsIdSetInDB.add(obsId);
        }
    }

    /**
     * Mirror of retrieveAllPublicationsObservations for the slew link table, filling
     * pubSlewObsInDBMap.
     */
    private void retrieveAllPublicationsSlewObservations() throws Exception {
        final AttributeItem ATTRIBUTE_BIBCODE = new AttributeItem(NXSAModel.getInstance().PUBLICATION.BIB_CODE);
        final AttributeItem ATTRIBUTE_OBSID = new AttributeItem(NXSAModel.getInstance().SLEW_OBSERVATION.SLEW_OBSERVATION_ID);

        QueryBean publicationsSlewObservationsQueryBean = new QueryBean();
        publicationsSlewObservationsQueryBean.setSelectionItems(new ArrayList<SelectionItem>() {{
            add(ATTRIBUTE_BIBCODE);
            add(ATTRIBUTE_OBSID);
        }});

        logger.log(Level.INFO, "Calling QueryManager...");
        IResultBean resultBean = queryManagerService.doExecuteQuery(publicationsSlewObservationsQueryBean, null);

        logger.log(Level.INFO, resultBean.size() + " publications_slew_observation link entries returned");

        for (IResultBeanItem resultBeanItem : resultBean.getResultBeanItems()) {
            Map<Attribute, Object> attributeMap = resultBeanItem.getAttributes();

            String bibCode = (String) attributeMap.get(ATTRIBUTE_BIBCODE);
            String obsId = (String) attributeMap.get(ATTRIBUTE_OBSID);

            // The set comes from retrieveAllPublications; a bibcode that appears only in the link
            // rows would have no set here.
            Set<String> slewObsIdSetInDB = pubSlewObsInDBMap.get(bibCode);
            slewObsIdSetInDB.add(obsId);
        }
    }

    /**
     * Validates the whole file before anything is changed. Errors in observation ids are collected
     * over all lines and thrown together as one exception listing every line number, so one run
     * reports all problems. Missing '|' fields throw straight away through StringTokenizer.
     */
    private void parsePublicationsFile(File file) throws Exception {
        try {
            BufferedReader in = new BufferedReader(new FileReader(file));
            String line;
            // One-based count of physical lines, blank ones included, so error messages point at
            // the real line in the file.
            int lineNum = 0;
            List<String> errorList = new ArrayList<>();
            while ((line = in.readLine()) != null) {
                lineNum++;
                // Read lines in the form of: bibCode|Dr|R_Number|ob1, ob2, ob3,... obn
                if (line.trim().length() > 0) {
                    StringTokenizer st = new StringTokenizer(line, "|");
                    // Each non-blank line must hold at least three '|'-separated fields; an
                    // empty observation list may be left out.
                    String bibCode = st.nextToken().trim();
                    // The second and third fields are required by the format but their values are
                    // not used.
                    st.nextToken().trim();
                    st.nextToken().trim();
                    // Missing fourth field is treated as no observations, e.g. "bib|x|y" gives
                    // empty lists.
                    String observations = st.hasMoreTokens() ? st.nextToken().trim() : "";

                    List<String> obsList = new ArrayList<>();
                    List<String> slewObsList = new ArrayList<>();

                    if (observations.length() > 0) {
                        StringTokenizer st2 = new StringTokenizer(observations, ",");

                        while (st2.hasMoreTokens()) {
                            String obsId = st2.nextToken().trim();

                            // Ids are checked only by length; e.g. "012345678" (9 chars) is
                            // reported and left out of both lists.
                            if (obsId.length() != 10) {
                                errorList.add("Error at line " + lineNum + ": obsId [" + obsId + "] does not have the 10 characters expected");
                            } else {
                                // Duplicates are checked only within one line and across both
                                // lists, so the same id may still appear under several bibcodes.
                                if (obsList.contains(obsId) || slewObsList.contains(obsId)){
                                    errorList.add("Error at line " + lineNum +
                                            ": obsId [" + obsId + "] appears more than once in the list of observations for bibcode [" + bibCode + "]");
                                } else {
                                    // A leading "9" puts the id in the slew list; any other
                                    // 10-character id counts as a nominal observation.
                                    if (obsId.startsWith("9")) {
                                        slewObsList.add(obsId);
                                    } else {
                                        obsList.add(obsId);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            in.close();

            // All errors are joined into one message, one per line, so the caller sees the
            // complete list.
            if (!errorList.isEmpty()) {
                String errMsg = "Input file format not correct. The following errors were found:\n";
                for(String error : errorList) {
                    errMsg = errMsg + error + "\n";
                }
                throw new Exception(errMsg);
            }

        } catch (Exception e) {
            throw e;
        }
        logger.log(Level.INFO, "File format is correct");
    }

    /**
     * Second pass over the same file. Each non-blank line is split into nominal and slew ids and
     * compared with the database caches, and only lines that differ become PublicationTOs. The
     * whole list then goes through getPublicationFromADS, which adds details only for bibcodes not
     * yet in the database.
     */
    private List<PublicationTO> findPublicationsToIngest(File file) throws Exception {
        List<PublicationTO> publicationTOList = new ArrayList<>();
        try {
            BufferedReader in = new BufferedReader(new FileReader(file));
            String line;
            while ((line = in.readLine()) != null) {
                // Read lines in the form of: bibCode|Dr|R_Number|ob1, ob2, ob3,... obn
                if (line.trim().length() > 0) {
                    StringTokenizer st = new StringTokenizer(line, "|");
                    String bibCode = st.nextToken().trim();

                    logger.log(Level.INFO, "");
                    logger.log(Level.INFO, "");
                    logger.log(Level.INFO, "-------------------------------------------------------------");
                    logger.log(Level.INFO, "Processsing entry with bibCode [" + bibCode + "]");

                    // The middle two fields are skipped exactly as in parsePublicationsFile, so
                    // both passes read the same columns.
                    st.nextToken().trim();
                    st.nextToken().trim();
                    String observations = st.hasMoreTokens() ? st.nextToken().trim() : "";

                    // The observation string is split twice, once per list. The ids were already
                    // checked by parsePublicationsFile, so these calls should not find new errors.
                    List<String> obsList = tokenizeObsList(observations, bibCode, true);
                    List<String> slewObsList = tokenizeObsList(observations, bibCode, false);

                    boolean publicationNeedsToBeIngested = checkIfPublicationNeedsToBeIngested(bibCode, obsList, slewObsList);
                    if (publicationNeedsToBeIngested) {
                        // Only bibcode and the two id lists are set here; title, authors and the
                        // other details come later from ADS.
                        PublicationTO publicationTO = createBasicPublicationTO(bibCode, obsList, slewObsList);
                        publicationTOList.add(publicationTO);
                    }
                }
            }

            in.close();

            publicationTOList = getPublicationFromADS(publicationTOList);

            return publicationTOList;

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Builds a transfer object with only the identifying fields. The lists are passed in as they
     * are, so the entry carries the file's full link set for the bibcode, not just the changes.
     */
    private PublicationTO createBasicPublicationTO(String bibCode, List<String> obsList, List<String> slewObsList) throws Exception {
        PublicationTO publicationTO = new PublicationTO();
        publicationTO.setBibCodeId(bibCode);
        publicationTO.setObservationIdList(obsList);
        publicationTO.setSlewObservationIdList(slewObsList);

        return publicationTO;
    }

    /**
     * Returns true when the file's links for a bibcode differ from the database in a way that
     * counts. A bibcode absent from the database always qualifies. Otherwise nominal and slew ids
     * are checked separately and either can set the flag. Links that the file drops always count,
     * while extra ids count only if the database holds them. E.g. DB {A,B}, file {A,C}: same size,
     * C not linked, so true. DB {A}, file {A,X} with X unknown: false.
     */
    private boolean checkIfPublicationNeedsToBeIngested(String bibCode, List<String> obsIdListInFile, List<String> slewObsIdListInFile) {
        boolean publicationNeedsToBeIngested = false;

        // Check if publication exists or observation ids
        if (!publicationsInDBSet.contains(bibCode)) {
            // The publication is not into the DB
            publicationNeedsToBeIngested = true;
        } else {
            // The publication is into the DB.
            // Let's check now if the observation ids have changed
            Set<String> obsIdSetInDB = pubObsInDBMap.get(bibCode);

            // A null set means the bibcode has no key in pubObsInDBMap; since
            // retrieveAllPublications adds every database bibcode, known bibcodes reach the size
            // checks instead.
            if (obsIdSetInDB == null) {
                // The publication does not have associated obs id in DB
                publicationNeedsToBeIngested = true;
            } else if (obsIdSetInDB.size() > obsIdListInFile.size()) {
                // publication in DB has more obs ids associated than the version in the new list
                publicationNeedsToBeIngested = true;
            } else if (obsIdSetInDB.size() == obsIdListInFile.size()) {
                // publication has same number of obs ids as the new list, but are all the same?
                // If one of the obsIds in the list are not in the DB publication, this need to be re-ingested
                for (String obsId : obsIdListInFile) {
                    // With equal sizes, a single id missing from the database set proves the sets
                    // differ; the loop does not stop early but the result is the same.
                    if (!obsIdSetInDB.contains(obsId)) {
                        // this obs id is not in the publication into the DB. This publications need to be ingested again
                        publicationNeedsToBeIngested = true;
                    }
                }
            } else if (obsIdSetInDB.size() < obsIdListInFile.size()) {
                // List in DB has less items than the list in the input file,
                // let's check if the difference is made of new observations or not in the DB
                for (String obsIdInFile : obsIdListInFile) {
                    // Both conditions must hold: the id is not yet linked and it exists as an
                    // observation. E.g. file {A,B,Z} against DB {A,B} gives false when Z is not in
                    // observationsInDBSet.
                    if (!obsIdSetInDB.contains(obsIdInFile) && observationsInDBSet.contains(obsIdInFile)) {
                        // The observation is in the DB, but it was not associated to the publication
                        // Then publication needs to be ingested again.
                        // Observations missing from the DB are ignored, since they would not be processed anyway
                        publicationNeedsToBeIngested = true;
                    }
                }
            }

            // The same logic is applied for slew observations
            Set<String> slewObsIdSetInDB = pubSlewObsInDBMap.get(bibCode);
            // Same null meaning as for nominal ids, using the slew map.
            if (slewObsIdSetInDB == null) {
                // The publication does not have associated slew obs id in DB
                publicationNeedsToBeIngested = true;
            } else if (slewObsIdSetInDB.size() > slewObsIdListInFile.size()) {
                // publication in DB has more obs ids associated than the version in the new list
                publicationNeedsToBeIngested = true;
            } else if (slewObsIdSetInDB.size() == slewObsIdListInFile.size()) {
                // publication has same number of obs ids as the new list, but are all the same?
                // If one of the obsIds in the list are not in the DB publication, this need to be re-ingested
                for (String slewObsId : slewObsIdListInFile) {
                    // Same equal-size comparison as above, for slew ids.
                    if (!slewObsIdSetInDB.contains(slewObsId)) {
                        // this obs id is not in the publication into the DB. This publications need to be ingested again
                        publicationNeedsToBeIngested = true;
                    }
                }
            } else if (slewObsIdSetInDB.size() < slewObsIdListInFile.size()) {
                // List in DB has less items than the list in the input file,
                // let's check if the difference is made of new observations or not in the DB
                for (String slewObsIdInFile : slewObsIdListInFile) {
                    // Extra slew ids count only when slewObservationsInDBSet holds them.
                    if (!slewObsIdSetInDB.contains(slewObsIdInFile) && slewObservationsInDBSet.contains(slewObsIdInFile)) {
                        // The slew observation is in the DB, but it was not associated to the publication
                        // Then publication needs to be ingested again.
                        // Slew observations missing from the DB are ignored, since they would not be processed anyway
                        publicationNeedsToBeIngested = true;
                    }
                }
            }
        }
        // The flag is only ever set to true, so a difference found in either the nominal or the
        // slew check is enough.
        return publicationNeedsToBeIngested;
    }

    /**
     * Splits a comma list into nominal and slew ids and returns one of them: nominal=true gives
     * ids not starting with "9", false gives those that do. Unlike parsePublicationsFile it throws
     * at the first bad or repeated id. E.g. "0123456789, 9000000001" gives [0123456789] for true
     * and [9000000001] for false.
     */
    private List<String> tokenizeObsList(String observations, String bibCode, boolean nominal) throws Exception {

        List<String> obsList = new ArrayList<>();
        List<String> slewObsList = new ArrayList<>();

        // An empty string gives two empty lists, so a line with no observation field compares as
        // having no links.
        if (observations.length() > 0) {
            StringTokenizer st = new StringTokenizer(observations, ",");

            while (st.hasMoreTokens()) {
                String obsId = st.nextToken().trim();

                // The same 10-character rule as the validation pass.
                if (obsId.length() != 10) {
                    throw new Exception("Error: obsId [" + obsId + "] does not have the 10 characters expected");
                } else {
                    // A repeat is caught whichever list the first copy went into.
                    if (obsList.contains(obsId) || slewObsList.contains(obsId)) {
                        throw new Exception("Error: obsId [" + obsId + "] appears more than once in the list of observations for bibcode [" + bibCode + "]");
                    }
                    if (obsId.startsWith("9")) {
                        slewObsList.add(obsId);
                    } else {
                        obsList.add(obsId);
                    }
                }
            }
        }

        // Both lists are always built in full; the flag only chooses which one is returned.
        if (nominal) {
            return obsList;
        } else {
            return slewObsList;
        }
    }


    /*CODE TO FILL UP THE DATA EXTRACTED FROM BIBCODE*/

    private List<PublicationTO> getPublicationFromADS(List<PublicationTO> publicationTOList) throws Exception {
        // Only bibcodes missing from publicationsInDBSet go into the request; null means every
        // entry already exists, so no HTTP call is made and the entries keep only their links.
        String jsonString = buildBibcodelist(publicationTOList);
        if(jsonString == null) {
        logger.info("No need to go for ADS for more details, as all bibcodes exist at database. Only update relations");
        return publicationTOList;
        }
        // One POST covers all new bibcodes; a null return means a non-200 status and leaves the
        // list unchanged.
        String response = invokeADSgetInfo(jsonString);
        if(response != null) {
        for(PublicationTO publicationTO : publicationTOList) {
            //get the right response, corresponding to each bibcode:
            String bibcodeToFind = "%R " + publicationTO.getBibCode();
            // A record is taken to run from "%R <bibcode>" up to the next "%B" or the next "%R",
            // whichever comes first.
            String end = "%B";
            // The search includes the space after %R, so it matches a record header, not the same
            // text elsewhere.
            int startAbs = response.indexOf(bibcodeToFind);
            int endAbs = response.indexOf(end,startAbs);
            // Searching from startAbs+1 skips the current record's own "%R" and finds where the
            // next record starts.
            int nextAbs = response.indexOf("%R", startAbs+1);
            // Last double quote in the whole response, used as the end of the final record when
            // neither marker follows.
            int endFile = response.lastIndexOf("\"");
            String abstractDetails = "";
            // Bibcodes not in the response, including ones already in the database that were never
            // queried, keep an empty segment.
            if(startAbs == -1) {
                //bibcode not found in the response
            }else {
            // Takes the nearer end marker. E.g. "%R X ... %R Y ... %B" gives endAbs after nextAbs,
            // so X's segment stops at "%R Y"; when only one marker exists that one is used, and
            // with neither the closing quote is used.
            if(endAbs != -1 && nextAbs != -1 && endAbs < nextAbs) {
                abstractDetails = response.substring(startAbs, endAbs);
            }else if(endAbs != -1 && nextAbs != -1 && endAbs >= nextAbs) {
                abstractDetails =  response.substring(startAbs, nextAbs);
            }else if(endAbs != -1 ) {
                abstractDetails = response.substring(startAbs, endAbs);
            }else if(nextAbs != -1 ) {
                abstractDetails = response.substring(startAbs, nextAbs);
            }else if(endFile != -1){
                abstractDetails = response.substring(startAbs, endFile);
            }
            }
            // An empty segment means no ADS data was found, so the entry is passed on with links
            // only.
            if(abstractDetails.equals("")) {
                //No action because exist
                logger.info("The bibCode: " + publicationTO.getBibCode() + " has not be searched because it exist. Only update relations.");
            }else {
                logger.info("The bibCode: " + publicationTO.getBibCode() + " is going to be filled");
                // fillPublicationFromADSFormat returns null when "%T" or "%A" is missing; the
                // entry then keeps only its bibcode and link lists.
                Publication publication = fillPublicationFromADSFormat(abstractDetails);
                if (publication == null) {
                    logger.info("The bibCode: " + publicationTO.getBibCode() + " has no title or author in the ADS response. Only update relations.");
                    continue;
                }
                publicationTO.setAuthors(publication.getAuthors());
                publicationTO.setTitle(publication.getTitle());
                publicationTO.setJournal(publication.getJournal());
                // Year, month and volume come back as strings; any that is not numeric makes
                // Integer.valueOf throw, which ends the whole run through ingest's catch.
                publicationTO.setYear(Integer.valueOf(publication.getYear()));
                publicationTO.setMonth(Integer.valueOf(publication.getMonth()));
                publicationTO.setVolume(Integer.valueOf(publication.getVolume()));
                // Keeps only digits and dots, e.g. "L39" becomes "39", before the integer
                // conversion.
                final String pageWithoutLetters = publication.getPage().replaceAll( "[^\\d.]", "" );
                publicationTO.setPage(Integer.valueOf(pageWithoutLetters));
                // The abstract link is the configured prefix followed directly by the bibcode.
                publicationTO.setAbstractUrl(ConfigProperties.getProperty("abstract.url.prefix") + publicationTO.getBibCode());
            }
        }
        }else {
            logger.info("The response from ADS to the bibcodes: " + jsonString + " is empty");
        }
        return publicationTOList;
    }

    /**
     * Builds the ADS request body {"bibcode": ["a","b"]} from the bibcodes not in
     * publicationsInDBSet. Returns null for a null or empty list, or when every bibcode is already
     * stored, which getPublicationFromADS takes to mean no call is needed.
     */
    private String buildBibcodelist(List<PublicationTO> publicationTOList) throws Exception {
        List<String> bibCodeQuery = new ArrayList<String>();
        if(publicationTOList != null && publicationTOList.size() > 0) {
            for(PublicationTO publicationTO : publicationTOList){
                String bibCode = publicationTO.getBibCode();
                // Existing publications are left out, so ADS is queried only for details the
                // database lacks.
                boolean publicationAlreadyExists = publicationsInDBSet.contains(bibCode);
                if (!publicationAlreadyExists){
                    logger.log(Level.INFO, "Publication with bibcode [" + bibCode + "] does not exist in DB. Getting details from ADS");
                    bibCodeQuery.add(bibCode);
                }
            }
            if(bibCodeQuery.size() > 0 ) {
                String jsonInputString = "{\"bibcode\": [";
                for(String bibCodeItem :bibCodeQuery) {
                    // Each value is written with a trailing comma, and the last one is cut off
                    // below.
                    jsonInputString = jsonInputString + "\"" +  bibCodeItem + "\",";
                }
            // Removes the final comma and closes the array, e.g. {"bibcode": ["a","b", becomes
            // {"bibcode": ["a","b"]}.
            if(jsonInputString.lastIndexOf(",") !=-1) {
                jsonInputString = jsonInputString.substring(0,jsonInputString.lastIndexOf(","));
                jsonInputString = jsonInputString + "]}";
                return jsonInputString;
                }
            }
        }
        return null;
    }

    /**
     * POSTs the JSON list to the configured ADS endpoint with a bearer token and returns the whole
     * body as one string. Each line is cleaned by replaceHTMLCharacters and the lines are joined
     * with no separator. A non-200 status returns null; write or read failures are rethrown with
     * the bibcode list in the message.
     */
    private String invokeADSgetInfo(String bibcodeJson) throws Exception {
        String adsURL = ConfigProperties.getProperty("ads.url.api");

        String token = ConfigProperties.getProperty("ads.token");

        logger.log(Level.DEBUG, "   Opening conection to ADS URL " + adsURL);
        URL thisURL = new URL(adsURL);
        HttpURLConnection connect = (HttpURLConnection) thisURL.openConnection();
        connect.setRequestMethod("POST");
        // Output must be enabled before getOutputStream can send the JSON body.
        connect.setDoOutput(true);
        // Token is read from configuration on every call; the header takes the "Bearer <token>"
        // form.
        connect.setRequestProperty("Authorization", "Bearer " + token);
        connect.setRequestProperty("Content-type", "application/json");
        connect.setRequestProperty("charset", "ISO-8859-1");

        //send the bibcode list as request body
        try {
            OutputStream os = connect.getOutputStream();
            // The body is encoded as UTF-8 bytes, while the reply is decoded as ISO-8859-1 below.
            byte[] input = bibcodeJson.getBytes("utf-8");
            os.write(input, 0, input.length);
        }catch(Exception ex){
            throw new Exception("Error connnecting to retrieve ADS for bibcodes: " + bibcodeJson + ", error: " + ex.getMessage());
        }
        // getResponseCode completes the request, so the body written above is sent before the
        // status is read.
        int status = connect.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK){
            connect.getErrorStream();
            logger.log(Level.DEBUG, "Error getting connecting with ADS: " +
                    status);
            return null;
        }
        try{
            // The reply is read as ISO-8859-1, the range that the replacement table in
            // replaceHTMLCharacters covers.
            BufferedReader br = new BufferedReader(new InputStreamReader(connect.getInputStream(), "ISO-8859-1"));
            String response = "";
            String responseLine = null;
            while ((responseLine = br.readLine()) != null) {
                // Lines are joined with no separator, which is why record boundaries are found by
                // the % markers and not by line breaks.
                response = response + replaceHTMLCharacters(responseLine);
            }
            br.close();
            logger.log(Level.DEBUG,"Content:"+ response);
            return response;
        }catch(Exception exc) {
            logger.info("Error creating publication for bibcode: " + bibcodeJson + ", error:");
            exc.printStackTrace();
            throw new Exception("Error creating publication for bibcode: " + bibcodeJson + ", error:" + exc.getMessage());
        }
    }

    /**
     * Parses one ADS record segment into a Publication using its two-character markers (%R
     * bibcode, %T title, %A authors, %D date, %P page). Returns null unless both %T and %A occur,
     * so getPublicationFromADS can skip the entry. Journal, volume and a fallback page are cut
     * from fixed positions of the bibcode.
     */
    private Publication fillPublicationFromADSFormat(String adsDetails) {
        // Replaces the two-character text backslash-n, not real line breaks, with a space.
        adsDetails = adsDetails.replace("\\n", " ");
        logger.log(Level.DEBUG,"\n\nADS Details:"+ adsDetails );
            //ADS format
        //all should be present
        //10.1093/mnrasl%2F%2Fslv107%Xpoint++++%M0961-22A1CA5ZE%Y2015%J2015MNRAS.453L..39S%qLibre Office%R2015MNRAS.453L..39S%>1209.1199%#%1202.1253%1209.1199%1209.5095%sNASA/ADS E-print Repositories%O2015%V453%P39
                if(adsDetails != null && adsDetails.indexOf("%T") !=-1 && adsDetails.indexOf("%A") != -1) {
                    // Reached only when both %T and %A are present; the bibcode runs from just
                    // after %R to %Y if there is one, otherwise to %T.
                    String bibcode="";
                    if(adsDetails.indexOf("%Y") !=-1) {
                        bibcode = adsDetails.substring((adsDetails.indexOf("%R")+2),adsDetails.indexOf("%Y")).trim();
                    }else{
                        bibcode = adsDetails.substring((adsDetails.indexOf("%R")+2),adsDetails.indexOf("%T")).trim();
                    }

                    Publication publication = new Publication();
                    publication.setBibcode(bibcode);
                    // Title is the text between %T and %A, so this assumes %T comes before %A in
                    // the record.
                    publication.setTitle(adsDetails.substring((adsDetails.indexOf("%T")+2),adsDetails.indexOf("%A")).trim());
                    // Authors always present
                    String authors = adsDetails.substring((adsDetails.indexOf("%A")+2),
                            adsDetails.indexOf("%",adsDetails.indexOf("%A")+2)).trim();
                    // Authors run from %A to the next '%' of any kind.
                    publication.setAuthors(authors);
                    String journal = adsDetails.substring((adsDetails.indexOf("%J")+2),
                            adsDetails.indexOf("%",adsDetails.indexOf("%J")+2)).trim();
                    // Journal is the part of the bibcode from index 4 up to its first dot, e.g.
                    // "2015MNRAS.453L..39S" gives "MNRAS".
                    int bibcodePoint = bibcode.indexOf('.');
                    journal = bibcode.substring(4, bibcodePoint);
                    publication.setJournal(journal);
                    //Date is split by "/" order: Month/Year
                    String date = adsDetails.substring(adsDetails.indexOf("%D")+2,
                            adsDetails.indexOf("%",adsDetails.indexOf("%D")+2)).trim();
                    // %D text runs up to the next '%' and is split on '/' as month then year, e.g.
                    // "09/2015".
                    StringTokenizer st = new StringTokenizer(date,"/");
                    String month = st.nextToken();
                    // Drops a leading zero by taking the second character, e.g. "09" becomes "9";
                    // a lone "0" has no second character, so the catch sets it to "1".
                    if(month.startsWith("0")) {
                        try {
                            month = month.substring(1, 2);
                        }catch(Exception e) {
                            month = "1";
                        }
                    }
                    publication.setMonth(month);

                    // A date without '/' has no second token, and nextToken then throws.
                    String year = st.nextToken();
                    publication.setYear(year);
                    // Volume comes from bibcode characters 9 to 12 with dots and non-digits
                    // removed, e.g. ".453" from "2015MNRAS.453L..39S" gives "453".
                    String volume = bibcode.substring(9,13);
                    volume = replaceAll(volume,".","").trim();
                    volume = volume.replaceAll( "[^\\d.]", "" );
                    // If only dots or letters were there the volume would be empty, so "0" is used
                    // to keep Integer.valueOf in the caller working.
                    if(volume == null || volume.isEmpty()) {
                        volume = "0";
                    }
                    publication.setVolume(volume);
                    String page = "";
                    //page may be in the abstactData page if not, also last part of bibcode
                    if(adsDetails.indexOf("%P") !=-1) {
                        // When %P exists the page is the text from %P to the next '%'.
                        page = adsDetails.substring(adsDetails.indexOf("%P")+2,
                                adsDetails.indexOf("%",adsDetails.indexOf("%P")+2)).trim();
                    }else{
                        // Otherwise the page is bibcode characters 14 to 17 with dots removed,
                        // e.g. "..39" gives "39".
                        page = bibcode.substring(14,18);
                        page = replaceAll(page,".","").trim();
                    }
                    publication.setPage(page);

                    logger.log(Level.INFO, "Publication retrieved and populated");
                    logger.log(Level.INFO, publication);

                    return publication;
                }

        return null;
    }
    /*
     * replacing html characters and control characters to letters
     */
    private String replaceHTMLCharacters(String s) {
        //replace accents
        s = replaceAll(s, "\u00E1", "a"); //lowercase
        // Each call maps one Latin-1 accented letter to its plain ASCII form; the order within
        // this group does not matter since no output contains another input.
        s = replaceAll(s, "\u00E0", "a");
        s = replaceAll(s, "\u00E2", "a");
        s = replaceAll(s, "\u00E3", "a");
        s = replaceAll(s, "\u00E4", "a");
        s = replaceAll(s, "\u00E5", "a");
        s = replaceAll(s, "\u00E6", "ae");
        s = replaceAll(s, "\u00E8", "e");
        s = replaceAll(s, "\u00E9", "e");
        s = replaceAll(s, "\u00EA", "e");
        s = replaceAll(s, "\u00EB", "e");
        s = replaceAll(s, "\u00EC", "i");
        s = replaceAll(s, "\u00ED", "i");
        s = replaceAll(s, "\u00EE", "i");
        s = replaceAll(s, "\u00EF", "i");
        s = replaceAll(s, "\u00F2", "o");
        s = replaceAll(s, "\u00F3", "o");
        s = replaceAll(s, "\u00F4", "o");
        s = replaceAll(s, "\u00F5", "o");
        s = replaceAll(s, "\u00F6", "o");
        s = replaceAll(s, "\u00F8", "o");
        s = replaceAll(s, "\u00F9", "u");
        s = replaceAll(s, "\u00FA", "u");
        s = replaceAll(s, "\u00FB", "u");
        s = replaceAll(s, "\u00FC", "u");
        s = replaceAll(s, "\u00C0", "A"); //uppercase
        s = replaceAll(s, "\u00C1", "A");
        s = replaceAll(s, "\u00C2", "A");
        s = replaceAll(s, "\u00C3", "A");
        s = replaceAll(s, "\u00C4", "A");
        s = replaceAll(s, "\u00C5", "A");
        s = replaceAll(s, "\u00C6", "AE");
        s = replaceAll(s, "\u00C8", "E");
        s = replaceAll(s, "\u00C9", "E");
        s = replaceAll(s, "\u00CA", "E");
        s = replaceAll(s, "\u00CB", "E");
        s = replaceAll(s, "\u00CC", "I");
        s = replaceAll(s, "\u00CD", "I");
        s = replaceAll(s, "\u00CE", "I");
        s = replaceAll(s, "\u00CF", "I");
        s = replaceAll(s, "\u00D2", "O");
        s = replaceAll(s, "\u00D3", "O");
        s = replaceAll(s, "\u00D4", "O");
        s = replaceAll(s, "\u00D5", "O");
        s = replaceAll(s, "\u00D6", "O");
        s = replaceAll(s, "\u00D8", "O");
        // The degree sign is removed, not replaced.
        s = replaceAll(s, "\u00B0", "");
        s = replaceAll(s, "\u00D9", "U");
        s = replaceAll(s, "\u00DA", "U");
        s = replaceAll(s, "\u00DB", "U");
        s = replaceAll(s, "\u00DC", "U");
        //other accents
        s = replaceAll(s, "\u00E7", "c"); //lower
        s = replaceAll(s, "\u00C7", "C"); //upper
        s = replaceAll(s, "\u00A2", "c");
        //other characters:
        s = replaceAll(s, "\u00DF", "ss");
        s = replaceAll(s, "\u00F1", "n");
        s = replaceAll(s, "\u0144", "n");
        s = replaceAll(s, "\u00D1", "N");
        s = replaceAll(s, "\u00D0", "D");
        s = replaceAll(s, "\u00DD", "Y");
        s = replaceAll(s, "\u00FD", "y");
        s = replaceAll(s, "\u00FF", "y");

        //html characters
        s = replaceAll(s, "&amp;", "&");
        // This entry runs before the generic HTML entity entries so that "-&mu;m" becomes a
        // micro-metre symbol.
        s = replaceAll(s, "-&mu;m", "\u00B5m");
        // Named HTML entities for accented letters are all replaced with the Unicode replacement
        // character.
        s = replaceAll(s, "&AElig;", "\uFFFD");
        s = replaceAll(s, "&Aacute;", "\uFFFD");
        s = replaceAll(s, "&Acirc;", "\uFFFD");
        s = replaceAll(s, "&Agrave;", "\uFFFD");
        s = replaceAll(s, "&Aring;", "\uFFFD");
        s = replaceAll(s, "&Atilde;", "\uFFFD");
        s = replaceAll(s, "&Auml;", "\uFFFD");
        s = replaceAll(s, "&Ccedil;", "\uFFFD");
        s = replaceAll(s, "&ETH;", "\uFFFD");
        s = replaceAll(s, "&Eacute;", "\uFFFD");
        s = replaceAll(s, "&Ecirc;", "\uFFFD");
        s = replaceAll(s, "&Egrave;", "\uFFFD");
        s = replaceAll(s, "&Euml;", "\uFFFD");
        s = replaceAll(s, "&Iacute;", "\uFFFD");
        s = replaceAll(s, "&Icirc;", "\uFFFD");
        s = replaceAll(s, "&Igrave;", "\uFFFD");
        s = replaceAll(s, "&Iuml;", "\uFFFD");
        s = replaceAll(s, "&Ntilde;", "\uFFFD");
        s = replaceAll(s, "&Oacute;", "\uFFFD");
        s = replaceAll(s, "&Ocirc;", "\uFFFD");
        s = replaceAll(s, "&Ograve;", "\uFFFD");
        s = replaceAll(s, "&Oslash;", "\uFFFD");
        s = replaceAll(s, "&Otilde;", "\uFFFD");
        s = replaceAll(s, "&Ouml;", "\uFFFD");
        s = replaceAll(s, "&THORN;", "\uFFFD");
        s = replaceAll(s, "&Uacute;", "\uFFFD");
        s = replaceAll(s, "&Ucirc;", "\uFFFD");
        s = replaceAll(s, "&Ugrave;", "\uFFFD");
        s = replaceAll(s, "&Uuml;", "\uFFFD");
        s = replaceAll(s, "&Yacute;", "\uFFFD");
        s = replaceAll(s, "&aacute;", "\uFFFD");
        s = replaceAll(s, "&acirc;", "\uFFFD");
        s = replaceAll(s, "&aelig;", "\uFFFD");
        s = replaceAll(s, "&agrave;", "\uFFFD");
        s = replaceAll(s, "&aring;", "\uFFFD");
        s = replaceAll(s, "&atilde;", "\uFFFD");
        s = replaceAll(s, "&auml;", "\uFFFD");
        s = replaceAll(s, "&ccedil;", "\uFFFD");
        s = replaceAll(s, "&eacute;", "\uFFFD");
        s = replaceAll(s, "&ecirc;", "\uFFFD");
        s = replaceAll(s, "&egrave;", "\uFFFD");
        s = replaceAll(s, "&eth;", "\uFFFD");
        s = replaceAll(s, "&euml;", "\uFFFD");
        s = replaceAll(s, "&iacute;", "\uFFFD");
        s = replaceAll(s, "&icirc;", "\uFFFD");
        s = replaceAll(s, "&igrave;", "\uFFFD");
        s = replaceAll(s, "&iuml;", "\uFFFD");
        s = replaceAll(s, "&ntilde;", "\uFFFD");
        s = replaceAll(s, "&oacute;", "\uFFFD");
        s = replaceAll(s, "&ocirc;", "\uFFFD");
        s = replaceAll(s, "&ograve;", "\uFFFD");
        s = replaceAll(s, "&oslash;", "\uFFFD");
        s = replaceAll(s, "&otilde;", "\uFFFD");
        s = replaceAll(s, "&ouml;", "\uFFFD");
        s = replaceAll(s, "&szlig;", "\uFFFD");
        s = replaceAll(s, "&thorn;", "\uFFFD");
        s = replaceAll(s, "&uacute;", "\uFFFD");
        s = replaceAll(s, "&ucirc;", "\uFFFD");
        s = replaceAll(s, "&ugrave;", "\uFFFD");
        s = replaceAll(s, "&uuml;", "\uFFFD");
        s = replaceAll(s, "&yacute;", "\uFFFD");
        s = replaceAll(s, "&yuml;", "\uFFFD");
        // A non-breaking space entity becomes a normal space.
        s = replaceAll(s, "&nbsp;", " ");
        // SUB and CSC tags are removed but their inner text is kept.
        s = replaceAll(s, "<SUB>", "");
        s = replaceAll(s, "</SUB>", "");
        s = replaceAll(s, "<CSC>", "");
        s = replaceAll(s, "</CSC>", "");
        // A page-count tag becomes "pag." and its closing tag is removed together with the " pp."
        // suffix after it.
        s = replaceAll(s, "<NUMPAGES>", "pag.");
        s = replaceAll(s, "</NUMPAGES> pp.", "");

        return s;
    }
    /*
     * replaces all the occurrences of value1 with value2 in the given String
     */
    private String replaceAll(String contents, String value1, String value2) {
        // Rescans from the start after each change, so new matches formed by a replacement are
        // also replaced, e.g. "&amp;amp;" becomes "&amp;" and then "&".
        while(contents.indexOf(value1) != -1) {
            contents = replace(contents, value1, value2);
        }
        return contents;

    }

    /*
     * replaces the first occurrence of value1 with value2, within contents.
     */
    private String replace(String contents, String value1, String value2) {
        try {
            // indexOf returns -1 when value1 is absent, which makes substring throw; the catch
            // then returns the text unchanged. Through replaceAll this case is not reached,
            // because the loop checks for a match first.
            String contentsnew = contents.substring(0, contents.indexOf(value1))
                    +value2 + contents.substring(
                            (contents.indexOf(value1) + value1.length()), contents.length());
            return contentsnew;

        }catch(Exception e) {
            return contents;
        }
    }

    private void ingestPublications(List<PublicationTO> publicationTOList) throws RemoteException {
        // The whole filtered list goes in one remote call; a RemoteException is caught by ingest's
        // catch.
        queryManagerService.doIngestPublications(publicationTOList);
    }

    /**
     * Sets the JVM default time zone to GMT0 before loading the Spring context and the query
     * manager, so date handling in later code uses that zone. Any Throwable here is logged as
     * fatal and the process exits with status 1, because nothing else can work without the query
     * manager.
     */
    private void init() {
        try {

            logger.log(Level.DEBUG, "Starting...");

            logger.log(Level.DEBUG, "Defining default time zone [GMT0]...");
            TimeZone tzGMT= TimeZone.getTimeZone("GMT0");
            TimeZone.setDefault(tzGMT);

            // The Spring context is loaded before QueryManagerService is initialised.
            appContext = new ClassPathXmlApplicationContext(new String[] {"remote-services-config.xml"});
            QueryManagerService.initQueryManagerService();

            queryManagerService = QueryManagerService.getQueryManagerService();

        } catch (Throwable t) {

            logger.log(Level.FATAL, "Throwable Error", t);
            System.exit(1);
        }
    }


    /**
     * Entry point with no arguments; all settings come from ConfigProperties. Errors inside ingest
     * are logged there, so this catch only sees failures from outside it.
     */
    public static void main(String[] args) {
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
