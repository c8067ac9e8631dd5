package esac.archive.pla.ingest.file.impl;

import esac.archive.pla.common.model.transferobjects.SourceCommentTO;
import esac.archive.pla.ingest.err.IngestException;
import esac.archive.pla.ingest.file.PlanckFile;
import esac.archive.pla.ingest.file.PlanckIngestedFile;
import esac.archive.pla.ingest.helper.ServiceHelper;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An extension of {@link PlanckIngestedFile} that represents
 * an ERCSC Note.
 */
public class ErcscNoteFile extends PlanckIngestedFile implements PlanckFile {

	private Log log = LogFactory.getLog(ErcscNoteFile.class);
	private SourceCommentTO    sourceCommentTO;
	private List<SourceCommentTO> sourceCommentList;
	private Map<String, List<SourceCommentTO>> notesMap;

	/**
	 * Stores the comments of the ERCSC note file into the database.
	 */
	@Override
	public final void storeDatabaseInfo() throws IngestException {
		try {
			log.debug("Sending ERCSC Note file to ingest...");
			ServiceHelper.getQueryManagerService().
			   doIngestSourceComments(notesMap, OVERWRITE_DATA);
		}  catch (Exception e) {
			log.error("IngestException in ErcscNoteFile.storeDatabaseInfo [" +
					getFilesystemFile() + "]", e);
			throw new IngestException(
					"IngestException in ErcscNoteFile.storeDatabaseInfo [" +
					getFilesystemFile() + "]", e);
		}
	}
	/**
	 * Parses the notes file into a map of source IDs to their comments.
	 * Each line holds a source ID, a comma and a space, then the comment.
	 */
	@Override
	public final void ingestFile() throws IngestException {

		try {
			// Obtain the full path of the notes file.
			final String LIST_DELIMITER = ",";
			String filePath = getFilesystemFile().getParent();
			String fileName = getFilesystemFile().getName();
			String notesFile = filePath + File.separatorChar + fileName;

			log.debug("In ErcscNoteFile.ingestFile, file to be processed = [" +
					notesFile + "]");

			notesMap = new HashMap<String, List<SourceCommentTO>>();

			FileInputStream fstream = new FileInputStream(notesFile);
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String strLine;
			while ((strLine = br.readLine()) != null)   {
				log.debug("ERCSC Note file line being processed = [" + strLine + "]");

				if (strLine.length() > 0) {
					// Expects "ID, comment" on each line. With no comma, indexOf gives -1 and
					// substring throws, failing the whole file.
					int i = strLine.indexOf(LIST_DELIMITER);
					String sourceId = strLine.substring(0, i);
					log.debug("   sourceId extracted = [" + sourceId + "]");

					int lineLength = strLine.length();
					// i+2 skips the comma and one space; a line that ends right at the comma makes
					// substring throw.
					String comment = strLine.substring((i+2), lineLength);
					log.debug("   comment extracted = [" + comment + "]");
					// Checked before trim, so a comment of only whitespace is stored as an empty
					// note.
					if (comment.length() > 0) {
						sourceCommentTO = new SourceCommentTO();
						// A repeated source ID adds its comment to the list already held in the map.
						sourceCommentList = notesMap.get(sourceId);
						if (sourceCommentList == null) {
							sourceCommentList = new ArrayList<SourceCommentTO>();
						}
						comment = comment.trim();
						sourceCommentTO.setTextNote(comment);
						sourceCommentList.add(sourceCommentTO);
						notesMap.put(sourceId, sourceCommentList);
					}
				}
			}
			log.debug("ERCSC sourceCommentList contains ["
					+ (sourceCommentList == null ? 0 : sourceCommentList.size())
					+ "] entries");
			log.debug("ERCSC notesMap contains ["
					+ notesMap.size() + "] entries");
			// Closed only when parsing succeeds; an exception leaves the stream open.
			in.close();
		}
		catch (Exception e) {
			log.error("IngestException in ErcscNoteFile.ingestFile [" +
					getFilesystemFile() + "]", e);
			throw new IngestException(
					"IngestException in ErcscNoteFile.ingestFile [" +
					getFilesystemFile() + "]", e);
		}
	}
}
