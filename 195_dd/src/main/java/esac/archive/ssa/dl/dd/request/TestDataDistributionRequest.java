/*
 * A command-line driver that builds a retrieval request from flags, sends it to a data
 * distribution service and logs what comes back. main reads "-NAME value" pairs, parses the two
 * dates and passes everything to the constructor, which does the work. The constructor builds
 * retrieval elements, asks the query manager for a request number, wraps both in a RetrievalBean
 * and then picks asynchronous download, direct download or a postcard query by test type.
 * Exceptions are logged rather than thrown, so the program ends normally.
 */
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

public final class TestDataDistributionRequest
{

	private static final Logger LOG =
		Logger.getLogger(TestDataDistributionRequest.class);

	private static final String ANIMATION_TEST = "animation"; 
	private static final String SHOPPING_BASKET_TEST = "sb"; 
	private static final String DIRECT_DOWNLOAD_TEST = "dd"; 
	private static final String USERNAME = "junit";
	private static final String ORIGIN = "sddTest";
	private static final String EMAIL = "sdd.tester@mail.example";

	
    /**
     * Test types are matched ignoring case; a type other than "animation", "sb" or "dd" still
     * builds the bean and fetches a request number, but calls no download or postcard service.
     */
    public TestDataDistributionRequest(String testType, 
					   String retrievalType, 
					   String observationOid, 
					   String campaignNumber, 
					   String instrument, 
					   String filter, 
					   Date beginDate, 
					   Date endDate,
					   Integer numberImages)
    {

	LOG.info("Into TestDataDistributionRequest(" + 
	   testType + "," +
	   retrievalType + "," +
	   observationOid + "," +
	   campaignNumber + "," + 
	   instrument + "," +
	   filter + "," +
	   beginDate + "," + 
	   endDate + "," +
	   numberImages + ")");

 	try {

	    // Set to "GIF" for animation and "TAR" for every other type, and passed to the
	    // RetrievalBean as its compression.
	    String compr = null;

	    // In the non-animation path this set may stay empty when both the observation OID and the
	    // campaign number are null; the bean is still built and sent.
	    HashSet<RetrievalElement> retSetElem = new HashSet<RetrievalElement>(); 

	    /**
	     * Create a user.
	     */
	    UserTO user = new UserTO();
	    user.setUserName(USERNAME);
	    user.setOrigin(ORIGIN);
	    user.setEmail(EMAIL);

	    /**
	     * According to the test we are carrying on, we put
	     * different parameters in the retrieval type constructor.
	     */
	    if (testType.equalsIgnoreCase(ANIMATION_TEST)) {

		compr = "GIF";

		// Hashtable rejects null values, which is why the dates are only put when present. A null
		// instrument, filter, retrieval type or image count makes put throw; the outer catch logs
		// it before any service call.
		Hashtable<String, Comparable> retrievalValues = 
		    new Hashtable<String, Comparable>();

		retrievalValues.put("INSTRUMENT", instrument);
		retrievalValues.put("FILTER", filter);
		retrievalValues.put("RetrievalType", retrievalType);
		if (beginDate != null)
		    retrievalValues.put("BEGIN_DATE", beginDate);
		if (endDate != null)
		    retrievalValues.put("END_DATE", endDate);

		retrievalValues.put("NUMBER_OF_IMAGES", numberImages);

		RetrievalElement elem = new RetrievalElement(retrievalValues);
		
		LOG.info("Retrieval Element [" + elem + "]");
		retSetElem.add(elem);
		
	    }
	    else {

		compr = "TAR";

		// The OID and the campaign number each become a separate element, so giving both sends two
		// elements that share the same retrieval type.
		if (observationOid != null) {

		    Hashtable<String, Comparable> retrievalValues = 
			new Hashtable<String, Comparable>();

		    retrievalValues.put("OBSERVATION_OID", observationOid);
		    retrievalValues.put("RetrievalType", retrievalType);
		    RetrievalElement elem = new RetrievalElement(retrievalValues);
	
		    LOG.info("Retrieval Element [" + elem + "]");
		    retSetElem.add(elem);
		}

		if (campaignNumber != null) {

		    Hashtable<String, Comparable> retrievalValues = 
			new Hashtable<String, Comparable>();

		    retrievalValues.put("CAMPAIGN_NUMBER", campaignNumber);
		    retrievalValues.put("RetrievalType", retrievalType);
		    RetrievalElement elem = new RetrievalElement(retrievalValues);
	
		    LOG.info("Retrieval Element [" + elem + "]");
		    retSetElem.add(elem);
		}
	    }

	    LOG.info("Creating RetrievalBean with compression [" + compr + "]");

	    // Stays 0 if the query manager call fails; the inner catch lets the request go ahead with
	    // that id.
	    int requestId = 0;

		try {
			requestId = 
				ServiceClientHelper.getQueryManagerService().doGetRequestNumber();
		} catch (Exception e) {
			LOG.error("Exception while connecting with the QueryManager -> " +
					"RequestId not correctly set", e);
		}

	    RetrievalBean retrBean =  
		new RetrievalBean(requestId, USERNAME, compr, retSetElem);

	    if (testType.equalsIgnoreCase(SHOPPING_BASKET_TEST)) {

		LOG.info("Testing Shopping Basket");

		String retStr = 
			ServiceClientHelper.
				getDataDistributionService().
				    doAsynchronousDownload(retrBean, user);

		LOG.info("USER + REQUESTID returned [" + retStr + "]");
	    }
	    else if (testType.equalsIgnoreCase(DIRECT_DOWNLOAD_TEST)) {

		LOG.info("Testing Direct Download");

		/**
		 * First check if it is a postcard.
		 */
		if (!retrievalType.equalsIgnoreCase("PRODUCT")) {

		    LOG.info("Testing Postcards");
		    
			List<?> retVals = new ArrayList();
		    LOG.info("doQueryPostcards");
		    retVals =
			ServiceClientHelper.getDataDistributionService().
				doQueryPostcards(retrBean, user);
		    
		    Iterator<?> it = retVals.iterator();

		    while (it.hasNext()) {
			// The cast assumes the service returns strings; any other element type throws, and the
			// outer catch logs it.
			String retStr = (String)it.next();
			LOG.info("URL returned [" + retStr + "]");
		    }
		}
		else {

		    String retStr = 
			ServiceClientHelper.getDataDistributionService().
			    doDirectDownload(retrBean, user);

		    LOG.info("URL returned [" + retStr + "]");
		}

	    }
	    else if (testType.equalsIgnoreCase(ANIMATION_TEST)) {

		LOG.info("Testing animation");

		// Animation requests set the data medium to "DIRECT" before the postcard query; the other
		// paths leave it unset.
		retrBean.setDataMedium("DIRECT");

		List<?> retVals = new ArrayList();
		LOG.info("doQueryPostcards");
		retVals =
		    ServiceClientHelper.getDataDistributionService().
			doQueryPostcards(retrBean, user);
		
		Iterator<?> it = retVals.iterator();
		
		while (it.hasNext()) {
		    String retStr = (String)it.next();
		    LOG.info("URL returned [" + retStr + "]");
		}
	    }

	}
	catch (Exception e){
	    LOG.error("Exception in TestDataDistributionRequest()", e);
	}

	LOG.info("End of TestDataDistributionRequest()");
    }
    
    /**
     * Builds one request from the command line, for example "-testType dd -RetrievalType PRODUCT
     * -OBSERVATION_OID 42". Flags that are not given keep the defaults below.
     */
    public static void main(String[] args)
    {

	LOG.info("Into TestDataDistributionRequest.main()");

	String instrument = "";
	String filter = "";
	String beginDate = "";
	String endDate = "";
	String retrievalType = "";
	String testType = "";
	// Stays null unless "-NUMBER_OF_IMAGES" is given, so an animation run without it fails when
	// the element is built.
	Integer numberImages = null;

	String observationOid = null;
	String campaignNumber = null;

	try {
	    
	    // A matched flag consumes the next argument through ++i, and the later checks then look at
	    // that value. So in "-FILTER -testType dd", filter becomes "-testType", then testType
	    // becomes "dd". A flag given as the last argument throws out of bounds, and main logs it
	    // without building a request.
	    for (int i=0; i<args.length; i++) {
		
		if (args[i].trim().equals("-INSTRUMENT")) 
		    instrument = args[++i];
		if (args[i].trim().equals("-FILTER")) 
		    filter = args[++i];
		if (args[i].trim().equals("-BEGIN_DATE")) 
		    beginDate = args[++i];
		if (args[i].trim().equals("-END_DATE")) 
		    endDate = args[++i];

		// A non-numeric value throws NumberFormatException, which the outer catch logs, so no
		// request is made.
		if (args[i].trim().equals("-NUMBER_OF_IMAGES")) 
		    numberImages = new Integer(args[++i]);

		if (args[i].trim().equals("-RetrievalType")) 
		    retrievalType = args[++i];

		if (args[i].trim().equals("-OBSERVATION_OID")) 
		    observationOid = (String)args[++i];

		if (args[i].trim().equals("-CAMPAIGN_NUMBER")) 
		    campaignNumber = (String)args[++i];
		
		if (args[i].trim().equals("-testType")) 
		    testType = args[++i];
	    }
	    
	    // Expects text such as "Apr 01, 2006", read with the default locale's month names. An
	    // empty or unparseable date becomes null, and the animation element then leaves it out.
	    DateFormat df = new SimpleDateFormat("MMM dd, yyyy");

	    Date bDate, eDate;

	    try {  
		bDate = df.parse(beginDate);  	
	    }  
	    catch (Exception e) {  
		bDate = null;  
	    }  
	    try {  
		eDate = df.parse(endDate);  
	    }  
	    catch (Exception e) {   
		eDate = null;  
	    }
	    
		new TestDataDistributionRequest(
		    testType, 
		    retrievalType, 
		    observationOid, 
		    campaignNumber, 
		    instrument, 
		    filter, 
		    bDate, 
		    eDate,
		    numberImages);

	    LOG.info("End of TestDataDistributionRequest.main()");
	    
	}
	catch (Exception e) {
	    LOG.error("Exception in TestDataDistributionRequest.main()", e);
	}
	
    }
}
