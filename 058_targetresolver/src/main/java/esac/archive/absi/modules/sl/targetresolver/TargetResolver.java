package esac.archive.absi.modules.sl.targetresolver;

import esac.archive.absi.modules.sl.targetresolver.exceptions.EmptyResultException;
import esac.archive.absi.modules.sl.targetresolver.exceptions.InvalidDataException;
import esac.archive.absi.modules.sl.targetresolver.exceptions.NoServicesAvailableException;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * Service that takes a target name and returns its coordinates, ra
 * and dec, along with the target name as given by the resolver. It is built to
 * call a service of order high availability. It calls the configured REST and
 * then SOAP services in order whenever an exception occurs, and throws
 * NoServicesAvailableException when none is left.
 * 
 */
public class TargetResolver {

  /**
   * The file is read from the classpath; a missing file makes getResourceAsStream return null, and
   * the load fails with NullPointerException, which is also handled by the fallback list below.
   */
  private static final String PROPERTIES_FILE = "/esac/archive/absi/modules/sl/targetresolver/TargetResolver.properties";
  // Data provider options
  public static final int SIMBAD_RESOLVER = 0;
  public static final int NED_RESOLVER = 1;
  public static final int SIMBAD_NED_RESOLVER = 2;
  public static final int NED_SIMBAD_RESOLVER = 3;  
  // Keys of the service URLs in the properties file.
  private static final String REST_URLS_KEY = "rest.urls";
  private static final String SOAP_URLS_KEY = "soap.urls";

  protected List restUrls;
  protected List soapUrls;

  /**
   * The indexes are reset at the start of each public resolve call, so each endpoint is tried at
   * most once per call; once all are used that call throws NoServicesAvailableException.
   */
  protected int restIndex = 0;
  protected int soapIndex = 0;

  private Logger log;

  public TargetResolver() {

    restUrls = new LinkedList();
    soapUrls = new LinkedList();

    Properties properties = new Properties();

    log = Logger.getLogger(TargetResolver.class.getName());

    try {
        // Read configuration parameters from properties file.
        log.info("Loading service URLs...");
        properties.load(TargetResolver.class.getResourceAsStream(PROPERTIES_FILE));
        // A missing key gives null, and the StringTokenizer on the next line then throws
        // NullPointerException, which is handled by the catch below.
        String restServices = (String)properties.get(REST_URLS_KEY);
        String soapServices = (String)properties.get(SOAP_URLS_KEY);

        // Spaces, commas and double quotes all separate URLs, so a value like "a", "b" yields two
        // entries.
        StringTokenizer st = new StringTokenizer(restServices, " ,\"");
        while (st.hasMoreElements()) {
          restUrls.add(st.nextElement());
        }

        st = new StringTokenizer(soapServices, " ,\"");
        while (st.hasMoreElements()) {
          soapUrls.add(st.nextElement());
        }
        
        log.info("URLs loaded.");

    } catch (Exception exp) {
        // Inform about the exception.
        log.warn("Exception when loading service URLs from properties file: "
                +exp.getMessage());
        // Since the reading process has failed, fall back to hardcoded endpoints.
        log.warn("Loading hardcoded URLs...");

        // Used only when loading fails with an exception; partly read lists are kept and these
        // URLs are added after them.
        restUrls.add("http://cdsweb.u-strasbg.fr/cgi-bin/nph-sesame");
        restUrls.add("http://vizier.cfa.harvard.edu/viz-bin/nph-sesame");
        soapUrls.add("http://cdsws.u-strasbg.fr/axis/services/Sesame");
        soapUrls.add("http://vizier.cfa.harvard.edu:8080/axis/services/Sesame");
        soapUrls.add("http://vizier.nao.ac.jp:8080/axis/services/Sesame");
        soapUrls.add("http://vizier.hia.nrc.ca:8080/axis/services/Sesame");
    }

  }

  public AstronomicalObject resolve(String targetName, int resolverType) throws NoServicesAvailableException,
      InvalidDataException, EmptyResultException {
    // Rejected before any endpoint is used, so an empty name never advances the indexes.
    if (targetName == null || targetName.trim().length() == 0) {
      throw  new InvalidDataException("Target name not valid.");
    }

    restIndex = 0;
    soapIndex = 0;
    return resolve(targetName, resolverType, getNextResolver());

  }

  protected AstronomicalObject resolve(String targetName, int resolverType, Resolver resolver)
      throws NoServicesAvailableException, EmptyResultException {

    if (resolver == null) {
      log.warn("No service available at the moment.");
      throw  new NoServicesAvailableException();
    }

    try {
      return resolver.getAstronomicalObject(targetName, resolverType);
    } catch (Exception e) {
      // Return empty result to client if this is the reason.
      if (e instanceof EmptyResultException) {
        // A valid "not found" answer stops the failover; asking another mirror would give the same
        // answer.
        throw (EmptyResultException)e;
      }
      log.info("An exception occurred for current resolver: " + e.getMessage());
      log.info("Using next resolver...");
      // The recursion depth grows by one per failed endpoint and is bounded by the total number of
      // URLs.
      return resolve(targetName, resolverType, getNextResolver());
    }

  }

  /**
   * All REST URLs are tried, in file order, before any SOAP URL; null means the list is used up.
   */
  protected Resolver getNextResolver() {
    if (restIndex < restUrls.size()) {
      return new RestResolver((String) restUrls.get(restIndex++));
    } else if (soapIndex < soapUrls.size()) {
      return new SoapResolver((String) soapUrls.get(soapIndex++));
    }

    return null;
  }

}
