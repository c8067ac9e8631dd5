package esac.archive.pla.parser;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nom.tam.fits.BasicHDU;
import nom.tam.fits.Fits;
import nom.tam.fits.FitsException;
import nom.tam.fits.TableHDU;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads the columns of the table extensions of a FITS file (catalogues, POSH tables) through
 * nom-tam-fits. HDU 0 is the primary header; the extensions are numbered from 1.
 */
public class FitsColumnReader {

    private static Log log = LogFactory.getLog(FitsColumnReader.class);

    private final File file;

    /**
     * All HDUs of the file, read once.
     */
    private final BasicHDU<?>[] hdus;

    /**
     * The whole file is read once here, and the file is closed in the finally block whether
     * reading works or not. A FitsException is wrapped in an IOException, so callers catch only
     * one exception type.
     */
    public FitsColumnReader(final File file) throws IOException {
        this.file = file;
        Fits fits = null;
        try {
            fits = new Fits(file);
            this.hdus = fits.read();
            // Table data is read lazily from the file, so it is loaded here before the file is
            // closed.
            for (BasicHDU<?> hdu : hdus) {
                hdu.getKernel();
            }
        } catch (FitsException e) {
            throw new IOException("Error reading FITS file '" + file + "'", e);
        } finally {
            if (fits != null) {
                fits.close();
            }
        }
    }

    /**
     * Number of extensions, the primary HDU not counted.
     */
    public int getNumberOfExtensions() {
        // A file holding only the primary HDU gives 0.
        return hdus.length - 1;
    }

    /**
     * Returns the number of the extension whose EXTNAME is the given name (ignoring case).
     *
     * @throws IllegalArgumentException if no extension has that name
     */
    public int getExtensionNumber(final String extensionName) {
        // The loop starts at 1, so the primary header is never matched. If several extensions
        // share a name, the first one wins.
        for (int i = 1; i < hdus.length; i++) {
            final String name = hdus[i].getHeader().getStringValue("EXTNAME");
            // Extensions without an EXTNAME are skipped. A null extensionName matches nothing, so
            // the method ends in the IllegalArgumentException.
            if (name != null && name.trim().equalsIgnoreCase(extensionName)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No extension " + extensionName + " in " + file);
    }

    /**
     * Reads a whole table extension: for each column (keyed by its TTYPE name in upper case, in
     * column order) the list of its values, one per row. Scalar cells come boxed (Double, Float,
     * Integer, Short, Long, Boolean, String); vector cells come as arrays.
     *
     * @param extensionIndex number of the extension (1 for the first one)
     */
    public Map<String, List<Object>> getTableData(final int extensionIndex) throws IOException {
        final TableHDU<?> table = getTable(extensionIndex);
        final Map<String, List<Object>> data = new LinkedHashMap<String, List<Object>>();
        for (int column = 0; column < table.getNCols(); column++) {
            // Names that differ only in case or padding map to one key. The later column replaces
            // the earlier values, but the key keeps the first column's position in the
            // LinkedHashMap.
            data.put(table.getColumnName(column).trim().toUpperCase(), readColumn(table, column));
        }
        return data;
    }

    /**
     * Reads the values of one column (found ignoring case) of a table extension, one per row.
     *
     * @throws IllegalArgumentException if the extension has no such column
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> getColumnValues(final int extensionIndex, final String columnName) throws IOException {
        final TableHDU<?> table = getTable(extensionIndex);
        for (int column = 0; column < table.getNCols(); column++) {
            // The first column whose trimmed name matches is returned.
            if (table.getColumnName(column).trim().equalsIgnoreCase(columnName)) {
                return (List<T>) readColumn(table, column);
            }
        }
        throw new IllegalArgumentException("No column " + columnName + " in extension " + extensionIndex + " of " + file);
    }

    private TableHDU<?> getTable(final int extensionIndex) {
        // An index past the last HDU throws ArrayIndexOutOfBoundsException before this check runs.
        if (!(hdus[extensionIndex] instanceof TableHDU)) {
            throw new IllegalArgumentException("Extension " + extensionIndex + " of " + file + " is not a table");
        }
        return (TableHDU<?>) hdus[extensionIndex];
    }

    private List<Object> readColumn(final TableHDU<?> table, final int column) throws IOException {
        try {
            // getColumn gives one array with one entry per row.
            final Object values = table.getColumn(column);
            final int rows = table.getNRows();
            final List<Object> list = new ArrayList<Object>(rows);
            for (int row = 0; row < rows; row++) {
                // Array.get boxes primitive elements, so a float[] column yields Float values.
                // Vector cells are themselves arrays and come through unchanged.
                list.add(Array.get(values, row));
            }
            log.debug("Read " + rows + " rows of column " + table.getColumnName(column));
            return list;
        } catch (FitsException e) {
            throw new IOException("Error reading column " + column + " of '" + file + "'", e);
        }
    }
}
