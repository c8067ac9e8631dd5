package esac.archive.isda.ingest.file.fits.extension;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nom.tam.fits.BinaryTableHDU;
import nom.tam.fits.FitsException;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Base for one FITS binary-table extension. Subclasses name their columns, and populateEntries
 * fills entryList with one entry per row.
 */
public abstract class AbstractFitsExtension implements IFitsExtension {
	private static Logger logger = Logger
			.getLogger(AbstractFitsExtension.class);
	BinaryTableHDU hdu; 
	/** List of entries from this FITS binary table (ordered) */
	List<IBinaryTableEntry> entryList = new ArrayList<IBinaryTableEntry>();
	/** Set of entries from this FITS binary table (not in order)*/
	Set<IBinaryTableEntry> entrySet = new HashSet<IBinaryTableEntry>();

	AbstractFitsExtension(BinaryTableHDU hdu) {
		super();
		if (hdu == null) {
			// Rejected here so that every later read of hdu can assume a table exists.
			throw new IllegalArgumentException("HDU cannot be null");
		} // end if

		this.hdu = hdu;
	}// end AbstractFitsExtension.ctor
	
	/**
	 * Iterates over each column of the extension and builds a map with entries
	 * as columnName -> columnValuesArray
	 * 
	 * @return map of column name to column values
	 * @throws IOException
	 *             if a column cannot be read from the HDU
	 */
	Map<String, Object> buildColumnValuesMap() throws IOException {

		try {
			/*
			 * Demunges each column in the extensions and associates each column
			 * values array to its name.
			 */
			logger.log(Level.DEBUG,"Building column values map for extension ["
					+ getClass().getName() + "]");
			Map<String, Object> columnMap = new HashMap<String, Object>();
			// Columns are read in the order of getColumnNames. A repeated name simply overwrites
			// its own map slot.
			for (String columnName : getColumnNames()) {
				logger.log(Level.DEBUG,"\tDealing with column [" + columnName + "]");
				columnMap.put(columnName, hdu.getColumn(columnName));
			}// end loop
			return columnMap;

		} catch (FitsException e) {
			e.printStackTrace();
			// The FitsException is kept as the cause, so callers get the FITS error through a
			// checked IOException.
			throw new IOException("Error reading FITS column from HDU", e);
		}// end try

	}// end AbstractFitsExtension.buildColumnValuesMap

	@Override
	public List<IBinaryTableEntry> getEntryList() {
		logger.log(Level.DEBUG,"\t Into AbstractFitsExtension method getEntryList()");
		return entryList;
	}

	@Override
	public Set<IBinaryTableEntry> getEntrySet() {
		// The set is refreshed from the list on every call and never cleared. Entries removed from
		// the list therefore stay in the set, and entries that are equal collapse into one.
		entrySet.addAll(entryList);
		return entrySet;
	}
	
	abstract String[] getColumnNames();

}// end AbstractFitsExtension.cls
