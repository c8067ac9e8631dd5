/*
 * Starts the service from the command line. main first copies properties from an XML config file,
 * named after the -xmlconfig flag, into the system properties. It then builds an instance whose
 * constructor registers the project classes factory, sets the default time zone to GMT and loads a
 * Spring application context from the classpath. Startup failures are logged as fatal and
 * swallowed both in main and in the constructor, so they do not stop the process by themselves.
 */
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

public class SsaDataDistribution 
{
	private static final long serialVersionUID = -7934011108208473384L;
	
	private static final Logger LOG = Logger.getLogger(SsaDataDistribution.class);
	
	/**
	 * Read once when the class is initialized, which happens before main runs and so before
	 * readEnvironment has set any system properties.
	 */
	private static final String SERVICE_FILE = ConfigProperties.getProperty("service.file");
	
	/**
	 * Static, so each new instance replaces the context held here.
	 */
	private static ApplicationContext appContext;
	
	public SsaDataDistribution() 
	{
		try 
		{
			EnvironmentDefs.setProjectClassesFactory(new SsaProjectClassesFactory());
		
			LOG.debug("Defining default time zone [GMT0]...");
			TimeZone tzGMT = TimeZone.getTimeZone("GMT0");
			TimeZone.setDefault(tzGMT);
			
			LOG.debug("Defining RMI Application Context...");
			appContext = new ClassPathXmlApplicationContext(new String[] { SERVICE_FILE });

			LOG.info("SOHO Data Distribution started.");
			
		} catch (Throwable t) 
		{
			LOG.fatal("Fatal error while starting DataDistribution()", t);
		}
	}
	
	public static void main(String[] args) 
	{
		LOG.info("Starting SOHO Data Distribution...");
		try {
			
			LOG.info("Reading environment variables...");
			readEnvironment(args);

			LOG.info("Creating new SsaDataDistribution instance...");
			new SsaDataDistribution();

		} catch (Throwable t) 
		{
			LOG.fatal("Fatal error while starting DataDistribution()", t);
		}
	}
	
	public static void readEnvironment(String[] args) 
	{
		try 
		{
			LOG.info("Reading environment variables...");

			ParseEnvironment environment = null;
			Properties props = null;
			for (int i = 0; i < args.length; i++) 
			{
				// Only the exact flag (after trimming) matches. "i++ + 1" reads the argument after
				// the flag and also advances i, so the file path is not itself tested as a flag on
				// the next pass. If -xmlconfig is the last argument, the index is out of range,
				// the exception is logged below and the exit check is never reached. If the flag
				// appears more than once, each file is applied in order.
				if (args[i].trim().equals("-xmlconfig")) 
				{
					// Create ParseEnvironment Object: to read a xml config file
					environment = new ParseEnvironment(args[i++ + 1]);

					// Get Properties set from xml config file
					Properties environmentProperties = environment.getProperties();
					
					LOG.debug(new StringBuilder("Setting properties [").append(environmentProperties).append("]").toString());
					
					// Set system properties
					Utils.propertiesDefinition(environmentProperties);
				}
			}

			if (environment == null) {
				LOG.fatal("You must provide an xmlconfig file with the option -xmlconfig");
				System.exit(0);
			}
			
		} catch (Exception e) {
			LOG.error("Exception in SsaDataDistribution.readEnvironment()", e);
		}
	}
	
}
