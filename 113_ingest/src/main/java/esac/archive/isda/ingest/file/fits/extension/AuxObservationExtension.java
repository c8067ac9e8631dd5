package esac.archive.isda.ingest.file.fits.extension;

import java.io.IOException;
import java.util.Map;

import nom.tam.fits.BinaryTableHDU;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads the auxiliary observation extension into AuxObservationEntry rows.
 */
public class AuxObservationExtension extends AbstractFitsExtension {
	private Log log = LogFactory.getLog(AuxObservationExtension.class);

	private static final String COL_OBS_ID = "OBS_ID";
	private static final String COL_TIME_APP = "TIME_APP";
	private static final String COL_RA_OBJ = "RA_OBJ";
	private static final String COL_DEC_OBJ = "DEC_OBJ";
	private static final String COL_SRC_EXTENT = "SRC_EXTENT";
	private static final String COL_SRC_FLUX = "SRC_FLUX";
	private static final String COL_PH_INDEX = "PH_INDEX";
	private static final String COL_DITHER = "DITHER";
	private static final String COL_E_MIN = "E_MIN";
	private static final String COL_E_MAX = "E_MAX";
	private static final String COL_PRIME_INST = "PRIME_INST";
	private static final String COL_SPI_DATA_FLAG = "SPI_DATA_FLAG";
	private static final String COL_IBIS_DATA_FLAG = "IBIS_DATA_FLAG";
	private static final String COL_JMX1_DATA_FLAG = "JMX1_DATA_FLAG";
	private static final String COL_JMX2_DATA_FLAG = "JMX2_DATA_FLAG";
	private static final String COL_OMC_DATA_FLAG = "OMC_DATA_FLAG";

	/**
	 * This order decides only the read order in buildColumnValuesMap; each value is looked up by
	 * name afterwards.
	 */
	private static String[] columnNames = {COL_OBS_ID, COL_RA_OBJ,
		COL_DEC_OBJ, COL_SRC_FLUX, COL_PH_INDEX,
		COL_E_MIN, COL_E_MAX, COL_SRC_EXTENT,
		COL_PRIME_INST,COL_DITHER,COL_TIME_APP,
		COL_SPI_DATA_FLAG,COL_IBIS_DATA_FLAG,COL_JMX1_DATA_FLAG,
		COL_JMX2_DATA_FLAG,COL_OMC_DATA_FLAG	};

	public AuxObservationExtension(BinaryTableHDU hdu) {
		super(hdu);
	}// end AuxObservationExtension.ctor

	@Override
	public void populateEntries() throws IOException {
		try {
			log.info("Into AuxObservationExtension method populateEntries...");
			/* Get the columns from the extension and put them to their arrays */
			Map<String, Object> columnValuesMap = super.buildColumnValuesMap();
			// Each cast assumes the FITS column type: strings for text columns, float[] for the
			// measurement columns and int[] for TIME_APP. A different stored type throws
			// ClassCastException, which the catch below logs and rethrows as IOException.
			String[] obsIdCol = (String[]) columnValuesMap.get(COL_OBS_ID);
			float[] raObjCol = (float[]) columnValuesMap.get(COL_RA_OBJ);
			float[] decObjCol = (float[]) columnValuesMap.get(COL_DEC_OBJ);
			float[] srcFluxCol = (float[]) columnValuesMap.get(COL_SRC_FLUX);
			float[] phIndexcol = (float[]) columnValuesMap.get(COL_PH_INDEX);
			float[] eMinCol = (float[]) columnValuesMap.get(COL_E_MIN);
			float[] eMaxCol = (float[]) columnValuesMap.get(COL_E_MAX);
			String[] srcExtentCol = (String[]) columnValuesMap.get(COL_SRC_EXTENT);
			String[] primeInstCol = (String[]) columnValuesMap.get(COL_PRIME_INST);
			String[] ditherCol = (String[]) columnValuesMap.get(COL_DITHER);
			int[] timeAppCol = (int[]) columnValuesMap.get(COL_TIME_APP);
			String[] spiDataFlagCol = (String[]) columnValuesMap.get(COL_SPI_DATA_FLAG);
			String[] ibisDataFlagCol = (String[]) columnValuesMap.get(COL_IBIS_DATA_FLAG);
			String[] jmx1DataFlagCol = (String[]) columnValuesMap.get(COL_JMX1_DATA_FLAG);
			String[] jmx2DataFlagCol = (String[]) columnValuesMap.get(COL_JMX2_DATA_FLAG);
			String[] omcDataFlagCol = (String[]) columnValuesMap.get(COL_OMC_DATA_FLAG);
			
			/* load the FitsEntries to entries Array */
			
			log.info("AuxObservationExtension Getting Number Rows ...");
			// The row count comes from the HDU, not from the arrays, so a shorter column throws
			// ArrayIndexOutOfBoundsException.
			int numRows = hdu.getNRows();
			log.info("Number Rows ="+numRows);
			for (int i = 0; i < numRows; i++) {
				log.info("obsIdCol["+i+"] ="+obsIdCol[i]);
				AbstractBinaryTableEntry binaryTableEntry = new AuxObservationEntry(
						obsIdCol[i], raObjCol[i], decObjCol[i], srcFluxCol[i],
						phIndexcol[i], eMinCol[i], eMaxCol[i],
						srcExtentCol[i], primeInstCol[i], ditherCol[i],timeAppCol[i],
						spiDataFlagCol[i],ibisDataFlagCol[i],jmx1DataFlagCol[i],jmx2DataFlagCol[i],
						omcDataFlagCol[i]);

				// Rows added before a failure stay in entryList, and a bad row ends the read
				// with an IOException.
				entryList.add(binaryTableEntry);
			}// loop
		} catch (Exception e) {

			// Errors are logged and rethrown as IOException so the caller knows the table is
			// incomplete.
			log.error("Error", e);
			throw new IOException("Error reading auxiliary observation extension", e);
		}

	}// end AuxObservationExtension.populateEntries

	@Override
	String[] getColumnNames() {
		return columnNames;
	}// end AuxObservationExtension.getColumnNames

}// end AuxObservationExtension.cls
