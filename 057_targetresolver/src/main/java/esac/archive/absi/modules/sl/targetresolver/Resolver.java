/*
 * Resolves a target name in two steps: a subclass's callService fetches an XML reply from the URL
 * given at construction, then parseResponse pulls the name and coordinates out of it. A reply
 * saying nothing was found, or lacking the Resolver or coordinate elements, ends in
 * EmptyResultException. Any other failure propagates as whatever was thrown. resolverTypeToString
 * turns the TargetResolver constants into the service code each subclass sends.
 */
package esac.archive.absi.modules.sl.targetresolver;

import esac.archive.absi.modules.sl.targetresolver.exceptions.EmptyResultException;

import java.io.StringReader;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public abstract class Resolver {

    private String serviceUrl;
    
    
    public Resolver(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }


    /**
     * No retry happens here, so a failing callService or a malformed reply reaches the caller
     * directly.
     */
    public AstronomicalObject getAstronomicalObject(String objectName, int resolverType) throws Exception {
    	String serviceResponse = null;
        serviceResponse = callService(getServiceUrl(), objectName, resolverType);
        return parseResponse(serviceResponse);
    }


    protected abstract String callService(String serviceUrl, String objectName, int resolverType) throws Exception;


    protected AstronomicalObject parseResponse(String response) throws Exception {
    	
        Logger log = Logger.getLogger(Resolver.class.getName());
    	
        log.info("Parsing the result...");
        
        SAXBuilder builder = new SAXBuilder();
        // do not resolve external entities from the remote response
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Document document = builder.build(new StringReader(response));
        Element rootElement = document.getRootElement();
        Element targetElement = rootElement.getChild("Target");
        
        // A reply whose INFO text contains "Nothing found" anywhere counts as no result. It is
        // checked before the Resolver element, so that case is reported the same way as missing
        // data.
        if (targetElement.getChild("INFO") != null && targetElement.getChild("INFO").getValue().indexOf("Nothing found")>-1) {
            log.debug("INFO element found in service XML response having 'Nothing Found' literal.");
            throw new EmptyResultException("Target not found.");
        }

        Element resolverElement = targetElement.getChild("Resolver");
        if (resolverElement == null) {
            log.debug("Resolver child element not found under Target in service XML response.");
            throw new EmptyResultException("Target not found.");
        }

        // The values of the jradeg and jdedeg children become the RA and Dec strings.
        // AstronomicalObject later parses them as decimal numbers, and a non-numeric value fails
        // only then.
        Element raElement = resolverElement.getChild("jradeg");
        Element decElement = resolverElement.getChild("jdedeg");
        if ((raElement == null) || (decElement == null)) {
            log.debug("Either one or all coordinate child elements are not " +
                      "found in service XML response.");
            throw new EmptyResultException("Target not found.");
        }

        // The name stored is the one from the reply's own name element, not the name that was
        // requested.
        return new AstronomicalObject(targetElement.getChild("name").getValue(),
                                              raElement.getValue(), decElement.getValue());
    }


    /**
     * Each of the four TargetResolver constants maps to its own code. Any other value falls back
     * to "SN", the same as SIMBAD_NED_RESOLVER; for example, 7 gives "SN".
     */
    protected String resolverTypeToString(int resolverType) {
        switch (resolverType) {
            case TargetResolver.SIMBAD_RESOLVER:
                return "S";
            case TargetResolver.NED_RESOLVER:
                return "N";
            case TargetResolver.SIMBAD_NED_RESOLVER:
                return "SN";
            case TargetResolver.NED_SIMBAD_RESOLVER:
                return "NS";
            default:
                return "SN";
        }
    }


    private String getServiceUrl() {
        return serviceUrl;
    }
}
