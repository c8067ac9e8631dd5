package esac.archive.absi.modules.sl.targetresolver;

import esac.archive.absi.modules.sl.targetresolver.exceptions.EmptyResultException;
import esac.archive.absi.modules.sl.targetresolver.exceptions.MultipleResultsException;

import java.io.StringReader;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * Generic class which is able to resolve Astronomical objects, or just to say its coordinates.
 *
 */
public abstract class Resolver {
	
	private String serviceUrl;
	
	/**
	 * Creates a resolver to resolve Astronomical Objects.
	 * 
	 * @param serviceUrl URL of the service used to resolve Astronomical Objects.
	 */
	public Resolver(String serviceUrl) {
		this.serviceUrl=serviceUrl;
	}
	
	/**
	 * Resolves an Astronomical Object passed as parameter.
	 * 
	 * @param objectName Astronomical object name.
	 * @param resolverType Resolver that this java class is going to represent.
	 * @return Astronomical object that has been resolved.
	 * @throws Exception Object name value does not represent an astronomical object
	 * unknown for the use resolver.
	 */
	public AstronomicalObject getAstronomicalObject(String objectName, TargetResolver.ResolverType resolverType) throws Exception {
		// Template method: the subclass fetches the raw XML, and the shared parser here turns it
		// into an AstronomicalObject.
		return parseResponse(callService(getServiceUrl(),objectName,resolverType));		
	}
	
	/**
	 * Calls the Astronomical External Service passed as parameter in order to resolve an astronomical object passed as parameter.
	 * 
	 * @param serviceUrl Contains the uri of the service required for this resolver to work.
	 * @param objectName Astronomical object name.
	 * @param resolverType Resolver type.
	 * @return Service response raw value containing the astronomical object name and coordinates. This value has not been parsed.
	 * @throws Exception URI for the service is not well formed or the communication with the service is not possible.
	 */
	protected abstract String callService(String serviceUrl, String objectName, TargetResolver.ResolverType resolverType) throws Exception;
	
	/**
	 * Processes the service response to return a {@link AstronomicalObject} instance
	 * containing the astronomical object name and coordinates values.
	 * 
	 * @param response Service response containing an astronomical object.
	 * @return AstronomicalObject instance containing the information of the astronomical object resolved
	 * by the service.
	 * @throws Exception Service returns a different information which can't be processed.
	 */
	protected AstronomicalObject parseResponse(String response) throws Exception {	
		Logger log = Logger.getLogger(Resolver.class.getName());
		log.info("Parsing the result...");
		SAXBuilder builder = new SAXBuilder();
		// The response comes from a remote service: external entities are not resolved.
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		// Both entity features are disabled before build so a remote document cannot make the
		// parser fetch other resources.
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document document = builder.build(new StringReader(response));
		
		// A response without a Target element leaves target null and the next line throws
		// NullPointerException, which the caller treats as a failed service.
		Element target = document.getRootElement().getChild("Target");
		
		// An INFO element having 'Nothing found' means there was no result.
		
		if(target.getChild("INFO") != null && target.getChild("INFO").getValue().indexOf("Nothing found")>-1) {
			log.debug("INFO element found in service XML response having 'Nothing Found' literal.");
			throw new EmptyResultException("Target not found.");
		}
		
		Element resolver = target.getChild("Resolver");
		
		if(resolver == null) {
			log.debug("Resolver child element not found under Target in service XML response.");
			// EmptyResultException stops the fallback chain in TargetResolver, so an absent
			// Resolver element is treated as "not found" rather than as a service failure.
			throw new EmptyResultException("Target not found.");
		} else if(resolver.getChild("INFO") != null && resolver.getChild("INFO").getValue().indexOf("Multiple") > -1)
			throw new MultipleResultsException(resolver.getChild("INFO").getValue(),resolver.getChild("oname").getValue());
		
		Element ra = resolver.getChild("jradeg");
		Element dec = resolver.getChild("jdedeg");

		// jradeg and jdedeg are decimal degrees in J2000, which is why the object is built with
		// the default epoch.
		if (ra != null && dec != null)
			return new AstronomicalObject(resolver.getChild("oname").getValue(),ra.getValue(),dec.getValue());
			
		log.debug("Either one or all coordinate child elements are not found in service XML response.");
		throw new EmptyResultException("Target not found.");
		
	}
	
	private String getServiceUrl() {
		return serviceUrl;
	}
}
