/*
 * Loads IngestServer.properties once, from the context class loader, when the class is first
 * touched, and then answers lookups by key from that one static table. If reading fails with an
 * IOException, the error is logged and the whole JVM exits with status -1.
 */
package esac.archive.isda.ingest.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is responsible for read the properties file that stores all
 * properties needed by the application.
 */

public class ConfigProperties {

	private static Log LOG = LogFactory.getLog(ConfigProperties.class);
	private static final Properties properties = new Properties();
	private static final String PROPERTIES_FILE = "IngestServer.properties";

	static {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		InputStream in = loader.getResourceAsStream(PROPERTIES_FILE);
		try {
			LOG.info("Loading properties file '"+PROPERTIES_FILE+"'");
			properties.load(in);
		} catch (IOException e) {
			LOG.error("Error loading properties file '"+PROPERTIES_FILE+"'", e);
			// Ends the process, so the "Properties loaded" line and every later lookup run only
			// after a successful load.
			System.exit(-1);
		}
		LOG.info("Properties loaded: " + properties);
	}

	/**
	 * Returns null for a key the file does not define.
	 */
	public static String getProperty(String prop) {
		return properties.getProperty(prop);
	}
	
}
