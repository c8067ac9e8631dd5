package esac.archive.isda.ingest.file.fits.extension;

import java.io.IOException;
import java.util.Map;

import nom.tam.fits.BinaryTableHDU;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads the auxiliary PI extension into AuxPiEntry rows.
 */
public class AuxPiExtension extends AbstractFitsExtension {
	private Log log = LogFactory.getLog(AuxPiExtension.class);

	private static final String COL_PI_ID 	= "PI_ID";
	private static final String COL_PI_NAME 	= "PI_NAME";
	private static final String COL_PI_ADDRESS = "PI_ADDRESS";
	private static final String COL_PI_FAX	= "PI_FAX";
	private static final String COL_PI_PHONE 	= "PI_PHONE";
	private static final String COL_PI_COUNTRY	= "PI_COUNTRY";

	private static String[] columnNames = {COL_PI_ID, COL_PI_NAME,
		COL_PI_ADDRESS, COL_PI_FAX, COL_PI_PHONE,
		COL_PI_COUNTRY	};

	public AuxPiExtension(BinaryTableHDU hdu) {
		super(hdu);
	}// end AuxPiExtension.ctor

	@Override
	public void populateEntries() throws IOException {
		try {
			
			log.info("Into AuxProposalExtension method populateEntries...");
			/* Get the columns from the extension and put them to their arrays */
			Map<String, Object> columnValuesMap = super.buildColumnValuesMap();
			// The casts assume string columns. Any other type throws, and the catch below logs it
			// and reports it to the caller.
			String[] piIdCol 			= (String[]) columnValuesMap.get(COL_PI_ID);
			String[] piNameCol 			= (String[]) columnValuesMap.get(COL_PI_NAME);
			String[] piAddressCol 		= (String[]) columnValuesMap.get(COL_PI_ADDRESS);
			String[] piFaxCol 			= (String[]) columnValuesMap.get(COL_PI_FAX);
			String[] piPhoneCol 		= (String[]) columnValuesMap.get(COL_PI_PHONE);
			String[] piCountryCol 		= (String[]) columnValuesMap.get(COL_PI_COUNTRY);
		
			/* load the FitsEntries to entries Array */
			int numRows = hdu.getNRows();

			for (int i = 0; i < numRows; i++) {
				AbstractBinaryTableEntry binaryTableEntry = new AuxPiEntry(
						piIdCol[i], piNameCol[i], piAddressCol[i], piFaxCol[i],
						piPhoneCol[i], piCountryCol[i]);

				// Rows added before a failure remain in the list.
				entryList.add(binaryTableEntry);
			}// loop
		} // end try
		catch (Exception e) {
			// Errors are logged and passed on to the caller as an IOException.
			log.error("Error", e);
			throw new IOException("Error populating auxiliary PI entries", e);
		}
	}// end AuxPiExtension.populateEntries

	@Override
	String[] getColumnNames() {
		return columnNames;
	}// end AuxPiExtension.getColumnNames

}// end AuxPiExtension.cls
