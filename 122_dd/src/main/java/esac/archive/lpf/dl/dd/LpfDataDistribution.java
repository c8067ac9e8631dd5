/*
 * Starts the LPF data distribution service from the command line. main first calls
 * readEnvironment, which looks for a "-xmlconfig" option, parses that XML file and hands its
 * properties to Utils.propertiesDefinition, then builds an instance whose constructor installs the
 * LPF project classes factory, sets the JVM default time zone and loads the Spring context from
 * the service file. Any Throwable raised during either step is logged as fatal and not rethrown.
 */
package esac.archive.lpf.dl.dd;

import esac.archive.absi.modules.dl.dd.conf.EnvironmentDefs;
import esac.archive.absi.modules.dl.dd.util.Utils;
import esac.archive.absi.modules.dl.dd.xmlloaders.ParseEnvironment;
import esac.archive.lpf.dl.dd.factory.LPFProjectClassesFactory;
import esac.archive.lpf.dl.dd.util.ConfigProperties;

import java.util.Properties;
import java.util.TimeZone;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class LpfDataDistribution {

    /**
     *
     * Logger
     *
     */
    private static final Logger logger =
        Logger.getLogger(LpfDataDistribution.class);

    /**
     *
     * Service configuration file (RMI).
     *
     */
    private static final String SERVICE_FILE =
            ConfigProperties.getProperty("service.file");

    /**
     * LPF data distribution constructor.
     */
    public LpfDataDistribution() {
        try {

            EnvironmentDefs.setProjectClassesFactory(
                new LPFProjectClassesFactory());

            logger.debug("Defining default time zone [GMT0]...");
            TimeZone tzGMT = TimeZone.getTimeZone("GMT0");
            // This changes the default for the whole JVM, so every later date handling that relies
            // on the default zone uses this zone.
            TimeZone.setDefault(tzGMT);

            logger.debug("Defining RMI Application Context...");
            // The context reference is not kept or closed, so the beans it creates stay alive on
            // their own after the constructor returns.
            new ClassPathXmlApplicationContext(new String[] {SERVICE_FILE});
            logger.info("Lpf Data Distribution started.");
        } catch (Throwable t) {
            logger.fatal("Fatal error while starting DataDistribution()", t);
        }
    }

    /**
     *
     * Main method.
     *
     * @param args command line arguments (e.g. config file)
     */
    public static void main(String[] args) {
        logger.info("Starting LPF Data Distribution...");

        try {

            logger.info("Reading environment variables...");
            readEnvironment(args);

            logger.info("Creating new LpfDataDistribution instance...");
            new LpfDataDistribution();
        } catch (Throwable t) {
            logger.fatal("Fatal error while starting DataDistribution()", t);
        }

    }

    /**
     * Read the properties out of the xml configuration file
     *
     * @param args
     */
    public static void readEnvironment(String[] args) {
        try {
            // // Parse xml config file ///////////////////////////////////////////////////////////
            logger.info("Reading environment variables...");

            ParseEnvironment environment = null;

            // Read xml file
            for (int i = 0; i < args.length; i++) {
                if (args[i].trim().equals("-xmlconfig")) {
                    // This reads the argument after the option and advances i past it, so the path
                    // is not scanned again as an option. For example, with {"-xmlconfig",
                    // "env.xml"}, i=0 reads args[1], then the loop's own increment moves i to 2.
                    environment = new ParseEnvironment(args[i++ + 1]);

                    // Getting the properties
                    Properties environmentProperties =
                            environment.getProperties();

                    logger.debug("Setting properties [" + environmentProperties
                                 + "]");
                    // Assign properties to system properties
                    Utils.propertiesDefinition(environmentProperties);
                }
            }

            if (environment == null) {
                logger.fatal("You must provide an xmlconfig file with the option -xmlconfig");
                // The process stops with status 1 here, so main never reaches the constructor
                // without a parsed configuration.
                System.exit(1);
            }

        } catch (Exception e) {
            logger.error("Exception in LpfDataDistribution.readEnvironment()",
                         e);
        }
    }
}
