package esac.archive.absi.modules.sl.targetresolver;

import esac.archive.absi.modules.common.skycoords.AngleUnit;
import esac.archive.absi.modules.common.skycoords.EquatorialCoordinates;
import esac.archive.absi.modules.sl.targetresolver.exceptions.EmptyResultException;
import esac.archive.absi.modules.sl.targetresolver.exceptions.InvalidDataException;
import esac.archive.absi.modules.sl.targetresolver.exceptions.MultipleResultsException;
import esac.archive.absi.modules.sl.targetresolver.exceptions.NoServicesAvailableException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * <p>Resolves the coordinates of an Astronomical object. These remote services are called in order until one returns a result. 
 * The default URLs of these services are listed bellow and are called as REST and SOAP services.</p>
 * 
 * <p><em>http://cdsws.u-strasbg.fr/axis/services/Sesame</em></p>
 * <p><em>http://vizier.cfa.harvard.edu:8080/axis/services/Sesame</em></p>
 * <p><em>http://vizier.nao.ac.jp:8080/axis/services/Sesame</em></p>
 * <p><em>http://vizier.hia.nrc.ca:8080/axis/services/Sesame</em></p>
 * <p><em>http://cdsweb.u-strasbg.fr/cgi-bin/nph-sesame</em></p>
 * <p><em>http://vizier.cfa.harvard.edu/viz-bin/nph-sesame</em></p>
 * 
 * <p>Some names are ambiguous and refer to several targets. In this implementation, the names associated to an ambiguous name
 * are resolved by a REST service returning a VOTable, whose default URL is listed bellow.</p>
 * 
 * <p><em>http://simbad.u-strasbg.fr/simbad/sim-id?output.format=VOTABLE&Ident=[objectName]</em></p>
 * <p>, where <em>objectName</em> is the name of the ambiguous astronomical target</p>
 *  
 * <p>These URLs are contained in a property file named TargetResolver.properties.
 * If this property file can't be loaded, these URLs are initialized with a hardcoded value.</p>
 * 
 * <p>The coordinates returned by a service query come in J2000. Using {@link #resolve(String,ResolverType,Epoch) resolve} method with the <em>B1950</em>
 * {@link Epoch Epoch value} returns in B1950 epoch the coordinates of a given astronomical object name...</p>
 * 
 *
 */
public class TargetResolver {
	
	/**
	 * Name of the .properties file used to retrieve urls used to call the services in order to resolve an Astronomical object.
	 */
	private static final String PROPERTIES_FILE = "/esac/archive/absi/modules/sl/targetresolver/TargetResolver.properties";
	
	/**
	 * Connection timeout used for calling the REST services.
	 * Its value is 5000 and it is in milliseconds units.
	 */
	public static final int CONNECTION_TIMEOUT=5000;
		
	/**
	 * Read timeout used for calling the REST services. Its value is 5000 and it
	 * is in milliseconds units.
	 */
	public static final int READ_TIMEOUT=5000;
	
	/**
	 * First resolver that is used.
	 */
	public static final int FIRST_RESOLVER=0;

	/**
	 * Resolver types of the int API of {@link #resolve(String, int)}; they follow the order of
	 * {@link ResolverType}.
	 */
	public static final int SIMBAD_RESOLVER=0;
	public static final int NED_RESOLVER=1;
	public static final int SIMBAD_NED_RESOLVER=2;
	public static final int NED_SIMBAD_RESOLVER=3;

	/**
	 * Property values are lists split on spaces, commas and double quotes.
	 */
	private static final String REST_URLS_KEY="rest.urls";
	private static final String SOAP_URLS_KEY="soap.urls";
	private static final String MULTIPLE_URL_KEY="multiple.url";
	
	/**
	 * List of urls of services providing REST access to resolve an Astronomical target coordinates.
	 */
	protected List<String> restUrls;
	
	/**
	 * List of SOAP access urls to the services which are able to provide the coordinates of an Astronomical target.
	 */
	protected List<String> soapUrls;
	
	/**
	 * URL used for calling the service that resolves a name into its alias values.
	 */
	protected String multipleUrl;
	
	private Logger log;
	
	/**
	 * Enumeration of the possible resolvers that are used to resolve an Astronomical object name. 
	 *
	 */
	public enum ResolverType {
		
		/**
		 * Uses the SIMBAD resolver.
		 */
		SIMBAD("S"),
		
		/**
		 * Uses the NED resolver.
		 */
		NED("N"),
		
		/**
		 * Uses the SIMBAD and NED resolvers.
		 */
		SIMBAD_NED("SN"),
		
		/**
		 * Uses the NED and SIMBAD resolvers.
		 */
		NED_SIMBAD("NS");
		
		private final String symbol;
		
		private ResolverType(String value) {
			symbol=value;
		}
		
		/**
		 * Returns the string symbol to make the request (only valid for SOAP protocol requests).
		 */
		public String toString() {
			// The SOAP request relies on this symbol, so changing it changes which databases are
			// queried.
			return symbol;
		}
		
	};
	
	/**
	 * Enumeration of the epochs in which the coordinates of an astronomical object could be expressed.
	 *
	 */
	public enum Epoch {
		
		/**
		 * Coordinate values are already in j2000, thence these methods just return the parameter passed.
		 */
		J2000 {
			@Override
			AstronomicalObject fromJ2000(AstronomicalObject object) {
				// Identity: J2000 is the epoch the services return, so no conversion is needed.
				return object;
			}

			@Override
			AstronomicalObject toJ2000(AstronomicalObject object) {
				return object;
			}			
		},
		
		/**
		 * Epoch usually used when the Astronomical object coordinates are expressed in B1950.
		 */
		B1950 {
			@Override
			AstronomicalObject fromJ2000(AstronomicalObject object) {
				// EquatorialCoordinates takes RA in hours, so the degree string is converted first
				// and converted back to degrees afterwards.
				EquatorialCoordinates coordinates = new EquatorialCoordinates(object.getRaInHours(),
						object.getDecInDegrees());
				// Index 0 is read as the B1950 value here and index 1 as the J2000 value in
				// toJ2000.
				String raInDegrees = String.valueOf(coordinates.getRa(0)*AngleUnit.convert(AngleUnit.HOURS,AngleUnit.DEGREES));
				return new AstronomicalObject(object.getName(), raInDegrees, String.valueOf(coordinates.getDec(0)), Epoch.B1950);
			}

			@Override
			AstronomicalObject toJ2000(AstronomicalObject object) {
				EquatorialCoordinates coordinates = new EquatorialCoordinates(object.getRaInHours(),
						object.getDecInDegrees());
				String raInDegrees = String.valueOf(coordinates.getRa(1)*AngleUnit.convert(AngleUnit.HOURS,AngleUnit.DEGREES));
				return new AstronomicalObject(object.getName(), raInDegrees, String.valueOf(coordinates.getDec(1)), Epoch.J2000);
			}
			
		};
		
		/**
		 * Every conversion goes through J2000: the caller first applies toJ2000 of the source
		 * epoch, then fromJ2000 of the target epoch.
		 */
		abstract AstronomicalObject fromJ2000(AstronomicalObject object);
		abstract AstronomicalObject toJ2000(AstronomicalObject object);
		
	};
	
	/**
	 * Initialises a Target Resolver with default values for the resolvers used
	 * by it.
	 */
	public TargetResolver() {
		Properties properties = new Properties();
		restUrls = new LinkedList<String>();
		soapUrls = new LinkedList<String>();
		log = Logger.getLogger(TargetResolver.class.getName());
		
		try {
			
			log.info("Loading service URLs...");
			
			InputStream propertiesStream = TargetResolver.class.getResourceAsStream(PROPERTIES_FILE);
			if(propertiesStream == null)
				throw new IOException("Properties file not found: " + PROPERTIES_FILE);
			// The stream is never closed here.
			properties.load(propertiesStream);
			// A file lacking rest.urls or soap.urls gives a null string and StringTokenizer throws
			// NullPointerException, which the handler below also takes.
			String rest = (String)properties.get(REST_URLS_KEY);
			String soap = (String)properties.get(SOAP_URLS_KEY);
			StringTokenizer st = new StringTokenizer(rest," ,\"");
			while(st.hasMoreElements())
				restUrls.add(st.nextToken());
			
			st = new StringTokenizer(soap," ,\"");
			while(st.hasMoreElements())
				soapUrls.add(st.nextToken());
			
			// multipleUrl is null when the key is absent, and the later alias lookup then calls
			// "null" plus the name.
			multipleUrl = properties.getProperty(MULTIPLE_URL_KEY);
			
			log.info("URLs loaded.");
			
		} catch(Exception e) {
			
			log.warn("Exception when loading service URLs from properties file: " + e.getMessage());
			log.warn("Loading hardcoded URLs...");
			
			// Fallback used only when the file is missing, unreadable or lacks a list; the REST
			// services are listed first and so are tried first.
			restUrls.add("http://cdsweb.u-strasbg.fr/cgi-bin/nph-sesame");
			restUrls.add("http://vizier.cfa.harvard.edu/viz-bin/nph-sesame");
			soapUrls.add("http://cdsws.u-strasbg.fr/axis/services/Sesame");
			soapUrls.add("http://vizier.cfa.harvard.edu:8080/axis/services/Sesame");
			soapUrls.add("http://vizier.nao.ac.jp:8080/axis/services/Sesame");
			soapUrls.add("http://vizier.hia.nrc.ca:8080/axis/services/Sesame");
			
			multipleUrl = "http://simbad.u-strasbg.fr/simbad/sim-id?output.format=VOTABLE&Ident=";
		}
	}
	
	/**
	 * Resolves an Astronomical object passed as parameter, with its coordinates in J2000.
	 * 
	 * @param astronomicalObjectName Name of the Astronomical object.
	 * @param resolverType Resolver type to resolve the name of an Astronomical object.
	 * @return List having all the elements found using the name or symbol passed as first parameter.
	 * @throws NoServicesAvailableException Resolver was unable of resolving name of the astronomical object.
	 * @throws EmptyResultException Resolver did not found any astronomical object.
	 * @throws InvalidDataException Name of the astronomical object is invalid. It is because this parameter value
	 * is a null or empty string.
	 */
	public Collection<AstronomicalObject> resolve(String astronomicalObjectName, ResolverType resolverType) throws NoServicesAvailableException, InvalidDataException, EmptyResultException {
		return resolve(astronomicalObjectName,resolverType,Epoch.J2000);
	}
	
	/**
	 * Resolves an Astronomical object passed as parameter.
	 * 
	 * @param astronomicalObjectName Name of the Astronomical object.
	 * @param resolverType Resolver type to resolve the name of an Astronomical object.
	 * @param epoch Epoch in which the coordinates of this astronomical object must be expressed in.
	 * @return List having all the elements found using the name or symbol passed as first parameter, with
	 * their coordinates expressed in the epoch passed.
	 * @throws NoServicesAvailableException Resolver was unable of resolving name of the astronomical object.
	 * @throws EmptyResultException Resolver did not found any astronomical object.
	 * @throws InvalidDataException Name of the astronomical object is invalid. It is because this parameter value
	 * is a null or empty string.
	 */
	public Collection<AstronomicalObject> resolve(String astronomicalObjectName, ResolverType resolverType,
			Epoch epoch) throws NoServicesAvailableException, InvalidDataException, EmptyResultException {	
		// Null, empty or blank names are rejected before any network call.
		if(astronomicalObjectName != null && !astronomicalObjectName.trim().equals("")) {
			List<AstronomicalObject> objects = new LinkedList<AstronomicalObject>();
			try {
				AstronomicalObject object = resolve(astronomicalObjectName,resolverType,getNextResolver(FIRST_RESOLVER),FIRST_RESOLVER);
				// Normalises to J2000 through the object's own epoch, then converts to the
				// requested epoch.
				object=epoch.fromJ2000(object.getEpoch().toJ2000(object));
				objects.add(object);
			} catch(MultipleResultsException e) {
				// Resolve all its synonym names and, for each one, obtain its coordinates...
				
				MultipleNamesResolver multipleResolver = new MultipleNamesResolver(multipleUrl);
				// Aliases are looked up with the name the caller gave, not the trimmed oname from
				// the response.
				Collection<String> objectNames = multipleResolver.getAssociatedNames(astronomicalObjectName);
				for(String objectName : objectNames) {
					try {
						// Each alias goes through the full public resolve, so an alias that is
						// itself ambiguous expands again, with no limit on depth.
						objects.addAll(resolve(objectName,resolverType,epoch));
					} catch(EmptyResultException emptyExc) {
						// Names that resolve to nothing are skipped.
					}						
				}
			}
			// Returned empty when every alias resolves to nothing, without raising
			// EmptyResultException.
			return objects;
		} else
			throw new InvalidDataException("Target name not valid.");
	}
		
	/**
	 * Resolves a target by name, with its coordinates in J2000.
	 * 
	 * @param name Name of the Astronomical object.
	 * @param resolverType One of {@link #SIMBAD_RESOLVER}, {@link #NED_RESOLVER}, {@link #SIMBAD_NED_RESOLVER}
	 * or {@link #NED_SIMBAD_RESOLVER}; any other value is taken as {@link #SIMBAD_NED_RESOLVER}.
	 * @return The first astronomical object found.
	 * @throws NoServicesAvailableException Resolver was unable of resolving name of the astronomical object.
	 * @throws EmptyResultException Resolver did not found any astronomical object.
	 * @throws InvalidDataException Name of the astronomical object is a null or empty string.
	 */
	public AstronomicalObject resolve(String name, int resolverType) throws NoServicesAvailableException, InvalidDataException, EmptyResultException {
		ResolverType type = ResolverType.SIMBAD_NED;
		if(resolverType >= 0 && resolverType < ResolverType.values().length)
			type = ResolverType.values()[resolverType];
		Collection<AstronomicalObject> objects = resolve(name,type);
		// An ambiguous name whose aliases all resolve to nothing gives an empty collection.
		if(objects.isEmpty())
			throw new EmptyResultException("Target not found.");
		return objects.iterator().next();
	}
	
	/**
	 * Resolves an Astronomical object passed as parameter, trying the next resolvers when the current one fails.
	 *
	 * @param name Astronomical object name.
	 * @param resolverType Resolver type to resolve the name of an Astronomical object.
	 * @param resolver Resolver used to resolve current Astronomical object name.
	 * @param count Zero-indexed number of the resolver used to resolve current Astronomical object name.
	 * @return An object containing the coordinates of the Astronomical object passed as parameter. 
	 * @throws NoServicesAvailableException No resolver could be found.
	 * @throws EmptyResultException Astronomical object was not found.
	 * @throws MultipleResultsException Astronomical object name is ambiguous.
	 */
	protected AstronomicalObject resolve(String name, ResolverType resolverType,
			Resolver resolver, int count) throws NoServicesAvailableException,
			EmptyResultException, MultipleResultsException {
		// A null resolver means every REST and SOAP URL has been tried.
		if(resolver == null) {
			log.warn("No service available at the moment.");
			throw new NoServicesAvailableException();
		}
		
		try {
			return resolver.getAstronomicalObject(name, resolverType);
		} catch(EmptyResultException e) {
			// Empty and ambiguous results are definitive answers from a working service, so they
			// are rethrown instead of trying the next service.
			throw e;
		} catch(MultipleResultsException e) {
			throw e;
		} catch(Exception e) {
			log.info("An exception occurred for current resolver: " + e.getMessage());
			log.info("Using next resolver...");
			// Any other failure moves on to the next service; recursion depth is at most the total
			// number of URLs.
			int nextResolver = count+1;
			return resolve(name,resolverType, getNextResolver(nextResolver),nextResolver);
		}
	}
	
	/**
	 * Creates an instance of the next resolver that can be used; that is, each service object is created for each <em>REST</em> service in rest URLs list
	 * followed by the <em>SOAP</em> services in soap URLs list. As the end of the lists is reached a <em>null</em> value is returned. 
	 * 
	 * @param resolverNumber Instance of the next resolver that would be returned. It is not the resolver index in the list of resolvers.
	 * It is also a zero-based value where the starting one is {@link #FIRST_RESOLVER} and limited by the <em>n</em> value minus one, where
	 * <em>n</em> is the sum of the elements in the rest and soap lists. 
	 * @return An instance of the service located in that position of the lists (first all the rest services followed by all the soap ones) and
	 * <em>null</em> if there are no left resolvers to test.
	 */
	protected Resolver getNextResolver(int resolverNumber) {
		                                                
		// Indices run over REST URLs first, then SOAP URLs; for example with 2 REST and 4 SOAP
		// URLs, index 3 is soapUrls.get(1) and index 6 is null.
		if(resolverNumber < restUrls.size())
			return new RestResolver(restUrls.get(resolverNumber));
		else if(resolverNumber < restUrls.size()+soapUrls.size())
			return new SoapResolver(soapUrls.get(resolverNumber-restUrls.size()));
		else
			return null;
	}
	
}
