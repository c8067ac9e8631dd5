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
 * Class that handles Ercsc image files. These files are ingested
 * in the Filesystem and some entries need to be added in to the PLA Database.
 * 
 */
public class ErcscImgFile extends PlanckIngestedFile implements PlanckFile {

	private Log log = LogFactory.getLog(ErcscImgFile.class);
	private SourcePostcardTO sourcePostcardTO;
	private String sourceID;
	private List<SourcePostcardTO> sourcePostcardList;

	/*
	 *  Inserts database information related to the current SourcePostcardTO object.
	 */
	public final void storeDatabaseInfo() throws IngestException {

		try{
			//Postcard file insert
			log.debug("Sending ERCSC Image file to ingest...");
			// sourceID and sourcePostcardList come from ingestFile. Passing false means existing
			// postcards are not overwritten here, unlike OVERWRITE_DATA in the other file types.
			ServiceHelper.getQueryManagerService().doIngestSourcePostcards(sourceID, sourcePostcardList, false);
		}	
		catch (Exception e) {
			log.error("IngestException in ErcscImgFile.storeDatabaseInfo [" + getFilesystemFile() + "]", e);
			throw new IngestException("IngestException in ErcscImgFile.storeDatabaseInfo [" + getFilesystemFile() + "]", e);
		}
	}

	/*
	 *  Extracts the source id from the file name and fills the SourcePostcardTO object
	 */
	public final void ingestFile() throws IngestException {

		try{
			sourceID = new String();
			String sourceIDextracted = null;
			String sourceIDfinal = null;
			String FILE_EXTENSION_CHAR = ".";
			String FILENAME_DELIMITER = "_";
			char SPACE_CHAR = ' ';
			String fileName = getFilesystemFile().getName(); 						//get file name plus extension
			int extensionIndex   = fileName.lastIndexOf(FILE_EXTENSION_CHAR);       //get '.' position from right of string
			if (extensionIndex != -1) {
				// Strips only the last extension. For example, "A_B_C.png" gives "A_B_C".
				sourceIDextracted  = fileName.substring(0,extensionIndex);  		//removes extension from right of string
			}
			log.debug("Filename with extension [" + fileName + "]");
			log.debug("Extracted Source ID = [" + sourceIDextracted + "]");
			// A name without a '.' leaves sourceIDextracted null, and this throws, which is
			// wrapped in IngestException.
			int extIndex = sourceIDextracted.indexOf(FILENAME_DELIMITER);
			if (extIndex != -1) {
				// Only the first '_' becomes a space, so "A_B_C" becomes "A B_C". A name without
				// '_' leaves sourceID null.
				sourceIDfinal = replaceCharAt (sourceIDextracted,extIndex,SPACE_CHAR);  //replaces the first '_' with a space
			}
			log.debug("Final Source ID = [" + sourceIDfinal + "]");
			sourceID = sourceIDfinal;
			this.sourcePostcardTO = new SourcePostcardTO();
			sourcePostcardTO.setPostcardId(fileName);
			sourcePostcardTO.setFile(getFilesystemFile().getParent());
			sourcePostcardTO.setSize(getFileSize());
			sourcePostcardList = new ArrayList<SourcePostcardTO>();
			sourcePostcardList.add(sourcePostcardTO);
		}
		catch (Exception e) {
			log.error("IngestException in ErcscImgFile.ingestFile [" + getFilesystemFile() + "]", e);
			throw new IngestException("IngestException in ErcscImgFile.ingestFile [" + getFilesystemFile() + "]", e);
		}
	}
	
	/**
	 * Replace a character at a specific position in a string
	 */
	public static String replaceCharAt(String s, int pos, char c) {
		StringBuffer buf = new StringBuffer( s );
		// pos must be within the string, otherwise StringIndexOutOfBoundsException.
		buf.setCharAt( pos, c );
		return buf.toString( );
	}	
}
