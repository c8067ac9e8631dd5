/*
 * Data display whose single show method may throw any Exception.
 */
package esac.archive.absi.modules.cl.aio.interfaces;

public interface DataDisplayInterface {

  public void show() throws Exception;

}
