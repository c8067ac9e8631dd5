/*
 * Starts the data distribution service. `main` first calls `readEnvironment`, which finds the
 * `-xmlconfig` argument, parses that file and hands its properties to `Utils`. Only then does the
 * constructor run: it registers the PLA project classes factory, sets the JVM default time zone
 * and builds a Spring context from the classpath file named by `service.file`. Failures in either
 * step are logged as fatal and not rethrown.
 */
package esac.archive.pla.dl.pladd;

import esac.archive.absi.modules.dl.dd.conf.EnvironmentDefs;
import esac.archive.absi.modules.dl.dd.util.Utils;
import esac.archive.absi.modules.dl.dd.xmlloaders.ParseEnvironment;
import esac.archive.pla.dl.pladd.factory.PLAProjectClassesFactory;
import esac.archive.pla.dl.pladd.util.ConfigProperties;

import java.util.Properties;
import java.util.TimeZone;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class PlaDataDistribution {

	private static final Logger logger = Logger
			.getLogger(PlaDataDistribution.class);

	/**
	 * Read once when the class is initialised, which is before `main` runs.
	 */
	private static final String SERVICE_FILE = ConfigProperties
			.getProperty("service.file");
	
	public PlaDataDistribution() {
		try {
			EnvironmentDefs
					.setProjectClassesFactory(new PLAProjectClassesFactory());

			logger.debug("Defining default time zone [GMT0]...");
			final TimeZone tzGMT = TimeZone.getTimeZone("GMT0");
			// This changes the default for the whole JVM, so all later default-zone date handling
			// uses GMT.
			TimeZone.setDefault(tzGMT);
			
			logger.debug("Defining RMI Application Context...");
			// The context is built for its side effects and not kept in any field.
			new ClassPathXmlApplicationContext(new String[] { SERVICE_FILE });
			
			logger.info("Planck Data Distribution started.");
			
		} catch (Throwable t) {
			// Any `Throwable` is only logged, so the constructor still returns normally.
			logger.fatal("Fatal error while starting DataDistribution()", t);
		}
	}

	public static void main(String[] args) {
		logger.info("Starting PLA Data Distribution...");
		try {
			logger.info("Reading environment variables...");
			readEnvironment(args);
			
			logger.info("Creating new PlaDataDistribution instance...");
			new PlaDataDistribution();
		} catch (final Throwable t) {
			logger.fatal("Fatal error while starting DataDistribution()", t);
		}
	}

	public static void readEnvironment(String[] args) {
		try {
			logger.info("Reading environment variables...");
			ParseEnvironment environment = null;

			Properties environmentProperties = null;
			// Each `-xmlconfig` occurrence is parsed and its properties applied in turn.
			for (int i = 0; i < args.length; i++) {
				if (args[i].trim().equals("-xmlconfig")) {
					// The i++ skips the file name on the next loop turn. If "-xmlconfig" is the
					// last argument, the index overflows and the exception is logged and rethrown below.
					environment = new ParseEnvironment(args[i++ + 1]);
					environmentProperties = environment.getProperties();
					logger.debug("Setting properties [" + environmentProperties + "]");
					Utils.propertiesDefinition(environmentProperties);
				}
			}
			if (environment == null) {
				logger.fatal("You must provide an xmlconfig file with the option -xmlconfig");
				// Exits with status 0 even though no configuration was given.
				System.exit(0);
			}

		} catch (Exception e) {
			logger.error("Exception in PlaDataDistribution.readEnvironment()", e);
			throw new IllegalStateException("PlaDataDistribution.readEnvironment(): Unable to read environment", e);
		}
	}
}
