/*
 * Lists object names as constants whose values are identical to their field names, with no hyphens
 * or other rewriting. Related names share a prefix, as in the DATA_SET, INSTRUMENT, MISSION,
 * PERSONNEL, SOFTWARE and TARGET families, where a base object is followed by its detail objects.
 * Like the label constants, the class holds no state, and its constructor refuses instantiation.
 */
package esac.archive.epsa.ingest.dictionary;

/**
 * PSA Labels object constants
 */
public class DictionaryObject {

    /**
     * Throws so that no instance exists, even through a subclass constructor, which must call this
     * one.
     */
    protected DictionaryObject() {
        throw new UnsupportedOperationException();
    }

    /**
     * VOLUME stands first, ahead of the otherwise roughly alphabetical list, so new entries should
     * be placed by name among the rest.
     */
    public static final String VOLUME = "VOLUME";
    public static final String CATALOG = "CATALOG";
    public static final String DATA_PRODUCER = "DATA_PRODUCER";
    public static final String DATA_SET = "DATA_SET";
    /**
     * The shortened words COLL and ASSOC are part of the exact value; changing them changes the
     * string every caller receives.
     */
    public static final String DATA_SET_COLL_ASSOC_DATA_SETS = "DATA_SET_COLL_ASSOC_DATA_SETS";
    public static final String DATA_SET_COLLECTION = "DATA_SET_COLLECTION";
    public static final String DATA_SET_COLLECTION_INFO = "DATA_SET_COLLECTION_INFO";
    public static final String DATA_SET_COLLECTION_REF_INFO = "DATA_SET_COLLECTION_REF_INFO";
    public static final String DATA_SET_HOST = "DATA_SET_HOST";
    public static final String DATA_SET_INFORMATION = "DATA_SET_INFORMATION";
    public static final String DATA_SET_MAP_PROJECTION = "DATA_SET_MAP_PROJECTION";
    public static final String DATA_SET_MAP_PROJECTION_INFO = "DATA_SET_MAP_PROJECTION_INFO";
    public static final String DATA_SET_MISSION = "DATA_SET_MISSION";
    public static final String DATA_SET_REFERENCE_INFORMATION = "DATA_SET_REFERENCE_INFORMATION";
    public static final String DATA_SET_RELEASE = "DATA_SET_RELEASE";
    public static final String DATA_SET_TARGET = "DATA_SET_TARGET";
    public static final String DATA_SUPPLIER = "DATA_SUPPLIER";
    public static final String DIRECTORY = "DIRECTORY";
    /**
     * Sorts after DIRECTORY because its value begins with DS rather than DATA_SET, which keeps it
     * apart from the DATA_SET_MAP_PROJECTION entries.
     */
    public static final String DS_MAP_PROJECTION_REF_INFO = "DS_MAP_PROJECTION_REF_INFO";
    public static final String FILE = "FILE";
    public static final String INSTRUMENT = "INSTRUMENT";
    public static final String INSTRUMENT_HOST = "INSTRUMENT_HOST";
    public static final String INSTRUMENT_HOST_INFORMATION = "INSTRUMENT_HOST_INFORMATION";
    public static final String INSTRUMENT_HOST_REFERENCE_INFO = "INSTRUMENT_HOST_REFERENCE_INFO";
    public static final String INSTRUMENT_INFORMATION = "INSTRUMENT_INFORMATION";
    public static final String INSTRUMENT_REFERENCE_INFO = "INSTRUMENT_REFERENCE_INFO";
    public static final String INSTRUMENT_TYPE = "INSTRUMENT_TYPE";
    public static final String MISSION = "MISSION";
    public static final String MISSION_HOST = "MISSION_HOST";
    public static final String MISSION_INFORMATION = "MISSION_INFORMATION";
    public static final String MISSION_REFERENCE_INFORMATION = "MISSION_REFERENCE_INFORMATION";
    public static final String MISSION_TARGET = "MISSION_TARGET";
    public static final String PERSONNEL = "PERSONNEL";
    public static final String PERSONNEL_ELECTRONIC_MAIL = "PERSONNEL_ELECTRONIC_MAIL";
    public static final String PERSONNEL_INFORMATION = "PERSONNEL_INFORMATION";
    public static final String REFERENCE = "REFERENCE";
    public static final String REVISION = "REVISION";
    public static final String SOFTWARE = "SOFTWARE";
    public static final String SOFTWARE_INFORMATION = "SOFTWARE_INFORMATION";
    public static final String SOFTWARE_ONLINE = "SOFTWARE_ONLINE";
    public static final String SOFTWARE_PURPOSE = "SOFTWARE_PURPOSE";
    public static final String TARGET = "TARGET";
    public static final String TARGET_INFORMATION = "TARGET_INFORMATION";
    public static final String TARGET_REFERENCE_INFORMATION = "TARGET_REFERENCE_INFORMATION";
}
