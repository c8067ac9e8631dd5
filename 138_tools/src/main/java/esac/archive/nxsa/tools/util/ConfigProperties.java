/*
 * Loads tools.properties from the context class loader once, when the class is first used, and
 * answers every lookup from that one shared Properties object.
 */
package esac.archive.nxsa.tools.util;

import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Utility for managing configuration file tools.properties
 */
public class ConfigProperties {
	
	private static final Logger logger = Logger.getLogger(ConfigProperties.class.getName());

	private static final Properties properties = new Properties();
	static {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		try {
			logger.log(Level.INFO, "Loading properties file 'tools.properties'...");
			InputStream in = loader.getResourceAsStream("tools.properties");
			properties.load(in);
			logger.log(Level.INFO, "Properties loaded");
		} catch (Exception e) {
			logger.log(Level.FATAL, "Error loading properties file 'tools.properties'. ABORTING", e);
			System.exit(-1);
		}

	}

	public static String getProperty(String prop) {
		return properties.getProperty(prop);
	}
}
