package esac.archive.absi.modules.sl.targetresolver;

import javax.xml.rpc.ParameterMode;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.XMLType;
import org.apache.log4j.Logger;

/**
 * Concrete implementation of current Resolver for the SOAP protocol.
 *
 */
public class SoapResolver extends Resolver {
	
	protected Service service;
	protected Call call;
	protected static final String webServiceMethod = "sesame";
	
	/**
	 * Call timeout in milliseconds, matching the REST timeouts.
	 */
	protected static final int callTimeout=5000;	
	protected static final String resultType = "x";
	
	/**
	 * Creates a SOAP Resolver.
	 * 
	 * @param url SOAP URL used by current Resolver to resolve an Astronomical Object.
	 */
	public SoapResolver(String url) {
		super(url);
	}
	
	@Override
	protected String callService(String serviceUrl, String objectName, TargetResolver.ResolverType resolverType)throws Exception {
		Logger log = Logger.getLogger(SoapResolver.class.getName());
		
		log.info("Calling SOAP Service at " + serviceUrl);
		
		// A fresh Service and Call are created on each request and stored in fields, so one
		// instance must not be used by several threads at once.
		this.service = new Service();
		
		this.call = (Call) this.service.createCall();
		
		call.setTargetEndpointAddress(serviceUrl);
		call.setOperationName(webServiceMethod);
		// Parameters must be added in the order of the values in the parameters array.
		call.addParameter("Name",XMLType.XSD_STRING,ParameterMode.IN);
		call.addParameter("ResultType",XMLType.XSD_STRING,ParameterMode.IN);
		call.addParameter("Identifiers",XMLType.XSD_BOOLEAN,ParameterMode.IN);
		call.addParameter("Service",XMLType.XSD_STRING,ParameterMode.IN);
		call.setReturnType(XMLType.XSD_STRING);
		
		call.setTimeout(new Integer(callTimeout));
		
		// The service expects the toString symbol of resolverType ("S", "N", "SN", "NS").
		Object [] parameters={objectName,resultType,new Boolean(true),resolverType.toString()};
		String response = (String)call.invoke(parameters);
		
		log.info("Service at " + serviceUrl + " returns:\n" + response);
		
		return response;		
	}

}
