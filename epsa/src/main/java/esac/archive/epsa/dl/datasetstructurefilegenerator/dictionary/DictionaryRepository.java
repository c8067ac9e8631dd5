package esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary;

import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.aux.ODLType;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.aux.wODLObject;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.index.PDSIndexTable;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.index.wPDSIndexTable;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.odl.MetaObject;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.odl.ODLFile;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.odl.wODLFile;
import esac.archive.epsa.dl.datasetstructurefilegenerator.xml.tag.XmlIndexTag;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

/**
 * The PDS dictionary: definitions of labels, objects and keywords, fetched by name through
 * {@link #getDocument(String, String)} ("labelName", "objectName" or "keywordName") and kept once
 * fetched.
 *
 * A definition document has a root element label, object or keyword with a name attribute; a
 * label or object lists &lt;keyword name="" type="" required="true|false"/&gt; and
 * &lt;object name=""/&gt; children. Any other root element means the name is unknown.
 */
public abstract class DictionaryRepository {

    private static Log log = LogFactory.getLog(DictionaryRepository.class);

    /**
     * Unknown names are cached as null too, so containsKey, not get, decides whether to fetch
     * again.
     */
    private final Map<String, MetaObject> definitions = new HashMap<String, MetaObject>();
    private final Map<String, String> keywordTypes = new HashMap<String, String>();
    private boolean ingestable;

    /**
     * Fetches a definition.
     * @param keyword objectName, labelName or keywordName
     * @param value the name looked up
     * @return the definition document, or null when it could not be fetched
     */
    public abstract Document getDocument(String keyword, String value) throws Exception;

    /**
     * When ingestable, an object that the dictionary does not know is still built, with an empty
     * definition, so that its values can be ingested; otherwise it is left out.
     */
    public void setIngestable(boolean ingestable) {
        this.ingestable = ingestable;
    }

    public boolean isIngestable() {
        return ingestable;
    }

    /**
     * A new object of that name, checked against the dictionary definition.
     * @return the object, or null when the dictionary does not know it and the repository is not
     *         ingestable
     */
    public wODLObject getODLObject(String objectName, ODLType type) throws Exception {
        MetaObject definition = getDefinition("objectName", objectName);
        // With ingestable set, initialize receives a null definition.
        if (definition == null && !ingestable) {
            return null;
        }
        wODLObject object = new wODLObject(type);
        object.initialize(objectName, new Vector(), definition);
        return object;
    }

    /**
     * A new file checked against the most specific label definition the dictionary has: for
     * product labels MISSION_INSTRUMENT_PSA_LABEL, then MISSION_PSA_LABEL, then PSA_LABEL (mission
     * words joined with hyphens, e.g. MARS-EXPRESS_HRSC_PSA_LABEL); for the other kinds
     * PSA_&lt;KIND&gt;_LABEL, then PSA_LABEL.
     * @return the file, or null when the dictionary knows none of these labels
     */
    public ODLFile getODLFile(String datasetId, String productId, String missionName, String instrumentId, String sensorId,
            ODLType type) throws Exception {
        Vector<String> names = new Vector<String>();
        if (type == ODLType.LABEL || type == ODLType.COMBINED_LABEL) {
            // Runs of whitespace become one hyphen: "Mars  Express" gives MARS-EXPRESS.
            String mission = missionName == null ? null : missionName.trim().toUpperCase().replaceAll("\\s+", "-");
            if (mission != null && instrumentId != null) {
                names.add(mission + "_" + instrumentId.trim().toUpperCase() + "_PSA_LABEL");
            }
            if (mission != null) {
                names.add(mission + "_PSA_LABEL");
            }
        } else {
            // Only LABEL and COMBINED_LABEL take mission names; INDEX, for example, gives
            // PSA_INDEX_LABEL.
            names.add("PSA_" + type.getTypeName().toUpperCase() + "_LABEL");
        }
        names.add("PSA_LABEL");
        // The first name the dictionary knows wins; misses are cached, so later calls do not fetch
        // them again.
        for (String name : names) {
            MetaObject definition = getDefinition("labelName", name);
            if (definition != null) {
                wODLFile file = new wODLFile(type, this);
                file.initialize(name, new Vector(), definition, this);
                return file;
            }
        }
        log.error("No label definition in the dictionary among " + names + " (dataset " + datasetId + ", product " + productId + ")");
        return null;
    }

    /**
     * A new index checked against the dictionary definition of its label.
     */
    public PDSIndexTable getIndex(XmlIndexTag index, String dataSetId) throws Exception {
        MetaObject definition = getDefinition("labelName", index.getDictionaryName());
        if (definition == null && !ingestable) {
            return null;
        }
        return new wPDSIndexTable(index, definition);
    }

    /**
     * The dictionary type of a keyword (INTEGER, REAL, CHARACTER...), or null when unknown.
     */
    public String getKeywordType(String keyword) {
        // A failed fetch is logged and cached as null, so it is never retried for that keyword.
        if (!keywordTypes.containsKey(keyword)) {
            String type = null;
            try {
                Document document = getDocument("keywordName", keyword);
                if (document != null && document.getRootElement().getName().equals("keyword")) {
                    type = document.getRootElement().getAttributeValue("type");
                }
            } catch (Exception e) {
                log.error("Exception while reading the dictionary keyword [" + keyword + "]", e);
            }
            keywordTypes.put(keyword, type);
        }
        return keywordTypes.get(keyword);
    }

    /**
     * If getDocument throws, nothing is cached and the next call fetches again.
     */
    private synchronized MetaObject getDefinition(String kind, String name) throws Exception {
        // The kind prefix keeps a label and an object of the same name apart.
        String key = kind + ":" + name;
        if (!definitions.containsKey(key)) {
            Document document = getDocument(kind, name);
            definitions.put(key, document == null ? null : toMetaObject(document.getRootElement()));
        }
        return definitions.get(key);
    }

    @SuppressWarnings("unchecked")
    private static MetaObject toMetaObject(Element root) {
        if (!root.getName().equals("label") && !root.getName().equals("object")) {
            return null;
        }
        MetaObject definition = new MetaObject(root.getAttributeValue("name"));
        for (Element child : (List<Element>) root.getChildren()) {
            String childName = child.getAttributeValue("name");
            if (child.getName().equals("keyword")) {
                String type = child.getAttributeValue("type");
                // A keyword without a type is taken as CHARACTER; it is required only when
                // required is exactly "true".
                definition.keywordTypes.put(childName, type == null ? "CHARACTER" : type);
                if ("true".equals(child.getAttributeValue("required"))) {
                    definition.requiredKeywords.add(childName);
                }
            } else if (child.getName().equals("object")) {
                definition.objects.add(childName);
            }
        }
        return definition;
    }
}
