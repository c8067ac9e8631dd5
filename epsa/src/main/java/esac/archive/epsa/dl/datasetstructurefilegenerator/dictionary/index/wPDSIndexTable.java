/*
 * Fills the inherited columnNames and rows from a fixed-width index table file. The constructor
 * checks the label against the index's dictionary definition. loadTable then takes the first label
 * object that has COLUMN objects, orders its columns by START_BYTE, cuts each non-blank line into
 * cells, and can drop rows of other releases. It ends by resetting the row cursor, so a walk with
 * hasMoreRows starts at the first row kept.
 */
package esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.index;

import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.odl.MetaObject;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.odl.ODLObject;
import esac.archive.epsa.dl.datasetstructurefilegenerator.xml.tag.XmlIndexTag;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An index being built: its label objects are set first, then {@link #loadTable} reads the
 * fixed-width table the label describes.
 */
public class wPDSIndexTable extends PDSIndexTable {

    private static Log log = LogFactory.getLog(wPDSIndexTable.class);

    private final XmlIndexTag index;
    private String tableSourceFile;
    /**
     * The filter is off until filterRelease(true) is called.
     */
    private boolean filterRelease;

    public wPDSIndexTable(XmlIndexTag index, MetaObject definition) {
        this.index = index;
        // The definition may be null when the repository is ingestable and the dictionary lacks
        // this index label.
        initialize(index.getDictionaryName(), new Vector(), definition);
    }

    public XmlIndexTag getIndex() {
        return index;
    }

    public String getTableSourceFile() {
        return tableSourceFile;
    }

    public void setTableSourceFile(String tableSourceFile) {
        this.tableSourceFile = tableSourceFile;
    }

    /** When true, loadTable keeps only the rows of the release and revision it is given. */
    public void filterRelease(boolean filter) {
        this.filterRelease = filter;
    }

    /**
     * Reads the table rows. Each COLUMN object of the table object gives NAME, START_BYTE (from 1)
     * and BYTES; cells are trimmed and their quotes removed.
     * @param release with the release filter on, rows whose RELEASE_ID differs are left out
     * @param revision with the release filter on, rows whose REVISION_ID differs are left out
     */
    public void loadTable(File table, Integer release, Integer revision) throws IOException {
        ODLObject tableObject = findTableObject();
        if (tableObject == null) {
            throw new IOException("No table object with COLUMN objects in index label [" + getODLSourceFile() + "]");
        }
        ODLObject[] columns = tableObject.getObjectValue("COLUMN");
        // Sorting is done on a copy, so the array returned by getObjectValue keeps its order.
        columns = Arrays.copyOf(columns, columns.length);
        // Ascending START_BYTE; a column with a missing or non-numeric START_BYTE counts as 0 and
        // sorts first.
        Arrays.sort(columns, new java.util.Comparator<ODLObject>() {
            public int compare(ODLObject a, ODLObject b) {
                return startByte(a) - startByte(b);
            }
        });
        // Names are rebuilt in the sorted order, so cell i of every row belongs to columnNames
        // entry i.
        columnNames.clear();
        for (ODLObject column : columns) {
            columnNames.add(column.getFirstKeywordValueAsString("NAME"));
        }
        // indexOf gives -1 when the column is absent, which turns that filter off.
        int releaseColumn = columnNames.indexOf("RELEASE_ID");
        int revisionColumn = columnNames.indexOf("REVISION_ID");
        rows.clear();
        BufferedReader in = new BufferedReader(new FileReader(table));
        try {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().length() == 0) {
                    continue;
                }
                String[] row = new String[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    // START_BYTE counts from 1, and both bounds are clipped to the line length.
                    // For example, START_BYTE 5 and BYTES 10 on an 8-character line take
                    // characters 4 to 7, while on a 3-character line the cell is empty.
                    int start = Math.min(startByte(columns[i]) - 1, line.length());
                    int end = Math.min(start + bytes(columns[i]), line.length());
                    // Trimming twice strips spaces inside quotes: " ABC " becomes ABC.
                    row[i] = line.substring(Math.max(start, 0), end).trim().replace("\"", "").trim();
                }
                // A row is dropped only when the filter is on, a number was given and the column
                // exists. For example, with release 2, the cell 0002 is kept and 0001 is dropped;
                // a non-numeric cell is also dropped.
                if (filterRelease && release != null && releaseColumn >= 0
                        && !sameNumber(row[releaseColumn], release)) {
                    continue;
                }
                if (filterRelease && revision != null && revisionColumn >= 0
                        && !sameNumber(row[revisionColumn], revision)) {
                    continue;
                }
                rows.add(row);
            }
        } finally {
            in.close();
        }
        // This resets the cursor so that the first hasMoreRows moves to row 0.
        resetRowCount();
        log.debug("Index [" + table + "] loaded: " + rows.size() + " rows, columns " + columnNames);
    }

    private ODLObject findTableObject() {
        List<ODLObject> candidates = new ArrayList<ODLObject>();
        for (Iterator<?> it = getAllObjects(); it.hasNext();) {
            candidates.add((ODLObject) it.next());
        }
        for (ODLObject candidate : candidates) {
            // The first object, in getAllObjects order, that has at least one COLUMN object is
            // taken as the table.
            if (candidate.getObjectValue("COLUMN").length > 0) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * The comparison is numeric, so leading zeros and spaces do not matter.
     */
    private static boolean sameNumber(String cell, Integer number) {
        try {
            return Integer.parseInt(cell.trim()) == number.intValue();
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    private static int startByte(ODLObject column) {
        return intValue(column, "START_BYTE");
    }

    private static int bytes(ODLObject column) {
        return intValue(column, "BYTES");
    }

    private static int intValue(ODLObject column, String keyword) {
        String value = column.getFirstKeywordValueAsString(keyword);
        try {
            // A missing or non-integer value gives 0.
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException nfe) {
            return 0;
        }
    }
}
