package esac.archive.ssa.simport.util;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Maps a stage folder (key) to the SohoFile class that imports its files, as read from
 * importFileTypes.properties on the class path.
 */
public class FileTypesProperties {

    private static Log log = LogFactory.getLog(FileTypesProperties.class);

    private static final Properties PROPERTIES = new Properties();

    private static final String PROPERTIES_FILE = "importFileTypes.properties";

    static {
        InputStream in = FileTypesProperties.class.getClassLoader().getResourceAsStream(PROPERTIES_FILE);
        try {
            PROPERTIES.load(in);
            in.close();
        } catch (Exception e) {
            log.error("Error loading properties file '" + PROPERTIES_FILE + "'", e);
        }
    }

    /** @return the class name mapped to the folder key, or null */
    public static String getFileType(String filePath) {
        return PROPERTIES.getProperty(filePath);
    }

    public static Enumeration<Object> getKeys() {
        return PROPERTIES.keys();
    }
}
