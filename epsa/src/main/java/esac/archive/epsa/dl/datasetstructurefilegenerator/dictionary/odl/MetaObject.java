package esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.odl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Definition of an ODL object (or label) as the PDS dictionary gives it: the keywords it may and
 * must hold, with their types, and the objects it may hold. {@link #keywords} holds the keywords
 * set on the object that this definition belongs to, in the order they were set.
 */
public class MetaObject {

    public String name;

    /** PDSKeyword instances set on the object. */
    public Vector keywords = new Vector();

    /** Keyword name to dictionary type (INTEGER, REAL, CHARACTER...), in dictionary order. */
    public final Map<String, String> keywordTypes = new LinkedHashMap<String, String>();

    public final Set<String> requiredKeywords = new LinkedHashSet<String>();

    public final Set<String> objects = new LinkedHashSet<String>();

    public MetaObject(String name) {
        this.name = name;
    }

    /** A copy with the same definition and no keywords set. */
    public MetaObject copy() {
        // Name, types, required keywords and allowed objects are copied, but keywords starts
        // empty, so objects built from one definition never share their set keywords.
        MetaObject copy = new MetaObject(name);
        copy.keywordTypes.putAll(keywordTypes);
        copy.requiredKeywords.addAll(requiredKeywords);
        copy.objects.addAll(objects);
        return copy;
    }

    public boolean allowsKeyword(String keyword) {
        // Only keywords the dictionary gives a type for count as allowed. requiredKeywords is not
        // consulted.
        return keywordTypes.containsKey(keyword);
    }

    public boolean allowsObject(String object) {
        return objects.contains(object);
    }
}
