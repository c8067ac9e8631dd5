/*
 * Read access to keyword values parsed from a FITS header: raw or typed lookups by key, the key
 * set, the file name and the comment texts.
 */
package esac.archive.isda.ingest.parser;

import java.util.Date;
import java.util.Set;

public interface Parser {
    
    public String getKey(String key);
    
    public String getStringKey(String key);
    
    public Integer getIntegerKey(String key);

    public Float getFloatKey(String key);

    public Double getDoubleKey(String key);

    public Long getLongKey(String key);

    public Date getDateKey(String key) throws Exception;

    public Set<String> keys();

    public String getFilename();

    public Set<String> getComments();

}
