package esac.archive.epsa.simport.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is used to load properties from a configuration file
 * 
 *         Properties are retrieved using getProperty method
 * 
 */
public class ConfigProperties {

	/** logger instance. */
	private static Log LOG = LogFactory.getLog(ConfigProperties.class);

	/** Properties object. */
	private static final Properties properties = new Properties();

	/** Properties file name. */
	private static final String PROPERTIES_FILE = "ImportServer.properties";

	static {

		// Uses the context class loader of whichever thread first touches this class.
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		InputStream in = loader.getResourceAsStream(PROPERTIES_FILE);

		try {
			LOG.info("Loading properties file '" + PROPERTIES_FILE + "'");
			// When the file is not on the classpath, in is null and load throws
			// NullPointerException, which is not caught here.
			properties.load(in);

		} catch (IOException e) {
			LOG.error("Error loading properties file '" + PROPERTIES_FILE + "'", e);
			// A read error ends the whole JVM with status -1 instead of failing only this class.
			System.exit(-1);
		}

		LOG.debug("Properties loaded: " + properties);

	}

	protected ConfigProperties() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Returns matching property for variable prop
	 * 
	 * @param prop
	 * @return the matching property
	 */
	public static String getProperty(final String prop) {
		// Returns null for keys not in the file.
		return properties.getProperty(prop);
	}

}
