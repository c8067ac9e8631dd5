package esac.archive.epsa.dl.datasetstructurefilegenerator.xml.tag;

/**
 * Catalog files of a PDS3 volume: the element naming each in the dataset structure file and its
 * usual file name.
 */
public enum XmlCatalogTag {

    CATALOG_VOLUME_FILE("volumeFile", "VOLDESC.CAT"),
    DATASET_CATALOG("dataSetCatalog", "DATASET.CAT"),
    MISSION_CATALOG("missionCatalog", "MISSION.CAT"),
    INSTRUMENT_HOST_CATALOG("instrumentHostCatalog", "INSTHOST.CAT"),
    INSTRUMENT_CATALOG("instrumentCatalog", "INST.CAT"),
    PERSONNEL_CATALOG("personnelCatalog", "PERSON.CAT"),
    REFERENCE_CATALOG("referenceCatalog", "REF.CAT"),
    TARGET_CATALOG("targetCatalog", "TARGET.CAT"),
    SOFTWARE_CATALOG("softwareCatalog", "SOFTWARE.CAT"),
    RELEASE_CATALOG("releaseCatalog", "RELEASE.CAT");

    private final String xmlTagText;
    private final String fileName;

    private XmlCatalogTag(String xmlTagText, String fileName) {
        this.xmlTagText = xmlTagText;
        this.fileName = fileName;
    }

    public String getXmlTagText() {
        return xmlTagText;
    }

    public String getFileName() {
        return fileName;
    }

    /** The catalog of a file name (any case), or null when the name is not a usual one. */
    public static XmlCatalogTag fromFileName(String name) {
        // The whole name is compared, so "mission.cat" gives MISSION_CATALOG, while a path or
        // "MISSION_X.CAT" gives null; a null name matches nothing.
        for (XmlCatalogTag tag : values()) {
            if (tag.fileName.equalsIgnoreCase(name)) {
                return tag;
            }
        }
        return null;
    }

    /**
     * The catalog object a catalog pointer brings in: "^DATA_SET_CATALOG" gives "DATA_SET",
     * "^INSTRUMENT_HOST_CATALOG" gives "INSTRUMENT_HOST".
     */
    public static String checkPointerAlias(String pointer) {
        // The caret is optional and only one trailing _CATALOG goes; a name without it comes back
        // as it is, e.g. "^TARGET" gives "TARGET".
        String name = pointer.startsWith("^") ? pointer.substring(1) : pointer;
        if (name.endsWith("_CATALOG")) {
            name = name.substring(0, name.length() - "_CATALOG".length());
        }
        return name;
    }
}
