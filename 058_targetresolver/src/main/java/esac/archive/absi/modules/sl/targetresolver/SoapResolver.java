package esac.archive.absi.modules.sl.targetresolver;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.log4j.Logger;

/**
 * Concrete class to be used when the service to do the target name resolving is
 * based on SOAP.
 * 
 */
public class SoapResolver extends Resolver {

  protected Service service;
  protected Call call;

  protected static final String webServiceMethod = "sesame";

  protected static final int callTimeout = 5000;

  protected static final String resultType = "x";

  public SoapResolver(String serviceUrl) {
    super(serviceUrl);
  }

  /**
   * Calls the service and returns the full Sesame XML string.
   */
  @Override
  protected String callService(String serviceUrl, String name, int resolverType)
      throws Exception {

    Logger log = Logger.getLogger(SoapResolver.class.getName());

    log.info("Calling SOAP Service at " + serviceUrl);

    // Service and Call are rebuilt on each call and kept in fields, so one instance must not be
    // shared between threads.
    service = new Service();

    call = (Call) service.createCall();
    // The string to use to reference this operation. This may be used as a
    // SOAPAction
    // header, or perhaps in some other ways, depending on the protocol used to
    // communicate with a SOAP server.

    call.setTargetEndpointAddress(serviceUrl);

    call.setOperationName(webServiceMethod);

    // Adds parameter information for this operation and field name.
    call.addParameter("Name", org.apache.axis.encoding.XMLType.XSD_STRING,
        javax.xml.rpc.ParameterMode.IN);

    // The parameters must be added in the order of the params array below, which fills them by
    // position.
    call.addParameter("ResultType", org.apache.axis.encoding.XMLType.XSD_STRING,
        javax.xml.rpc.ParameterMode.IN);

    call.addParameter("Identifiers",
        org.apache.axis.encoding.XMLType.XSD_BOOLEAN,
        javax.xml.rpc.ParameterMode.IN);

    call.addParameter("Service", org.apache.axis.encoding.XMLType.XSD_STRING,
        javax.xml.rpc.ParameterMode.IN);

    call.setReturnType(org.apache.axis.encoding.XMLType.XSD_STRING);

    // The timeout is in milliseconds, so a silent endpoint fails after 5 seconds and the next
    // service is tried.
    call.setTimeout(new Integer(callTimeout));

    // The third value fills the Identifiers parameter; the fourth reuses the REST letter code to
    // choose the resolvers.
    Object[] params = { name, resultType, new Boolean(true),
        resolverTypeToString(resolverType) };

    String response = (String) call.invoke(params);

    log.info("Service at " + serviceUrl + " returns:\n" + response);

    return response;
  }

}
