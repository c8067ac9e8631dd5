package esac.archive.pla.plimport.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Load the properties located in the properties file.
 *
 */
public class ConfigProperties {

    /**
     * Log.
     */
    private static Log LOG = LogFactory.getLog(ConfigProperties.class);

    /**
     * It holds the configuration properties.
     */
    private static final Properties properties = new Properties();

    /**
     * Matches ${name} references to other properties inside a property value.
     */
    private static Pattern REF_VAR_PATTERN = Pattern.compile("(\\$\\{([^\\}]*)\\})");

    /**
     * Properties file name.
     */
    private static final String PROPERTIES_FILE = "ImportServer.properties";

    /**
     * Reads the properties and stores them.
     */
    static {

        // load config file
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        // This returns null when the file is not on the context class loader's classpath.
        // Properties.load then fails on that null, so a missing file is not handled by the catch
        // below.
        InputStream in = loader.getResourceAsStream(ConfigProperties.PROPERTIES_FILE);

        try {
            LOG.info("Loading properties file '" + ConfigProperties.PROPERTIES_FILE + "'" + in);
            ConfigProperties.properties.load(in);
        } catch (IOException e) {
            LOG.error("Error loading properties file '" + ConfigProperties.PROPERTIES_FILE + "'", e);
            // The JVM is ended outright if the file cannot be read. This happens during class
            // initialisation, so it runs the first time any property is accessed.
            System.exit(-1);
        }

        LOG.debug("Properties loaded: " + ConfigProperties.properties);

    }

    /**
     * Parses the property value to replace referenced properties.
     *
     * @param prop
     *            property name.
     * @return property value.
     */
    public static String getProperty(final String prop) {
        StringBuffer sb = new StringBuffer();
        // An unknown key returns null from getProperty, which makes matcher() throw. Every ${name}
        // reference must therefore resolve to a defined key.
        Matcher matcher = ConfigProperties.REF_VAR_PATTERN.matcher(ConfigProperties.properties.getProperty(prop));

        while (matcher.find()) {
            // References are resolved recursively at every call, not cached. For example, a=${b}/x
            // with b=/data gives "/data/x", but a cycle such as a=${a} recurses until the stack
            // overflows.
            String innerProperty = ConfigProperties.getProperty(matcher.group(2));

            // quoteReplacement stops '$' and '\' in the resolved value from being read as group
            // references by appendReplacement.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(innerProperty));
        }
        matcher.appendTail(sb);

        return sb.toString();
    }

    /**
     * Returns properties keys.
     *
     * @return Properties keys.
     */
    public static Enumeration<Object> getKeys() {
        return ConfigProperties.properties.keys();
    }

}
