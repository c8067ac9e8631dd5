/*
 * Loads one properties resource from the classpath when the class is first initialized, and
 * answers key lookups from that shared static Properties object; the class itself cannot be
 * instantiated.
 */
package esac.archive.ssa.dl.dd.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ConfigProperties {

    private static final Log LOG = LogFactory.getLog(ConfigProperties.class);

    private static final Properties properties = new Properties();
    private static final String PROPERTIES_FILE = "esac/archive/ssa/dl/dd/DataDistribution.properties";
    
    static {
        // The thread's context class loader resolves the path, so the resource must be visible to
        // it.
        ClassLoader loader = Thread.currentThread().getContextClassLoader();        
        
        InputStream in = loader
                .getResourceAsStream(PROPERTIES_FILE);
        
        try {
            LOG.info("Loading properties file '"+PROPERTIES_FILE+"'");
            properties.load(in);
        } catch (IOException e) {
            LOG.error("Error loading properties file '"+PROPERTIES_FILE+"'", e);
            // A read failure ends the whole JVM rather than leaving lookups empty.
            System.exit(-1);
        }
        LOG.debug("Properties loaded: " + properties);
    }
    
    protected ConfigProperties() {
        
        throw new UnsupportedOperationException();
    }
    
    

    public static String getProperty(String prop) {
        // Returns null for a key not present in the file.
        return properties.getProperty(prop);
    }
}
