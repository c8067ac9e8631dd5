package esac.archive.epsa.dl.datasetstructurefilegenerator.xml.tag;

/**
 * The PDS3 volume directories: the element naming each one in the dataset structure file and
 * the folder it stands for.
 */
public enum XmlDirectoryTag {

    /**
     * ROOT_DIRECTORY has an empty folder name: it stands for the dataset's top folder, not a
     * sub-folder.
     */
    ROOT_DIRECTORY("datasetDir", ""),
    DATA_DIRECTORY("dataDir", "DATA"),
    CALIB_DIRECTORY("calibDir", "CALIB"),
    EXTRAS_DIRECTORY("extrasDir", "EXTRAS"),
    DOCUMENT_DIRECTORY("documentDir", "DOCUMENT"),
    /**
     * The BROWSE folder is written as quickLookDir.
     */
    QUICKLOOK_DIRECTORY("quickLookDir", "BROWSE"),
    GAZETTER_DIRECTORY("gazetterDir", "GAZETTER"),
    GEOMETRY_DIRECTORY("geometryDir", "GEOMETRY"),
    SOFTWARE_DIRECTORY("softwareDir", "SOFTWARE"),
    LABEL_DIRECTORY("labelDir", "LABEL"),
    INDEX_DIRECTORY("indexDir", "INDEX"),
    CATALOG_DIRECTORY("catalogDir", "CATALOG");

    private final String xmlTagText;
    private final String folderName;

    private XmlDirectoryTag(String xmlTagText, String folderName) {
        this.xmlTagText = xmlTagText;
        this.folderName = folderName;
    }

    public String getXmlTagText() {
        return xmlTagText;
    }

    public String getFolderName() {
        return folderName;
    }

    /** The directory for a top-level folder name (any case), or null for an unknown folder. */
    public static XmlDirectoryTag fromFolderName(String folder) {
        for (XmlDirectoryTag tag : values()) {
            // The root is skipped so an empty folder name gives null, not the top folder; a null
            // name matches nothing.
            if (tag != ROOT_DIRECTORY && tag.folderName.equalsIgnoreCase(folder)) {
                return tag;
            }
        }
        return null;
    }
}
