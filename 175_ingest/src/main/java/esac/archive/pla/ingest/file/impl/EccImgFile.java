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
 * an ECC image.
 */
public class EccImgFile extends PlanckIngestedFile implements PlanckFile {

	private Log log = LogFactory.getLog(EccImgFile.class);
	private SourcePostcardTO sourcePostcardTO;
	private String sourceID;
	private List<SourcePostcardTO> sourcePostcardList;

	/**
	 * Stores the data of the ECC image file into the database.
	 */
	@Override
	public final void storeDatabaseInfo() throws IngestException {
		try {
			log.debug("Sending ECC Image file to ingest...");
			// Depends on ingestFile having set sourceID and sourcePostcardList first.
			ServiceHelper.getQueryManagerService().doIngestSourcePostcards
					(sourceID, sourcePostcardList, false);
		}  catch (Exception e) {
			log.error("IngestException in EccImgFile.storeDatabaseInfo [" +
					getFilesystemFile() + "]", e);
			throw new IngestException(
					"IngestException in EccImgFile.storeDatabaseInfo [" +
					getFilesystemFile() + "]", e);
		}
	}
	/**
	 * Extracts the source ID from the file name and builds the postcard
	 * entry to be stored.
	 */
	@Override
	public final void ingestFile() throws IngestException {

		try {
			sourceID = new String();
			String sourceIDextracted = null;
			String sourceIDfinal = null;
			String FILE_EXTENSION_CHAR = ".";
			String FILENAME_DELIMITER = "_";
			char SPACE_CHAR = ' ';

			String fileName = getFilesystemFile().getName();

			// Only the last dot counts, so "A_B.x.png" gives "A_B.x". A name with no dot leaves
			// sourceIDextracted null, and the indexOf below then throws a NullPointerException,
			// which the catch wraps.
			int extensionIndex = fileName.lastIndexOf(FILE_EXTENSION_CHAR);
			if (extensionIndex != -1) {
				sourceIDextracted = fileName.substring(0, extensionIndex);
			}

			log.debug("Filename with extension [" + fileName + "]");
			log.debug("Extracted Source ID = [" + sourceIDextracted + "]");

			// Only the first underscore turns into a space: "G123_456_7" becomes "G123 456_7".
			// With no underscore sourceIDfinal stays null, and the postcards are stored with a
			// null source ID.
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
			log.error("IngestException in EccImgFile.ingestFile [" +
					getFilesystemFile() + "]", e);
			throw new IngestException(
					"IngestException in EccImgFile.ingestFile [" +
					getFilesystemFile() + "]", e);
		}
	}

	/** Replaces the character at the specified location.
	 * @param s    String where the character is replaced
	 * @param pos  Position where the character is replaced
	 * @param c    Character to be placed
	 * @return the resulting string
	 */
	public static String replaceCharAt(String s, int pos, char c) {
		StringBuffer buf = new StringBuffer(s);
		buf.setCharAt(pos, c);
		return buf.toString( );
	}
}
