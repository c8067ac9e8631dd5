package esac.archive.ssa.parser;

import java.util.Date;
import java.util.Set;

/**
 * Performs parsing of an input file and
 * stores a hash table of keyword-value pairs,
 * which can be queried by a client.
 */
public interface Parser {

    /** Returns a String for a given key */
    public String getKey(String key);

    /** Returns a String for a given key (more explicit method) */
    public String getStringKey(String key);

    /** Returns an Integer for a given key */
    public Integer getIntegerKey(String key);

    /** Returns a Float for a given key */
    public Float getFloatKey(String key);

    /** Returns a Date for a given key */
    public Date getDateKey(String key) throws Exception;

    /** List of keywords */
    public Set<String> keys();

    /** Returns the filename */
    public String getFilename();
    
    /** Returns the comments */
    public Set<String> getComments();

}
