/*
 * Loads fileTypes.properties once, through the context class loader, at class initialization, and
 * maps a key to its configured file type. A failure to read the file is logged and ends the JVM
 * with exit code -1.
 */
package esac.archive.lpf.ingest.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FileTypesProperties {

	private static Log LOG = LogFactory.getLog(FileTypesProperties.class);

	private final static Properties properties = new Properties();
	private final static String PROPERTIES_FILE = "fileTypes.properties";


	static {

		final ClassLoader loader = Thread.currentThread()
				.getContextClassLoader();
		final InputStream in = loader
				.getResourceAsStream(FileTypesProperties.PROPERTIES_FILE);

		try {
			FileTypesProperties.LOG.info("Loading properties file '"
					+ FileTypesProperties.PROPERTIES_FILE + "'");
			FileTypesProperties.properties.load(in);
		} catch (final IOException e) {
			FileTypesProperties.LOG.error("Error loading properties file '"
					+ FileTypesProperties.PROPERTIES_FILE + "'", e);
			System.exit(-1);
		}
	}

	public static String getFileType(final String filePath) {
		// Returns the raw, untrimmed value, or null when the key has no entry. Unlike
		// ConfigProperties.getProperty, a missing key does not throw here.
		return FileTypesProperties.properties.getProperty(filePath);
	}

	public static Enumeration<Object> getKeys() {
		// Keys come from the underlying Hashtable, so their order is unspecified.
		return FileTypesProperties.properties.keys();
	}

}
