package esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.index;

import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.aux.ODLType;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.odl.ODLFile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A PDS index: its label, read as an ODL file, and the rows of its table, one String per column,
 * columns in START_BYTE order.
 *
 * Rows are walked with hasMoreRows (which moves to the next row) and, within a row, with
 * hasMoreColumns / getCurrentColumnNumber / nextCell.
 */
public class PDSIndexTable extends ODLFile {

    protected final List<String> columnNames = new ArrayList<String>();
    protected final List<String[]> rows = new ArrayList<String[]>();
    /**
     * -1 means before the first row; hasMoreRows must be called before the first nextCell.
     */
    private int currentRow = -1;
    private int currentColumn = 0;

    protected PDSIndexTable() {
        super(ODLType.INDEX);
    }

    public int numberOfRows() {
        return rows.size();
    }

    public int columnCount() {
        return columnNames.size();
    }

    public void resetRowCount() {
        currentRow = -1;
        currentColumn = 0;
    }

    /**
     * Calling it advances the row, so checking twice skips a row.
     */
    public boolean hasMoreRows() {
        if (currentRow + 1 < rows.size()) {
            currentRow++;
            currentColumn = 0;
            return true;
        }
        return false;
    }

    public boolean hasMoreColumns() {
        // False before the first hasMoreRows and after the last row.
        return currentRow >= 0 && currentRow < rows.size() && currentColumn < columnNames.size();
    }

    /** Index of the cell that nextCell returns next. */
    public int getCurrentColumnNumber() {
        return currentColumn;
    }

    public Object nextCell() {
        // Call only while hasMoreColumns is true; otherwise the row or column index is out of
        // bounds and this throws.
        return rows.get(currentRow)[currentColumn++];
    }

    /**
     * @throws Exception when the table has no column of that name
     */
    public int getColumnIndex(String columnName) throws Exception {
        // The name must match exactly, case included.
        int index = columnNames.indexOf(columnName);
        if (index < 0) {
            throw new Exception("Index column [" + columnName + "] not found in [" + getODLSourceFile() + "]");
        }
        return index;
    }

    public Iterator<String> getColumn(int columnIndex) {
        // A copy; a row with fewer cells than columnIndex + 1 makes this throw.
        List<String> column = new ArrayList<String>();
        for (String[] row : rows) {
            column.add(row[columnIndex]);
        }
        return column.iterator();
    }
}
