/*
 * Turns a binary table HDU of proposals into AuxProposalEntry objects. populateEntries takes the
 * column arrays from the inherited buildColumnValuesMap, keyed by the column-name constants. For
 * each row index it builds one entry from element i of all seven arrays and appends it to the
 * inherited entryList. Any failure is rethrown as an IOException.
 */
package esac.archive.isda.ingest.file.fits.extension;

import java.io.IOException;
import java.util.Map;

import nom.tam.fits.BinaryTableHDU;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AuxProposalExtension extends AbstractFitsExtension {

	private Log log = LogFactory.getLog(AuxProposalExtension.class);

	private static final String COL_PROP_ID = "PROP_ID";
	private static final String COL_PI_NAME = "PI_NAME";
	private static final String COL_PI_COUNTRY = "PI_COUNTRY";
	private static final String COL_PROP_VERSION = "PROP_VERSION";
	private static final String COL_PROP_ABSTRACT = "PROP_ABSTRACT";
	private static final String COL_PROP_COIS = "PROP_COIS";
	private static final String COL_PI_ID = "PI_ID";

	/**
	 * Returned by getColumnNames; it is static, so all instances share the one array.
	 */
	private static String[] columnNames = { COL_PROP_ID, COL_PI_NAME,
											COL_PI_COUNTRY, COL_PROP_VERSION,
											COL_PROP_ABSTRACT, COL_PROP_COIS,
											COL_PI_ID
										  };

	public AuxProposalExtension(BinaryTableHDU hdu) {
		super(hdu);
	}

	public void populateEntries() throws IOException {

		try {
		log.info("Into AuxProposalExtension method populateEntries...");

		Map<String, Object> columnValuesMap = super.buildColumnValuesMap();

		// Each map value must be a String[]; a missing column gives null here and a
		// NullPointerException in the loop, while a value of another type gives a
		// ClassCastException, and both end as the IOException below.
		String[] propIdCol = (String[]) columnValuesMap.get(COL_PROP_ID);
		String[] piNameCol = (String[])columnValuesMap.get(COL_PI_NAME);
		String[] piCountryCol = (String[])columnValuesMap.get(COL_PI_COUNTRY);

		String[] propVersionCol = (String[])columnValuesMap.get(COL_PROP_VERSION);
		String[] propAbstractCol = (String[])columnValuesMap.get(COL_PROP_ABSTRACT);
		String[] propCoisCol = (String[])columnValuesMap.get(COL_PROP_COIS);
		String[] piIdCol = (String[])columnValuesMap.get(COL_PI_ID);

		// The row count comes from the HDU, so every column array needs at least numRows elements;
		// with zero rows nothing is added.
		int numRows = hdu.getNRows();

		for (int i = 0; i < numRows; i++) {
			AbstractBinaryTableEntry binaryTableEntry = null;

			binaryTableEntry = new AuxProposalEntry(propIdCol[i], piNameCol[i], piCountryCol[i], propVersionCol[i],
                    propAbstractCol[i], propCoisCol[i], piIdCol[i]);

			entryList.add(binaryTableEntry);
		}
		}
		catch(Exception e){
			log.debug("Error", e);
			throw new IOException("Error reading proposal table", e);
		}
	}

	String[] getColumnNames() {
		return columnNames;
	}

}
