/*
 * Loads ImportServer.properties through the context class loader once, when the class is first
 * initialised, and answers lookups from it. The service helpers read their Spring configuration
 * file names through this class.
 */
package esac.archive.pla.plimport.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ConfigProperties {
	
    private static Log LOG = LogFactory.getLog(ConfigProperties.class);
    
	private static final Properties properties = new Properties();
	private static final String  PROPERTIES_FILE = "ImportServer.properties";

    static {

        // Load properties file
        final ClassLoader loader = Thread.currentThread().getContextClassLoader();
        InputStream in = loader.getResourceAsStream(PROPERTIES_FILE);
        
        try {
        	LOG.info("Loading properties file '" + PROPERTIES_FILE + "'");
            properties.load(in);
        }
        catch(IOException e){

        	LOG.error("Error loading properties file '" + PROPERTIES_FILE + "'",e);
            // A read failure ends the whole JVM with status -1 instead of leaving callers with
            // empty properties.
            System.exit(-1);
        }

        LOG.debug("Properties loaded: " + properties);
    }
	
	public static String getProperty(String prop){

		// Returns null when the key is absent.
		return properties.getProperty(prop);
		
	}

}
