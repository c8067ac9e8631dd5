/*
 * Loads ImportServer.properties through the context class loader once, when the class is
 * initialised, and serves values with ${name} references expanded recursively. The static table is
 * shared by all callers and is only read after loading; getKeys exposes its raw keys.
 */
package esac.archive.lpf.lpfimport.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ConfigProperties.
 * 
 */
public class ConfigProperties {

	private static Log LOG = LogFactory
			.getLog(ConfigProperties.class);

	private static final Properties properties = new Properties();

	/**
	 * Group 1 is the whole ${...} token and group 2 the name between the braces; the name cannot
	 * contain a closing brace.
	 */
	private static Pattern REF_VAR_PATTERN = Pattern
			.compile("(\\$\\{([^\\}]*)\\})");

	private static final String PROPERTIES_FILE = "ImportServer.properties";

	/**
	 * Load properties on startup
	 */
	static {
		final ClassLoader loader = Thread.currentThread()
				.getContextClassLoader();
		// getResourceAsStream returns null when the file is not found, and Properties.load then
		// throws NullPointerException, which this block does not catch.
		final InputStream in = loader.getResourceAsStream(PROPERTIES_FILE);
		try {
			LOG.info("Loading properties file '" + PROPERTIES_FILE + "'" + in);
			properties.load(in);
		} catch (final IOException e) {
			LOG.error("Error loading properties file '" + PROPERTIES_FILE + "'",
					e);
			// A read error ends the whole JVM with status -1 instead of going on with an empty
			// table.
			System.exit(-1);
		}

		LOG.debug("Properties loaded: " + properties);
	}

	/**
	 * Returns the property value with ${name} references to other
	 * properties resolved.
	 * 
	 * @param prop
	 * @return
	 */
	public static String getProperty(final String prop) {
		final String propertyValue = properties.getProperty(prop);
		if (null == propertyValue) {
			throw new IllegalStateException("Property " + prop + " not found!");
		}
		final StringBuffer sb = new StringBuffer();
		Matcher matcher = REF_VAR_PATTERN.matcher(propertyValue);
		// Example: with a=/data and b=${a}/stage, getProperty("b") finds ${a}, resolves it to
		// /data and returns /data/stage. A referenced name that is missing throws the same
		// IllegalStateException as a missing top-level key.
		while (matcher.find()) {
			String innerProperty = getProperty(matcher.group(2));
			// The resolved value is quoted, so a '$' or '\' inside it is copied literally.
			matcher.appendReplacement(sb, Matcher.quoteReplacement(innerProperty));
		}
		matcher.appendTail(sb);
		return sb.toString();
	}

	public static Enumeration<Object> getKeys() {
		return properties.keys();
	}
}
