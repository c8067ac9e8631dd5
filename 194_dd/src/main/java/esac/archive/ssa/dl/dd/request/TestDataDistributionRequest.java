package esac.archive.ssa.dl.dd.request;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.ssa.dl.dd.service.ServiceClientHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Tests the IDataDistributionSsa implementation.
 */
public final class TestDataDistributionRequest
{
    /** The logger. */
    private static final Logger LOG = Logger.getLogger(TestDataDistributionRequest.class);

    /** Test type for animations. */
    private static final String ANIMATION_TEST = "animation";

    /** Test type for the shopping basket. */
    private static final String SHOPPING_BASKET_TEST = "sb";

    /** Test type for direct download. */
    private static final String DIRECT_DOWNLOAD_TEST = "dd";

    /** Test user name. */
    private static final String USERNAME = "junit";

    /** Test user origin. */
    private static final String ORIGIN = "sddTest";

    /** Test user e-mail. */
    private static final String EMAIL = "test.user@mail.example";

    /**
     * Runs a data distribution test. This code is used to test and also
     * as example of using the interface IDataDistributionSsa.
     * 
     * @param testType
     *            the test type (DIRECT_DOWNLOAD_TEST, SHOPPING_BASKET_TEST
     *            or ANIMATION_TEST).
     * @param retrievalType
     *            the retrieval type, i.e. PRODUCT, POSTCARD or ANIMATION.
     * @param observationOid
     *            the Observation OID.
     * @param campaignNumber
     *            the Campaign Number.
     * @param instrument
     *            the Instrument name.
     * @param filter
     *            the Filter name.
     * @param beginDate
     *            the begin date.
     * @param endDate
     *            the end date.
     * @param numberImages
     *            the number of image requested.
     */
    public TestDataDistributionRequest(String testType, String retrievalType, String observationOid,
            String campaignNumber, String instrument, String filter, Date beginDate, Date endDate,
            Integer numberImages)
    {
        // Logs every argument as given, including nulls, so a run can be matched to its command
        // line.
        LOG.info("Into TestDataDistributionRequest(" + testType + "," + retrievalType + ","
                + observationOid + "," + campaignNumber + "," + instrument + "," + filter + ","
                + beginDate + "," + endDate + "," + numberImages + ")");

        // Any failure below, including a null testType or retrievalType, is caught and logged here
        // rather than propagated.
        try
        {
            RetrievalBean retrievalBean;

            // Creating Set containing RetrievalElements
            HashSet<RetrievalElement> retrievalElementSet = new HashSet<RetrievalElement>();

            // We have to construct the UserTO for testing purposes
            UserTO user = new UserTO();
            // The fixed test identity is sent with every request; only the user name is also
            // repeated in the retrieval bean.
            user.setUserName(USERNAME);
            user.setOrigin(ORIGIN);
            user.setEmail(EMAIL);

            // Determine Compression
            String compression = null;
            // The animation branch ignores observationOid and campaignNumber and builds exactly
            // one element from the instrument, filter, dates and image count.
            if (testType.equalsIgnoreCase(ANIMATION_TEST))
            {
                // The compression goes into the retrieval bean, not into the element metadata.
                compression = "GIF";

                // Define the Retrieval Element "MetaData" Information;
                // compression not in the metadata but in the retrieval bean
                Hashtable<String, Comparable> hashtable = new Hashtable<String, Comparable>();
                // Hashtable rejects null values, so a null instrument, filter, retrievalType or
                // numberImages throws here; only the dates are guarded.
                hashtable.put("INSTRUMENT", instrument);
                hashtable.put("FILTER", filter);
                hashtable.put("RetrievalType", retrievalType);
                if (beginDate != null)
                {
                    hashtable.put("BEGIN_DATE", beginDate);
                }
                if (endDate != null)
                {
                    hashtable.put("END_DATE", endDate);
                }
                hashtable.put("NUMBER_OF_IMAGES", numberImages);

                RetrievalElement gifRetrievalElement = new RetrievalElement(hashtable);
                LOG.info("Retrieval Element [" + gifRetrievalElement + "]");

                // Add current processing RetrievalElement to the set
                retrievalElementSet.add(gifRetrievalElement);
            }
            else
            {
                // With neither an observation OID nor a campaign number, the set stays empty and
                // an empty request is sent.
                compression = "TAR";
                
                // Defining Retrieval Elements sets
                if (observationOid != null)
                {
                    // Defining Retrieval Elements
                    Hashtable<String, Comparable> observationHashtable = new Hashtable<String, Comparable>();
                    // Each identifier becomes its own element, so giving both an OID and a
                    // campaign number yields two elements.
                    observationHashtable.put("OBSERVATION_OID", observationOid);
                    observationHashtable.put("RetrievalType", retrievalType);

                    // Create RetrievalElement containing the Observation OID
                    RetrievalElement observationRetrievalElement = new RetrievalElement(
                            observationHashtable);
                    LOG.info("Retrieval Element [" + observationRetrievalElement + "]");

                    // Add current processing RetrievalElement to the set
                    retrievalElementSet.add(observationRetrievalElement);
                }

                if (campaignNumber != null)
                {
                    // Defining Retrieval Elements
                    Hashtable<String, Comparable> campaignHashtable = new Hashtable<String, Comparable>();
                    campaignHashtable.put("CAMPAIGN_NUMBER", campaignNumber);
                    campaignHashtable.put("RetrievalType", retrievalType);

                    // Create RetrievalElement containing the Campaign Number
                    RetrievalElement campaignRetrievalElement = new RetrievalElement(campaignHashtable);
                    LOG.info("Retrieval Element [" + campaignRetrievalElement + "]");

                    // Add current processing RetrievalElement to the set
                    retrievalElementSet.add(campaignRetrievalElement);
                }
            }

            LOG.info("Creating RetrievalBean with compression [" + compression + "]");
            // Stays 0 if the query manager call fails, and the request still goes ahead with that
            // id.
            int requestId = 0;
            
            try
            {
                // This call loads the Spring context on first use, so a configuration problem
                // shows up here and is only logged.
                requestId = ServiceClientHelper.getQueryManagerService().doGetRequestNumber();
            }
            catch (Exception ex)
            {
                LOG.error("Exception while connecting with the QueryManager -> RequestId not correctly set", ex);
            }

            // Creating RetrievalBean
            retrievalBean = new RetrievalBean(requestId, USERNAME, compression, retrievalElementSet);

            // Determine testType
            if (testType.equalsIgnoreCase(SHOPPING_BASKET_TEST))
            {
                // The asynchronous call returns a string combining user and request id rather than
                // a download URL.
                LOG.info("Testing Shopping Basket");

                // Calling Data Distribution
                String urlString = ServiceClientHelper.getDataDistributionService()
                        .doAsynchronousDownload(retrievalBean, user);
                LOG.info("USER + REQUESTID returned [" + urlString + "]");
            }
            else if (testType.equalsIgnoreCase(DIRECT_DOWNLOAD_TEST))
            {
                // Only a retrievalType of PRODUCT, in any case, uses direct download; every other
                // value is treated as a postcard query.
                LOG.info("Testing Direct Download");

                // Testing DirectDownloadRequest or PostcardRequest
                if (retrievalType.equalsIgnoreCase("PRODUCT"))
                {
                    // Calling Data Distribution
                    String urlString = ServiceClientHelper.getDataDistributionService().doDirectDownload(
                            retrievalBean, user);
                    LOG.info("URL returned [" + urlString + "]");
                }
                else
                {
                    LOG.info("Testing Postcards");
                    List<?> stringList = new ArrayList<Object>();

                    LOG.info("doQueryPostcards");

                    stringList = ServiceClientHelper.getDataDistributionService().doQueryPostcards(
                            retrievalBean, user);

                    // The service returns a list of strings, so the cast holds; a null list would
                    // throw here and be caught by the outer handler.
                    Iterator<?> it = stringList.iterator();
                    while (it.hasNext())
                    {
                        String url = (String) it.next();
                        LOG.info("URL returned [" + url + "]");
                    }                    
                }
            }
            else if (testType.equalsIgnoreCase(ANIMATION_TEST))
            {
                LOG.info("Testing animation");
                // Animations are requested with the DIRECT data medium before the postcard query
                // is sent.
                retrievalBean.setDataMedium("DIRECT");

                List<?> stringList = new ArrayList<Object>();

                LOG.info("doQueryPostcards");

                stringList = ServiceClientHelper.getDataDistributionService().doQueryPostcards(
                        retrievalBean, user);

                Iterator<?> it = stringList.iterator();
                while (it.hasNext())
                {
                    String url = (String) it.next();
                    LOG.info("URL returned [" + url + "]");
                }
            }
        }
        catch (Exception ex)
        {
            LOG.error("Exception in TestDataDistributionRequest()", ex);
        }
        LOG.info("End of TestDataDistributionRequest()");
    }

    /**
     * Main method. Parses the command line to define the parameters of the
     * test.
     * 
     * <dl>
     * <dt><code>-INSTRUMENT</code></dt>
     * <dd> the instrument name</dd>
     * <dt><code>-FILTER</code></dt>
     * <dd> the filter name</dd>
     * <dt><code>-BEGIN_DATE</code></dt>
     * <dd> the begin date for the animation</dd>
     * <dt><code>-END_DATE</code></dt>
     * <dd> the end date for the animation</dd>
     * <dt><code>-NUMBER_OF_IMAGES</code></dt>
     * <dd> the number of images (integer>0)</dd>
     * <dt><code>-RetrievalType</code></dt>
     * <dd> the retrieval type (PRODUCT, POSTCARDS or ANIMATION)</dd>
     * <dt><code>-OBSERVATION_OID</code></dt>
     * <dd> the Observation OID</dd>
     * <dt><code>-CAMPAIGN_NUMBER</code></dt>
     * <dd> the Campaign Number</dd>
     * <dt><code>-testType</code> (DIRECT_DOWNLOAD_TEST, SHOPPING_BASKET_TEST or ANIMATION_TEST)</dt>
     * <dd> the test type</dd>
     * </dl>
     * 
     * @param args
     *            the command line arguments.
     */
    public static void main(String[] args)
    {
        LOG.info("Into TestDataDistributionRequest.main()");

        // Empty defaults mean a missing option gives an empty string, which matches no test type,
        // so nothing is requested.
        String instrument = "";
        String filter = "";
        String beginDateString = "";
        String endDateString = "";
        String retrievalType = "";
        String testType = "";
        Integer numberImages = null;
        String observationOid = null;
        String campaignNumber = null;
        // The loop advances i once per option name and again for its value, so each option must be
        // followed by a value.
        int i = 0;
        try
        {
            // Parsing command line
            while (i < args.length)
            {
                // The checks are independent ifs, not else-ifs, so after consuming a value the
                // following checks see that value; a value equal to another option name would be
                // taken as that option.
                if (args[i].trim().equals("-INSTRUMENT"))
                {
                    // An option given as the last argument makes args[i] go out of range; the
                    // outer catch logs it.
                    i++;
                    instrument = args[i];
                }
                if (args[i].trim().equals("-FILTER"))
                {
                    i++;
                    filter = args[i];
                }
                if (args[i].trim().equals("-BEGIN_DATE"))
                {
                    i++;
                    beginDateString = args[i];
                }
                if (args[i].trim().equals("-END_DATE"))
                {
                    i++;
                    endDateString = args[i];
                }
                if (args[i].trim().equals("-NUMBER_OF_IMAGES"))
                {
                    i++;
                    // A non-numeric value throws NumberFormatException, which aborts the whole
                    // run.
                    numberImages = new Integer(args[i]);
                }
                if (args[i].trim().equals("-RetrievalType"))
                {
                    i++;
                    retrievalType = args[i];
                }
                if (args[i].trim().equals("-OBSERVATION_OID"))
                {
                    i++;
                    observationOid = args[i];
                }
                if (args[i].trim().equals("-CAMPAIGN_NUMBER"))
                {
                    i++;
                    campaignNumber = args[i];
                }
                if (args[i].trim().equals("-testType"))
                {
                    i++;
                    testType = args[i];
                }
                i++;
            }

            // Parsing Dates
            DateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
            Date beginDate;
            try
            {
                // An empty or malformed string leaves the date null, so the animation metadata
                // simply omits it.
                beginDate = formatter.parse(beginDateString);
            }
            catch (Exception e)
            {
                beginDate = null;
            }
            Date endDate;
            try
            {
                endDate = formatter.parse(endDateString);
            }
            catch (Exception e)
            {
                endDate = null;
            }

            // Constructor
            new TestDataDistributionRequest(testType, retrievalType, observationOid, campaignNumber,
                    instrument, filter, beginDate, endDate, numberImages);

            LOG.info("End of TestDataDistributionRequest.main()");
        }
        catch (Exception ex)
        {
            LOG.error("Exception in TestDataDistributionRequest.main()", ex);
        }
    }

}
