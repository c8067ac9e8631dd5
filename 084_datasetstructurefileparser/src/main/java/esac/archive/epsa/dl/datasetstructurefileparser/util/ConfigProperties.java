/*
 * Loads one properties file from the classpath through the current thread's context class loader,
 * once, the first time the class is used. After that, getProperty answers lookups from the loaded
 * values.
 */
package esac.archive.epsa.dl.datasetstructurefileparser.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ConfigProperties {

    private static Log LOG = LogFactory.getLog(ConfigProperties.class);

    /**
     * Shared by every caller and filled only by the static block; getProperty returns null for any
     * key the file does not define.
     */
    private static final Properties properties = new Properties();
    private static final String PROPERTIES_FILE = "esac/archive/epsa/dl/datasetstructurefileparser/DatasetStructureFileParser.properties";

    static {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        InputStream in = loader
                .getResourceAsStream(PROPERTIES_FILE);
        try {
            LOG.info("Loading properties file '" + PROPERTIES_FILE + "'");
            properties.load(in);
        } catch (IOException e) {
            // This is an ERROR, going to finish the program.
            LOG.error("Error loading properties file '" + PROPERTIES_FILE + "'", e);
            System.exit(-1);
        }

        LOG.debug("Properties loaded: " + properties);
    }

    public static String getProperty(String prop) {
        return properties.getProperty(prop);
    }
}
