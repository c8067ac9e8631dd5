package esac.archive.epsa.dl.dd;

import esac.archive.absi.modules.dl.dd.conf.EnvironmentDefs;
import esac.archive.absi.modules.dl.dd.util.Utils;
import esac.archive.absi.modules.dl.dd.xmlloaders.ParseEnvironment;
import esac.archive.epsa.dl.dd.factory.EpsaProjectClassesFactory;
import esac.archive.epsa.dl.dd.util.ConfigProperties;

import java.util.Properties;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Starts the data distribution service: registers the project factory, sets the default time zone
 * and loads the Spring context named by the "service.file" property.
 */
public class EpsaDataDistribution {

    private static final Log LOG = LogFactory.getLog(EpsaDataDistribution.class);
    private static final String SERVICE_FILE = ConfigProperties
            .getProperty("service.file");

    /**
     * Held statically so the context outlives the constructor; each new instance replaces it.
     */
    private static ApplicationContext appContext;

    public EpsaDataDistribution() {
        try {
            // Registered before the context loads, so beans built from the service file see the
            // EPSA factory.
            EnvironmentDefs.setProjectClassesFactory(new EpsaProjectClassesFactory());

            LOG.debug("EpsaDataDistribution.constructor: Defining default time zone [GMT0]");
            TimeZone tzGMT = TimeZone.getTimeZone("GMT0");
            // Changes the default for the whole JVM, so every later date formatting or parsing
            // without an explicit zone uses GMT.
            TimeZone.setDefault(tzGMT);

            LOG.debug("EpsaDataDistribution.constructor: Defining RMI Application Context");
            appContext = new ClassPathXmlApplicationContext(
                new String[] { SERVICE_FILE });

            LOG.info("EpsaDataDistribution.constructor: EPSA Data Distribution started.");

        } catch(Throwable t) {
            LOG.fatal("EpsaDataDistribution.constructor: Fatal error while starting DataDistribution()", t);
        }
    }

    /**
     * Entry point. Expects the option -xmlconfig followed by the path of the
     * configuration file.
     * 
     * @param args
     */
    public static void main(String[] args) {

        LOG.info("EpsaDataDistribution.main(): Starting EPSA Data Distribution...");

        try {
            // The environment has to be read before the instance is created
            readEnvironment(args);
            LOG.info("EpsaDataDistribution.main(): Creating new EpsaDataDistribution instance...");
            new EpsaDataDistribution();

        }catch(Throwable t) {
            LOG.fatal("EpsaDataDistribution.main(): Fatal error while starting DataDistribution()", t);
        }

    } 


    /**
     * Function that reads the Environment to obtain settings about data retrieval module
     * configuration.
     */
    public static void readEnvironment(String[] args) {

        try {

            LOG.info("EpsaDataDistribution.readEnvironment(): Reading environment variables...");

            ParseEnvironment environment = null;
            Properties props = null;

            // Read the parameters
            for(int i=0; i < args.length ; i++) {

                // ----------------------------------------------------------------------
                // Settings defined in an xml file
                if(args[i].trim().equals("-xmlconfig")){
                    // Takes the next argument as the file path and skips it in the loop; a
                    // trailing "-xmlconfig" with no path throws ArrayIndexOutOfBoundsException,
                    // which the catch below logs and rethrows.
                    environment = new ParseEnvironment(args[i++ + 1]);
                    Properties environmentProperties = environment.getProperties();

                    // Debug message to print the properties from the XML file
                    LOG.debug("EpsaDataDistribution.readEnvironment(): Setting properties [" + environmentProperties + "]");   
                    // If "-xmlconfig" appears more than once, each file is loaded in order and
                    // later ones apply after earlier ones.
                    Utils.propertiesDefinition(environmentProperties);
                }
            }

            // ----------------------------------------------------------------------
            // If we forgot to define an xml file. Finish the execution
            if((environment == null)){ 
                // Exits with status 0 even though startup is abandoned, so callers cannot tell
                // this from a normal exit by status alone.
                LOG.fatal("EpsaDataDistribution.readEnvironment(): You must provide an xmlconfig file with the option -xmlconfig");
                System.exit(0);
            }

        } catch (Exception e) {
            LOG.error("EpsaDataDistribution.readEnvironment(): Exception in EpsaDataDistribution.readEnvironment()", e);
            throw new IllegalStateException("EpsaDataDistribution.readEnvironment(): Unable to read environment", e);
        }
    }    

}
