/*
 * Builds one data-distribution request from command-line options, sends it to the remote services
 * and logs what comes back. main parses the flag/value pairs and the two dates, and the
 * constructor does the rest: it builds a RetrievalElement set and a fixed test user, asks the
 * QueryManager for a request number, wraps both in a RetrievalBean and picks the service call from
 * the test type. The services come from ServiceClientHelper, which builds its Spring context on
 * first use. Any Exception along the way is caught and logged rather than thrown.
 */
package esac.archive.nxsa.dl.dd.request;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.nxsa.dl.dd.service.ServiceClientHelper;

import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This class do a direct download/asynchronous download request
 */
public final class TestDataDistributionRequest {

    private static final Logger LOG = Logger
            .getLogger(TestDataDistributionRequest.class);

    /**
     * Test type names, compared ignoring case. Any other value still builds the bean and fetches a
     * request number but calls no download service.
     */
    private static final String ANIMATION_TEST = "animation";
    private static final String SHOPPING_BASKET_TEST = "sb";
    private static final String DIRECT_DOWNLOAD_TEST = "dd";

    /**
     * Fixed identity of the test user. USERNAME is also passed as the owner name of the
     * RetrievalBean.
     */
    private static final String USERNAME = "junit";
    private static final String ORIGIN = "sddTest";
    private static final String EMAIL = "test.logs@archive.example";

    /**
     * The constructor sends the request itself and keeps no state. campaignNumber and
     * NUMBER_OF_IMAGES are only written to the log.
     */
    public TestDataDistributionRequest(final String testType,
            final String retrievalType, final String OBSERVATION_ID, final String LEVEL,
            final String campaignNumber, final String INSTRUMENT,
            final String FILTER, final Date BEGIN_DATE, final Date END_DATE,
            final Integer NUMBER_OF_IMAGES) {
        LOG.info("Into TestDataDistributionRequest(" + testType + ","
                + retrievalType + "," + OBSERVATION_ID + "," + campaignNumber
                + "," + INSTRUMENT + "," + FILTER + "," + BEGIN_DATE + ","
                + END_DATE + "," + NUMBER_OF_IMAGES + ")");
        
        try {
            HashSet<RetrievalElement> retrievalElementSet = new HashSet<RetrievalElement>();
            UserTO user = new UserTO();
            user.setUserName(USERNAME);
            user.setOrigin(ORIGIN);
            user.setEmail(EMAIL);

            String compression;
            // Animation requests select by instrument, filter and an optional date range and use
            // GIF compression. Every other test type selects at most one observation and uses TAR.
            if (testType.equalsIgnoreCase(ANIMATION_TEST)) {
                compression = "GIF";
                // Hashtable rejects null values, which is why the dates are added only when set. A
                // null INSTRUMENT, FILTER or retrievalType would throw here and end in the outer
                // catch.
                Hashtable<String, Comparable> hashtable = new Hashtable<String, Comparable>();
                hashtable.put("INSTRUMENT", INSTRUMENT);
                hashtable.put("FILTER", FILTER);
                hashtable.put("RetrievalType", retrievalType);

                if (BEGIN_DATE != null) {
                    hashtable.put("BEGIN_DATE", BEGIN_DATE);
                }
                if (END_DATE != null) {
                    hashtable.put("END_DATE", END_DATE);
                }
                RetrievalElement retrievalElement = new RetrievalElement(
                        hashtable);
                LOG.info("Retrieval Element [" + retrievalElement + "]");
                retrievalElementSet.add(retrievalElement);
            } else {
                // Getting the compression
                compression = "TAR";

                // Without an observation id the element set stays empty, and the bean is still
                // built and sent with no elements.
                if (OBSERVATION_ID != null) {
                    Hashtable<String, Comparable> observationHashtable = new Hashtable<String, Comparable>();
                    observationHashtable.put("OBSERVATION_ID", OBSERVATION_ID);
                    // the data distribution needs the level (ODF, PPS, ODF_PPS...) of an observation product
                    if (LEVEL != null) {
                        observationHashtable.put("LEVEL", LEVEL);
                    }
                    observationHashtable.put("RetrievalType", retrievalType);
                    RetrievalElement retrievalElement = new RetrievalElement(
                            observationHashtable);
                    LOG.info("Retrieval Element [" + retrievalElement + "]");
                    retrievalElementSet.add(retrievalElement);
                }
            }

            LOG.info("Creating RetrievalBean with compression [" + compression
                    + "]");
            // Starts at 0, so the request still goes out with id 0 if the QueryManager call fails.
            // That failure is only logged, and the run continues.
            Integer requestId = new Integer(0);
            try {
                requestId = ServiceClientHelper.getQueryManagerService()
                        .doGetRequestNumber();
            } catch (final Exception e) {
                LOG.error(
                        "Exception while connecting with the QueryManager -> RequestId not correctly set",
                        e);
            }
            RetrievalBean retrievalBean = new RetrievalBean(requestId,
                    USERNAME, compression, retrievalElementSet);

            // Dispatch by test type. sb queues an asynchronous download. dd either downloads
            // products directly or queries postcards. animation queries postcards after setting
            // the DIRECT data medium.
            if (testType.equalsIgnoreCase(SHOPPING_BASKET_TEST)) {
                LOG.info("Testing Shopping Basket");

                String urlString = ServiceClientHelper.getDataDistributionService()
                        .doAsynchronousDownload(retrievalBean, user);
                // The asynchronous call returns a single string rather than a list of links, and
                // it is only logged.
                LOG.info("USER + REQUESTID returned [" + urlString + "]");
            } else if (testType.equalsIgnoreCase(DIRECT_DOWNLOAD_TEST)) {
                LOG.info("Testing Direct Download");
                // Only the retrieval type PRODUCT, in any case, takes the direct-download path.
                // Any other value, including the empty default from main, is sent as a postcard
                // query.
                if (retrievalType.equalsIgnoreCase("PRODUCT")) {
                    RetrievalResultbean retrievalResultBean = ServiceClientHelper
                            .getDataDistributionService().doDirectDownload(
                                    retrievalBean, user);
                    LOG.info("URLs returned ["
                            + retrievalResultBean.getDataLocationsArray()
                            + "]");
                } else {
                    LOG.info("Testing Postcards");
                    LOG.info("doQueryPostcards");
                    RetrievalResultbean retrievalResultBean = ServiceClientHelper
                            .getDataDistributionService().doQueryPostcards(
                                    retrievalBean, user);

                    // Each returned URL is logged on its own line.
                    List<URL> v = retrievalResultBean.getDataLocationsArray();
                    Iterator<URL> it = v.iterator();

                    while (it.hasNext()) {
                        URL url = it.next();
                        LOG.info("URL returned [" + url + "]");
                    }
                }
            } else if (testType.equalsIgnoreCase(ANIMATION_TEST)) {
                LOG.info("Testing animation");
                // Animation reuses the postcard query but first sets the bean's data medium to
                // DIRECT. The dd postcard branch does not set it.
                retrievalBean.setDataMedium("DIRECT");
                LOG.info("doQueryPostcards");
                RetrievalResultbean retrievalResultBean = ServiceClientHelper
                        .getDataDistributionService().doQueryPostcards(
                                retrievalBean, user);

                List<URL> v = retrievalResultBean.getDataLocationsArray();
                Iterator<URL> it = v.iterator();

                while (it.hasNext()) {
                    URL url = it.next();
                    LOG.info("URL returned [" + url + "]");
                }
            }
        } catch (final Exception e) {
            LOG.error("Exception in TestDataDistributionRequest()", e);
        }
        LOG.info("End of TestDataDistributionRequest()");
    }

    /**
     * Runs a test request built from the command line options -INSTRUMENT,
     * -FILTER, -BEGIN_DATE, -END_DATE (format "MMM dd, yyyy"),
     * -RetrievalType, -OBSERVATION_ID, -LEVEL and -testType (animation, sb or dd),
     * each followed by its value.
     * 
     * @param args
     */
    public static void main(final String[] args) {
        LOG.info("Into TestDataDistributionRequest.main()");
        // Text options start empty, so the Hashtable puts in the constructor never receive null.
        // OBSERVATION_ID and LEVEL start null, so an absent flag leaves them out of the request.
        String INSTRUMENT = "";
        String FILTER = "";
        String BEGIN_DATE_s = "";
        String END_DATE_s = "";
        String retrievalType = "";
        String testType = "";
        Integer NUMBER_OF_IMAGES = null;
        String OBSERVATION_ID = null;
        String LEVEL = null;
        final String campaignNumber = null;
        int i = 0;

        try {
            // Each check tests the current args[i], which the check before it may just have
            // advanced. A value that equals a flag name is therefore read as that flag, and
            // unknown arguments are passed over. For example, -testType dd -RetrievalType PRODUCT
            // -OBSERVATION_ID X sets three options in two passes of the loop.
            for (; i < args.length; i++) {
                if (args[i].trim().equals("-INSTRUMENT")) {
                    i++;
                    INSTRUMENT = args[i];
                }
                if (args[i].trim().equals("-FILTER")) {
                    i++;
                    FILTER = args[i];
                }
                if (args[i].trim().equals("-BEGIN_DATE")) {
                    i++;
                    BEGIN_DATE_s = args[i];
                }
                if (args[i].trim().equals("-END_DATE")) {
                    i++;
                    END_DATE_s = args[i];
                }

                if (args[i].trim().equals("-RetrievalType")) {
                    i++;
                    retrievalType = args[i];
                }
                if (args[i].trim().equals("-OBSERVATION_ID")) {
                    i++;
                    OBSERVATION_ID = args[i];
                }
                if (args[i].trim().equals("-LEVEL")) {
                    i++;
                    LEVEL = args[i];
                }
                if (args[i].trim().equals("-testType")) {
                    i++;
                    testType = args[i];
                }
            }

            // Begin date
            final DateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
            Date BEGIN_DATE;
            // An absent or unparseable date makes parse throw, and the date becomes null. It is
            // then left out of the animation element instead of stopping the run.
            try {
                BEGIN_DATE = formatter.parse(BEGIN_DATE_s);
            } catch (final Exception e1) {
                BEGIN_DATE = null;
            }
            // End date
            Date END_DATE;
            try {
                END_DATE = formatter.parse(END_DATE_s);
            } catch (final Exception e1) {
                END_DATE = null;
            }

            // Only constructed for its side effect; the instance is not kept.
            new TestDataDistributionRequest(testType, retrievalType,
                    OBSERVATION_ID, LEVEL, campaignNumber, INSTRUMENT, FILTER,
                    BEGIN_DATE, END_DATE, NUMBER_OF_IMAGES);
            LOG.info("End of TestDataDistributionRequest.main()");
        } catch (final Exception e) {
            LOG.error("Exception in TestDataDistributionRequest.main()", e);
        }
    }
}
