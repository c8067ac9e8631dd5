package esac.archive.pla.parser;

import java.util.Set;

/**
 * Read-only view of one header's keywords; the typed getters return null for a missing key.
 * (Worked from the isda ingest parser.)
 */
public interface Parser {

    public String getKey(String key);

    public String getStringKey(String key);

    public Integer getIntegerKey(String key);

    public Float getFloatKey(String key);

    public Double getDoubleKey(String key);

    public Long getLongKey(String key);

    /**
     * This is a Set, so iteration order depends on the implementation.
     */
    public Set<String> keys();

    public String getFilename();

    /**
     * Because comments come as a Set, identical comment lines collapse into one.
     */
    public Set<String> getComments();

}
