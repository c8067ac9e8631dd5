/*
 * Data request error display whose show method may throw any Exception.
 */
package esac.archive.absi.modules.cl.aio.interfaces;

public interface DataRequestErrorDisplayInterface {

  public void show() throws Exception;

}
