/*
 * Loads IngestServer.properties through the thread's context class loader once, when the class is
 * first initialised, into one static table that every later lookup and key listing reads. An
 * IOException while loading is logged and ends the JVM with status -1.
 */
package esac.archive.pla.ingest.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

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
			LOG.error("Error loading properties file '" + PROPERTIES_FILE
					+ "'", e);
			System.exit(-1);
		}
	}

	/**
	 * Returns null for a key that the file does not define.
	 */
	public static String getProperty(String prop) {
		return properties.getProperty(prop);
	}

	public static Enumeration<Object> getKeys() {
		return properties.keys();
	}

}
