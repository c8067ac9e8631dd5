package esac.archive.epsa.dl.datasetstructurefilegenerator.filereader;

import esac.archive.epsa.dl.datasetstructurefilegenerator.DatasetStructureFileGenerator;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.index.wPDSIndexTable;
import esac.archive.epsa.dl.datasetstructurefilegenerator.newcode.filereader.aux.PdsFileMetadata;
import esac.archive.epsa.dl.datasetstructurefilegenerator.xml.LabelSet;
import esac.archive.epsa.dl.datasetstructurefilegenerator.xml.tag.XmlCatalogTag;
import esac.archive.epsa.dl.datasetstructurefilegenerator.xml.tag.XmlDirectoryTag;
import esac.archive.epsa.dl.datasetstructurefilegenerator.xml.tag.XmlIndexTag;
import esac.archive.epsa.dl.datasetstructurefilegenerator.xml.tag.XmlTagText;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * Reads a PDS3 dataset through its structure file (PsaDirectoryStructure.xml): the volume
 * details, the products of each directory with their labels, the indexes and catalogs, and the
 * labels themselves.
 */
public class DataSetReader {

    private static Log log = LogFactory.getLog(DataSetReader.class);

    private final File datasetDirectory;
    private final Element volume;
    private final boolean checkListedFiles;
    private final boolean ignoreCase;
    private final Integer release;
    private final Integer revision;

    /**
     * @param datasetDirectory the dataset folder, holding PsaDirectoryStructure.xml
     * @param checkListedFiles log a warning for each label listed in the structure file and
     *        missing on disk
     * @param ignoreCase find files whose name differs from the label's only in case
     * @param release release of the products to read
     * @param revision revision of the products to read
     */
    public DataSetReader(File datasetDirectory, boolean checkListedFiles, boolean ignoreCase, Integer release, Integer revision)
            throws Exception {
        this.datasetDirectory = datasetDirectory;
        this.checkListedFiles = checkListedFiles;
        this.ignoreCase = ignoreCase;
        this.release = release;
        this.revision = revision;
        File structure = new File(datasetDirectory, DatasetStructureFileGenerator.XML_DATASET_STRUCTURE_FILENAME);
        SAXBuilder builder = new SAXBuilder();
        // External entities are turned off, so parsing the structure file reads no other file or
        // URL through entity declarations.
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // A missing or malformed structure file makes the constructor throw.
        Document document = builder.build(structure);
        this.volume = document.getRootElement();
    }

    public String getDataSetId() {
        return volume.getAttributeValue(XmlTagText.DATASET_ID_ATTRIBUTE.tagName());
    }

    public String getMissionName() {
        return volume.getAttributeValue(XmlTagText.MISSION_NAME_ATTRIBUTE.tagName());
    }

    /** The first of the instrument ids of the volume (they may be comma separated). */
    public String getFirstInstrumentId() {
        String ids = volume.getAttributeValue(XmlTagText.INSTRUMENT_ID_ATTRIBUTE.tagName());
        // "A, B" gives A, and a value with no comma is returned trimmed.
        return ids == null ? null : ids.split(",")[0].trim();
    }

    /** Absolute path of a volume directory. */
    public String getFilePath(XmlDirectoryTag directory) {
        return new File(datasetDirectory, directory.getFolderName()).getPath();
    }

    /** The products (pdsFileSet elements) listed under a directory, every release. */
    @SuppressWarnings("unchecked")
    public List<Element> productSets(XmlDirectoryTag directory) {
        Element dir = volume.getChild(directory.getXmlTagText());
        if (dir == null) {
            return new ArrayList<Element>();
        }
        // Copied so the caller gets a list of its own, detached from the JDOM child list.
        return new ArrayList<Element>(dir.getChildren(XmlTagText.PDS_FILE_SET.tagName()));
    }

    /**
     * Product id to label, for the products of a directory.
     * @param relevantRelease keep only the products of this reader's release and revision
     */
    public Map<String, LabelSet> getLabel2IdMap(XmlDirectoryTag directory, boolean relevantRelease) {
        // Keyed by product id, so when an id is listed twice the later product replaces the
        // earlier one. Order is not kept.
        Map<String, LabelSet> map = new HashMap<String, LabelSet>();
        for (Element set : productSets(directory)) {
            if (relevantRelease && !isRelevant(set)) {
                continue;
            }
            String label = set.getChildTextTrim(XmlTagText.LABEL_FILE.tagName());
            String productId = set.getAttributeValue(XmlTagText.PRODUCT_ID_ATTRIBUTE.tagName());
            // Products with no label or no product id are skipped without a warning.
            if (label == null || productId == null) {
                continue;
            }
            File folder = new File(getFilePath(directory), path(set));
            // Only a warning is logged; the product still goes into the map.
            if (checkListedFiles && !find(folder, label).exists()) {
                log.warn("Label listed in the structure file is missing: " + new File(folder, label));
            }
            // find is asked again so the stored name is the one on disk, which may differ in case
            // from the label's.
            map.put(productId, new LabelSet(folder.getPath(), find(folder, label).getName(), productId));
        }
        return map;
    }

    private boolean isRelevant(Element set) {
        // A missing release attribute counts as 1 and a missing revision as 0, the same defaults
        // ODLObject uses for RELEASE_ID and REVISION_ID. A null wanted value matches everything,
        // and a non-numeric attribute matches nothing.
        return sameNumber(set.getAttributeValue(XmlTagText.RELEASE_ATTRIBUTE.tagName()), release, 1)
                && sameNumber(set.getAttributeValue(XmlTagText.REVISION_ATTRIBUTE.tagName()), revision, 0);
    }

    private static boolean sameNumber(String value, Integer wanted, int defaultValue) {
        if (wanted == null) {
            return true;
        }
        try {
            return (value == null ? defaultValue : Integer.parseInt(value.trim())) == wanted.intValue();
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    private static String path(Element element) {
        String path = element.getAttributeValue(XmlTagText.FILE_PATH_ATTRIBUTE.tagName());
        // With no path attribute, the files sit in the directory itself.
        return path == null ? "" : path;
    }

    /** Products of this reader's release and revision in the directory the index lists. */
    public int getNumberOfProducts(XmlIndexTag index) {
        int count = 0;
        for (Element set : productSets(index.getDataDirectory())) {
            if (isRelevant(set)) {
                count++;
            }
        }
        return count;
    }

    /** Products of every release in the directory the index lists. */
    public int getTotalNumberOfProducts(XmlIndexTag index) {
        // Counts products of every release, unlike getNumberOfProducts.
        return productSets(index.getDataDirectory()).size();
    }

    /** Index label path to index table path, for each index of that kind. */
    @SuppressWarnings("unchecked")
    public Map<String, String> getIndexPaths(XmlIndexTag index) {
        Map<String, String> paths = new LinkedHashMap<String, String>();
        Element indexDir = volume.getChild(XmlDirectoryTag.INDEX_DIRECTORY.getXmlTagText());
        if (indexDir == null) {
            return paths;
        }
        // Gives one entry per group, in structure-file order. A group lacking its label or table
        // entry is skipped.
        for (Element group : (List<Element>) indexDir.getChildren(index.getGroupTag())) {
            File folder = new File(getFilePath(XmlDirectoryTag.INDEX_DIRECTORY), path(group));
            String label = group.getChildTextTrim(index.getLabelTag());
            String table = group.getChildTextTrim(index.getTableTag());
            if (label != null && table != null) {
                paths.put(find(folder, label).getPath(), find(folder, table).getPath());
            }
        }
        return paths;
    }

    public boolean doesFileExist(XmlIndexTag index) {
        Map<String, String> paths = getIndexPaths(index);
        // Only the first index label is checked; its table and any other labels are not.
        return !paths.isEmpty() && new File(paths.keySet().iterator().next()).exists();
    }

    public boolean doesFileExist(String path) {
        return path != null && new File(path).exists();
    }

    public PdsFileMetadata getProductLabel(LabelSet labelSet) throws IOException {
        return PdsFileMetadata.parse(new File(labelSet.getLblFullPath(), labelSet.getLblFile()));
    }

    /**
     * @param lineNumber line of the pointer that brought the label in, 0 when none
     */
    public PdsFileMetadata getProductLabel(String labelPath, int lineNumber) throws IOException {
        PdsFileMetadata tree = PdsFileMetadata.parse(new File(labelPath));
        tree.setTreeLineNumber(lineNumber);
        return tree;
    }

    /** The volume description file (VOLDESC.CAT) at the top of the dataset. */
    public PdsFileMetadata getCatalogTree(XmlCatalogTag catalog) throws IOException {
        return PdsFileMetadata.parse(find(datasetDirectory, catalog.getFileName()));
    }

    /** A catalog file of the CATALOG directory. */
    public PdsFileMetadata getCatalogTree(String catalogFile) throws IOException {
        return PdsFileMetadata.parse(find(new File(getFilePath(XmlDirectoryTag.CATALOG_DIRECTORY)), catalogFile));
    }

    /** The label at that path, or null when there is none. */
    public PdsFileMetadata getODLFileTree(String path) throws IOException {
        File file = new File(path);
        return file.exists() ? PdsFileMetadata.parse(file) : null;
    }

    /**
     * Where the file a pointer names is: data (type 1) beside the label; a format file (2) in the
     * LABEL directory, else beside the label; a description (4) in the DOCUMENT directory, else
     * beside the label; a catalog (3) in the CATALOG directory.
     */
    public String getPointerFilePath(int pointerType, String fileName, String labelDirectory) {
        File beside = find(new File(labelDirectory), fileName);
        File other = null;
        if (pointerType == 2) {
            other = find(new File(getFilePath(XmlDirectoryTag.LABEL_DIRECTORY)), fileName);
        } else if (pointerType == 3) {
            other = find(new File(getFilePath(XmlDirectoryTag.CATALOG_DIRECTORY)), fileName);
        } else if (pointerType == 4) {
            other = find(new File(getFilePath(XmlDirectoryTag.DOCUMENT_DIRECTORY)), fileName);
        }
        // The other directory wins when the file is there, or when it is in neither place. Beside
        // the label wins only when the file is found there and not in the other directory. Data
        // (type 1) and any other type are looked for beside the label only.
        if (other != null && (other.exists() || !beside.exists())) {
            return other.getPath();
        }
        return beside.getPath();
    }

    /** Reads the rows of this reader's release and revision into the index. */
    public void loadTable(String tablePath, wPDSIndexTable index) throws IOException {
        index.loadTable(new File(tablePath), release, revision);
    }

    /**
     * @param filterRelease false reads every row, whatever the index's release filter says
     */
    public void loadTable(String tablePath, wPDSIndexTable index, boolean filterRelease) throws IOException {
        // false clears the index's flag, and it stays cleared for later loads. true leaves the
        // flag as it was rather than turning it on.
        if (!filterRelease) {
            index.filterRelease(false);
        }
        loadTable(tablePath, index);
    }

    /** The file in that folder, matching its name in any case when the reader ignores case. */
    private File find(File folder, String name) {
        File file = new File(folder, name);
        // The exact name wins when it exists. Without ignoreCase it is returned even when missing.
        if (file.exists() || !ignoreCase) {
            return file;
        }
        // list() is null when the folder is missing or not a directory. Otherwise the first name
        // that matches in any case is taken.
        String[] names = folder.list();
        if (names != null) {
            for (String candidate : names) {
                if (candidate.equalsIgnoreCase(name)) {
                    return new File(folder, candidate);
                }
            }
        }
        // With no match, the exact-name file is returned even though it does not exist.
        return file;
    }
}
