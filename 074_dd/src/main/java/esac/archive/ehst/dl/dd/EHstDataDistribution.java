package esac.archive.ehst.dl.dd;

import esac.archive.absi.modules.dl.dd.conf.EnvironmentDefs;
import esac.archive.absi.modules.dl.dd.util.Utils;
import esac.archive.absi.modules.dl.dd.xmlloaders.ParseEnvironment;
import esac.archive.ehst.dl.dd.factory.EHstProjectClassesFactory;

import java.util.Properties;
import java.util.TimeZone;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * This is the starting point to initialise the eHST data distribution service.
 *
 */
public class EHstDataDistribution {
  
  /** Static logger object. */
  private static final Logger LOG = Logger.getLogger (EHstDataDistribution.class);
  
  /** 
   * The data distribution service must be started using an application file
   * that contains its configuration, including the RMI server configuration.
   */
  private static final String SERVICE_FILE =
    "esac/archive/ehst/dl/dd/rmi/rmi-server-config.xml";
    
  /** Spring Application Context object used to serve RMI server. */
  @SuppressWarnings ("unused") private static ApplicationContext appContext;
  
  /**
   * When this method is called an EHstDataDistribution object is created and 
   * its application context is retained after system exits this class, to
   * keep Java RMI module running.
   */
  public EHstDataDistribution () {
    // Every failure, including Errors, is caught and only logged, so a startup failure leaves no
    // context and the caller still gets an instance.
    try {
      LOG.debug ("Initializing Project Classes Factory...");
      // The factory is registered before the Spring context is built, so beans created from the
      // service file can already use it.
      EnvironmentDefs.setProjectClassesFactory (
        new EHstProjectClassesFactory ());
      
      // GMT Time zone.
      LOG.debug ("Defining default time zone [GMT0]...");
      // The default zone is set before the context loads, so every date handled by the service
      // afterwards is interpreted in GMT.
      TimeZone tzGMT = TimeZone.getTimeZone ("GMT0");
      TimeZone.setDefault (tzGMT);
      
      LOG.debug ("Defining RMI Application Context...");
      // The context is kept in a static field so that it outlives this constructor and the
      // exported RMI services keep running.
      appContext = new ClassPathXmlApplicationContext (
          new String [] {SERVICE_FILE});
      
      LOG.info ("eHst Data Distribution started.");
      
    } catch (Throwable t) {
      LOG.fatal ("Fatal error while starting DataDistribution()", t);
    }
  }
  
  /** 
   * We start the service, first reading environment variables, then 
   * instantiating the data distribution, which defines the time zone.
   * @param args command line arguments.
   */
  public static void main (String [] args) {
    LOG.info("Starting eHst Data Distribution...");
    
    try {
      
      /* Reading environment */
      readEnvironment(args);
      
      /* We start the distribution service, to retrieve the rmi file
       * with exported services. */
      LOG.info("Creating new EHstDataDistribution instance...");
      // The instance itself is dropped; only the static application context has to stay alive.
      new EHstDataDistribution ();      
         
    } catch (Throwable t) {
      LOG.fatal ("Fatal error while starting eHstDataDistribution()",
                    t);
    }
  }
  
  /**
   * Reads the environment for the ehst configuration variables. Here we 
   * must pay attention to the only option required to the service: 
   * -xmlconfig. Options not found in the command line-received arguments 
   * are left out.
   * 
   */
  public static void readEnvironment(String [] args) {
    try {
      
      LOG.info("Reading environment variables...");
      
      ParseEnvironment environment = null;
      
      Properties props = null;
      
      /* Trying to find -xmlconfig */
      for (int i=0; i<args.length; i++) {
        
        // Only an exact "-xmlconfig" token counts, after trimming; it does not match in any other
        // case.
        if (args [i].trim().equals("-xmlconfig")) {
          // The value is the next argument, and the loop index is moved past it so it is not read
          // as an option. If "-xmlconfig" is the last argument, this throws an index exception,
          // which the outer catch logs before stopping the application.
          environment = new ParseEnvironment (args [i++ + 1]);
          /* found -xmlconfig */
          /* Getting properties */
          Properties environmentProperties = environment.getProperties();
          
          LOG.debug("Setting properties [" + environmentProperties + "]");
          
          // If "-xmlconfig" is given more than once, every file is parsed and its properties are
          // applied in order.
          Utils.propertiesDefinition(environmentProperties);
        }
      }
      
      /* -xmlconfig Used to define all environment
       * variables of the data distribution service. If it does not
       * exist, the application must be stopped. */
      
      if (environment == null) {
        LOG.fatal("You must provide an xmlconfig file with the option " +
            "-xmlconfig");
        // The process exits with status 0 even though this is a fatal condition.
        System.exit(0);
      }
      
    } catch (Exception e) {
      LOG.error("Exception in EHstDataDistribution.readEnvironment()",
                   e);
      System.exit(0);
    }
  }
}
