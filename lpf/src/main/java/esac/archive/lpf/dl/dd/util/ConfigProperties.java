package esac.archive.lpf.dl.dd.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Configuration of the LPF data distribution, read once from
 * esac/archive/lpf/dl/dd/DataDistribution.properties on the classpath.
 */
public class ConfigProperties {

    private static final Log logger = LogFactory.getLog(ConfigProperties.class);

    private static final Properties properties = new Properties();

    private static final String PROPERTIES_FILE = "esac/archive/lpf/dl/dd/DataDistribution.properties";

    static {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        InputStream in = loader.getResourceAsStream(PROPERTIES_FILE);
        try {
            logger.info("Loading properties file '" + PROPERTIES_FILE + "'");
            properties.load(in);
        } catch (IOException e) {
            logger.error("Error loading properties file '" + PROPERTIES_FILE + "'", e);
            System.exit(-1);
        }
    }

    protected ConfigProperties() {
        throw new UnsupportedOperationException();
    }

    /**
     * @return the value of the property, or null when the file does not name it
     */
    public static String getProperty(String prop) {
        return properties.getProperty(prop);
    }
}
