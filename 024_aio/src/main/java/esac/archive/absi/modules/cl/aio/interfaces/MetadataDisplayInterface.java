/*
 * Metadata display whose single show method may throw any Exception.
 */
package esac.archive.absi.modules.cl.aio.interfaces;

public interface MetadataDisplayInterface {

  public void show() throws Exception;

}
