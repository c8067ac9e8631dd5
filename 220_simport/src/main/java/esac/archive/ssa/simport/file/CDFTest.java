/*
 * Parses one CDF data file with CDFParser and logs its begin and end times and then every key with
 * its value. It asserts nothing, so the test fails only if parsing or a lookup throws.
 */
package esac.archive.ssa.simport.file;

import esac.archive.ssa.parser.CDFParser;

import java.util.Set;

import junit.framework.TestCase;

import org.apache.log4j.Logger;

/**
 * Test class for CDF
*/
public class CDFTest extends TestCase {
	/** Logger is used to Log the info */
	private static final Logger logger = Logger.getLogger(CDFTest.class);
	
	/**
	 * Constructor
	 * @param sTestName - String
	 */
	public CDFTest(String sTestName) {
		super(sTestName);
	}
	
	/**
	 * Do tests
	 */
	public final void testDoTestAllRecords() {
		String filename = "parser/test/data/SO_CEL_CTOF_MR_LA_V01-199512160346.cdf";

		CDFParser cdfParser = new CDFParser(filename);
		
		logger.info("Begin Time: " + cdfParser.getBeginTime());
		logger.info("End Time: " + cdfParser.getEndTime());
		Set<String> keyNameSet = cdfParser.keys();		
		
		logger.info("All Records ...");
		// Keys come from the parser itself, so each getKey call asks for a name the parser has
		// already reported.
		for (String key: keyNameSet) {
			logger.info("Key " + key + ": " + cdfParser.getKey(key));
		}
	}
}
