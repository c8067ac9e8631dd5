/*
 * Writes small PDS3 datasets as CRLF text files for tests, each label a run of "KEY = value" lines
 * and OBJECT blocks closed by END. write builds one fixed single-product dataset under
 * target/pds3/<name>. writeDataset fills a folder given by the caller with one product per extra
 * text, plus matching index rows. Every file goes through the private write helper, which creates
 * missing folders and replaces any file already there.
 */
package esac.archive.epsa;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes a small PDS3 dataset under target/: a volume description, a catalog, a main index and
 * one product (a detached label and its table).
 */
public final class Pds3Sample {

    /**
     * Not instantiable; only the static methods are used.
     */
    private Pds3Sample() {
    }

    /**
     * extraProductKeyword is inserted verbatim just before OBJECT = TABLE, so it must end with
     * "\r\n" or be empty. The label also includes a comment line, a set value and a DESCRIPTION
     * that spans two lines, so a reader of this label sees each of these forms.
     */
    public static File write(String name, String extraProductKeyword) throws IOException {
        File dataset = new File("target/pds3/" + name);
        // This volume points only at the mission catalog; writeDataset's volume also points at a
        // dataset catalog.
        write(new File(dataset, "VOLDESC.CAT"),
                "PDS_VERSION_ID = PDS3\r\nLABEL_REVISION_NOTE = \"first version\"\r\nRECORD_TYPE = STREAM\r\n"
                + "OBJECT = VOLUME\r\n  VOLUME_ID = MEXTEST_1001\r\n  DATA_SET_ID = \"MEX-M-TEST-2-EDR-V1.0\"\r\n"
                + "  OBJECT = CATALOG\r\n    ^MISSION_CATALOG = \"MISSION.CAT\"\r\n  END_OBJECT = CATALOG\r\n"
                + "END_OBJECT = VOLUME\r\nEND\r\n");
        write(new File(dataset, "CATALOG/MISSION.CAT"),
                "PDS_VERSION_ID = PDS3\r\nLABEL_REVISION_NOTE = \"first version\"\r\nRECORD_TYPE = STREAM\r\nOBJECT = MISSION\r\n  MISSION_NAME = \"MARS EXPRESS\"\r\n"
                + "END_OBJECT = MISSION\r\nEND\r\n");
        // RECORD_BYTES 20 and FILE_RECORDS 2 match the table written next: each row is 15 spaces
        // plus "1.5", 18 bytes as the column's BYTES says, and CRLF makes 20.
        write(new File(dataset, "DATA/ORB0001/PROD_0001.LBL"),
                "PDS_VERSION_ID = PDS3\r\nRECORD_TYPE = FIXED_LENGTH\r\nRECORD_BYTES = 20\r\nFILE_RECORDS = 2\r\n"
                + "^TABLE = \"PROD_0001.TAB\"\r\nDATA_SET_ID = \"MEX-M-TEST-2-EDR-V1.0\"\r\nPRODUCT_ID = \"PROD_0001\"\r\n"
                + "RELEASE_ID = 0001\r\nREVISION_ID = 0000\r\nMISSION_NAME = \"MARS EXPRESS\"\r\nINSTRUMENT_HOST_ID = MEX\r\n"
                + "INSTRUMENT_ID = TEST\r\nINSTRUMENT_TYPE = {\"SPECTROMETER\", \"CAMERA\"}\r\n"
                + "START_TIME = 2004-01-01T00:00:00\r\n/* a comment */\r\n" + extraProductKeyword
                + "OBJECT = TABLE\r\n  INTERCHANGE_FORMAT = ASCII\r\n  ROWS = 2\r\n  COLUMNS = 1\r\n  ROW_BYTES = 20\r\n"
                + "  OBJECT = COLUMN\r\n    NAME = VALUE\r\n    DATA_TYPE = ASCII_REAL\r\n    START_BYTE = 1\r\n"
                + "    BYTES = 18\r\n    DESCRIPTION = \"A value,\r\n      on two lines\"\r\n  END_OBJECT = COLUMN\r\n"
                + "END_OBJECT = TABLE\r\nEND\r\n");
        write(new File(dataset, "DATA/ORB0001/PROD_0001.TAB"), "               1.5\r\n               2.5\r\n");
        // FILE_SPECIFICATION_NAME starts at byte 2, after the opening quote, and spans 30 bytes:
        // the 26-character path plus 4 spaces. PRODUCT_ID starts at byte 35, after quote, comma
        // and quote, and spans 11 bytes: "PROD_0001" plus 2 spaces.
        write(new File(dataset, "INDEX/INDEX.LBL"),
                "PDS_VERSION_ID = PDS3\r\nRECORD_TYPE = FIXED_LENGTH\r\nRECORD_BYTES = 58\r\nFILE_RECORDS = 1\r\n"
                + "^INDEX_TABLE = \"INDEX.TAB\"\r\nOBJECT = INDEX_TABLE\r\n  INTERCHANGE_FORMAT = ASCII\r\n  ROWS = 1\r\n"
                + "  COLUMNS = 2\r\n  ROW_BYTES = 58\r\n"
                + "  OBJECT = COLUMN\r\n    NAME = PRODUCT_ID\r\n    DATA_TYPE = CHARACTER\r\n    START_BYTE = 35\r\n"
                + "    BYTES = 11\r\n  END_OBJECT = COLUMN\r\n"
                + "  OBJECT = COLUMN\r\n    NAME = FILE_SPECIFICATION_NAME\r\n    DATA_TYPE = CHARACTER\r\n"
                + "    START_BYTE = 2\r\n    BYTES = 30\r\n  END_OBJECT = COLUMN\r\n"
                + "END_OBJECT = INDEX_TABLE\r\nEND\r\n");
        write(new File(dataset, "INDEX/INDEX.TAB"), "\"DATA/ORB0001/PROD_0001.LBL    \",\"PROD_0001  \"            \r\n");
        return dataset;
    }

    /**
     * A dataset as the import receives it: a volume description pointing at its mission and
     * dataset catalogs, one product per extra keyword text (PROD_0001, PROD_0002, ...: a detached
     * label and its table) and the main index listing them.
     */
    public static File writeDataset(File dataset, String datasetId, String... productExtras) throws IOException {
        // Besides the mission catalog, the volume points at DATASET.CAT, and datasetId is written
        // into it in quotes.
        write(new File(dataset, "VOLDESC.CAT"),
                "PDS_VERSION_ID = PDS3\r\nLABEL_REVISION_NOTE = \"first version\"\r\nRECORD_TYPE = STREAM\r\n"
                + "OBJECT = VOLUME\r\n  VOLUME_ID = MEXTEST_1001\r\n  DATA_SET_ID = \"" + datasetId + "\"\r\n"
                + "  OBJECT = CATALOG\r\n    ^MISSION_CATALOG = \"MISSION.CAT\"\r\n    ^DATA_SET_CATALOG = \"DATASET.CAT\"\r\n"
                + "  END_OBJECT = CATALOG\r\nEND_OBJECT = VOLUME\r\nEND\r\n");
        write(new File(dataset, "CATALOG/MISSION.CAT"),
                "PDS_VERSION_ID = PDS3\r\nLABEL_REVISION_NOTE = \"first version\"\r\nRECORD_TYPE = STREAM\r\nOBJECT = MISSION\r\n  MISSION_NAME = \"MARS EXPRESS\"\r\n"
                + "END_OBJECT = MISSION\r\nEND\r\n");
        // The dataset catalog gives START_TIME and STOP_TIME with a time of day, together with a
        // host and instrument (MEX, TEST).
        write(new File(dataset, "CATALOG/DATASET.CAT"),
                "PDS_VERSION_ID = PDS3\r\nLABEL_REVISION_NOTE = \"first version\"\r\nRECORD_TYPE = STREAM\r\n"
                + "OBJECT = DATA_SET\r\n  DATA_SET_ID = \"" + datasetId + "\"\r\n"
                + "  OBJECT = DATA_SET_INFORMATION\r\n    DATA_SET_NAME = \"MARS EXPRESS TEST DATA\"\r\n"
                + "    DATA_SET_RELEASE_DATE = 2005-03-01\r\n    START_TIME = 2004-01-01T10:20:30\r\n"
                + "    STOP_TIME = 2004-01-02T11:00:00\r\n    CONFIDENCE_LEVEL_NOTE = \"Test data.\"\r\n"
                + "    DATA_SET_DESC = \"Two test tables.\"\r\n  END_OBJECT = DATA_SET_INFORMATION\r\n"
                + "  OBJECT = DATA_SET_HOST\r\n    INSTRUMENT_HOST_ID = MEX\r\n    INSTRUMENT_ID = TEST\r\n"
                + "  END_OBJECT = DATA_SET_HOST\r\nEND_OBJECT = DATA_SET\r\nEND\r\n");
        StringBuilder index = new StringBuilder();
        // Products are numbered from 1: for i = 2 this writes PROD_0002.LBL and PROD_0002.TAB in
        // DATA/ORB0002/, with productExtras[1] in its label.
        for (int i = 1; i <= productExtras.length; i++) {
            String id = "PROD_000" + i;
            String folder = "DATA/ORB000" + i + "/";
            write(new File(dataset, folder + id + ".LBL"),
                    "PDS_VERSION_ID = PDS3\r\nRECORD_TYPE = FIXED_LENGTH\r\nRECORD_BYTES = 20\r\nFILE_RECORDS = 2\r\n"
                    + "^TABLE = \"" + id + ".TAB\"\r\nDATA_SET_ID = \"" + datasetId + "\"\r\nPRODUCT_ID = \"" + id + "\"\r\n"
                    + "RELEASE_ID = 0001\r\nREVISION_ID = 0000\r\nMISSION_NAME = \"MARS EXPRESS\"\r\n"
                    + "MISSION_PHASE_NAME = \"MARS COMMISSIONING\"\r\nINSTRUMENT_HOST_ID = MEX\r\n"
                    + "INSTRUMENT_ID = TEST\r\nINSTRUMENT_TYPE = {\"SPECTROMETER\", \"CAMERA\"}\r\n"
                    + "START_TIME = 2004-01-01T10:20:30\r\n" + productExtras[i - 1]
                    + "OBJECT = TABLE\r\n  INTERCHANGE_FORMAT = ASCII\r\n  ROWS = 2\r\n  COLUMNS = 1\r\n  ROW_BYTES = 20\r\n"
                    + "  OBJECT = COLUMN\r\n    NAME = VALUE\r\n    DATA_TYPE = ASCII_REAL\r\n    START_BYTE = 1\r\n"
                    + "    BYTES = 18\r\n  END_OBJECT = COLUMN\r\nEND_OBJECT = TABLE\r\nEND\r\n");
            // Values i.5 and i.7 each get 15 leading spaces; for a single-digit i that gives 18
            // characters, as the label's column declares.
            write(new File(dataset, folder + id + ".TAB"), "               " + i + ".5\r\n               " + i + ".7\r\n");
            // Each product adds one index row in the same quoted, padded layout that write uses.
            index.append("\"" + folder + id + ".LBL    \",\"" + id + "  \"            \r\n");
        }
        // FILE_RECORDS and ROWS equal the number of products; with no extras both are 0 and
        // INDEX.TAB is empty.
        write(new File(dataset, "INDEX/INDEX.LBL"),
                "PDS_VERSION_ID = PDS3\r\nRECORD_TYPE = FIXED_LENGTH\r\nRECORD_BYTES = 58\r\nFILE_RECORDS = " + productExtras.length + "\r\n"
                + "^INDEX_TABLE = \"INDEX.TAB\"\r\nOBJECT = INDEX_TABLE\r\n  INTERCHANGE_FORMAT = ASCII\r\n  ROWS = " + productExtras.length + "\r\n"
                + "  COLUMNS = 2\r\n  ROW_BYTES = 58\r\n"
                + "  OBJECT = COLUMN\r\n    NAME = PRODUCT_ID\r\n    DATA_TYPE = CHARACTER\r\n    START_BYTE = 35\r\n"
                + "    BYTES = 11\r\n  END_OBJECT = COLUMN\r\n"
                + "  OBJECT = COLUMN\r\n    NAME = FILE_SPECIFICATION_NAME\r\n    DATA_TYPE = CHARACTER\r\n"
                + "    START_BYTE = 2\r\n    BYTES = 30\r\n  END_OBJECT = COLUMN\r\n"
                + "END_OBJECT = INDEX_TABLE\r\nEND\r\n");
        write(new File(dataset, "INDEX/INDEX.TAB"), index.toString());
        return dataset;
    }

    /**
     * Creates the parent folders, overwrites any existing file using FileWriter's platform default
     * charset, and closes the writer even if the write fails.
     */
    private static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        FileWriter out = new FileWriter(file);
        try {
            out.write(text);
        } finally {
            out.close();
        }
    }
}
