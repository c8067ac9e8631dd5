/*
 * Builds the dataset's structure XML in memory and writes it only when no file is there yet or a
 * rewrite is asked for. generate first lists the loose files of the dataset folder and reads
 * VOLDESC.CAT, then walks each recognised volume folder: index folders through addIndexDirectory,
 * catalog folders by file name, and all other folders through addProductDirectory and productSet.
 * The volume fields are shared state: readVolumeDetails fills each field once, and productSet
 * raises release and revision. Because of this, the volume attributes are written only after every
 * folder has been walked.
 */
package esac.archive.epsa.dl.datasetstructurefilegenerator;

import esac.archive.epsa.dl.datasetstructurefilegenerator.newcode.filereader.aux.PdsFileMetadata;
import esac.archive.epsa.dl.datasetstructurefilegenerator.parser.util.PDSPointer;
import esac.archive.epsa.dl.datasetstructurefilegenerator.xml.tag.XmlCatalogTag;
import esac.archive.epsa.dl.datasetstructurefilegenerator.xml.tag.XmlDirectoryTag;
import esac.archive.epsa.dl.datasetstructurefilegenerator.xml.tag.XmlIndexTag;
import esac.archive.epsa.dl.datasetstructurefilegenerator.xml.tag.XmlTagText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Writes the structure file of a PDS3 dataset folder (PsaDirectoryStructure.xml) from its
 * contents: the volume details from VOLDESC.CAT and the product labels, and, per volume
 * directory, one pdsFileSet per product label (label, data files and pointers), the indexes,
 * the catalogs and every other file.
 */
public class DatasetStructureFileGenerator {

    private static Log log = LogFactory.getLog(DatasetStructureFileGenerator.class);

    /**
     * This file sits at the top of the dataset folder, and generate leaves it out of the root
     * listing so that a rewrite does not list it.
     */
    public static final String XML_DATASET_STRUCTURE_FILENAME = "PsaDirectoryStructure.xml";

    private final File datasetDirectory;

    /** Volume details read while the products are listed. */
    private String datasetId;
    private String missionName;
    private String missionId;
    private String instrumentId;
    /**
     * These are the starting values; productSet replaces them with the highest release/revision
     * pair found among the product labels.
     */
    private int release = 1;
    private int revision = 0;

    public DatasetStructureFileGenerator(File datasetDirectory) {
        this.datasetDirectory = datasetDirectory;
    }

    /**
     * The dataset's structure file, written from the folder contents when it does not exist yet or
     * when asked to.
     * @param regenerate write it even when it exists
     */
    public File retrieveDatasetStructureXmlFile(boolean regenerate) throws Exception {
        File xml = new File(datasetDirectory, XML_DATASET_STRUCTURE_FILENAME);
        if (xml.exists() && !regenerate) {
            log.debug("Using existing " + xml);
            return xml;
        }
        log.info("Generating " + xml + " ...");
        // The tree is built before the stream is opened, because FileOutputStream truncates the
        // file on open; a failure while reading the folder therefore leaves an existing file
        // untouched.
        Document document = new Document(generate());
        OutputStream out = new FileOutputStream(xml);
        try {
            new XMLOutputter(Format.getPrettyFormat()).output(document, out);
        } finally {
            out.close();
        }
        return xml;
    }

    private Element generate() throws IOException {
        // Entries are sorted with File.compareTo, so elements appear in path-name order and a
        // rewrite of the same folder gives the same order.
        File[] entries = sortedEntries(datasetDirectory);
        Element root = new Element(XmlDirectoryTag.ROOT_DIRECTORY.getXmlTagText());
        // An empty path marks these files as lying at the dataset root.
        root.setAttribute(XmlTagText.FILE_PATH_ATTRIBUTE.tagName(), "");
        Element volume = new Element(XmlTagText.PDS_VOLUME.tagName());
        File voldesc = null;
        for (File entry : entries) {
            // Hidden (dot) files and the structure file itself are skipped, and so are folders,
            // which the second loop handles.
            if (entry.isFile() && !entry.getName().startsWith(".") && !entry.getName().equals(XML_DATASET_STRUCTURE_FILENAME)) {
                String tag = XmlTagText.PDS_FILE.tagName();
                // Names match case-insensitively. The volume descriptor is only remembered here
                // and parsed after the loop.
                if (entry.getName().equalsIgnoreCase(XmlCatalogTag.CATALOG_VOLUME_FILE.getFileName())) {
                    tag = XmlCatalogTag.CATALOG_VOLUME_FILE.getXmlTagText();
                    voldesc = entry;
                } else if (entry.getName().equalsIgnoreCase("AAREADME.TXT")) {
                    tag = "readmeFile";
                } else if (entry.getName().equalsIgnoreCase("ERRATA.TXT")) {
                    tag = "errataFile";
                }
                root.addContent(fileElement(tag, "", entry.getName()));
            }
        }
        if (voldesc != null) {
            // This is parsed before any product label, and readVolumeDetails keeps the first
            // non-null value of each field, so VOLDESC.CAT values win over values from labels.
            readVolumeDetails(PdsFileMetadata.parse(voldesc));
        }
        volume.addContent(root);
        for (File entry : entries) {
            if (!entry.isDirectory()) {
                continue;
            }
            // Folders whose name maps to no directory tag are skipped, with a warning.
            XmlDirectoryTag tag = XmlDirectoryTag.fromFolderName(entry.getName());
            if (tag == null) {
                log.warn("Folder [" + entry + "] is not a PDS volume directory; left out of the structure file");
                continue;
            }
            Element directory = new Element(tag.getXmlTagText());
            if (tag == XmlDirectoryTag.INDEX_DIRECTORY) {
                addIndexDirectory(directory, entry);
            } else if (tag == XmlDirectoryTag.CATALOG_DIRECTORY) {
                // Every entry of a catalog folder is listed flat; a name with no catalog tag
                // becomes a plain pdsFile.
                for (File file : sortedEntries(entry)) {
                    XmlCatalogTag catalog = XmlCatalogTag.fromFileName(file.getName());
                    directory.addContent(fileElement(catalog == null ? XmlTagText.PDS_FILE.tagName() : catalog.getXmlTagText(), "",
                            file.getName()));
                }
            } else {
                // Product folders are walked recursively, starting with an empty relative path.
                addProductDirectory(directory, entry, "");
            }
            volume.addContent(directory);
        }
        // Attributes with a null value are skipped, so a missing keyword leaves its attribute out;
        // the dataset ID falls back to the folder name.
        setAttribute(volume, XmlTagText.MISSION_NAME_ATTRIBUTE, missionName);
        setAttribute(volume, XmlTagText.MISSION_ID_ATTRIBUTE, missionId);
        setAttribute(volume, XmlTagText.DATASET_ID_ATTRIBUTE, datasetId == null ? datasetDirectory.getName() : datasetId);
        setAttribute(volume, XmlTagText.INSTRUMENT_ID_ATTRIBUTE, instrumentId);
        // For example, release 2 and revision 0 are written as 0002 and 0000.
        setAttribute(volume, XmlTagText.VOLUME_RELEASE_ATTRIBUTE, format(release));
        setAttribute(volume, XmlTagText.VOLUME_REVISION_ATTRIBUTE, format(revision));
        return volume;
    }

    private static void setAttribute(Element element, XmlTagText attribute, String value) {
        if (value != null) {
            element.setAttribute(attribute.tagName(), value);
        }
    }

    /**
     * Only fields that are still null are filled; note that INSTRUMENT_HOST_ID is stored as the
     * mission ID.
     */
    private void readVolumeDetails(PdsFileMetadata tree) {
        datasetId = firstString(datasetId, tree.searchValue("DATA_SET_ID"));
        missionName = firstString(missionName, tree.searchValue("MISSION_NAME"));
        missionId = firstString(missionId, tree.searchValue("INSTRUMENT_HOST_ID"));
        instrumentId = firstString(instrumentId, tree.searchValue("INSTRUMENT_ID"));
    }

    /**
     * Returns current if it is already set. Otherwise the value's text is trimmed; if it is a set
     * or sequence, only its first element is kept; then quotes are removed. For example, {"MEX",
     * "VEX"} becomes "MEX", "VEX", its first element "MEX", and finally MEX.
     */
    private static String firstString(String current, Object value) {
        if (current != null || value == null) {
            return current;
        }
        String text = value.toString().trim();
        if (text.startsWith("{") || text.startsWith("(")) {
            text = text.substring(1, text.length() - 1).split(",")[0].trim();
        }
        return text.replace("\"", "");
    }

    /**
     * Two passes: the first pass builds one group per recognised index label with its table and
     * records both names in upper case; the second pass lists every other file as a plain pdsFile.
     * A label that cannot be read, or that names no table, therefore ends up listed as a plain
     * file. Subfolders are not listed.
     */
    private void addIndexDirectory(Element directory, File folder) {
        Set<String> used = new HashSet<String>();
        for (File file : sortedEntries(folder)) {
            XmlIndexTag index = file.isFile() ? XmlIndexTag.fromLabelFileName(file.getName()) : null;
            if (index == null) {
                continue;
            }
            String table = null;
            try {
                table = firstPointedFile(PdsFileMetadata.parse(file), file.getName());
            } catch (IOException ioe) {
                log.error("Index label [" + file + "] could not be read", ioe);
            }
            if (table == null) {
                continue;
            }
            Element group = new Element(index.getGroupTag());
            group.setAttribute(XmlTagText.FILE_PATH_ATTRIBUTE.tagName(), "");
            group.addContent(new Element(index.getLabelTag()).setText(file.getName()));
            group.addContent(new Element(index.getTableTag()).setText(table));
            directory.addContent(group);
            // Names are stored in upper case so that the second pass matches them
            // case-insensitively.
            used.add(file.getName().toUpperCase());
            used.add(table.toUpperCase());
        }
        for (File file : sortedEntries(folder)) {
            if (file.isFile() && !used.contains(file.getName().toUpperCase())) {
                directory.addContent(fileElement(XmlTagText.PDS_FILE.tagName(), "", file.getName()));
            }
        }
    }

    /**
     * Returns the first file, in depth-first pointer order, of a type-1 pointer (the type
     * productSet lists as data files) that is not the label itself; returns null when there is
     * none.
     */
    private String firstPointedFile(PdsFileMetadata label, String labelName) {
        for (PDSPointer pointer : pointers(label, new java.util.ArrayList<PDSPointer>())) {
            for (Iterator<String> it = pointer.getFileNames(); it.hasNext();) {
                String name = it.next();
                if (pointer.getType() == 1 && !name.equalsIgnoreCase(labelName)) {
                    return name;
                }
            }
        }
        return null;
    }

    /**
     * Collects every key starting with ^ in this node, then recurses into the child nodes in
     * order. The node's key cursor is reset before the walk and again after it, so the next walk
     * of the same node starts at its first key.
     */
    private static java.util.List<PDSPointer> pointers(PdsFileMetadata node, java.util.List<PDSPointer> found) {
        node.resetCount();
        while (node.hasMoreKeys()) {
            String key = node.getNextKey();
            Object value = node.getNextValue();
            if (key.startsWith("^")) {
                found.add(new PDSPointer(key, value, node.getFilename(), node.getLineNumber()));
            }
        }
        node.resetCount();
        for (Enumeration<PdsFileMetadata> children = node.children(); children.hasMoreElements();) {
            pointers(children.nextElement(), found);
        }
        return found;
    }

    /**
     * Lists a product directory: a pdsFileSet for each label (*.LBL) and a pdsFile for each file
     * no label names.
     */
    private void addProductDirectory(Element directory, File folder, String path) throws IOException {
        File[] entries = sortedEntries(folder);
        // All labels are handled before any other file, so every file a label names is already in
        // used when the leftovers are listed. used covers this folder only.
        Set<String> used = new HashSet<String>();
        for (File file : entries) {
            // The .LBL extension is matched case-insensitively.
            if (file.isFile() && file.getName().toUpperCase().endsWith(".LBL")) {
                Element set = productSet(file, path, used);
                if (set != null) {
                    directory.addContent(set);
                }
            }
        }
        for (File file : entries) {
            if (file.isDirectory()) {
                // Subfolder contents go into the same directory element, with the path extended;
                // for example "" becomes "ORBIT01/", then "ORBIT01/SUB/".
                addProductDirectory(directory, file, path + file.getName() + "/");
            } else if (!used.contains(file.getName().toUpperCase())) {
                directory.addContent(fileElement(XmlTagText.PDS_FILE.tagName(), path, file.getName()));
            }
        }
    }

    private Element productSet(File labelFile, String path, Set<String> used) {
        PdsFileMetadata label;
        try {
            label = PdsFileMetadata.parse(labelFile);
        } catch (IOException ioe) {
            log.error("Label [" + labelFile + "] could not be read; listed as a plain file", ioe);
            // Returning null leaves the label out of used, so addProductDirectory lists it as a
            // plain pdsFile; the same happens when PRODUCT_ID is missing.
            return null;
        }
        Object productId = label.searchValue("PRODUCT_ID");
        if (productId == null) {
            return null;
        }
        // Product labels fill only the volume fields that VOLDESC.CAT and earlier labels left
        // null.
        readVolumeDetails(label);
        int productRelease = intValue(label.searchValue("RELEASE_ID"), 1);
        int productRevision = intValue(label.searchValue("REVISION_ID"), 0);
        // Keeps the highest release, and within it the highest revision. For example, from
        // 0002/0001, a product 2/3 moves the pair to 2/3, while a product 1/9 changes nothing.
        if (productRelease > release || (productRelease == release && productRevision > revision)) {
            release = productRelease;
            revision = productRevision;
        }
        Element set = new Element(XmlTagText.PDS_FILE_SET.tagName());
        set.setAttribute(XmlTagText.FILE_PATH_ATTRIBUTE.tagName(), path);
        set.setAttribute(XmlTagText.PRODUCT_ID_ATTRIBUTE.tagName(), firstString(null, productId));
        Object sourceProductId = label.searchValue("SOURCE_PRODUCT_ID");
        if (sourceProductId != null) {
            set.setAttribute(XmlTagText.SOURCE_PRODUCT_ID_ATTRIBUTE.tagName(), firstString(null, sourceProductId));
        }
        set.setAttribute(XmlTagText.RELEASE_ATTRIBUTE.tagName(), format(productRelease));
        set.setAttribute(XmlTagText.REVISION_ATTRIBUTE.tagName(), format(productRevision));
        set.addContent(new Element(XmlTagText.LABEL_FILE.tagName()).setText(labelFile.getName()));
        used.add(labelFile.getName().toUpperCase());
        // Each file gets one dataFile element per set, but one pointerFile element per pointer.
        // For example, ^HEADER and ^TABLE both naming X.DAT give one dataFile and two pointerFile
        // elements.
        Set<String> dataFiles = new HashSet<String>();
        for (PDSPointer pointer : pointers(label, new java.util.ArrayList<PDSPointer>())) {
            for (Iterator<String> it = pointer.getFileNames(); it.hasNext();) {
                String name = it.next();
                // A pointer back to the label itself (an attached object) is not listed.
                if (name.equalsIgnoreCase(labelFile.getName())) {
                    continue;
                }
                // Only type-1 targets are marked used; format (2) and description (4) targets in
                // this folder are also listed as plain pdsFile elements. Any other pointer type is
                // ignored.
                switch (pointer.getType()) {
                case 1:
                    if (dataFiles.add(name.toUpperCase())) {
                        set.addContent(new Element(XmlTagText.DATA_FILE.tagName()).setText(name));
                        used.add(name.toUpperCase());
                    }
                    set.addContent(new Element(XmlTagText.POINTER_FILE.tagName())
                            .setAttribute(XmlTagText.POINTER_TYPE_ATTRIBUTE.tagName(), pointer.getName()).setText(name));
                    break;
                case 2:
                    set.addContent(new Element(XmlTagText.FORMAT_POINTER.tagName())
                            .setAttribute(XmlTagText.POINTER_TYPE_ATTRIBUTE.tagName(), pointer.getName()).setText(name));
                    break;
                case 4:
                    set.addContent(new Element(XmlTagText.DESCRIPTION_POINTER.tagName())
                            .setAttribute(XmlTagText.POINTER_TYPE_ATTRIBUTE.tagName(), pointer.getName()).setText(name));
                    break;
                default:
                    break;
                }
            }
        }
        return set;
    }

    private static int intValue(Object value, int defaultValue) {
        try {
            // The trimmed text is parsed, so "0002" gives 2; null or non-numeric text gives the
            // default.
            return value == null ? defaultValue : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException nfe) {
            return defaultValue;
        }
    }

    /** Release and revision numbers are written with four digits, e.g. 0001. */
    private static String format(int number) {
        // Numbers are zero-padded to at least four digits; wider numbers are not cut, so 12345
        // stays 12345.
        return String.format("%04d", number);
    }

    private static Element fileElement(String tag, String path, String name) {
        return new Element(tag).setAttribute(XmlTagText.FILE_PATH_ATTRIBUTE.tagName(), path).setText(name);
    }

    private static File[] sortedEntries(File folder) {
        File[] entries = folder.listFiles();
        // listFiles returns null when the path is not a readable folder; an empty array lets
        // callers loop without a check.
        if (entries == null) {
            return new File[0];
        }
        Arrays.sort(entries);
        return entries;
    }
}
