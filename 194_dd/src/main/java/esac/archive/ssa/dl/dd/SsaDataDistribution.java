package esac.archive.ssa.dl.dd;

import esac.archive.absi.modules.dl.dd.conf.EnvironmentDefs;
import esac.archive.absi.modules.dl.dd.util.Utils;
import esac.archive.absi.modules.dl.dd.xmlloaders.ParseEnvironment;
import esac.archive.ssa.dl.dd.factory.SsaProjectClassesFactory;
import esac.archive.ssa.dl.dd.util.ConfigProperties;

import java.util.Properties;
import java.util.TimeZone;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The SsaDataDistribution starts a Data Distribution
 * in the Soho domain
 */
public class SsaDataDistribution {

    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = -7934011108208473384L;

    /**
     * Logger
     */
    private static final Logger LOG = Logger.getLogger(
            SsaDataDistribution.class);

    /**
     * Dd spring configuration file
     */
    private static final String SERVICE_FILE =
            ConfigProperties.getProperty("service.file");

    
    /**
     * Held in a static field so the Spring context created by the constructor stays referenced
     * after construction; it is only assigned, never read here.
     */
    private static ApplicationContext appContext;

    /**
     * SsaDataDistribution Constructor
     */
    public SsaDataDistribution() {

        // Any failure during startup is logged as fatal and swallowed, so the constructor returns
        // normally even when the context was not created.
        try {
        	
        	// Define the factory so that all classes in the library can be created
            // with the corresponding specific project classes.
            // It follows the Factory Design Pattern
            // interface = getProjectClassesFactory().getXXX();
            EnvironmentDefs.setProjectClassesFactory(
                    new SsaProjectClassesFactory());

            // Setting time zone to GMT0
            LOG.debug("Defining default time zone [GMT0]...");
            // The JVM-wide default time zone is set before the Spring context is built, so beans
            // created from SERVICE_FILE see GMT0 dates.
            TimeZone tzGMT = TimeZone.getTimeZone("GMT0");
            TimeZone.setDefault(tzGMT);
            
            LOG.debug("Defining RMI Application Context...");
            // SERVICE_FILE is read from ConfigProperties when the class loads; the context loads
            // it as a classpath resource.
            appContext = new ClassPathXmlApplicationContext(
                    new String[] {SERVICE_FILE});

            LOG.info("SOHO Data Distribution started.");

        } catch (Throwable t) {
            LOG.fatal("Fatal error while starting DataDistribution()", t);
        }
    }

    /**
     * Main method
     *
     * @param args requires the option -xmlconfig followed by the
     *             environment configuration file
     */
    public static void main(String[] args) {

        LOG.info("Starting SOHO Data Distribution...");

        try {

            /* Defining environment */
            LOG.info("Reading environment variables...");
            // Environment properties must be defined before the instance is built, because the
            // Spring context created in the constructor is loaded after this call.
            readEnvironment(args);

            /* Creating the Data Distribution */
            LOG.info("Creating new SsaDataDistribution instance...");
            // The instance itself is discarded; startup relies on the static factory, the default
            // time zone and the Spring context that the constructor sets.
            new SsaDataDistribution();

        } catch (Throwable t) {
            LOG.fatal("Fatal error while starting DataDistribution()", t);
        }
    }

    /**
     * Parses arguments comparing them with expected ones and according to that
     * the properties are defined
     *
     * @param args  String array containing arguments
     */
    public static void readEnvironment(String[] args) {
        try {
            LOG.info("Reading environment variables...");

            ParseEnvironment environment = null;
            Properties props = null;

            // Every -xmlconfig occurrence is processed in order, so a later file can redefine
            // properties set by an earlier one.
            for (int i = 0; i < args.length; i++) {

                if (args[i].trim().equals("-xmlconfig")) {

                    // Reads the argument after the flag and advances i past it; a trailing
                    // -xmlconfig with no file throws ArrayIndexOutOfBoundsException, which the
                    // catch below logs.
                    environment = new ParseEnvironment(args[i++ + 1]);

                    // get properties from environment specification //
                    // config file                                  //
                    Properties environmentProperties = environment.
                            getProperties();
                    LOG.debug("Setting properties [" + environmentProperties +
                              "]");
                    Utils.propertiesDefinition(environmentProperties);
                }
            }
            // Reached only when no -xmlconfig flag was seen; the process then exits with status 0.
            if (environment == null) {
                LOG.fatal("You must provide an xmlconfig file with " +
                          "the option -xmlconfig");
                System.exit(0);
            }
        } catch (Exception e) {
            // Errors here, including a missing file name, are logged and not rethrown, so main
            // goes on to build the instance.
            LOG.error("Exception in SsaDataDistribution.readEnvironment()", e);
        }
    }
}
