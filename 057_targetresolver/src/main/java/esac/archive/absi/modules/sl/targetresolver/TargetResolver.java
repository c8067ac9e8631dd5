package esac.archive.absi.modules.sl.targetresolver;

import esac.archive.absi.modules.sl.targetresolver.exceptions.EmptyResultException;
import esac.archive.absi.modules.sl.targetresolver.exceptions.InvalidDataException;
import esac.archive.absi.modules.sl.targetresolver.exceptions.NoServicesAvailableException;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class TargetResolver {
	
	private static final String PROPERTIES_FILE = "/esac/archive/absi/modules/sl/targetresolver/TargetResolver.properties";
	
    public static final int SIMBAD_RESOLVER = 0;
    public static final int NED_RESOLVER = 1;
    public static final int SIMBAD_NED_RESOLVER = 2;
    public static final int NED_SIMBAD_RESOLVER = 3;
    public static final int CONNECTION_TIMEOUT = 5000;
    public static final int READ_TIMEOUT = 5000;
    public static final int FIRST_RESOLVER = 0;
    
    private static final String REST_URLS_KEY = "rest.urls";
    private static final String SOAP_URLS_KEY = "soap.urls";
    
    // service urls list
    protected List<String> restUrls = new LinkedList<String>();
    protected List<String> soapUrls = new LinkedList<String>();
    
    private Logger log;


    
    
    /**
     * Fills the URL lists from the properties file; when it is missing, unreadable or lacks the
     * rest.urls or soap.urls key, the built-in lists are used instead.
     */
    public TargetResolver() {
    	
    	Properties properties = new Properties();
    	log = Logger.getLogger(TargetResolver.class.getName());
    	
    	try {
    		log.info("Loading service URLs...");
    		
	    	InputStream in = TargetResolver.class.getResourceAsStream(PROPERTIES_FILE);
	    	if (in == null) {
	    		throw new IOException("Properties file not found: " + PROPERTIES_FILE);
	    	}
	    	properties.load(in);
	    	String rest_urls = (String) properties.get(REST_URLS_KEY);
	    	String soap_urls = (String) properties.get(SOAP_URLS_KEY);
	    	
	    	// Spaces, commas and double quotes all act as separators, so quoted or comma-separated
	    	// lists give the same URLs.
	    	StringTokenizer st = new StringTokenizer(rest_urls, " ,\"");
	    	while (st.hasMoreElements()) {
	    		restUrls.add((String)st.nextToken());
	    	}
	    	
	    	st = new StringTokenizer(soap_urls, " ,\"");
	    	while (st.hasMoreElements()) {
	    		soapUrls.add((String)st.nextToken());
	    	}
	    	
	    	log.info("URLs loaded.");
	    	
    	} catch (Exception e) {
    		log.warn("Exception when loading service URLs from properties file: " + e.getMessage());
    		log.warn("Loading hardcoded URLs...");
    		
            restUrls.add("http://cdsweb.u-strasbg.fr/cgi-bin/nph-sesame");
            restUrls.add("http://vizier.cfa.harvard.edu/viz-bin/nph-sesame");

            soapUrls.add("http://cdsws.u-strasbg.fr/axis/services/Sesame");
            soapUrls.add("http://vizier.cfa.harvard.edu:8080/axis/services/Sesame");
            soapUrls.add("http://vizier.nao.ac.jp:8080/axis/services/Sesame");
            soapUrls.add("http://vizier.hia.nrc.ca:8080/axis/services/Sesame");
    	}
    	
        
    }

  
    
    
    /** Resolves a target by name using all services available.
     * @param name name of the target to resolve
     * @param resolverType type of resolver to be used. Available values <code>TargetResolver.SIMBAD_RESOLVER</code>, <code>NED_RESOLVER</code>,<br/>
     * 					   <code>SIMBAD_NED_RESOLVER</code> or <code>NED_SIMBAD_RESOLVER</code>.
     * @return the astronomical object found
     * @throws NoServicesAvailableException when all services configured return an exception while executing
     * @throws InvalidDataException when no object name is given
     * @throws EmptyResultException when the resolvers don't find an object with the given name
     */
    public AstronomicalObject resolve(String name, int resolverType)
       throws NoServicesAvailableException, InvalidDataException, EmptyResultException {
    	
        // Blank names are rejected here so that no service is called.
        if ((name == null) || (name.trim().length() == 0)) {
            throw new InvalidDataException("Target name not valid.");
        }
        
        // Starts failover at index 0; if both lists are empty the resolver is null and
        // NoServicesAvailableException is thrown at once.
        return resolve(name, resolverType, getNextResolver(FIRST_RESOLVER), FIRST_RESOLVER);
    }
    
    
    /**
     * Tries the given resolver and on any failure other than EmptyResultException recurses with
     * the next index, so each configured URL is tried at most once per call.
     */
    protected AstronomicalObject resolve(String name, int resolverType, Resolver resolver, int resolverNumber) 
    		throws NoServicesAvailableException, EmptyResultException {
    	
        if (resolver == null) {
            // out of available services
        	
        	log.warn("No service available at the moment.");
        	
            throw new NoServicesAvailableException();
        }
        
        try {
            return resolver.getAstronomicalObject(name, resolverType);

        } catch (Exception e) {
        	
        	// A not-found answer is final and is not retried on other services.
        	if (e instanceof EmptyResultException) {
        		throw (EmptyResultException)e;
        	}
        	
        	log.info("An exception occurred for current resolver: " + e.getMessage());
        	
            // if an exception has ocurred when calling the service, try next service
        	log.info("Using next resolver...");
            
        	int nextResolver = resolverNumber + 1;
            return resolve(name, resolverType, getNextResolver(nextResolver), nextResolver);
        }
    }
    
    
    /**
     * Indices run over the REST URLs first, then the SOAP URLs; with 2 REST and 4 SOAP, index 3 is
     * SOAP URL 1 and index 6 gives null.
     */
    protected Resolver getNextResolver(int resolverNumber) {

        if (resolverNumber < restUrls.size()) {
            return new RestResolver(restUrls.get(resolverNumber));
        } else if (resolverNumber < restUrls.size() + soapUrls.size()) {
            return new SoapResolver(soapUrls.get(resolverNumber - restUrls.size()));
        } else {
            return null;
        }
    }
}
