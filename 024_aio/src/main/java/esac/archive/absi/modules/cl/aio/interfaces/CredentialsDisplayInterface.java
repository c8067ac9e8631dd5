/*
 * Credentials display with a single show method and no checked exceptions.
 */
package esac.archive.absi.modules.cl.aio.interfaces;

public interface CredentialsDisplayInterface {

  public void show();

}
