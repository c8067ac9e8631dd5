package esac.archive.exsa.dl.queryhandler.aux;

import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Settings of the query manager, read from esac/archive/exsa/dl/queryhandler/QueryManager.properties.
 */
public class ConfigProperties {
	
	/**
	 * Logger
	 */
    private static final Log LOG = LogFactory.getLog(ConfigProperties.class);
    
	/**
     * java.util.Properties object
     */
    private static final Properties properties = new Properties();
    
    /**
     * properties file name
     */
    private static final String PROPERTIES_FILE = "esac/archive/exsa/dl/queryhandler/QueryManager.properties";
    
    /**
     * Runs once when the class is first used; if loading fails the whole JVM exits with status -1
     * instead of continuing without settings.
     */
    static
    {
    	try 
    	{
    		// The context class loader is used so the file is found on the classpath of the
    		// calling thread.
    		ClassLoader loader = Thread.currentThread().getContextClassLoader();
    		InputStream in = loader.getResourceAsStream(PROPERTIES_FILE);

    		LOG.info("Loading properties file '" + PROPERTIES_FILE + "'");
			// A missing resource leaves the stream null, and load then throws, which also ends in
			// the exit below.
			properties.load(in);
		}
    	catch (Exception e) 
		{
    		LOG.error("Error loading properties file '" + PROPERTIES_FILE + "'", e);
    		
    		//  Abort when the properties cannot be loaded
    		System.exit(-1);
		}
        LOG.info("Properties loaded: " + properties);
    }
    
    /**
	 * Retrieve property value using property key
	 * 
	 * @param prop  Property name
	 * @return      Property value
	 */
    public static String getProperty(String prop)
    {
        return properties.getProperty(prop);
    }
}
