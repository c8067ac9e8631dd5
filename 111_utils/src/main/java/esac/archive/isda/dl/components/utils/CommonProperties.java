/*
 * Loads conf/common.properties once, through the context class loader, in a static initializer,
 * and answers lookups from that one shared Properties object. Any failure while loading is logged
 * and then ends the JVM with status 1.
 */
package esac.archive.isda.dl.components.utils;

import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class CommonProperties {

	private final static Logger logger = Logger.getLogger(CommonProperties.class.getName());
	private final static Properties properties = new Properties();
	private final static String PROPERTIES_FILE = "conf/common.properties";

	static {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();

		try {
			logger.log(Level.DEBUG, "Loading properties file '" + PROPERTIES_FILE + "'...");
			
			// If the resource is missing this returns null, and load then throws
			// NullPointerException, which the catch below handles like any other error.
			InputStream in = loader.getResourceAsStream(PROPERTIES_FILE);
			properties.load(in);
			
			logger.log(Level.DEBUG, "Properties loaded");
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error loading properties file '" + PROPERTIES_FILE + "'", e);
			System.exit(1);
		}
	}

	/**
	 * Returns null for keys the file does not define.
	 */
	public static String getProperty(final String prop) {
		return properties.getProperty(prop);
	}
}
