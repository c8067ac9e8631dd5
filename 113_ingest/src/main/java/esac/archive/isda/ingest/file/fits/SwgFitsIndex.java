package esac.archive.isda.ingest.file.fits;

import esac.archive.isda.ingest.file.fits.extension.AuxObservationExtension;
import esac.archive.isda.ingest.file.fits.extension.IFitsExtension;
import esac.archive.isda.ingest.parser.FITSParser;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import nom.tam.fits.BasicHDU;
import nom.tam.fits.BinaryTableHDU;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Holds the auxiliary observation table read from one PINDEX file.
 */
public class SwgFitsIndex {
	private Log log = LogFactory.getLog(SwgFitsIndex.class);
	public static String FITS_EXT_NAME_AUXOBS = "AUXL-OBS.-REF";
	private static Logger logger = Logger.getLogger(SwgFitsIndex.class);
	private File pindexFile; // PINDEX File
	Map<String, BasicHDU> fitsExtensionMap; // Map with all the Extensions
	private AuxObservationExtension auxObservationExtension; // AUXL OBSERVATION
																// Extension
																// table

	public SwgFitsIndex(File pindexFile) {
		log.info("Into FitsIndex ...");
		this.pindexFile = pindexFile;

	}// end SwgFitsIndex.ctor

	/**
	 * Loads the extensions of the PINDEX file and builds the observation
	 * extension table. Errors are reported to the caller as an IOException.
	 */
	public void populateExtensions() throws IOException {
		log.info("Into FitsIndex method PopulateExtensions");
		
		FITSParser fparser ; 
		
		try{
			// The parser is created on each call, so calling this twice re-reads the file and
			// replaces the map and the table.
			fparser = new FITSParser(pindexFile);
			fitsExtensionMap = fparser.loadAllExtensions(pindexFile);
			auxObservationExtension = (AuxObservationExtension) buildFitsExtensionObject(FITS_EXT_NAME_AUXOBS);
			} 
		catch (Exception e)  {  
			if (e instanceof IOException) {
				throw (IOException) e;
			}
			throw new IOException("Failed to load PINDEX file [" + pindexFile + "]", e);
		}	
	}// end SwgFitsIndex.populateExtensions

	/**
	 * Build an IFitsExtension Object from fitsExtensionMap
	 * 
	 * @param extName
	 *            name of the extension to build
	 * @return the populated extension, or null if the extension is missing
	 * @throws IOException
	 *             if the extension name is not recognised
	 */
	private IFitsExtension buildFitsExtensionObject(String extName)
			throws IOException {
		log.info("Into FitsIndex method buildExtensionsObject");
		AuxObservationExtension fitsExtension = null;
		// The cast throws ClassCastException if the named HDU is not a binary table.
		BinaryTableHDU hdu = (BinaryTableHDU) fitsExtensionMap.get(extName);

		if (hdu == null) {
			logger.log(Level.INFO, "Ext [" + extName
					+ "] not found in this PINDEX file [" + pindexFile + "]");
			return null;
		} else if (extName.equals(FITS_EXT_NAME_AUXOBS)) {
			log.info("Recognized Extension in FITS file.... ");
			fitsExtension = new AuxObservationExtension(hdu);
		} else {
			throw new IOException("FITS Extension name [" + extName
					+ "] not recognised");
		}// end if

		if (fitsExtension == null) {
			log.info("ITS NULL");
		}

		fitsExtension.populateEntries();
		return fitsExtension;
	}// end SwgFitsIndex.buildExtensionsObject

	/**
	 * Get AUXL_OBSERVATION_REF extension table
	 * 
	 * @return the observation extension
	 */
	public AuxObservationExtension getAuxObservationExtension() {
		log.info("Into FitsIndex method getAuxObservationExtension");
		// Null until populateExtensions has built the table; it stays null if the extension is
		// absent.
		return auxObservationExtension;
	}// end SwgFitsIndex.getAuxObservationExtension

}// end SwgFitsIndex.cls
