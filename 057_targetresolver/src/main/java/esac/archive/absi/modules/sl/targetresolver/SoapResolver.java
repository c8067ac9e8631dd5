/*
 * Supplies Resolver with the XML reply by calling the service's "sesame" operation over SOAP with
 * Apache Axis. Each callService builds a new Service and Call and stores them in the fields, so
 * the fields always describe the latest call. Two threads using one instance would overwrite each
 * other's. The call waits at most callTimeout for an answer.
 */
package esac.archive.absi.modules.sl.targetresolver;

import javax.xml.rpc.ParameterMode;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.XMLType;
import org.apache.log4j.Logger;

public class SoapResolver extends Resolver {

    protected Service service;
    protected Call call;
    protected static final String webServiceMethod = "sesame";
    /**
     * Passed to Call.setTimeout, which Axis reads as milliseconds, so a silent service fails after
     * five seconds.
     */
    protected static final int callTimeout = 5000;
    /**
     * Sent unchanged as the ResultType argument of every call.
     */
    protected static final String resultType = "x";
    
    
    public SoapResolver(String serviceUrl) {
        super(serviceUrl);
    }


    @Override
    protected String callService(String serviceUrl, String objectName,
                               int resolverType)
            throws Exception {
    		
    		Logger log = Logger.getLogger(SoapResolver.class.getName());
    		
            log.info("Calling SOAP Service at " + serviceUrl);

            service = new Service();  
            call = (Call)service.createCall();
            call.setTargetEndpointAddress(serviceUrl);
            call.setOperationName(webServiceMethod);
            call.addParameter("Name", XMLType.XSD_STRING, ParameterMode.IN);
            call.addParameter("ResultType", XMLType.XSD_STRING, ParameterMode.IN);
            call.addParameter("Identifiers", XMLType.XSD_BOOLEAN, ParameterMode.IN);
            call.addParameter("Service", XMLType.XSD_STRING, ParameterMode.IN);
            call.setReturnType(XMLType.XSD_STRING);
            call.setTimeout(new Integer(callTimeout));

            // The values must follow the order of the addParameter calls above: name, result type,
            // the Identifiers flag (always true), then the service code.
            Object[] parameters = new Object[] {
                    objectName,
                    resultType,
                    new Boolean(true),
                    resolverTypeToString(resolverType) };
            
            // The reply is cast to String because the return type was declared as an XSD string.
            // The whole reply is logged at info level.
            String response = (String)call.invoke(parameters);
            log.info("Service at " + serviceUrl + " returns:\n" + response);
            return response;
    }
}
