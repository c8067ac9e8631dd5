package esac.archive.lpf.dl.dd.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RoleAccessProductTypesProperties 
{
	
	private static final Log logger = LogFactory.getLog(RoleAccessProductTypesProperties.class);
	private static final Properties properties = new Properties();
	
	private static final String PROPERTIES_FILE = "esac/archive/lpf/dl/dd/RoleAccessProductTypes.properties";
	
	
	static 
	{
	
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		// getResourceAsStream returns null for a missing resource. Properties.load(null) then
		// throws NullPointerException, which the IOException handler does not catch.
		InputStream in = loader.getResourceAsStream(PROPERTIES_FILE);
		
		try {
			
			logger.info("Loading properties file '" + PROPERTIES_FILE + "'");
			properties.load(in);
			
			
		} catch (IOException e){
			
			logger.error("Error loading properties file '" + PROPERTIES_FILE + "'", e);			
			// Failing to read the file stops the whole JVM, not just this class.
			System.exit(-1);
		}
		
		logger.debug("Properties loaded: " + properties);
		
	}
	
	/**
	 * Protected so it can be subclassed, but it always throws, so no instance can be made.
	 */
	protected RoleAccessProductTypesProperties() 
	{
		throw new UnsupportedOperationException();
	}

	
	public static String getProperty(String prop) 
	{
		return properties.getProperty(prop);		
	}
	
}
