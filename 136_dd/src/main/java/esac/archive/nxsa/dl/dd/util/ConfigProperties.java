/*
 * Loads a properties resource from the classpath once, when the class is first used, and hands out
 * its values by key. Constants reads its directory settings through this class.
 */
package esac.archive.nxsa.dl.dd.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ConfigProperties {
   private static final Log LOG = LogFactory.getLog(ConfigProperties.class);
   private static final Properties properties = new Properties();
   private static final String PROPERTIES_FILE = "esac/archive/nxsa/dl/dd/DataDistribution.properties";
   
   static {
      ClassLoader loader = Thread.currentThread().getContextClassLoader();
      InputStream in = loader.getResourceAsStream(PROPERTIES_FILE);
      try {
         LOG.info("Loading properties file '"+PROPERTIES_FILE+"'");
         // This runs once per class loader. An IOException logs the error and ends the whole JVM
         // with status -1.
         properties.load(in);
      } catch (IOException e) {
         LOG.error("Error loading properties file '"+PROPERTIES_FILE+"'", e);
         System.exit(-1);
      }
      LOG.debug("Properties loaded: " + properties);
   }

   /**
    * Throws so that no instance can be made, even by a subclass calling super().
    */
   protected ConfigProperties() {
      throw new UnsupportedOperationException();
   }
   
   /**
    * Returns null when the key is absent from the loaded resource.
    */
   public static String getProperty(String prop) {
      return properties.getProperty(prop);
   }
}
