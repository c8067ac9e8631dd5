/*
 * Error display that sets an error code, shows it, and renders it as HTML, VOTable or HTTP.
 */
package esac.archive.absi.modules.cl.aio.interfaces;

public interface MetadataErrorDisplayInterface {

  public void setErrorCode();

  public void show();

  public void displayHTML();

  public void displayVOTable();

  public void displayHTTP();

  public String getErrorHTTP();

}
