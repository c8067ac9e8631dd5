package esac.archive.isda.ingest.file.fits;

import esac.archive.isda.ingest.file.fits.extension.AuxPiExtension;
import esac.archive.isda.ingest.file.fits.extension.AuxProposalExtension;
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
 * Holds the auxiliary proposal and PI tables read from one PINDEX file. Both come from the same
 * extension name, so which table is built depends only on the type passed to populateExtensions.
 */
public class PadFitsIndex {
	private Log log = LogFactory.getLog(PadFitsIndex.class);
	public static String FITS_EXT_NAME_AUXPROP = "AUXL-PROP-REF";
	private static Logger logger = Logger.getLogger(PadFitsIndex.class);
	private File pindexFile; // PINDEX File
	Map<String, BasicHDU> fitsExtensionMap; // Map with all the Extensions
	private AuxProposalExtension auxProposalExtension; // AUXL PROPOSAL
														// Extension table
	private AuxPiExtension auxPiExtension; // AUXL PI
											// Extension table

	public PadFitsIndex(File pindexFile) {
		log.info("Into FitsIndex ...");
		this.pindexFile = pindexFile;
	}// end PadFitsIndex.ctor

	/**
	 * Loads the extensions of the PINDEX file and builds the proposal or PI
	 * extension table, depending on the given type ("PROPOSAL" or "PI").
	 * Errors are reported to the caller as an IOException.
	 */
	public void populateExtensions(String extensionType) throws IOException {
		log.info("Into FitsIndex method PopulateExtensions");
		FITSParser fparser;

		try {
			// Throws NullPointerException on a null type, which the catch below reports.
			// Any type other than "PROPOSAL" or "PI" does nothing and leaves both tables as they
			// were.
			if (extensionType.equals("PROPOSAL")) {
				fparser = new FITSParser(pindexFile);
				// The whole file is re-read on every call, so loading "PROPOSAL" and then "PI"
				// parses it twice and replaces the map each time.
				fitsExtensionMap = fparser.loadAllExtensions(pindexFile);
				// The cast holds because the "PROPOSAL" branch of buildFitsExtensionObject only
				// ever returns an AuxProposalExtension or null.
				auxProposalExtension = (AuxProposalExtension) buildFitsExtensionObject(FITS_EXT_NAME_AUXPROP,"PROPOSAL");
			} else if (extensionType.equals("PI")) {
				fparser = new FITSParser(pindexFile);
				fitsExtensionMap = fparser.loadAllExtensions(pindexFile);
				auxPiExtension = (AuxPiExtension) buildFitsExtensionObject(FITS_EXT_NAME_AUXPROP,"PI");
			}
		} catch (Exception e) {
			if (e instanceof IOException) {
				throw (IOException) e;
			}
			throw new IOException("Failed to load PINDEX file [" + pindexFile + "]", e);
		}

	}// end PadFitsIndex.populateExtensions

	/**
	 * Build an IFitsExtension Object from fitsExtensionMap
	 * 
	 * @param extName
	 *            name of the extension to build
	 * @param extensionType
	 *            "PROPOSAL" or "PI"
	 * @return the populated extension, or null if the extension is missing
	 * @throws IOException
	 *             if the extension name or type is not recognised
	 */
	private IFitsExtension buildFitsExtensionObject(String extName,String extensionType)
			throws IOException {
		log.info("Into FitsIndex method buildExtensionsObject");
		IFitsExtension fitsExtension = null;
		// The cast throws ClassCastException if the named HDU is not a binary table.
		BinaryTableHDU hdu = (BinaryTableHDU) fitsExtensionMap.get(extName);

		if (hdu == null) {
			logger.log(Level.INFO, "Ext [" + extName
					+ "] not found in this PINDEX file [" + pindexFile + "]");
			return null;
		} else if (extName.equals(FITS_EXT_NAME_AUXPROP) && extensionType.equals("PROPOSAL")) {
			log.info("Recognized Extension type " +extensionType + " in FITS file.... ");
			fitsExtension = new AuxProposalExtension(hdu);
		} else if (extName.equals(FITS_EXT_NAME_AUXPROP) && extensionType.equals("PI")) {
			log.info("Recognized Extension type " +extensionType + " in FITS file.... ");
			fitsExtension = new AuxPiExtension(hdu);
		}

		else {
			throw new IOException("FITS Extension name [" + extName
					+ "] not recognised");
		}// end if

		// Every branch that reaches this point has already assigned a value or thrown, so this
		// check never fires.
		if (fitsExtension == null) {
			log.info("ITS NULL");
		}

		fitsExtension.populateEntries();
		return fitsExtension;
	}// end PadFitsIndex.buildExtensionsObject

	/**
	 * Get AUXL_PROPOSAL_REF extension table
	 * 
	 * @return the proposal extension
	 */
	public AuxProposalExtension getAuxProposalExtension() {
		log.info("Into FitsIndex method getAuxObservationExtension");
		// Null until populateExtensions("PROPOSAL") succeeds.
		return auxProposalExtension;
	}// end PadFitsIndex.getAuxProposalExtension

	/**
	 * Get AUXL_PI_REF extension table
	 * 
	 * @return the PI extension
	 */
	public AuxPiExtension getAuxPiExtension() {
		log.info("Into FitsIndex method getAuxObservationExtension");
		// Null until populateExtensions("PI") succeeds.
		return auxPiExtension;
	}// end PadFitsIndex.getAuxPiExtension

}// end PadFitsIndex.cls
