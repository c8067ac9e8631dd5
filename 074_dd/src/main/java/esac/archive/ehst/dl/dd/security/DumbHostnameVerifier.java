package esac.archive.ehst.dl.dd.security;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * This class implements javax.net.ssl.HostnameVerifier interface, accepting any non-null hostname
 * 
 * @see HostnameVerifier
 */
public class DumbHostnameVerifier implements HostnameVerifier {

  @Override
  public boolean verify(final String hostname, final SSLSession session) {
    // Only a null hostname is rejected; the session is never looked at, so any non-null name
    // passes.
    if (hostname == null)
      return (false);
    return (true);
  }

}
