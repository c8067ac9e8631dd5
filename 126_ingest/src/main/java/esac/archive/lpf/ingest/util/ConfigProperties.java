/*
 * Loads IngestServer.properties once, through the context class loader, when the class is first
 * used, and serves its values by key. A failure to read the file is logged and then ends the JVM
 * with exit code -1. Every later lookup reads the same shared Properties object.
 */
package esac.archive.lpf.ingest.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ConfigProperties {

	private static Log LOG = LogFactory.getLog(ConfigProperties.class);

	private final static Properties properties = new Properties();
	private final static String PROPERTIES_FILE = "IngestServer.properties";


	static {

		final ClassLoader loader = Thread.currentThread()
				.getContextClassLoader();
		final InputStream in = loader
				.getResourceAsStream(ConfigProperties.PROPERTIES_FILE);

		try {
			ConfigProperties.LOG.info("Loading properties file '"
					+ ConfigProperties.PROPERTIES_FILE + "'");
			ConfigProperties.properties.load(in);
		} catch (final IOException e) {
			ConfigProperties.LOG.error("Error loading properties file '"
					+ ConfigProperties.PROPERTIES_FILE + "'", e);
			System.exit(-1);
		}
	}

	public static String getProperty(final String prop) {
		// The value is trimmed. A key with no entry makes Properties return null, so trim() throws
		// NullPointerException instead of returning null.
		return ConfigProperties.properties.getProperty(prop).trim();
	}

	public static Enumeration<Object> getKeys() {
		// Keys come from the underlying Hashtable, so their order is unspecified.
		return ConfigProperties.properties.keys();
	}

}
