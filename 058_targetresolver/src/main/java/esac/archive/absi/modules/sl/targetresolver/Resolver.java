package esac.archive.absi.modules.sl.targetresolver;

import esac.archive.absi.modules.sl.targetresolver.exceptions.EmptyResultException;

import java.io.StringReader;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * Base class for services which takes a target name and returns its
 * coordinates, ra and dec, along with its name. It expects an XML in return with
 * the following format:
 * 
 * <Sesame>
 * <Target><name>... the resolved target name ...</name>
 * <INFO>... possible info ...</INFO> <Resolver name="...service name...">
 * <jradeg>... ra ...</jradeg><jdedeg>... dec ...</jdedeg>
 * <oname>... id ...</oname></Resolver>
 * 
 */
public abstract class Resolver {

  private String serviceUrl;

  /**
   * Constructor.
   * 
   * @param serviceUrl
   *          url of the service that does the target name resolver.
   */
  public Resolver(String serviceUrl) {
    this.serviceUrl = serviceUrl;
  }

  /**
   * Calls the service and returns an AstronomicalObject instance containing the
   * result.
   * 
   * @param targetName
   *          the target name to be resolved
   * @param resolverType
   *          NED, SIMBAD or both
   * @return astronomical object extracted from the service result.
   * @throws Exception
   *           in case of error.
   */
  public AstronomicalObject getAstronomicalObject(String targetName,
      int resolverType) throws Exception {
    // The resolver type is handed to the subclass unchanged; only resolverTypeToString maps it to
    // the service code.
    return parseResponse(callService(getServiceUrl(), targetName, resolverType));
  }

  protected abstract String callService(String serviceUrl, String targetName,
      int resolverType) throws Exception;

  /**
   * Converts a Sesame XML produced by a call to a resolver into an
   * AstronomicalObject instance.
   * 
   * @param xml
   *          xml to be processed.
   * @return an AstronomicalObject instance.
   * @throws Exception
   *           in case of error, or EmptyResultException if no data found.
   */
  protected AstronomicalObject parseResponse(String xml) throws Exception {
    // Every Target check below throws EmptyResultException, which TargetResolver passes to the
    // caller instead of trying the next service.
    Logger log = Logger.getLogger(Resolver.class.getName());

    log.info("Parsing the result...");
    SAXBuilder builder = new SAXBuilder();
    // The response comes from a remote service: do not resolve external entities.
    builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
    builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    Document document = builder.build(new StringReader(xml));
    Element rootElement = document.getRootElement();

    // A response without a Target element throws NullPointerException on the next check;
    // TargetResolver treats that as a service failure and moves on.
    Element targetElem = rootElement.getChild("Target");
    
    // No data found.
    if (targetElem.getChild("INFO") != null && targetElem.getChild("INFO").getValue().indexOf("Nothing found") > -1) {
      log.debug("INFO element found in service XML response having 'Nothing Found' literal.");
      throw  new EmptyResultException("Target not found.");
    }

    // When INFO is present without "Nothing found", parsing continues and the Resolver element
    // decides the result.
    Element resolverElem = targetElem.getChild("Resolver");

    if (resolverElem == null) {
      log.debug("Resolver child element not found under Target in service XML response.");
      throw  new EmptyResultException("Target not found.");
    }

    Element raElem = resolverElem.getChild("jradeg");
    Element decElem = resolverElem.getChild("jdedeg");

    // If one of the coordinates is not found.
    if (raElem == null || decElem == null) {
      log.debug("Either one or all coordinate child elements are not found in service XML response.");
      throw  new EmptyResultException("Target not found.");
      
    } else {

      // Everything looks ok.
      return new AstronomicalObject(targetElem.getChild("name").getValue(),
          raElem.getValue(), decElem.getValue());
    }

  }

  /**
   * Maps a TargetResolver constant to the letter code the Sesame service expects, e.g.
   * NED_SIMBAD_RESOLVER (3) gives "NS".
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
    }
    // Any value outside 0 to 3 asks for SIMBAD then NED, the same as SIMBAD_NED_RESOLVER.
    return "SN"; // default
  }

  private String getServiceUrl() {
    return serviceUrl;
  }

}
