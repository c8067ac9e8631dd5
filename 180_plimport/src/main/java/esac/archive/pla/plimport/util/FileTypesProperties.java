/*
 * Loads a classpath table of file types once at class initialisation and answers lookups by key.
 * It also exposes the key set for callers that need to walk every entry.
 */
package esac.archive.pla.plimport.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FileTypesProperties {
	
    private static Log LOG = LogFactory.getLog(FileTypesProperties.class);
    
	private static final Properties properties = new Properties();
	/**
	 * A full classpath resource path inside the package, whereas ConfigProperties loads its file
	 * from the classpath root.
	 */
	private static final String  PROPERTIES_FILE = "esac/archive/pla/plimport/fileTypes.properties";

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
            System.exit(-1);
        }

        LOG.debug("Properties loaded: " + properties);
    }
	
	public static String getFileType(String filePath){

		// The argument must match a stored key exactly; no match returns null.
		return properties.getProperty(filePath);
		
	}
	
	public static Enumeration<Object> getKeys(){
		
		// Enumerates the keys of the live Properties object in hash order, not in file order.
		return properties.keys();
		
	}

}
