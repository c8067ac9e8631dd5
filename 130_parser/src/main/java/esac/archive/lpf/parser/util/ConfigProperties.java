/*
 * Loads Parser.properties from the context class loader once, in the static block, and serves
 * values through getProperty, which replaces each ${name} reference with that property's value; an
 * IOException while loading ends the process.
 */
package esac.archive.lpf.parser.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility class for handling Parser.properties file.
 */
public class ConfigProperties {
	private static Log LOG = LogFactory.getLog(ConfigProperties.class);

	private static final Properties properties = new Properties();

	/**
	 * Group 2 captures the name between "${" and "}", so "${base.dir}/xsd" yields "base.dir".
	 */
	private static Pattern REF_VAR_PATTERN = Pattern.compile("(\\$\\{([^\\}]*)\\})");

	private static final String PROPERTIES_FILE = "Parser.properties";

	static {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		InputStream in = loader.getResourceAsStream(PROPERTIES_FILE);

		try {
			LOG.info("Loading properties file '" + PROPERTIES_FILE + "'" + in);
			properties.load(in);
		} catch (IOException e) {
			LOG.error("Error loading properties file '" + PROPERTIES_FILE + "'", e);
			System.exit(-1);
		}

		LOG.debug("Properties loaded: " + properties);
	}

	public static String getProperty(String prop) {
		String propertyValue = properties.getProperty(prop);
		if (propertyValue == null) {
			throw new IllegalStateException("Property " + prop + " not found!");
		}

		StringBuffer sb = new StringBuffer();
		Matcher matcher = REF_VAR_PATTERN.matcher(propertyValue);
		while (matcher.find()) {
			// Each reference is resolved by getProperty itself, so nested references resolve too:
			// with a=${b}/x and b=/data, getProperty("a") gives "/data/x", and an unknown name
			// throws IllegalStateException.
			String innerProperty = getProperty(matcher.group(2));
			// The resolved value is quoted, so a '$' or '\' inside it is copied literally.
			matcher.appendReplacement(sb, Matcher.quoteReplacement(innerProperty));
		}
		// Copies the text after the last reference, or the whole value when it has none.
		matcher.appendTail(sb);
		return sb.toString();
	}

	public static Enumeration<Object> getKeys() {
		return properties.keys();
	}

}
