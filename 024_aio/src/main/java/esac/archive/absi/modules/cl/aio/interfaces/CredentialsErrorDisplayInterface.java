/*
 * Credentials error display whose show method throws no checked exceptions.
 */
package esac.archive.absi.modules.cl.aio.interfaces;

public interface CredentialsErrorDisplayInterface {

  public void show();

}
