package esac.archive.epsa.dl.dd.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** 
 * Access to services properties.
 */
public class ConfigProperties {

    /** LOGGER. */
    private static Log LOG = LogFactory.getLog(ConfigProperties.class);

    /** Static Properties. */
    private static final Properties properties = new Properties();

    /** Properties file name. */
    private static final String PROPERTIES_FILE =
            "esac/archive/epsa/dl/dd/DataDistribution.properties";

    /** LOAD properties. */
    static {
        // The file is looked up through the context class loader, so it must be on that loader's
        // classpath.
        ClassLoader loader =
                Thread.currentThread().getContextClassLoader();
        InputStream in =
                loader.getResourceAsStream(PROPERTIES_FILE);
        try {
            LOG.info("Loading properties file '" + PROPERTIES_FILE + "'");
            // If the resource is missing, in is null and load throws NullPointerException rather
            // than IOException, so the catch below does not handle it. The stream is never closed.
            properties.load(in);
        } catch (IOException e) {
            LOG.error("Error loading properties file '" + PROPERTIES_FILE + "'",
                    e);
            // A read error stops the whole JVM during class initialisation, not only this class.
            System.exit(-1);
        }
        LOG.debug("Properties loaded: " + properties);
    }

    /**
     * Avoid instantiation.
     */
    protected ConfigProperties() {
        // The constructor is protected, so subclasses compile, but they still fail here at run
        // time.
        throw new UnsupportedOperationException();
    }

    /**
     * Retrieve the property using prop as a key.
     * @param prop property name
     * @return property value
     */
    public static String getProperty(String prop) {
        // Returns null for a key that is not in the file.
        return properties.getProperty(prop);
    }
}
