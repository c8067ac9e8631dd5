package esac.archive.absi.modules.sl.targetresolver;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.log4j.Logger;

/**
 * Concrete class to be used when the service to do the target name resolving is
 * based on REST.
 * 
 */
public class RestResolver extends Resolver {

  protected static final String method = "GET";

  public RestResolver(String serviceUrl) {
    super(serviceUrl);
  }

  /**
   * Calls the service and returns the full Sesame XML string.
   */
  @Override
  protected String callService(String serviceUrl, String name, TargetResolver.ResolverType resolverType)
      throws Exception {

    Logger log = Logger.getLogger(RestResolver.class.getName());

    // The target name goes URL-encoded after "?", e.g. ".../-ox/SN?Cyg%20X-1".
    URL url = new URL(serviceUrl + "/-ox/" + resolverType
        + "?" + URLEncoder.encode(name, "UTF-8").replace("+", "%20"));

    log.info("Calling REST Service at " + url.toString() + " ...");

    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
    connection.setRequestMethod(method);
    connection.connect();

    // An HTTP error status makes getInputStream throw an IOException, which TargetResolver handles
    // by trying the next service.
    InputStream responseBodyStream = connection.getInputStream();
    StringBuffer response = new StringBuffer();
    byte[] b = new byte[8192];
    
    int numChars;
    while ((numChars = responseBodyStream.read(b)) != -1) {
      // Each chunk is decoded alone with the platform charset, so a multi-byte character split
      // across two 8192-byte reads can be garbled.
      response.append(new String(b, 0, numChars));
    }

    // Only reached when the read succeeds; an exception while reading skips the disconnect.
    connection.disconnect();

    log.info("Service at " + serviceUrl + " returns:\n" + response.toString());

    return response.toString();
  }

}
