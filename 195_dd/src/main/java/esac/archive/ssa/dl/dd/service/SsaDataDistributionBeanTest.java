/*
 * A Spring JUnit test checking that the service configuration file yields an injectable
 * SsaDataDistributionImpl bean. The runner loads the context from the classpath location and
 * autowires the bean by type. The test then only needs its toString result to be non-null.
 */
package esac.archive.ssa.dl.dd.service;

import org.apache.log4j.Logger;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = { "/esac/archive/ssa/dl/dd/service/service-config.xml" } )
public class SsaDataDistributionBeanTest {
	
	private static Logger logger = 
		Logger.getLogger(
				SsaDataDistributionBeanTest.class);
	
	// Autowiring here is required, so if the context holds no bean of this type, loading fails and
	// the test errors before it runs.
	@Autowired
	private SsaDataDistributionImpl ssaDataDistributionService;
	
	@Test
	public final void testLoadSsaDataDistributionService() throws Exception
	{
		logger.info("Into SsaDataDistributionBeanTest." +
				"testLoadSsaDataDistributionService()");
		
		String result = ssaDataDistributionService.toString();
		logger.info("SsaDataDistribution Service [" + result + "]");
		logger.info("SsaDataDistribution Service found!");
		Assert.assertNotNull(result);
		
		logger.info("End of SsaDataDistributionBeanTest." +
				"testLoadSsaDataDistributionService()");
	}
	
}
