/*
 * Loads fileTypes.properties through the context class loader once, at class initialisation, into
 * one static table that all lookups read; keys are file paths and values are their file types. An
 * IOException while loading is logged and ends the JVM with status -1.
 */
package esac.archive.pla.ingest.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FileTypesProperties {

	private static Log LOG = LogFactory.getLog(FileTypesProperties.class);
	private static final Properties properties = new Properties();

	private static final String PROPERTIES_FILE = "esac/archive/pla/ingest/fileTypes.properties";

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
	 * The path must equal a key exactly as written in the file; an unlisted path gives null.
	 */
	public static String getFileType(String filePath) {
		return properties.getProperty(filePath);
	}

	public static Enumeration<Object> getKeys() {
		return properties.keys();
	}

}
