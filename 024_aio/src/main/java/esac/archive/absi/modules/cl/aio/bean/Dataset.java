/*
 * Wraps one String-to-Object Hashtable that callers read or replace whole. The getter returns the
 * live table, not a copy.
 */
package esac.archive.absi.modules.cl.aio.bean;

import java.util.Hashtable;

/**
 *
 * <p>Title: ABSI</p>
 * <p>Description: Astronomical Base Service Interface</p>
 *
 */

public class Dataset {
  private Hashtable<String, Object> hashtable = new Hashtable<String, Object>();
  public Dataset() {
  }
  
  public Hashtable<String, Object> getHashtable()
  {
     return hashtable;
  };
  public void setHashtable(Hashtable<String, Object> hashtable)
  {
     this.hashtable = hashtable;
  };

}
