package esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.odl;

import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.DictionaryRepository;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.aux.ODLType;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.key.PDSKeyword;
import esac.archive.epsa.dl.datasetstructurefilegenerator.parser.util.PDSPointer;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An ODL object read from a label and checked against its dictionary definition: its keywords,
 * the objects nested in it and its pointers.
 *
 * The setters return 0 when the keyword or object is allowed by the definition, -1 when the
 * dictionary does not know it there (it is kept all the same) and 1 for a keyword set twice
 * (the first value is kept).
 */
public class ODLObject {

    private static Log log = LogFactory.getLog(ODLObject.class);

    /** Definition of this object; its keywords vector holds the keywords set here. */
    public MetaObject metaObject;

    protected ODLType type;
    protected String name;
    protected String odlSourceFile;
    protected int lineNumber;
    protected ODLObject parent;
    protected String parentName;

    private final Map<String, PDSKeyword> keywordMap = new LinkedHashMap<String, PDSKeyword>();
    private final Vector<ODLObject> objects = new Vector<ODLObject>();
    private final List<PDSPointer> pointers = new ArrayList<PDSPointer>();

    protected ODLObject(ODLType type) {
        this.type = type;
        // Until initialize runs the definition is empty, so every keyword and object set is
        // reported as -1.
        this.metaObject = new MetaObject(null);
    }

    /**
     * @param name object name
     * @param inputPointers pointers the object starts with (PDSPointer), may be empty
     * @param definition dictionary definition; null leaves every keyword and object unknown
     */
    public void initialize(String name, Vector inputPointers, MetaObject definition) {
        this.name = name;
        // The definition is copied so that keywords set here go into this object's own keywords
        // vector, not the shared definition's.
        this.metaObject = definition == null ? new MetaObject(name) : definition.copy();
        if (inputPointers != null) {
            for (Object pointer : inputPointers) {
                // Every element must be a PDSPointer or the cast throws. Pointers are appended, so
                // a second initialize keeps the earlier ones.
                pointers.add((PDSPointer) pointer);
            }
        }
    }

    public String getName() {
        return name;
    }

    public ODLType getType() {
        return type;
    }

    public void resetType(ODLType newType) {
        this.type = newType;
    }

    public boolean keywordExistsInDictionary(String keyword) {
        return metaObject.allowsKeyword(keyword);
    }

    public int setKeyword(String keyword, String value, int line) {
        return setKeyword(keyword, value, line, null);
    }

    /**
     * Sets a keyword from its label text. The repository, when given, types a keyword that this
     * object's definition does not list.
     */
    public int setKeyword(String keyword, String value, int line, DictionaryRepository repository) {
        // The definition's type wins, and the repository is asked only for keywords the definition
        // lacks. With neither, the type is null and the value stays text.
        String keywordType = metaObject.keywordTypes.get(keyword);
        if (keywordType == null && repository != null) {
            keywordType = repository.getKeywordType(keyword);
        }
        PDSKeyword pdsKeyword = new PDSKeyword(keyword, keywordType);
        pdsKeyword.setValue(value);
        pdsKeyword.setLineNumber(line);
        return setKeyword(pdsKeyword);
    }

    public int setKeyword(PDSKeyword keyword) {
        // A second value for the same name is dropped without touching metaObject.keywords. The 1
        // is returned before the dictionary check, so a repeated unknown keyword also gives 1.
        if (keywordMap.containsKey(keyword.getName())) {
            return 1;
        }
        keyword.setParent(this);
        keyword.setParentName(name);
        keywordMap.put(keyword.getName(), keyword);
        // Kept in step with keywordMap, so metaObject.keywords lists exactly the keywords held
        // here, in the order they were set.
        metaObject.keywords.add(keyword);
        return keywordExistsInDictionary(keyword.getName()) ? 0 : -1;
    }

    public int setObject(String objectName, ODLObject object) {
        // Objects are kept even when the definition does not allow them, and nothing checks for
        // duplicates.
        objects.add(object);
        object.parent = this;
        object.parentName = name;
        return metaObject.allowsObject(objectName) ? 0 : -1;
    }

    public void setPointer(PDSPointer pointer) {
        pointers.add(pointer);
    }

    public PDSKeyword getKeyword(String keyword) {
        return keywordMap.get(keyword);
    }

    /** All values of the keyword; empty when the object does not hold it. */
    public Vector getKeywordValue(String keyword) {
        PDSKeyword pdsKeyword = keywordMap.get(keyword);
        // Returns a copy, so changes made by the caller do not reach the keyword.
        return pdsKeyword == null ? new Vector() : new Vector(pdsKeyword.getValues());
    }

    public String getFirstKeywordValueAsString(String keyword) {
        PDSKeyword pdsKeyword = keywordMap.get(keyword);
        return pdsKeyword == null ? null : pdsKeyword.getValueAsString();
    }

    public Iterator getPDSKeywords() {
        return keywordMap.values().iterator();
    }

    /** The nested objects with that name, in label order; empty when there are none. */
    public ODLObject[] getObjectValue(String objectName) {
        List<ODLObject> found = new ArrayList<ODLObject>();
        for (ODLObject object : objects) {
            // objectName must not be null. All objects sharing a name, such as several COLUMN
            // objects, are returned.
            if (objectName.equals(object.getName())) {
                found.add(object);
            }
        }
        return found.toArray(new ODLObject[found.size()]);
    }

    public Iterator getAllObjects() {
        // A snapshot: unlike children(), objects added while iterating do not disturb the
        // iterator.
        return new ArrayList<ODLObject>(objects).iterator();
    }

    public Enumeration children() {
        return objects.elements();
    }

    public Iterator getPointers() {
        return pointers.iterator();
    }

    /** Release (RELEASE_ID), 1 when the label gives none. */
    public Integer getRelease() {
        return intKeyword("RELEASE_ID", 1);
    }

    /** Revision (REVISION_ID), 0 when the label gives none. */
    public Integer getRevision() {
        return intKeyword("REVISION_ID", 0);
    }

    private Integer intKeyword(String keyword, int defaultValue) {
        String value = getFirstKeywordValueAsString(keyword);
        try {
            // " 2 " reads as 2. A non-numeric value falls back to the default, like a missing one.
            return value == null ? Integer.valueOf(defaultValue) : Integer.valueOf(value.trim());
        } catch (NumberFormatException nfe) {
            return Integer.valueOf(defaultValue);
        }
    }

    /**
     * Logs an error for each keyword the definition requires and this object or one of its nested
     * objects lacks.
     * @return the number of missing keywords
     */
    public int checkObject(DictionaryRepository repository) {
        int missing = 0;
        // Only missing required keywords are counted; keywords the dictionary does not know are
        // not.
        for (String required : metaObject.requiredKeywords) {
            if (!keywordMap.containsKey(required)) {
                log.error("Missing odl keyword: " + name + "," + required + "," + odlSourceFile);
                missing++;
            }
        }
        // Recurses through the whole tree, so the count covers every nested object.
        for (ODLObject object : objects) {
            missing += object.checkObject(repository);
        }
        return missing;
    }

    public String getODLSourceFile() {
        return odlSourceFile;
    }

    public void setODLSourceFile(String odlSourceFile) {
        this.odlSourceFile = odlSourceFile;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    public ODLObject getParent() {
        return parent;
    }

    public void setParent(ODLObject parent) {
        this.parent = parent;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    @Override
    public String toString() {
        return type + " " + name + " (" + odlSourceFile + "): " + keywordMap.values() + ", " + objects.size() + " objects";
    }
}
