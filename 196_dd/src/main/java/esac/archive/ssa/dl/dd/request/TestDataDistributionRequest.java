/*
 * Command-line driver that turns flag/value arguments into a retrieval request, runs one data
 * distribution operation with it and logs what comes back. main parses the flags and dates, then
 * hands everything to the constructor, which does all the work. The constructor builds the
 * retrieval elements for the chosen test type and asks the query manager for a request id. It
 * wraps both in a RetrievalBean with the fixed test user and calls asynchronous download, direct
 * download or the postcards query. Exceptions are caught and logged in both places, so neither
 * main nor the constructor throws.
 */
package esac.archive.ssa.dl.dd.request;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.ssa.dl.dd.service.ServiceClientHelper;

import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public final class TestDataDistributionRequest {

    /** Logger */
    private final static Logger LOG = Logger.getLogger (TestDataDistributionRequest.class);

    /**
     * Values of -testType, compared ignoring case. Any other value still builds the bean and
     * fetches a request id, but calls no data distribution operation.
     */
    private final static String ANIMATION_TEST       = "animation";
    private final static String SHOPPING_BASKET_TEST = "sb";
    private final static String DIRECT_DOWNLOAD_TEST = "dd";

    /**
     * Fixed identity for every run. All three go on the UserTO, and USERNAME also becomes the
     * owner of the RetrievalBean.
     */
    private final static String USERNAME = "junit";
    private final static String ORIGIN   = "sddTest";
    private final static String EMAIL    = "test.user@mail.example";

    /**
     * Parses the command line options and runs the requested Data Distribution test.
     *
     * @param args The list of arguments.
     *
     */
    public static void main (String[] args) {

        LOG.info ("Into TestDataDistributionRequest.main()");
        // Text options default to empty strings, so the equalsIgnoreCase calls later never see
        // null from main. observationOid and campaignNumber stay null unless given, which lets the
        // TAR branch skip them.
        String instrument        = "";
        String filter            = "";
        String beginDateString   = "";
        String endDateString     = "";
        String retrievalType     = "";
        String testType          = "";
        Integer numberImages     = null;
        String observationOid    = null;
        String campaignNumber    = null;

        try {

            int i = 0;
            // Each recognised flag moves i onto its value, and the trailing i++ steps past it, so
            // arguments are read as flag/value pairs and unknown tokens are skipped one at a time.
            // A flag given as the last argument makes args[i] throw
            // ArrayIndexOutOfBoundsException; the outer catch logs it and no request is made.
            while (i < args.length) {

                if (args[i].trim ().equals ("-INSTRUMENT")) {
                    i++;
                    instrument = args[i];
                }
                if (args[i].trim ().equals ("-FILTER")) {
                    i++;
                    filter = args[i];
                }
                if (args[i].trim ().equals ("-BEGIN_DATE")) {
                    i++;
                    beginDateString = args[i];
                }
                if (args[i].trim ().equals ("-END_DATE")) {
                    i++;
                    endDateString   = args[i];
                }
                if (args[i].trim ().equals ("-NUMBER_OF_IMAGES")) {
                    i++;
                    // A non-numeric value throws NumberFormatException here, which ends the run
                    // through the outer catch.
                    numberImages = new Integer (args[i]);
                }
                if (args[i].trim ().equals ("-RetrievalType")) {
                    i++;
                    retrievalType   = args[i];
                }
                if (args[i].trim ().equals ("-OBSERVATION_OID")) {
                    i++;
                    observationOid   = args[i];
                }
                if (args[i].trim ().equals ("-CAMPAIGN_NUMBER")) {
                    i++;
                    campaignNumber   = args[i];
                }
                if (args[i].trim ().equals ("-testType")) {
                    i++;
                    testType   = args[i];
                }

                i++;
            } // end-while ()

            Date beginDate = null;
            Date endDate   = null;
            // The pattern expects values such as "Apr 01, 2006", with month names in the default
            // locale.
            DateFormat formatter = new SimpleDateFormat ("MMM dd, yyyy");
            // An absent or unparseable date becomes null instead of failing the run, and the
            // animation branch then leaves that key out.
            try {
                beginDate = formatter.parse (beginDateString);
            } catch (Exception e) {
                beginDate = null;
            }
            try {
                endDate = formatter.parse (endDateString);
            } catch (Exception e) {
                endDate = null;
            }

            // The constructor runs the whole test, so the instance is not used afterwards.
            TestDataDistributionRequest testDataDistributionRequest = new TestDataDistributionRequest (testType, retrievalType, observationOid, campaignNumber, instrument, filter, beginDate, endDate, numberImages);
            LOG.info ("End of TestDataDistributionRequest.main()");
        } catch (Exception e) {
            LOG.error ("Exception in TestDataDistributionRequest.main()", e);
        }
    }

    /**
     *  Constructor. Builds the retrieval request and runs the given test type.
     */
    public
        TestDataDistributionRequest
        ( String testType
        , String retrievalType
        , String    observationOid
        , String campaignNumber
        , String    instrument
        , String    filter
        , Date      beginDate
        , Date      endDate
        , Integer   numberImages
        ) {

        LOG.info (
          "Into TestDataDistributionRequest(" 
          + testType + "," 
          + retrievalType + "," 
          + observationOid + "," 
          + campaignNumber + "," 
          + instrument + "," 
          + filter + "," 
          + beginDate + "," 
          + endDate + "," 
          + numberImages + 
          ")"
        );

        try {
            // Create the retrieval elements set
            HashSet<RetrievalElement> retrievalElementSet = new HashSet<RetrievalElement>();

            // Create an UserTO
            UserTO user = new UserTO ();
            user.setUserName (USERNAME);
            user.setOrigin (ORIGIN);
            user.setEmail (EMAIL);

            String compression = null;

            // Animation asks for GIF output from a single element that describes an image series.
            // Hashtable rejects null values, so this branch needs -NUMBER_OF_IMAGES: without it
            // the NUMBER_OF_IMAGES put throws NullPointerException and the outer catch ends the
            // run. The dates are guarded with if checks for the same reason.
            if (testType.equalsIgnoreCase (ANIMATION_TEST)) {

                compression = "GIF";

                Hashtable<String, Comparable> hashtable = new Hashtable<String, Comparable> ();
                hashtable.put ("INSTRUMENT", instrument);
                hashtable.put ("FILTER", filter);
                hashtable.put ("RetrievalType", retrievalType);
                if (beginDate != null) {
                    hashtable.put ("BEGIN_DATE", beginDate);
                }
                if (endDate != null) {
                    hashtable.put ("END_DATE",   endDate);
                }
                hashtable.put ("NUMBER_OF_IMAGES", numberImages);

                RetrievalElement gifRetrievalElement = new RetrievalElement (hashtable);
                LOG.info ("Retrieval Element [" + gifRetrievalElement + "]");
                // Add the retrieval element to the set
                retrievalElementSet.add (gifRetrievalElement);

            } else {
                // Every other test type uses TAR and adds one element per identifier given, so the
                // set holds zero, one or two elements, each tagged with the retrieval type.
                compression = "TAR";
                if (observationOid != null) {
                    Hashtable<String, Comparable> hashtable = new Hashtable<String, Comparable> ();
                    hashtable.put ("OBSERVATION_OID", observationOid);
                    hashtable.put ("RetrievalType", retrievalType);

                    RetrievalElement gifRetrievalElement = new RetrievalElement (hashtable);
                    LOG.info ("Retrieval Element [" + gifRetrievalElement + "]");
                    // Add the retrieval element to the set
                    retrievalElementSet.add (gifRetrievalElement);
                }
                if (campaignNumber != null) {
                    Hashtable<String, Comparable> hashtable = new Hashtable<String, Comparable> ();
                    hashtable.put ("CAMPAIGN_NUMBER", campaignNumber);
                    hashtable.put ("RetrievalType", retrievalType);

                    RetrievalElement gifRetrievalElement = new RetrievalElement (hashtable);
                    LOG.info ("Retrieval Element [" + gifRetrievalElement + "]");
                    // Add the retrieval element to the set
                    retrievalElementSet.add (gifRetrievalElement);
                }
            } // if (testType.equalsIgnoreCase (ANIMATION_TEST)) {

            LOG.info ("Creating RetrievalBean with compression [" + compression + "]");

            // If the query manager cannot be reached, the request id stays 0 and the test still
            // runs with it.
            Integer requestId = new Integer (0);
            try {
                requestId = ServiceClientHelper.getQueryManagerService ().doGetRequestNumber ();
            } catch (Exception e) {
                LOG.error ("Exception while connecting with the QueryManager -> RequestId not correctly set", e);
            }
            RetrievalBean retrievalBean = new RetrievalBean (requestId, USERNAME, compression, retrievalElementSet);

            // "sb" queues an asynchronous download and logs the returned string. "dd" and
            // "animation" fetch result locations synchronously.
            if (testType.equalsIgnoreCase (SHOPPING_BASKET_TEST)) {
                LOG.info ("Testing Shopping Basket");
                String urlString = ServiceClientHelper.getDataDistributionService().doAsynchronousDownload (retrievalBean, user);
                LOG.info ("USER + REQUESTID returned [" + urlString + "]");

            } else if (testType.equalsIgnoreCase (DIRECT_DOWNLOAD_TEST)) {
                LOG.info ("Testing Direct Download");
                // Any retrieval type other than PRODUCT, in any letter case, is treated as a
                // postcard request, while PRODUCT goes to direct download. Without -RetrievalType,
                // the empty default also takes the postcards path.
                if (!retrievalType.equalsIgnoreCase ("PRODUCT")) {
                    LOG.info ("Testing Postcards");
                    LOG.info ("doQueryPostcards");
                    RetrievalResultbean retrievalResultBean = ServiceClientHelper.getDataDistributionService().doQueryPostcards (retrievalBean, user);
                    List<URL> urlList = retrievalResultBean.getDataLocationsArray ();
                    Iterator<URL> urlIterator = urlList.iterator ();
                    while (urlIterator.hasNext ()) {
                        URL url = urlIterator.next ();
                        LOG.info ("URL returned [" + url + "]");
                    }
                } else {
                    RetrievalResultbean retrievalResultBean = ServiceClientHelper.getDataDistributionService().doDirectDownload (retrievalBean, user);
                    // Logs the whole list through its string form rather than one URL per line.
                    LOG.info ("URLs returned [" + retrievalResultBean.getDataLocationsArray () + "]");
                }
            } else if (testType.equalsIgnoreCase (ANIMATION_TEST)) {
                LOG.info ("Testing animation");

                // Only the animation test sets the data medium; the other paths keep whatever the
                // bean was constructed with.
                retrievalBean.setDataMedium ("DIRECT");

                LOG.info ("doQueryPostcards");
                RetrievalResultbean retrievalResultBean = ServiceClientHelper.getDataDistributionService().doQueryPostcards (retrievalBean, user);
                // Each returned location is logged on its own line.
                List<URL> urlList = retrievalResultBean.getDataLocationsArray ();
                Iterator<URL> urlIterator = urlList.iterator ();
                while (urlIterator.hasNext ()) {
                     URL url = urlIterator.next ();
                     LOG.info ("URL returned [" + url + "]");
                }
            } // end-if
        } catch (Exception e) {
            // Catches failures from any step, including service errors and a null testType passed
            // by a direct caller, so the constructor always reaches its final log line.
            LOG.error ("Exception in TestDataDistributionRequest()", e);
        }

        LOG.info ("End of TestDataDistributionRequest()");

    }
}
