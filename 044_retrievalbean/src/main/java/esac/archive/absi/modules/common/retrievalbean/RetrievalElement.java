package esac.archive.absi.modules.common.retrievalbean;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Holds data of one single retrieval element (i.e. one row in an incoming table
 * of retrieval data).
 */
public class RetrievalElement implements Serializable {
  
  /** Log4j Logger */
  static Logger logger = Logger.getLogger(RetrievalElement.class);
  
  static final long serialVersionUID = -8862088763302009313L;
  
  /** Data of one single retrieval action, incl. product ID.
    * Eg. Hashtable[Key, Value]
    */
  protected Hashtable hashtable = null;
    
  
  /**
   * Sets a new RetrievalElement object, initialized with a Hashtable of values.
   * @param _hashtable an Hashtable with the values for this object.
   */
  public RetrievalElement(Hashtable _hashtable)
  {
    // The table is kept by reference, not copied, so the caller and this object share it; a null
    // table makes the lookup below throw NullPointerException.
    hashtable=_hashtable;
    
    //set default retrieval type "product"
    if(hashtable.get("retrievalType") == null){
        // Hashtable rejects null values, so this entry is only added when the key is absent; an
        // existing type is left as it is.
        hashtable.put("retrievalType","product");
    }
    
  }

  /**
   * Gets the hashtable with the values of this object.
   * @return an Hashtable.
   */
  public Hashtable getHashtable()
  {
    return hashtable;
  }

  /** Returns the object value, given the id (key) for this value.
   * @param key the key (column title) for the data element stored
   * @return the object value
   */
  public Object getValue(String key)
  {
    return hashtable.get(key);
  }
  
  /** Returns the string value, given the id (key) for this value. If value is
   * null, "*" will be returned by default.
   * @param key the key (column title) for the data element stored
   * @return the string value, or "*" by default
   */
  public String getNotNullValue(String key)
  {
      // A value stored under this key that is not a String throws ClassCastException here instead
      // of falling back to "*".
      String value = (String)getValue(key);
      if(value == null) value = "*";
      return value;
  }

  /** Returns the string array value, given the id (key) for this value. If value is
   * null, an array holding only "*" will be returned by default.
   * @param key the key (column title) for the data element stored
   * @return the string array value, or {"*"} by default
   */
  public String[] getNotNullArray(String key)
  {
      // The stored value must be a String array; a single String under this key throws
      // ClassCastException.
      String[] value = (String[])getValue(key);
      if(value == null) {
          value = new String[1];
          value[0]="*";
      }
      return value;
  }


  /** Stores the object value, given the id (key) for this value.
   * @param key the key (column title) for the data element stored
   * @param value the new value of the element (an Object)
   */
  public void setValue(String key, Object value)
  {
    // Hashtable throws NullPointerException for a null key or value, so absence is expressed by
    // never setting the key.
    hashtable.put(key, value);
  }
  
  public String toString(){
    StringBuffer stringFinal = new StringBuffer();
    Set set = hashtable.keySet();
    Iterator it = set.iterator();
    String aux=null;
    Object aux2;

    stringFinal.append("RetrievalElement values: [ ");
    while(it.hasNext()){
      // All keys are assumed to be Strings; any other key type fails this cast.
      aux = (String)it.next();
      aux2 = hashtable.get(aux);
      stringFinal.append("["+aux+", "+aux2.toString()+"] ");
    }
    stringFinal.append("]");
    
    return stringFinal.toString();
  }
  
} //RetrievalElement
