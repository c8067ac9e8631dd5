/*
 * Loads ImportServer.properties through the context class loader once, when the class is first
 * used, and returns values with ${name} references expanded recursively. If loading fails with an
 * IOException, the error is logged and the JVM exits.
 */
package esac.archive.pla.plimport.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ConfigProperties {
	
	/**
	 * Logger
	 */	
	private static Log LOG = LogFactory.getLog(ConfigProperties.class);
	
	// Loaded properties
	private static final Properties properties = new Properties();

	
	/**
	 * Group 1 is the whole ${...} token and group 2 is the name inside it, which getProperty looks
	 * up.
	 */
	private static Pattern REF_VAR_PATTERN = Pattern.compile("(" + "\\$\\{([^\\}]*)\\}"  + ")"); //matches ${prop}, gets prop

	/**
	 * Properties file name
	 */
	private static final String PROPERTIES_FILE = "ImportServer.properties";

	static {
		ClassLoader loader = Thread.currentThread().getContextClassLoader(); 
	    InputStream in = loader.getResourceAsStream(PROPERTIES_FILE);
		try {
			LOG.info("Loading properties file '" + PROPERTIES_FILE + "'" +  in);
			properties.load(in);
			
		} catch (IOException e) {
			LOG.error("Error loading properties file '" + PROPERTIES_FILE + "'", e);
			System.exit(-1);
		}
		LOG.debug("Properties loaded: " + properties);
	}
	
	public static String getProperty(String prop) {
		String propertyValue = properties.getProperty(prop);
		// A missing key fails with IllegalStateException rather than returning null, and this also
		// applies to a key referenced from inside another value.
		if (propertyValue == null) throw new IllegalStateException("Property " + prop + " not found!");
		StringBuffer sb = new StringBuffer();
	      
		Matcher matcher = REF_VAR_PATTERN.matcher(propertyValue);
		while (matcher.find()) {
			// do inner recursion and get needed value
			String innerProperty = getProperty(matcher.group(2));
			// quoteReplacement stops any $ or \ in the resolved value from being read as a group
			// reference.
			matcher.appendReplacement(sb, Matcher.quoteReplacement(innerProperty));
		}
		matcher.appendTail(sb);
		return sb.toString();
	}
	
	public static Enumeration<Object> getKeys(){
		// Returns the raw keys; their values are expanded only when they are passed to
		// getProperty.
		return properties.keys();
	}
}
