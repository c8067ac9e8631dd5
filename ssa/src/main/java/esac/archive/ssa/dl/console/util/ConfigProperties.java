/*
 * Loads Console.properties from the class path into one shared Properties object when the class is
 * first initialised, and answers every lookup from that object.
 */
package esac.archive.ssa.dl.console.util;

import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads the console's settings from Console.properties on the class path.
 */
public class ConfigProperties {

    private static Log log = LogFactory.getLog(ConfigProperties.class);

    private static final Properties PROPERTIES = new Properties();

    private static final String PROPERTIES_FILE = "Console.properties";

    static {
        // A missing resource gives a null stream and load then throws; the error is only logged,
        // leaving the table empty so every lookup returns null.
        InputStream in = ConfigProperties.class.getClassLoader().getResourceAsStream(PROPERTIES_FILE);
        try {
            PROPERTIES.load(in);
            in.close();
        } catch (Exception e) {
            log.error("Error loading properties file '" + PROPERTIES_FILE + "'", e);
        }
    }

    public static String getProperty(String prop) {
        // Returns null for a key the file does not define.
        return PROPERTIES.getProperty(prop);
    }
}
