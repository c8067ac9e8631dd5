/*
 * A JUnit test that calls doQuerySize on the mock data distribution service with the dummy
 * postcard request and a dummy user. The class-level setup installs the mock project classes
 * factory once, before any test. The test passes as long as the call does not throw.
 */
package esac.archive.ssa.dl.dd.service;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;

import junit.framework.AssertionFailedError;

import org.apache.log4j.Logger;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Tests the operation {@link IDataDistributionSsa#doQuerySize(
 * RetrievalBean retrievalBeans, UserTO user)}.
 */
public class QuerySizeTest extends AbstractDataDistributionTest {

	private static final Logger LOG = 
		Logger.getLogger(QuerySizeTest.class);
	
	public static final String QUERY_SIZE_USERNAME = "QuerySizeUser";
	
	@BeforeClass public static final void runBeforeClass(){
		initializeSsaDataDistributionServices();
	}
	
	@Before public final void runBeforeTests(){
		
	}
	
	@After public final void runAfterTests(){
		
	}
	
	/**
	 * Checks that querySize runs without errors for a dummy postcard request.
	 */
	@Test public final void testQuerySize(){
		LOG.info("Into QuerySizeTest.testQuerySize()");
		
		try {
			RetrievalBean orderBean = createDummyPostcardRetrievalBean();

			UserTO user = createDummyUserTO();
			// Replaces the dummy username so that this test's request carries its own user name.
			user.setUserName(QUERY_SIZE_USERNAME);

			// The returned size is not checked; only the absence of an exception counts.
			getSsaDataDistributionMock().doQuerySize(orderBean, user);
		}
		catch(Exception exc) {
				LOG.error("Exception in QuerySizeTest.testQuerySize()", exc);
				// Rethrowing as an assertion failure makes JUnit report the test as failed with
				// the exception's message, instead of only logging it.
				throw new AssertionFailedError(exc.getMessage());
		}
		
		LOG.info("End of QuerySizeTest.testQuerySize()");
	}
	
}
