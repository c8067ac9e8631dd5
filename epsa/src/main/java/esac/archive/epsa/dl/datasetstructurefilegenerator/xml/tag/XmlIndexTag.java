package esac.archive.epsa.dl.datasetstructurefilegenerator.xml.tag;

import esac.archive.epsa.dl.datasetstructurefilegenerator.filereader.DataSetReader;

import java.util.Map;

/**
 * The PDS indexes of the INDEX directory: the group and file elements naming them in the dataset
 * structure file, the directory whose products they list and their dictionary label.
 */
public enum XmlIndexTag {

    /**
     * Arguments: group element, label file element, table file element, directory of the listed
     * products, dictionary label name.
     */
    MAIN_INDEX("mainIndex", "mainIndexLabelFile", "mainIndexTableFile", XmlDirectoryTag.DATA_DIRECTORY, "INDEX_LABEL"),
    BROWSE_INDEX("browseIndex", "quickLookIndexLabelFile", "quickLookIndexTableFile", XmlDirectoryTag.QUICKLOOK_DIRECTORY, "BROWSE_INDEX_LABEL"),
    GEOMETRY_INDEX("geometryIndex", "indexLabelFile", "indexTableFile", XmlDirectoryTag.GEOMETRY_DIRECTORY, "GEOMETRY_INDEX_LABEL");

    private final String groupTag;
    private final String labelTag;
    private final String tableTag;
    private final XmlDirectoryTag dataDirectory;
    private final String dictionaryName;

    private XmlIndexTag(String groupTag, String labelTag, String tableTag, XmlDirectoryTag dataDirectory, String dictionaryName) {
        this.groupTag = groupTag;
        this.labelTag = labelTag;
        this.tableTag = tableTag;
        this.dataDirectory = dataDirectory;
        this.dictionaryName = dictionaryName;
    }

    public String getGroupTag() {
        return groupTag;
    }

    public String getLabelTag() {
        return labelTag;
    }

    public String getTableTag() {
        return tableTag;
    }

    /** The directory holding the products this index lists. */
    public XmlDirectoryTag getDataDirectory() {
        return dataDirectory;
    }

    /** Name of the index label definition in the PDS dictionary. */
    public String getDictionaryName() {
        return dictionaryName;
    }

    /** Index label path to index table path, for every index of this kind in the dataset. */
    public Map<String, String> getIndexPaths(DataSetReader reader) throws Exception {
        // The paths come from the reader; whatever it throws passes through.
        return reader.getIndexPaths(this);
    }

    /**
     * The index kind of an index label file name in the INDEX folder: BROWSE*.LBL is the browse
     * index, GEO*.LBL the geometry index, INDEX.LBL the main index; null for any other file.
     */
    public static XmlIndexTag fromLabelFileName(String fileName) {
        // Case does not matter. BROWSE is tested before GEO, and any other name must be exactly
        // INDEX.LBL: "geoindex.lbl" gives GEOMETRY_INDEX, "INDEX.TAB" and "CUMINDEX.LBL" give
        // null.
        String name = fileName.toUpperCase();
        if (!name.endsWith(".LBL")) {
            return null;
        }
        if (name.startsWith("BROWSE")) {
            return BROWSE_INDEX;
        }
        if (name.startsWith("GEO")) {
            return GEOMETRY_INDEX;
        }
        return name.equals("INDEX.LBL") ? MAIN_INDEX : null;
    }
}
