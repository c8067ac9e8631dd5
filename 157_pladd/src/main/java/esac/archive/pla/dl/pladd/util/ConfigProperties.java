package esac.archive.pla.dl.pladd.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ConfigProperties {

    /** Logger */
    private static final Log logger = LogFactory.getLog(ConfigProperties.class);

    /** Configuration properties object */
    private static final Properties properties = new Properties();

    /** Properties file location */
    private static final String PROPERTIES_FILE = "esac/archive/pla/dl/pladd/DataDistribution.properties";

    // Initialize the config properties object reading
    // properties from the properties file.
    static {
        // The file is looked up through the thread's context class loader, so it must be on that
        // loader's classpath.
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        InputStream in = loader.getResourceAsStream(PROPERTIES_FILE);
        try {
            logger.info("Loading properties file '" + PROPERTIES_FILE + "'");
            // A missing resource gives a null stream, and load then throws NullPointerException
            // rather than IOException, so it is not handled by this catch.
            properties.load(in);
        } catch (IOException e) {
            logger.error("Error loading properties file '" + PROPERTIES_FILE + "'", e);
            // A read failure ends the whole JVM while the class is initialising, instead of
            // leaving empty properties.
            System.exit(-1);
        }
        logger.debug("Properties loaded: " + properties);
    }

    /**
     * Prevents instantiation of this utility class
     */
    protected ConfigProperties() {
        super();
        // Subclasses can still be declared, but creating any instance always throws.
        throw new UnsupportedOperationException();
    }

    /**
     * Returns the property value for the provided key parameter
     * 
     * @param prop
     *            Key property name parameter
     * @return Property value for the provided key parameter
     */
    public static String getProperty(String prop) {
        // Returns null for a key that is not in the file.
        return properties.getProperty(prop);
    }
}
