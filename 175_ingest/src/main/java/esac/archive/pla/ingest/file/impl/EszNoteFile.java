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
 * Processes the ESZ source notes file.
 */
public class EszNoteFile extends PlanckIngestedFile implements PlanckFile {

    /** Log for this class. */
    private Log log = LogFactory.getLog(EszNoteFile.class);

    /** Data member for the SourceComments. */
    private SourceCommentTO sourceCommentTO;

    /** Data member for the collection of SourceComments. */
    private List<SourceCommentTO> sourceCommentList;

    /** Data member for the collection of SourceComments Maps. */
    private Map<String, List<SourceCommentTO>> notesMap;

    /**
     * The method to store the database info.
     * @throws IngestException
     */
    @Override
    public final void storeDatabaseInfo() throws IngestException {
        // Any failure from the ingestion service is logged and rethrown as IngestException, with
        // the source file named in the message.
        try {
            //  Send the notes map to be persisted by the ingestion service.
            log.debug("Sending ESZ Note file to ingest...");
            // notesMap is only filled by ingestFile, so that method must run first; OVERWRITE_DATA
            // is passed through unchanged.
            ServiceHelper.getQueryManagerService().doIngestSourceComments(notesMap, OVERWRITE_DATA);
        } catch (Exception e) {
            log.error("IngestException in EszNoteFile.storeDatabaseInfo ["+getFilesystemFile()+"]", e);
            throw new IngestException("IngestException in EszNoteFile.storeDatabaseInfo ["+getFilesystemFile()+"]", e);
        }
    }

    /**
     * The method to process the file.
     * @throws IngestException
     */
    @Override
    public final void ingestFile() throws IngestException {
        try {
            // Only the first comma splits the line, so the comment text itself may contain further
            // commas.
            String LIST_DELIMITER = ",";
            //  Build the full path of the notes file
            //
            String filePath = this.getFilesystemFile().getParent();
            // The path is rebuilt from parent and name, which gives the same file the ingested
            // file refers to.
            String fileName = this.getFilesystemFile().getName();
            String notesFile = filePath + File.separatorChar + fileName;
            log.debug("In EszNoteFile.ingestFile, file to be processed = ["+notesFile+"]");

            //  Instantiate a new Map instance for all of the SourceComments
            notesMap  = new HashMap<String, List<SourceCommentTO>>();

            //  Get the input stream
            FileInputStream fstream = new FileInputStream(notesFile);
            DataInputStream in      = new DataInputStream(fstream);
            BufferedReader br       = new BufferedReader(new InputStreamReader(in));
            String strLine;
            String sourceId;
            String comment;
            int    lineLength;
            int    i;

            // Each line has the form "sourceId, comment", for example "A1, text" gives sourceId
            // "A1" and comment "text".
            while ((strLine = br.readLine()) != null)   {
                log.debug("ESZ Note file line being processed = ["+strLine+"]");
                //  Only process non-empty lines
                if (strLine.length()>0) {
                    // A non-empty line with no comma gives -1 here, so substring throws and the
                    // whole file fails as IngestException.
                    i = strLine.indexOf(LIST_DELIMITER);
                    sourceId = strLine.substring(0, i);
                    log.debug("   sourceId extracted = ["+sourceId+"]");
                    lineLength = strLine.length();
                    // i+2 skips the comma and the single character after it, normally a space; a
                    // line ending right after the comma throws here.
                    comment = strLine.substring(i+2, lineLength);
                    log.debug("   comment extracted = ["+comment+"]");
                    //  Handle blank source file comments
                    if (comment.length()>0) {
                        //  Instantiate a new TO instance for each SourceComment
                        sourceCommentTO = new SourceCommentTO();
                        // A repeated sourceId adds its comment to the list already held in the map.
                        sourceCommentList  = notesMap.get(sourceId);
                        if (sourceCommentList == null) {
                            sourceCommentList  = new ArrayList<SourceCommentTO>();
                        }
                        // Trimming happens after the length check, so a comment of only spaces is
                        // still stored, as an empty note.
                        comment = comment.trim();
                        sourceCommentTO.setTextNote(comment);
                        sourceCommentList.add(sourceCommentTO);
                        notesMap.put(sourceId, sourceCommentList);
                    }
                }
            }
            log.debug("ESZ sourceCommentList contains ["+(sourceCommentList == null ? 0 : sourceCommentList.size())+"] entries");
            log.debug("ESZ notesMap contains ["+notesMap.size()+"] entries");
            //  Close the input stream
            in.close();
        } catch (Exception e) {
            // Read and parse errors of any kind are wrapped the same way, so callers see only
            // IngestException.
            log.error("IngestException in EszNoteFile.ingestFile ["+getFilesystemFile()+"]", e);
            throw new IngestException("IngestException in EszNoteFile.ingestFile ["+getFilesystemFile()+"]", e);
        }
    }
}
