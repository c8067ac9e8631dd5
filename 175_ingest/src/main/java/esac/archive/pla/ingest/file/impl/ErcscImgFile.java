package esac.archive.pla.ingest.file.impl;

import esac.archive.pla.common.model.transferobjects.SourcePostcardTO;
import esac.archive.pla.ingest.err.IngestException;
import esac.archive.pla.ingest.file.PlanckFile;
import esac.archive.pla.ingest.file.PlanckIngestedFile;
import esac.archive.pla.ingest.helper.ServiceHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An extension of {@link PlanckIngestedFile} that represents
 * an ERCSC image.
 */
public class ErcscImgFile extends PlanckIngestedFile implements PlanckFile {

	private Log log = LogFactory.getLog(ErcscImgFile.class);
	private SourcePostcardTO sourcePostcardTO;
	private String sourceID;
	private List<SourcePostcardTO> sourcePostcardList;

	/**
	 * Stores the data of the ERCSC image file into the database.
	 */
	@Override
	public final void storeDatabaseInfo() throws IngestException {
		try {
			log.debug("Sending ERCSC Image file to ingest...");
			// Relies on ingestFile having run first to set sourceID and the postcard list.
			ServiceHelper.getQueryManagerService().doIngestSourcePostcards
				(sourceID, sourcePostcardList, false);
		}  catch (Exception e) {
			log.error("IngestException in ErcscImgFile.storeDatabaseInfo [" +
					getFilesystemFile() + "]", e);
			throw new IngestException(
					"IngestException in ErcscImgFile.storeDatabaseInfo [" +
					getFilesystemFile() + "]", e);
		}
	}
	/**
	 * Extracts the source ID from the file name (dropping the extension and
	 * any "_psf" suffix) and builds the postcard entry to be stored.
	 */
	@Override
	public final void ingestFile() throws IngestException {
		try {
			sourceID = new String();
			String sourceIDextracted = null;
			String sourceIDfinal = null;
			String FILE_EXTENSION_CHAR = ".";
			String FILENAME_DELIMITER = "_";
			String PSF_STRING = "_psf";
			char SPACE_CHAR = ' ';

			String fileName = getFilesystemFile().getName();

			// With no dot and no "_psf", sourceIDextracted stays null, and the indexOf below
			// throws a NullPointerException that the catch wraps.
			int extensionIndex = fileName.lastIndexOf(FILE_EXTENSION_CHAR);
			if (extensionIndex != -1) {
				sourceIDextracted = fileName.substring(0, extensionIndex);
			}

			log.debug("Filename with extension [" + fileName + "]");
			log.debug("Extracted Source ID (pass 1) = [" + sourceIDextracted + "]");

			// This search runs on the full file name, not on the pass-1 result, so when "_psf" is
			// present it cuts from there and drops the extension too: "A_B_psf.png" gives "A_B".
			extensionIndex = fileName.lastIndexOf(PSF_STRING);
			if (extensionIndex != -1) {
				sourceIDextracted = fileName.substring(0, extensionIndex);
			}

			log.debug("Extracted Source ID (pass 2) = [" + sourceIDextracted + "]");


			// Only the first underscore becomes a space. With no underscore sourceIDfinal stays
			// null, and that null is stored as the source ID.
			int extIndex = sourceIDextracted.indexOf(FILENAME_DELIMITER);
			if (extIndex != -1) {
				sourceIDfinal = replaceCharAt(sourceIDextracted, extIndex, SPACE_CHAR);
			}

			log.debug("Final Source ID = [" + sourceIDfinal + "]");

			// Set sourceID.
			sourceID = sourceIDfinal;


			// Set sourcePostcardTO.
			sourcePostcardTO = new SourcePostcardTO();
			sourcePostcardTO.setPostcardId(fileName);
			sourcePostcardTO.setFile(getFilesystemFile().getParent());
			sourcePostcardTO.setSize(getFileSize());

			// Create and set sourcePostcardList.
			sourcePostcardList = new ArrayList<SourcePostcardTO>();
			sourcePostcardList.add(sourcePostcardTO);
		}
		catch (Exception e) {
			log.error("IngestException in ErcscImgFile.ingestFile [" +
					getFilesystemFile() + "]", e);
			throw new IngestException(
					"IngestException in ErcscImgFile.ingestFile [" +
					getFilesystemFile() + "]", e);
		}
	}

	/** Replaces the character at the specified location.
	 * @param s    String where the character is replaced
	 * @param pos  Position where the character is replaced
	 * @param c    Character to be placed
	 *
	 * @return the resulting string
	 */
	public static String replaceCharAt(String s, int pos, char c) {
		StringBuffer buf = new StringBuffer(s);
		buf.setCharAt(pos, c);
		return buf.toString( );
	}
}
