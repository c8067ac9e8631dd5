package esac.archive.epsa.ingest.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Settings of the ingest, loaded once from IngestServer.properties on the classpath.
 */
public class ConfigProperties {

	private static Log LOG = LogFactory.getLog(ConfigProperties.class);

	private static final Properties properties = new Properties();

	private static final String PROPERTIES_FILE = "IngestServer.properties";

	static {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		InputStream in = loader.getResourceAsStream(PROPERTIES_FILE);
		try {
			LOG.info("Loading properties file '" + PROPERTIES_FILE + "'");
			properties.load(in);
		} catch (IOException e) {
			LOG.error("Error loading properties file '" + PROPERTIES_FILE + "'", e);
			System.exit(-1);
		}
		LOG.debug("Properties loaded: " + properties);
	}

	protected ConfigProperties() {
		throw new UnsupportedOperationException();
	}

	/**
	 * @return the property, or null when the file does not set it
	 */
	public static String getProperty(final String prop) {
		return properties.getProperty(prop);
	}
}
