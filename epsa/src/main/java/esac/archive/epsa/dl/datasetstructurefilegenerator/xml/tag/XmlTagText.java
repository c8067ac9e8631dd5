package esac.archive.epsa.dl.datasetstructurefilegenerator.xml.tag;

/**
 * Element and attribute names of the dataset structure file (PsaDirectoryStructure.xml), the
 * same names the dataset structure file parser reads.
 */
public enum XmlTagText {

    /**
     * Each value is both written to and read back from the dataset structure file, so the writer
     * and the parser must keep the same text.
     */
    PDS_VOLUME("pdsVolume"),
    MISSION_NAME_ATTRIBUTE("missionName"),
    MISSION_ID_ATTRIBUTE("missionID"),
    DATASET_ID_ATTRIBUTE("datasetID"),
    INSTRUMENT_ID_ATTRIBUTE("instrumentID"),
    VOLUME_RELEASE_ATTRIBUTE("releaseID"),
    VOLUME_REVISION_ATTRIBUTE("revisionID"),
    /** One product: its label, data files and pointers. */
    PDS_FILE_SET("pdsFileSet"),
    PRODUCT_ID_ATTRIBUTE("ID"),
    SOURCE_PRODUCT_ID_ATTRIBUTE("SID"),
    FILE_PATH_ATTRIBUTE("path"),
    RELEASE_ATTRIBUTE("release"),
    REVISION_ATTRIBUTE("revision"),
    PDS_FILE("pdsFile"),
    LABEL_FILE("pdsLabelFile"),
    DATA_FILE("pdsDataFile"),
    FORMAT_POINTER("pdsFormatPointer"),
    DESCRIPTION_POINTER("pdsDescriptionPointer"),
    /** A data pointer of the product label, its type attribute holding the pointer name. */
    POINTER_FILE("pdsDataPointer"),
    POINTER_TYPE_ATTRIBUTE("type");

    private final String tagName;

    private XmlTagText(String tagName) {
        this.tagName = tagName;
    }

    /**
     * tagName and toString give the same text, so a constant can be joined into a string directly.
     */
    public String tagName() {
        return tagName;
    }

    @Override
    public String toString() {
        return tagName;
    }
}
