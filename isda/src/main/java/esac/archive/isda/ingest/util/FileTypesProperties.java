/*
 * Loads fileTypes.properties once, at class initialisation, and maps a key to a file type string;
 * an IOException while reading logs the error and exits the JVM with status -1. getKeys lets a
 * caller walk every key in the table.
 */
package esac.archive.isda.ingest.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FileTypesProperties {

	
	private static Log LOG = LogFactory.getLog(FileTypesProperties.class);
	private static final Properties properties = new Properties();
	private static final String PROPERTIES_FILE = "fileTypes.properties";

	
	static {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		InputStream in = loader.getResourceAsStream(PROPERTIES_FILE);
		try {
			LOG.info("Loading properties file '"+PROPERTIES_FILE+"'");
			properties.load(in);
		} catch (IOException e) {
			LOG.error("Error loading properties file '"+PROPERTIES_FILE+"'", e);
			System.exit(-1);
		}
		LOG.info("Properties loaded: " + properties);
	}
	
	
	/**
	 * The path is used verbatim as the key, so only an exact match is found, with no prefix or
	 * pattern matching; any other path gives null.
	 */
	public static String getFileType(String filePath) {
		return properties.getProperty(filePath);
	}

	/**
	 * Keys come back as Object, in hash table order rather than file order.
	 */
	public static Enumeration<Object> getKeys() {
		return properties.keys();
	}
}
