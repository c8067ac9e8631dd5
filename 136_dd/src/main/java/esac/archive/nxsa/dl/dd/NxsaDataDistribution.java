/*
 * Starts the data distribution service. main first calls readEnvironment, which turns the
 * -xmlconfig option into environment properties, and then builds an instance. The constructor
 * installs the NXSA project classes factory, sets the process-wide default time zone to GMT0 and
 * loads the Spring context named by the service.file property. The static
 * NXSA_QUERY_MANAGER_WRAPPER is shared with NxsaProprietary for query manager calls. Failures in
 * either step are logged and not rethrown.
 */
package esac.archive.nxsa.dl.dd;

import esac.archive.absi.modules.dl.dd.conf.EnvironmentDefs;
import esac.archive.absi.modules.dl.dd.util.Utils;
import esac.archive.absi.modules.dl.dd.xmlloaders.ParseEnvironment;
import esac.archive.nxsa.dl.dd.core.NxsaQueryManagerWrapper;
import esac.archive.nxsa.dl.dd.factory.NxsaProjectClassesFactory;
import esac.archive.nxsa.dl.dd.util.ConfigProperties;

import java.util.Properties;
import java.util.TimeZone;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class NxsaDataDistribution {
	
	private static final long serialVersionUID = -7934011108208473384L;
	private static final Logger LOG = Logger.getLogger(NxsaDataDistribution.class);

	/**
	 * Read from ConfigProperties once, when the class is initialised, so its value does not come
	 * from the XML environment loaded later by readEnvironment.
	 */
	private static final String SERVICE_FILE = ConfigProperties.getProperty("service.file");
    /**
     * Assigned by the constructor, so each new instance replaces the previous context.
     */
    private static ApplicationContext appContext;
    /**
     * Created when the class is initialised and used by NxsaProprietary to run observation
     * queries.
     */
    public static final NxsaQueryManagerWrapper NXSA_QUERY_MANAGER_WRAPPER = new NxsaQueryManagerWrapper();

    public NxsaDataDistribution () {

		try{
			// The project factory is set before the context is loaded.
			EnvironmentDefs.setProjectClassesFactory(new NxsaProjectClassesFactory());
			
			LOG.debug("Defining default time zone [GMT0]...");
			TimeZone tzGMT = TimeZone.getTimeZone("GMT0");
			TimeZone.setDefault(tzGMT);
			
			LOG.debug("Defining RMI Application Context...");
			appContext = new ClassPathXmlApplicationContext(new String[] {SERVICE_FILE});
			
			LOG.info("NXSA Data Distribution started.");
			
			
		}
        catch (Throwable t) {
        	// Any Throwable, including a context load failure, ends here, so the constructor still
        	// returns normally to main.
        	LOG.fatal("Fatal error while starting DataDistribution()", t);
        }
    }
	
        
	public static void readEnvironment( String[] args ) {
		try{			
			LOG.info("Reading environment variables...");

			ParseEnvironment env = null;
			for( int i = 0; i < args.length; i++ ) {
				if( args[i].trim().equals("-xmlconfig") ) {
					// i++ + 1 reads the argument after the flag as the file path and moves i past
					// it, so the path is not scanned as an option. If -xmlconfig is the last
					// argument, the index is out of bounds and the handler below logs it without
					// exiting. With several -xmlconfig options, each file is applied in order.
					env = new ParseEnvironment(args[i++ + 1]);
					Properties environmentProperties = env.getProperties();
					LOG.debug(	"Setting properties [" + environmentProperties + "]");
					Utils.propertiesDefinition( environmentProperties );
				}
			}
			// env stays null only when no -xmlconfig option was seen; the process then exits with
			// status 0.
			if ( env == null ) {
				LOG.fatal("You must provide an xmlconfig file with the option -xmlconfig");
				System.exit(0);
			}
				
		}
		catch( Exception e ) {
        	// After an exception this method returns, and main still goes on to build the
        	// instance.
        	LOG.error( "Exception in NxsaDataDistribution.readEnvironment()", e);
		}
	}

	
	
	
	
			
	public static void main( String[] args) {
		
		LOG.info("Starting NXSA Data Distribution...");

		try {
			// Define environment variables, verify if they are defined in the command line.
			LOG.info("Reading environment variables...");
			readEnvironment(args);
			
			// NXSA Data Distribution Service
			LOG.info("Creating new NxsaDataDistribution instance...");
			new NxsaDataDistribution();	
		}
        catch (Throwable t) {
        	LOG.fatal("Fatal error while starting DataDistribution()", t);
        }

	}

}
