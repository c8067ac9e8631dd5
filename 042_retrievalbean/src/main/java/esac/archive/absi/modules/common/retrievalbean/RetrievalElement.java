/*
 * Wraps a Hashtable of retrieval parameters looked up by string keys, keeping the caller's table
 * rather than a copy. The constructor ensures a "retrievalType" entry, defaulting to "product";
 * readers fetch raw values or use the not-null helpers, which fall back to "*".
 */
package esac.archive.absi.modules.common.retrievalbean;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

public class RetrievalElement implements Serializable
{
    static Logger logger = Logger.getLogger(RetrievalElement.class);
    static final long serialVersionUID = -8862088763302009313L;

    protected Hashtable hashtable;


    public RetrievalElement(Hashtable hashtable)
    {
    	// A null table throws NullPointerException at the following lookup; otherwise the default
    	// is written into the caller's own table.
    	this.hashtable = hashtable;

    	//Default retrieval type is 'product'
    	if (this.hashtable.get("retrievalType")==null)
    	{
    		this.hashtable.put("retrievalType", "product");
    	}
    
    }

	public Hashtable getHashtable() {
		return hashtable;
	}

    public Object getValue(String key)
    {
    	return hashtable.get(key);
    }

    public String getNotNullValue(String key)
    {
    	// A stored value that is not a String throws ClassCastException here.
    	String value = (String) this.getValue(key);
    	if(value==null) value = "*";
    	return value;
    }
    
    public String[] getNotNullArray(String key)
    {
    	String[] value = (String[]) this.getValue(key);
    	if(value==null) {
    		value = new String[1];
    		value[0] = "*";    		
    	}
    	return value;
    }


    public void setValue(String key, Object value)
    {
    	// Hashtable rejects a null key or value, which is why toString can call toString on every
    	// value.
    	hashtable.put(key, value);
    }


    public String toString()
    {
        StringBuffer stringFinal = new StringBuffer();
        Set set = this.hashtable.keySet();
        Iterator it = set.iterator();

        stringFinal.append("RetrievalElement values: [ ");
        while (it.hasNext())
        {
            // Entries appear in the table's iteration order.
            String key = (String) it.next();
            Object keyValue = this.hashtable.get(key);

            stringFinal.append( "[" + key + ", " +  keyValue.toString() + "] " );
        }

        stringFinal.append("]");

        return stringFinal.toString();
    }






}
